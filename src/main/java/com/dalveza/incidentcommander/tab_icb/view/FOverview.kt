/*
 * Runs the overview screen of an incident command board: spinners for attending station, level,
 * incident commander, command support officer and incident type, plus a location button. onCreate
 * takes view models scoped to the host activity, and onViewCreated binds placeholder adapters
 * before observeViewModel registers LiveData observers. Those observers chain the loads: stations,
 * then staff for the stored station, then incident types, then the latest saved overview, which
 * restores the spinner positions. changeClickView then watches every spinner against liveSaveList,
 * and save() turns the current selections into an IcbOverviewQueue row when the ICB view model
 * asks for it.
 */
package com.dalveza.incidentcommander.tab_icb.view

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.FireServiceStaffResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.IncidentTypeResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.StationResponse
import com.dalveza.incidentcommander.base.ICRPrefManager
import com.dalveza.incidentcommander.dashboard.view_model.VMMainTabImpl
import com.dalveza.incidentcommander.database.pojo.IcbOverviewQueue
import com.dalveza.incidentcommander.database.pojo.IcbQueue
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.main_base.view.DFDynamicRiskAssesment
import com.dalveza.incidentcommander.main_base.view.FDalveZa
import com.dalveza.incidentcommander.tab_contacts.view_model.VMMainTab
import com.dalveza.incidentcommander.tab_icb.adapter.FireServiceStaffAdapter
import com.dalveza.incidentcommander.tab_icb.adapter.IncidentTypeAdapter
import com.dalveza.incidentcommander.tab_icb.adapter.StationSpinnerAdapter
import com.dalveza.incidentcommander.tab_icb.view_model.VMAppliance
import com.dalveza.incidentcommander.tab_icb.view_model.VMApplianceImpl
import com.dalveza.incidentcommander.tab_icb.view_model.VMICB
import com.dalveza.incidentcommander.tab_icb.view_model.VMICBImpl
import com.dalveza.incidentcommander.tab_icb.view_model.VMOverView
import com.dalveza.incidentcommander.tab_icb.view_model.VMOverViewImpl
import com.dalveza.incidentcommander.tab_icb.view_model.VmOfficers
import com.dalveza.incidentcommander.tab_icb.view_model.VmOfficersImpl
import com.dalveza.incidentcommander.utils.CommonUtils
import com.dalveza.incidentcommander.utils.CustomAlertFragment
import com.dalveza.incidentcommander.utils.FNRConstants
import com.dalveza.incidentcommander.utils.MapActivity
import com.jakewharton.rxbinding2.widget.RxAdapterView
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables

import kotlinx.android.synthetic.main.fragment_overview.view.*

@Suppress("NAME_SHADOWING")
class FOverview : FDalveZa() {

    // The five view models come from ViewModelProviders.of(activity) in onCreate, so any fragment
    // of the same activity asking the same way gets the same instances.
    lateinit var viewmodel: VMOverView
    lateinit var vmOfficers: VmOfficers
    lateinit var vmAppliance: VMAppliance
    lateinit var vmICB: VMICB
    lateinit var vmMainTab: VMMainTab
    // Set true once liveLatestSaveData delivers a non-empty list; the incident type observer then
    // stops requesting the latest save again.
    var isFetchFromPreviousData: Boolean = false
    lateinit var stationAdapter: StationSpinnerAdapter
    // One adapter backs both the commander and the support officer spinners, so every refreshList
    // call changes both lists at once.
    lateinit var firestaffAdapter: FireServiceStaffAdapter

    internal var latitude: Double = 0.0
    internal var longitude: Double = 0.0

    // Commander spinner position taken from liveCommanderAttendance (second int of the pair) and
    // reset to 0 when the station changes.
    var selectedCommander: Int =0

    var locationManager: LocationManager? = null
    var location: Location? = null
    // Positional snapshot compared by changeClickView: 0 station, 1 level, 2 commander, 3 support
    // officer, 4 location label, 5 incident type, and, when filled from the latest save, 6 the
    // staff list; while empty every spinner is compared with position 0.
    var liveSaveList: MutableList<Any?> = mutableListOf()
    // Kept as a field so openDialog can see whether the current instance is already added before
    // building a new one.
    var dialogFragment: DFDynamicRiskAssesment = DFDynamicRiskAssesment()
    lateinit var prefManager: ICRPrefManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewmodel = ViewModelProviders.of(activity!!).get(VMOverViewImpl::class.java)
        vmOfficers = ViewModelProviders.of(activity!!).get(VmOfficersImpl::class.java)
        vmAppliance = ViewModelProviders.of(activity!!).get(VMApplianceImpl::class.java)
        vmICB = ViewModelProviders.of(activity!!).get(VMICBImpl::class.java)
        vmMainTab = ViewModelProviders.of(activity!!).get(VMMainTabImpl::class.java)
    }

    // The setter of this self-reference is exposed to Java as setContext.
    @set:JvmName("setContext")
    var context_2 = this

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_overview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        locationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Order matters: the adapters must be set on the spinners before observeViewModel, because
        // its observers call refreshList and setSelection on them.
        setClickListener()
        prefManager = ICRPrefManager(ICRApplication.applicationContext())
        // Each adapter starts with one default-constructed item so the spinners have content
        // before the database loads arrive.
        firestaffAdapter = FireServiceStaffAdapter(activity, listOf(FireServiceStaffResponse()))
        stationAdapter = StationSpinnerAdapter(activity, listOf(StationResponse()))
        bindIncCommSp()
        bindCommSup()
        bindStationSp()
        observeViewModel()
    }

    private fun setClickListener() {
        // Location picking asks for location permission first; the chosen address comes back in
        // onActivityResult.
        requireView().location_get_loc_image_button.setOnClickListener {
            checkLocationPermission()
        }
        requireView().overview_location_button.setOnClickListener {
            // Any earlier CustomAlertFragment with the same tag is removed in the same
            // transaction, so only one copy is shown; the transaction goes on the back stack.
            val fm: FragmentManager =
                fragmentManager!!
            val ft: FragmentTransaction =
                fm.beginTransaction()
            val prev: Fragment? =
                fragmentManager!!
                    .findFragmentByTag(CustomAlertFragment.TAG)
            if (prev != null) {
                ft.remove(prev)
            }
            ft.addToBackStack(null)
            val dialogFragment: CustomAlertFragment =
                CustomAlertFragment()
            // The dialog receives this fragment's TAG.
            dialogFragment.setTag(TAG)
            dialogFragment.show(ft, CustomAlertFragment.TAG)
        }
    }

    @SuppressLint("CheckResult")
    private fun checkLocationPermission() {
        // requestEachCombined emits one combined result: granted only when both permissions are
        // granted, a rationale case when any denial may still be asked again, otherwise the user
        // must enable it in settings.
        RxPermissions(this)
            .requestEachCombined(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { permission ->
                when {
                    permission.granted -> {
                        // The map screen's result is matched in onActivityResult by
                        // REQ_CODE_LOCATION.
                        startActivityForResult(
                            Intent(
                                context, MapActivity::class.java
                            ), FNRConstants.REQ_CODE_LOCATION
                        )
                    }
                    permission.shouldShowRequestPermissionRationale -> {
                        Toast.makeText(requireActivity(), "You have denied the permission", Toast.LENGTH_SHORT)
                            .show()
                    }
                    else -> {
                        Toast.makeText(
                            requireActivity(), "To grant the permission, Please go to setting"
                            , Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

    }

    fun bindIncCommSp() {
        requireView().overview_incident_commander_spinner.adapter = firestaffAdapter
    }

    fun bindCommSup() {
        requireView().overview_cso_spinner.adapter = firestaffAdapter
    }

    fun bindStationSp() {
        requireView().overview_attending_brigade_spinner.adapter = stationAdapter
    }

    private fun observeViewModel() {
        // Starts the chain: the station list arrives through live_getStations, whose observer then
        // asks for the staff of the stored station and the officer ordering.
        viewmodel.getStationsFromDb()
        viewmodel.live_getStations()?.observe(this, Observer<List<StationResponse>> { it.run {
            viewmodel.getStationId()
            stationAdapter.refreshList(this).let {

                viewmodel.getStaffFromSelectedStations()
                vmOfficers.getOrderByStation()
            }
        } })

            // The ICB view model emits here when the board wants to save, so this screen writes
            // its overview row.
            vmICB.liveSaveOverview().observe(this, Observer<Boolean> {
                save()

            })
        // The pair holds positions (first[0] station, first[1] commander) and the staff list;
        // isTouched is cleared before the programmatic selection so the commander stream in
        // changeClickView does not open the risk dialog.
        viewmodel.liveCommanderAttendance().observe(this, Observer<Pair<List<Int>,List<FireServiceStaffResponse>>>{ it.run {
            it?.let {
                requireView().overview_incident_commander_spinner.setIsTouched(false)
                // The location label is only rewritten when a stored location exists.
                if (prefManager.getICBloc()!!.isNotEmpty()) {
                    requireView().overview_location_button.text = "Location (${prefManager.getICBloc()})"
                    locationText =  "Location (${prefManager.getICBloc()})"
                }
                // The staff list is refreshed before the selections so the commander position
                // points into the new list.
                firestaffAdapter.refreshList(this.second).let {
                    requireView().overview_attending_brigade_spinner.setSelection(this.first[0])
                    selectedCommander = first[1]
                    requireView().overview_incident_commander_spinner.setSelection(selectedCommander)
                }
            }
            viewmodel.getLatestSaveData()
        } })
        // After staff are ordered by station, incident types are requested next, continuing the
        // load chain.
        viewmodel.live_getOrderingByStation().observe(this, Observer<List<FireServiceStaffResponse>> { it.run {
            println("NTEST:::live_getOrderingByStation" + this?.size)
            requireView().overview_incident_commander_spinner.setIsTouched(false)
            firestaffAdapter.refreshList(this)
            viewmodel.getIncidentType()
        } })

        viewmodel.live_getIncidentTypes()?.observe(this, Observer<List<IncidentTypeResponse>> {it.run {
            // A new adapter is built on every emission, which resets the selection, so the saved
            // incident type position is put back from liveSaveList when it has been filled.
            requireView().overview_incident_type_spinner.adapter = IncidentTypeAdapter(activity, this)
            if (liveSaveList.size > 4) requireView().overview_incident_type_spinner.setSelection(liveSaveList[5] as Int)
            // A stored ICB id of -1 means no board exists, so nothing is fetched then.
            if (!isFetchFromPreviousData && prefManager.getICBId() != -1L) viewmodel.getLatestSaveData()
        } })
        viewmodel.liveStaffInAttendance().observe(this, Observer<List<FireServiceStaffResponse>> {
            println("NTEST:::liveStaffInAttendance"+it?.size)
            viewmodel.getLatestSaveData()


        })


        viewmodel.live_setincCommAttendance().observe(this, Observer<List<FireServiceStaffResponse>> { it.run {
            println("NTEST:::liveStaffInAttendance" + this?.size)
            firestaffAdapter.refreshList(this)
        } })
        // After a save, the just-saved positions become the new baseline in liveSaveList, so
        // changeClickView compares later changes against them.
        viewmodel.liveSaveOverview().observe(this, Observer<List<FireServiceStaffResponse>> {it.run{
            println("NTEST:::liveSaveOverview"+it?.size)
            liveSaveList.clear()
            liveSaveList.addAll(
                mutableListOf(
                    requireView().overview_attending_brigade_spinner.selectedItemPosition,
                    requireView().overview_level_spinner.selectedItemPosition,
                    requireView().overview_incident_commander_spinner.selectedItemPosition,
                    requireView().overview_cso_spinner.selectedItemPosition,
                    "Location (${prefManager.getICBloc()})",
                    requireView().overview_incident_type_spinner.selectedItemPosition
                ))
            firestaffAdapter.refreshList(this).run {
                vmOfficers.getOrderByStation()
                vmAppliance.getStaffInAttendance()
            }
            // As after an appliance save: the upload now finds the queued step.
            ICRApplication.scheduleWorkManagerForICB()
        } })

        viewmodel.live_CommandOfficer().observe(this, Observer<List<FireServiceStaffResponse>> { it.run {
            println("NTEST:::live_CommandOfficer"+this?.size)
            firestaffAdapter.refreshList(this)
        } })

        // The saved list is read by position: 0 to 3 are spinner positions, 5 the incident type
        // position and 6 the staff list, which is loaded first so positions 2 and 3 index into it;
        // an empty list only resets incident type to 0.
        viewmodel.liveLatestSaveData().observe(this, Observer<List<Any>> {it.run {
            this?.let {
                requireView().overview_incident_commander_spinner.setIsTouched(false)
                selectedList.clear()
                println("NTEST:::liveLatestSaveData"+ it.size)
                liveSaveList.clear()
                if (it.size != 0) {
                    isFetchFromPreviousData=true
                    selectedList.addAll(it)
                    liveSaveList.addAll(it)
                    firestaffAdapter.refreshList(it[6] as List<FireServiceStaffResponse>).run {
                        requireView().overview_attending_brigade_spinner.setSelection(it[0] as Int)
                        requireView().overview_level_spinner.setSelection(it[1] as Int)
                        requireView().overview_incident_commander_spinner.setSelection(it[2] as Int)
                        requireView().overview_cso_spinner.setSelection(it[3] as Int)
                        requireView().overview_location_button.text = "Location (${prefManager.getICBloc()})"
                        locationText =  "Location (${prefManager.getICBloc()})"
                        requireView().overview_incident_type_spinner.setSelection(it[5] as Int)
                    }
                }
                else requireView().overview_incident_type_spinner.setSelection(0)
            }
            // Runs after every emission, including null or empty data, so the change watchers
            // start after each restore.
            changeClickView()
        } })
        // A board refresh reloads stations, which restarts the load chain, and resets the level
        // and location label.
        vmICB.liveRefreshOverView().observe(this,Observer<Boolean>{
            viewmodel.getStationsFromDb()
            requireView().overview_level_spinner.setSelection(0)
            requireView().overview_location_button.text = "Location (${prefManager.getICBloc()})"
        })

    }


    // Shows the risk assessment dialog as non-cancelable; if the current instance is already added
    // it returns before showing, so a second copy is not stacked.
    fun openDialog() {
        val ft: FragmentTransaction = fragmentManager!!.beginTransaction()
        val prev: Fragment? = fragmentManager!!.findFragmentByTag(DFDynamicRiskAssesment.TAG)
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)
        if (dialogFragment.isAdded) return
        if (!dialogFragment.isVisible) {
            dialogFragment = DFDynamicRiskAssesment()
            dialogFragment.isCancelable = false
            dialogFragment.show(ft, DFDynamicRiskAssesment.TAG)
        }
    }

    // Compares every spinner with the last saved values and tells the ICB view model when anything differs.
    private fun changeClickView() {
        // RxAdapterView.itemSelections emits the current position on subscribe, then every new
        // selection; each stream maps a position to "equals the saved position".
        val station = RxAdapterView.itemSelections(requireView().overview_attending_brigade_spinner)
            .filter { requireView().overview_attending_brigade_spinner.adapter.getItem(0) != null }
            .map {
                val stationId = viewmodel.getStationId()
                val station = requireView().overview_attending_brigade_spinner.adapter.getItem(it) as? StationResponse
                // A station whose id differs from the stored one clears both officer spinners and,
                // when it has a name, stores it and reloads that station's staff and ordering.
                if(station != null && station.id != stationId){
                    requireView().overview_incident_commander_spinner.setSelection(0)
                    requireView().overview_cso_spinner.setSelection(0)
                    selectedCommander = 0
                    if (station.name != "") {
                        viewmodel.setStationIdinPref(station.id)
                        viewmodel.setStationNameinPref(station.name)
                        viewmodel.getStaffFromSelectedStations()
                        vmOfficers.getOrderByStation()
                    }
                }
                // Example: saved station position 2, user picks 3, so this gives false and the
                // combined check reports a change.
                val check = it == (if (liveSaveList.isNotEmpty()) liveSaveList[0] else 0)
                check

            }
        val level = RxAdapterView.itemSelections(requireView().overview_level_spinner)
            .map {

                val check = it == (if (liveSaveList.isNotEmpty()) liveSaveList[1] else 0)
                check
            }
        val commander = RxAdapterView.itemSelections(requireView().overview_incident_commander_spinner)
            .map { it: Int ->
                val ltLive = if (liveSaveList.isNotEmpty()) liveSaveList[2] else 0
                val check: Boolean = it == ltLive
                // Only a non-zero commander picked by the user opens the risk dialog, since
                // observers clear isTouched before setting positions in code.
                if (it != 0 && requireView().overview_incident_commander_spinner.isTouched) openDialog()
                check
            }

        val supportOfficer = RxAdapterView.itemSelections(requireView().overview_cso_spinner)
            .map {

                val check = it == (if (liveSaveList.isNotEmpty()) liveSaveList[3] else 0)
                check
            }

        val incidentType = RxAdapterView.itemSelections(requireView().overview_incident_type_spinner)
            .map {

                val check = it == (if (liveSaveList.isNotEmpty()) liveSaveList[5] else 0)
                check
            }

        // combineLatest emits once all five streams have emitted; any false means a spinner
        // differs from the snapshot and the ICB view model is told. The location label at index 4
        // is not compared.
        Observables.combineLatest(level, commander, supportOfficer, incidentType, station)
        { level, commander, supportOfficer, incidentType, station ->
            level && commander && supportOfficer && station && incidentType
        }
            .subscribe {
                if (!it) vmICB.changeOverView()
                else print(it)
            }
    }

    fun save() {

        val item = IcbOverviewQueue()
        // Safe casts give null when a spinner still shows a placeholder of another type or has no
        // selection.
        val station = requireView().overview_attending_brigade_spinner.selectedItem as? StationResponse
        val incidentType = requireView().overview_incident_type_spinner.selectedItem as? IncidentTypeResponse
        val incidentCommander = requireView().overview_incident_commander_spinner.selectedItem as? FireServiceStaffResponse
        val supportOfficer = requireView().overview_cso_spinner.selectedItem as? FireServiceStaffResponse

        // All four selections are required and a commander named "None" counts as unselected;
        // otherwise only a toast is shown.
        if (station != null && incidentCommander != null && incidentCommander.name != "None" && supportOfficer != null && incidentType != null) {
            viewmodel.setICBIncidenttypeId(incidentType.id)
            viewmodel.setICBIncidenttype(incidentType.name)
            item.incidenttypeID=incidentType.id
            val commandingOfficer = incidentCommander.id
            val cso = supportOfficer.id
            item.commanderID=commandingOfficer
            item.icbId=prefManager.getICBId()
            // Level is stored as position plus one, so the first entry saves as level 1.
            item.level=requireView().overview_level_spinner.selectedItemPosition+1
            item.location=viewmodel.getICBLocation()
            item.stationID= station.id
            item.supportOfficerID=cso
            // Each saved row gets a fresh GUID and timestamp.
            item.Guid=CommonUtils.getGUID()
            item.time= CommonUtils.getTime()
            viewmodel.insertOverViewData(item)
            // Setting overviewSaved tells observers of the ICB view model that the row was queued.
            vmICB.overviewSaved.value = true
        }
        else
            Toast.makeText(requireActivity(), "Please select the required fields", Toast.LENGTH_SHORT).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // REQ_CODE_LOCATION is the map screen started in checkLocationPermission; the address
        // extra becomes the button text and the stored ICB location.
        if (requestCode == FNRConstants.REQ_CODE_LOCATION) {
            if (resultCode == Activity.RESULT_OK) {
                val address = data?.getStringExtra("address")
                requireView().overview_location_button.text = ""

                with(requireView().overview_location_button) {
                    text = address
                    text = address
                }
                viewmodel.seticblocation(address!!)

            }
        } else if (requestCode == 0) {
            when (resultCode) {
                Activity.RESULT_OK -> Log.d(TAG, "User enabled location")
                Activity.RESULT_CANCELED -> Log.d(TAG, "User Cancelled enabling location")
                else -> {
                }
            }
        }
    }

    companion object {
        /**
         * Used as the dialog tag passed to CustomAlertFragment and as the log tag.
         */
        var TAG: String = FOverview::class.java.simpleName
        var LABEL_SAVE = "Save"
        var LABEL_TITLE = "Overview"
    }

    // Builds the label from the string resource, e.g. locs "Dock" gives "<label> (Dock)", and
    // stores the same text as the ICB location.
    fun setOnOkButton(locs: String) {
        requireView().overview_location_button.text = getString(R.string.location_label) + " (" + locs + ")"
        viewmodel.seticblocation(locs)
    }

    // Passes the queue row straight to the overview view model.
    fun insertICB(queue: IcbQueue) {
        viewmodel.inserticb(queue)
    }

    // Mirrors the location label text whenever it is restored from preferences.
    var locationText = ""
    // Holds a copy of the latest saved data list, cleared on every liveLatestSaveData emission.
    var selectedList = mutableListOf<Any?>()

}
