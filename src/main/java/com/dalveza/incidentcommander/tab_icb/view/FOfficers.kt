/*
 * A fragment lets the user assign a staff member to each of 18 officer roles through searchable
 * spinners, then persists the chosen staff ids. It shares three view models with its activity:
 * VmOfficers supplies the station-ordered staff list and the last saved spinner positions, and
 * VMICB carries save, refresh and change signals between this screen and the rest of the activity.
 * When the staff list arrives, one shared adapter is attached to every spinner. If the
 * officers-ticked preference is set, the saved positions are then requested, applied to the
 * spinners, and used as the baseline of an Rx watcher that signals VMICB whenever any selection
 * differs. A save signal reads the selected staff ids, and a refresh signal reloads the list and
 * puts every spinner back to position 0. All 18 roles use one fixed index order across the
 * positions list, the watcher and the save call.
 */
package com.dalveza.incidentcommander.tab_icb.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.FireServiceStaffResponse
import com.dalveza.incidentcommander.base.ICRPrefManager
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.main_base.view.FDalveZa
import com.dalveza.incidentcommander.searchableSpinnerModule.SearchableSpinner
import com.dalveza.incidentcommander.tab_icb.adapters.FireServiceStaffSpinnerAdapter
import com.dalveza.incidentcommander.tab_icb.view_model.VMICB
import com.dalveza.incidentcommander.tab_icb.view_model.VMICBImpl
import com.dalveza.incidentcommander.tab_icb.view_model.VMOverView
import com.dalveza.incidentcommander.tab_icb.view_model.VMOverViewImpl
import com.dalveza.incidentcommander.tab_icb.view_model.VmOfficers
import com.dalveza.incidentcommander.tab_icb.view_model.VmOfficersImpl
import com.jakewharton.rxbinding2.widget.RxAdapterView
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.Observables

class FOfficers : FDalveZa() {

    /**
     * All three view models are fetched from the activity's provider in onViewCreated, so other
     * fragments of the same activity hold the same instances and LiveData; being lateinit,
     * touching them before onViewCreated throws.
     */
    lateinit var vmOfficers: VmOfficers
    lateinit var vmOverView: VMOverView
    lateinit var vmICB: VMICB
    /**
     * Read here only for the officers-ticked flag, which decides whether saved selections are
     * restored once the staff list has been attached.
     */
    lateinit var pref: ICRPrefManager
    var wantChange: Boolean = false

    lateinit var spinnerStation: Spinner
    lateinit var officersList: List<FireServiceStaffResponse>
    /**
     * A single adapter instance is set on all 18 spinners, so one refreshList call changes the
     * choices offered by every one of them at once.
     */
    lateinit var officersSpinnerAdapter: FireServiceStaffSpinnerAdapter

    companion object {
        var TAG: String = FOfficers::class.java.simpleName
        var LABEL_TITLE = "Sect & Funct. Officers"
        var LABEL_SAVE = "Save"
    }

    /**
     * Only inflates the layout; all wiring waits for onViewCreated, where the spinners can be
     * looked up by id.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_officers, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // activity!! throws if the fragment is not attached; scoping to the activity is what lets
        // VMICB signals raised by other parts of the activity reach these observers.
        vmOfficers = ViewModelProviders.of(activity!!).get(VmOfficersImpl::class.java)
        vmOverView = ViewModelProviders.of(activity!!).get(VMOverViewImpl::class.java)
        vmICB = ViewModelProviders.of(activity!!).get(VMICBImpl::class.java)
        pref = ICRPrefManager(activity!!)

        // Starts with one default staff entry so the adapter is never empty; it only reaches the
        // spinners when live_getOrderingByStation first emits.
        officersSpinnerAdapter =
            FireServiceStaffSpinnerAdapter(activity, listOf(FireServiceStaffResponse()))

        // A save signal raised outside this fragment makes it read the current spinner selections
        // and hand their ids to VmOfficers; the emitted value itself is not used.
        vmICB.liveSaveOfficers().observe(this, Observer { b ->
            println(" New devep :::Officers Saved::")
            onSaveOfficers()
        })
        // Both observers on the refresh signal run for each emission: this one asks VmOfficers to
        // reload the station-ordered list, which comes back through live_getOrderingByStation, and
        // the next one sets all 18 spinners to position 0.
        vmICB.liveRefreshOfficers().observe(this, Observer {
            vmOfficers.getOrderByStation()
        })
        vmICB.liveRefreshOfficers().observe(this, Observer {
            resetAllSpinnerValue()
        })

        // Has to follow the view-model assignments above, because it registers observers on
        // vmOfficers straight away.
        fillOfficersSection()

    }

    /**
     * Sets position 0 on the 18 role spinners in the same order as the saved-positions list; as
     * they share one adapter, position 0 is that adapter's first entry for all of them.
     */
    private fun resetAllSpinnerValue() {

        requireView().findViewById<SearchableSpinner>(R.id.sp_officer_sector_commander1).setAnswer(0)
        requireView().findViewById<SearchableSpinner>(R.id.sp_officer_sector_commander2).setAnswer(0)
        requireView().findViewById<SearchableSpinner>(R.id.sp_officer_sector_commander3).setAnswer(0)
        requireView().findViewById<SearchableSpinner>(R.id.sp_officer_sector_commander4).setAnswer(0)
        requireView().findViewById<SearchableSpinner>(R.id.sp_safety_officer).setAnswer(0)
        requireView().findViewById<SearchableSpinner>(R.id.sp_baeco).setAnswer(0)
        requireView().findViewById<SearchableSpinner>(R.id.sp_water).setAnswer(0)
        requireView().findViewById<SearchableSpinner>(R.id.sp_operation_commander).setAnswer(0)
        requireView().findViewById<SearchableSpinner>(R.id.sp_communication_officer).setAnswer(0)
        requireView().findViewById<SearchableSpinner>(R.id.sp_hazmat_officer).setAnswer(0)
        requireView().findViewById<SearchableSpinner>(R.id.sp_decontamination_officer).setAnswer(0)
        requireView().findViewById<SearchableSpinner>(R.id.sp_holdingarea_officer).setAnswer(0)
        requireView().findViewById<SearchableSpinner>(R.id.sp_foam_officer).setAnswer(0)
        requireView().findViewById<SearchableSpinner>(R.id.sp_press_officer).setAnswer(0)
        requireView().findViewById<SearchableSpinner>(R.id.sp_baMainControl_officer).setAnswer(0)
        requireView().findViewById<SearchableSpinner>(R.id.sp_salvage_officer).setAnswer(0)
        requireView().findViewById<SearchableSpinner>(R.id.sp_equipment_officer).setAnswer(0)
        requireView().findViewById<SearchableSpinner>(R.id.sp_fire_investigation_officer).setAnswer(0)

    }

    private fun clickListener() {

        requireView().findViewById<SearchableSpinner>(R.id.sp_officer_sector_commander1)
            .setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {
                }

                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                }
            })
    }

    /*
     * Officers Section
     */
    private fun fillOfficersSection() {

        // The safe call skips registration when liveUpdateOfficer() returns null, and then neither
        // the baseline reload nor the upload scheduling below happens.
        vmOfficers.liveUpdateOfficer()?.observe(this, Observer { officersUpdate ->
            officersList = officersUpdate.first
            // The saved selections become the baseline of the change check.
            vmOfficers.getLatestSaveData()
            // As after an appliance save: the upload now finds the queued step.
            ICRApplication.scheduleWorkManagerForICB()
        })

        // Captured by the observer below so that changeClickView compares against the very list
        // that was just applied to the spinners.
        var liveOff : List<Int> = listOf()

        vmOfficers.liveLatestSaveData().observe(this, Observer { liveOfficersList ->

            wantChange = true
            // !! throws on a null emission, and the list needs at least 18 entries or the indexing
            // below throws; the entries are spinner positions, since the watcher compares them
            // with selection positions.
            liveOff = liveOfficersList!!

            // Index order fixes each role: 0 to 3 are the four sector-commander spinners, 4 is
            // safety, and 5 to 17 follow the ids in the order written here; resetAllSpinnerValue,
            // changeClickView and onSaveOfficers use the same order.
            requireView().findViewById<SearchableSpinner>(R.id.sp_officer_sector_commander1).setAnswer(
                liveOfficersList[0]
            )
            requireView().findViewById<SearchableSpinner>(R.id.sp_officer_sector_commander2).setAnswer(
                liveOfficersList[1]
            )
            requireView().findViewById<SearchableSpinner>(R.id.sp_officer_sector_commander3).setAnswer(
                liveOfficersList[2]
            )
            requireView().findViewById<SearchableSpinner>(R.id.sp_officer_sector_commander4).setAnswer(
                liveOfficersList[3]
            )
            requireView().findViewById<SearchableSpinner>(R.id.sp_safety_officer).setAnswer(
                liveOfficersList[4]
            )
            requireView().findViewById<SearchableSpinner>(R.id.sp_baeco).setAnswer(
                liveOfficersList[5]
            )
            requireView().findViewById<SearchableSpinner>(R.id.sp_water).setAnswer(
                liveOfficersList[6]
            )
            requireView().findViewById<SearchableSpinner>(R.id.sp_operation_commander).setAnswer(
                liveOfficersList[7]
            )
            requireView().findViewById<SearchableSpinner>(R.id.sp_communication_officer).setAnswer(
                liveOfficersList[8]
            )
            requireView().findViewById<SearchableSpinner>(R.id.sp_hazmat_officer).setAnswer(
                liveOfficersList[9]
            )
            requireView().findViewById<SearchableSpinner>(R.id.sp_decontamination_officer).setAnswer(
                liveOfficersList[10]
            )
            requireView().findViewById<SearchableSpinner>(R.id.sp_holdingarea_officer).setAnswer(
                liveOfficersList[11]
            )
            requireView().findViewById<SearchableSpinner>(R.id.sp_foam_officer).setAnswer(
                liveOfficersList[12]
            )
            requireView().findViewById<SearchableSpinner>(R.id.sp_press_officer).setAnswer(
                liveOfficersList[13]
            )
            requireView().findViewById<SearchableSpinner>(R.id.sp_baMainControl_officer).setAnswer(
                liveOfficersList[14]
            )
            requireView().findViewById<SearchableSpinner>(R.id.sp_salvage_officer).setAnswer(
                liveOfficersList[15]
            )
            requireView().findViewById<SearchableSpinner>(R.id.sp_equipment_officer).setAnswer(
                liveOfficersList[16]
            )
            requireView().findViewById<SearchableSpinner>(R.id.sp_fire_investigation_officer).setAnswer(
                liveOfficersList[17]
            )

            // Must come before changeClickView: RxAdapterView.itemSelections installs its own
            // item-selected listener, and an AdapterView keeps only one, so calling clickListener
            // afterwards would cut the first sector-commander spinner out of the change check.
            clickListener()
            // Each saved-data emission builds a fresh set of subscriptions using the newly
            // received positions as baseline.
            changeClickView(liveOff)

        })

        // Emits the staff list requested through getOrderByStation, both on first load and after a
        // refresh signal.
        vmOfficers.live_getOrderingByStation()
            ?.observe(this, Observer { officersList ->
                officersSpinnerAdapter.refreshList(officersList)
                requireView().findViewById<SearchableSpinner>(R.id.sp_officer_sector_commander1)
                    .setAdapter(officersSpinnerAdapter)
                requireView().findViewById<SearchableSpinner>(R.id.sp_officer_sector_commander2)
                    .setAdapter(officersSpinnerAdapter)
                requireView().findViewById<SearchableSpinner>(R.id.sp_officer_sector_commander3)
                    .setAdapter(officersSpinnerAdapter)
                requireView().findViewById<SearchableSpinner>(R.id.sp_officer_sector_commander4)
                    .setAdapter(officersSpinnerAdapter)
                requireView().findViewById<SearchableSpinner>(R.id.sp_safety_officer)
                    .setAdapter(officersSpinnerAdapter)
                requireView().findViewById<SearchableSpinner>(R.id.sp_baeco)
                    .setAdapter(officersSpinnerAdapter)
                requireView().findViewById<SearchableSpinner>(R.id.sp_water)
                    .setAdapter(officersSpinnerAdapter)
                requireView().findViewById<SearchableSpinner>(R.id.sp_operation_commander)
                    .setAdapter(officersSpinnerAdapter)
                requireView().findViewById<SearchableSpinner>(R.id.sp_communication_officer)
                    .setAdapter(officersSpinnerAdapter)
                requireView().findViewById<SearchableSpinner>(R.id.sp_hazmat_officer)
                    .setAdapter(officersSpinnerAdapter)
                requireView().findViewById<SearchableSpinner>(R.id.sp_decontamination_officer)
                    .setAdapter(officersSpinnerAdapter)
                requireView().findViewById<SearchableSpinner>(R.id.sp_holdingarea_officer)
                    .setAdapter(officersSpinnerAdapter)
                requireView().findViewById<SearchableSpinner>(R.id.sp_foam_officer)
                    .setAdapter(officersSpinnerAdapter)
                requireView().findViewById<SearchableSpinner>(R.id.sp_press_officer)
                    .setAdapter(officersSpinnerAdapter)
                requireView().findViewById<SearchableSpinner>(R.id.sp_baMainControl_officer)
                    .setAdapter(officersSpinnerAdapter)
                requireView().findViewById<SearchableSpinner>(R.id.sp_salvage_officer)
                    .setAdapter(officersSpinnerAdapter)
                requireView().findViewById<SearchableSpinner>(R.id.sp_equipment_officer)
                    .setAdapter(officersSpinnerAdapter)
                requireView().findViewById<SearchableSpinner>(R.id.sp_fire_investigation_officer)
                    .setAdapter(officersSpinnerAdapter)

                // Saved positions are requested only after every spinner has the loaded list, so
                // the positions index into that list; with the flag off this observer requests
                // nothing, and the watcher starts only if an officer update asks for saved data.
                if (pref.getOfficersTicked()) {
                    vmOfficers.getLatestSaveData()
                }

            })
    }

    /**
     * Compares every spinner's current position with the saved positions in liveSaveList and calls
     * vmICB.changeOfficers() when any of the 18 differs. liveSaveList must hold at least 18
     * entries in spinner order, or the index lookups throw.
     */
    private fun changeClickView(liveSaveList: List<Int>) {

        println("ERRRORRRchangeClickView" + liveSaveList.size)

        // Each selection maps to 1 when it differs from the saved position, otherwise 0
        val s1d = RxAdapterView.itemSelections(requireView().findViewById<SearchableSpinner>(R.id.sp_officer_sector_commander1))
            .map { position -> if (position != liveSaveList[0]) 1 else 0 }
        // itemSelections emits the current position on subscription, so every mapped stream has a
        // value at once; a later nothing-selected event emits AdapterView.INVALID_POSITION (-1),
        // which counts as a change unless the saved entry is also -1.
        val s2d = RxAdapterView.itemSelections(requireView().findViewById<SearchableSpinner>(R.id.sp_officer_sector_commander2))
            .map { position -> if (position != liveSaveList[1]) 1 else 0 }
        val s3d = RxAdapterView.itemSelections(requireView().findViewById<SearchableSpinner>(R.id.sp_officer_sector_commander3))
            .map { position -> if (position != liveSaveList[2]) 1 else 0 }
        val s4d = RxAdapterView.itemSelections(requireView().findViewById<SearchableSpinner>(R.id.sp_officer_sector_commander4))
            .map { position -> if (position != liveSaveList[3]) 1 else 0 }
        val s5d = RxAdapterView.itemSelections(requireView().findViewById<SearchableSpinner>(R.id.sp_safety_officer))
            .map { position -> if (position != liveSaveList[4]) 1 else 0 }

        val s6d = RxAdapterView.itemSelections(requireView().findViewById<SearchableSpinner>(R.id.sp_baeco))
            .map { position -> if (position != liveSaveList[5]) 1 else 0 }
        val s7d = RxAdapterView.itemSelections(requireView().findViewById<SearchableSpinner>(R.id.sp_water))
            .map { position -> if (position != liveSaveList[6]) 1 else 0 }
        val s8d = RxAdapterView.itemSelections(requireView().findViewById<SearchableSpinner>(R.id.sp_operation_commander))
            .map { position -> if (position != liveSaveList[7]) 1 else 0 }
        val s9d = RxAdapterView.itemSelections(requireView().findViewById<SearchableSpinner>(R.id.sp_communication_officer))
            .map { position -> if (position != liveSaveList[8]) 1 else 0 }
        val s10d = RxAdapterView.itemSelections(requireView().findViewById<SearchableSpinner>(R.id.sp_hazmat_officer))
            .map { position -> if (position != liveSaveList[9]) 1 else 0 }

        var s11d = RxAdapterView.itemSelections(requireView().findViewById<SearchableSpinner>(R.id.sp_decontamination_officer))
            .map { position -> if (position != liveSaveList[10]) 1 else 0 }
        var s12d = RxAdapterView.itemSelections(requireView().findViewById<SearchableSpinner>(R.id.sp_holdingarea_officer))
            .map { position -> if (position != liveSaveList[11]) 1 else 0 }
        var s13d = RxAdapterView.itemSelections(requireView().findViewById<SearchableSpinner>(R.id.sp_foam_officer))
            .map { position -> if (position != liveSaveList[12]) 1 else 0 }
        var s14d = RxAdapterView.itemSelections(requireView().findViewById<SearchableSpinner>(R.id.sp_press_officer))
            .map { position -> if (position != liveSaveList[13]) 1 else 0 }
        var s15d = RxAdapterView.itemSelections(requireView().findViewById<SearchableSpinner>(R.id.sp_baMainControl_officer))
            .map { position -> if (position != liveSaveList[14]) 1 else 0 }

        var s16d = RxAdapterView.itemSelections(requireView().findViewById<SearchableSpinner>(R.id.sp_salvage_officer))
            .map { position -> if (position != liveSaveList[15]) 1 else 0 }
        var s17d = RxAdapterView.itemSelections(requireView().findViewById<SearchableSpinner>(R.id.sp_equipment_officer))
            .map { position -> if (position != liveSaveList[16]) 1 else 0 }
        var s18d = RxAdapterView.itemSelections(requireView().findViewById<SearchableSpinner>(R.id.sp_fire_investigation_officer))
            .map { position -> if (position != liveSaveList[17]) 1 else 0 }

        // Each group reduces its spinners to "any changed"; combineLatest emits only once all of
        // its sources have emitted, and then again on every later selection from any of them.
        val group1 = Observables.combineLatest(s1d, s2d, s3d, s4d, s5d
        ) { t1: Int, t2: Int, t3: Int, t4: Int, t5: Int ->
            t1 > 0 || t2 > 0 || t3 > 0 || t4 > 0 || t5 > 0
        }

        // Worked case: saved entry 6 is 2 and sp_water is moved to 4, so s7d emits 1, group2
        // becomes true, the outer OR is true and changeOfficers() runs; moving it back to 2 makes
        // all groups false again.
        val group2 = Observables.combineLatest(s6d, s7d, s8d, s9d, s10d
        ) { t1: Int, t2: Int, t3: Int, t4: Int, t5: Int ->
            t1 > 0 || t2 > 0 || t3 > 0 || t4 > 0 || t5 > 0
        }

        val group3 = Observables.combineLatest(s11d, s12d, s13d, s14d, s15d
        ) { t1: Int, t2: Int, t3: Int, t4: Int, t5: Int ->
            t1 > 0 || t2 > 0 || t3 > 0 || t4 > 0 || t5 > 0
        }

        // Only three spinners remain after the three groups of five, so this group combines s16d
        // to s18d.
        val group4 = Observables.combineLatest(s16d, s17d, s18d
        ) { t1: Int, t2: Int, t3: Int ->
            t1 > 0 || t2 > 0 || t3 > 0
        }

        // True when any of the 18 spinners differs from its saved position. For example, saved [3,
        // 0, 5, …] against current [3, 0, 5, …] gives all zeros, so the result is false and
        // nothing is called; moving one spinner makes it true and changeOfficers() runs.
        Observables.combineLatest(group1, group2, group3, group4
        ) { t1: Boolean, t2: Boolean, t3: Boolean, t4: Boolean ->
            t1 || t2 || t3 || t4
        }
            .subscribe(Consumer<Boolean>() {
                // Runs on every emission, so changeOfficers() fires again each time a spinner
                // moves away from its saved position.
                if (it == true) {
                    vmICB.changeOfficers()
                }
            })
    }

    /**
     * Saves staff ids rather than positions: each spinner's selectedItem must be a non-null
     * FireServiceStaffResponse, otherwise the cast throws, so this needs the adapter to be
     * attached and every spinner to have a selection.
     */
    fun onSaveOfficers() {
                //Officers
                val officerCommander1 =
                    (requireView().findViewById<SearchableSpinner>(R.id.sp_officer_sector_commander1)?.selectedItem as FireServiceStaffResponse).id
                val officerCommander2 =
                    (requireView().findViewById<SearchableSpinner>(R.id.sp_officer_sector_commander2)?.selectedItem as FireServiceStaffResponse).id
                val officerCommander3 =
                    (requireView().findViewById<SearchableSpinner>(R.id.sp_officer_sector_commander3)?.selectedItem as FireServiceStaffResponse).id
                val officerCommander4 =
                    (requireView().findViewById<SearchableSpinner>(R.id.sp_officer_sector_commander4)?.selectedItem as FireServiceStaffResponse).id
                val officerSafety =
                    (requireView().findViewById<SearchableSpinner>(R.id.sp_safety_officer)?.selectedItem as FireServiceStaffResponse).id

                val opBeaco =
                    (requireView().findViewById<SearchableSpinner>(R.id.sp_baeco)?.selectedItem as FireServiceStaffResponse).id
                val opWater =
                    (requireView().findViewById<SearchableSpinner>(R.id.sp_water)?.selectedItem as FireServiceStaffResponse).id
                val opOperationCommander =
                    (requireView().findViewById<SearchableSpinner>(R.id.sp_operation_commander)?.selectedItem as FireServiceStaffResponse).id
                val opCommunication =
                    (requireView().findViewById<SearchableSpinner>(R.id.sp_communication_officer)?.selectedItem as FireServiceStaffResponse).id
                val opHazmat =
                    (requireView().findViewById<SearchableSpinner>(R.id.sp_hazmat_officer)?.selectedItem as FireServiceStaffResponse).id

                val logDecontamination =
                    (requireView().findViewById<SearchableSpinner>(R.id.sp_decontamination_officer)?.selectedItem as FireServiceStaffResponse).id
                val logHoldingArea =
                    (requireView().findViewById<SearchableSpinner>(R.id.sp_holdingarea_officer)?.selectedItem as FireServiceStaffResponse).id
                val logFoam =
                    (requireView().findViewById<SearchableSpinner>(R.id.sp_foam_officer)?.selectedItem as FireServiceStaffResponse).id
                val logPress =
                    (requireView().findViewById<SearchableSpinner>(R.id.sp_press_officer)?.selectedItem as FireServiceStaffResponse).id
                val logBaControl =
                    (requireView().findViewById<SearchableSpinner>(R.id.sp_baMainControl_officer)?.selectedItem as FireServiceStaffResponse).id

                val salvage =
                    (requireView().findViewById<SearchableSpinner>(R.id.sp_salvage_officer)?.selectedItem as FireServiceStaffResponse).id
                val equipment =
                    (requireView().findViewById<SearchableSpinner>(R.id.sp_equipment_officer)?.selectedItem as FireServiceStaffResponse).id
                val fireInvestigation =
                    (requireView().findViewById<SearchableSpinner>(R.id.sp_fire_investigation_officer)?.selectedItem as FireServiceStaffResponse).id

                // Argument order is the contract with saveSpinnerState: all 18 values are the same
                // id property, so swapping two lines would store staff under the wrong roles
                // without any error.
                vmOfficers.saveSpinnerState(
                    officerCommander1,
                    officerCommander2,
                    officerCommander3,
                    officerCommander4,
                    officerSafety,
                    opBeaco, opWater,
                    opOperationCommander,
                    opCommunication,
                    opHazmat,
                    logDecontamination,
                    logHoldingArea,
                    logFoam,
                    logPress,
                    logBaControl,
                    salvage,
                    equipment,
                    fireInvestigation
                )
            }

    }
