/*
 * Fragment screen that links an appliance to the incident board. Picking a station loads its
 * appliances and riders, a supervisor spinner and a rider dialog fill in the crew, and a list
 * shows the saved links. Almost every result comes back as LiveData from activity-scoped view
 * models, so each observer in observeViewModel handles the reply to a request made somewhere else.
 * For example, a station pick calls getAppliancesForStationId and the reply lands in the
 * liveAppliance observer. Saving takes two steps: saveApplianceData checks the form and calls
 * checkAlreadyData, then the liveCheckAlreadyData observer decides whether saveData runs, while
 * isEdit, editPosition and the two pending selections carry edit state between these observers.
 */
package com.dalveza.incidentcommander.tab_icb.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.AppliancesResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.FireServiceStaffResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.StationResponse
import com.dalveza.incidentcommander.database.pojo.IcbApplianceAssociation
import com.dalveza.incidentcommander.database.pojo.IcbApplianceAssociationName
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.main_base.view.FDalveZa
import com.dalveza.incidentcommander.tab_icb.adapter.ADApplianceAssociation
import com.dalveza.incidentcommander.tab_icb.adapter.ApplianceSpinnerAdapter
import com.dalveza.incidentcommander.tab_icb.adapter.StationSpinnerAdapter
import com.dalveza.incidentcommander.tab_icb.adapters.FireServiceStaffSpinnerAdapter
import com.dalveza.incidentcommander.tab_icb.view_model.VMAppliance
import com.dalveza.incidentcommander.tab_icb.view_model.VMICB
import com.dalveza.incidentcommander.tab_icb.view_model.VMICBImpl
import com.dalveza.incidentcommander.tab_icb.view_model.VMApplianceImpl
import com.dalveza.incidentcommander.tab_icb.view_model.VMOverView
import com.dalveza.incidentcommander.tab_icb.view_model.VMOverViewImpl
import com.dalveza.incidentcommander.tab_icb.view_model.VmOfficers
import com.dalveza.incidentcommander.tab_icb.view_model.VmOfficersImpl
import com.dalveza.incidentcommander.utils.CustomAlertFragment
import com.jakewharton.rxbinding2.widget.RxAdapterView

import kotlinx.android.synthetic.main.fragment_appliance.*

import org.jetbrains.anko.alert
import org.jetbrains.anko.sdk27.coroutines.onClick

class FAppliance : FDalveZa() {

    lateinit var vmICB: VMICB
    lateinit var viewmodel: VMOverView
    lateinit var vmAppliance: VMAppliance
    lateinit var vmOverView: VMOverView
    lateinit var vmOfficers: VmOfficers
    lateinit var firestaffAdapter: FireServiceStaffSpinnerAdapter
    /**
     * Riders handed to the rider dialog, replaced by whichever of liveRiders, liveInAttendance,
     * the edit data or getRidersList fires last; while it is null, clicking the personnel control
     * does nothing.
     */
    var listRider: List<FireServiceStaffResponse>? = null
    /**
     * Appliance position to restore once the station's appliance list reloads during an edit; the
     * liveAppliance observer applies it once, then sets it back to 0.
     */
    private var applianceSelection = 0
    /**
     * Supervisor position applied each time liveRiders rebuilds the supervisor adapter; reset to 0
     * after a save or refresh.
     */
    private var supervisorSelection = 0
    /**
     * Staff ids picked as riders; saveApplianceData needs at least one, and the list is passed to
     * getRidersByStation and saveData.
     */
    var selectedRiderList = arrayListOf<Int>()
    var editRidersList: List<Int>? = null
    /**
     * True from choosing Edit until the next save or refresh; while set, row taps only show a
     * toast, and a duplicate-check hit is saved instead of rejected.
     */
    var isEdit = false
    /**
     * Row index of the association being edited, handed to notifyData; -1 when not editing.
     */
    var editPosition = -1


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_appliance, container, false)
    }

    /**
     * observeViewModel must run first, because it assigns the lateinit view models that
     * updateApplianceAssociations uses.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()
        updateApplianceAssociations()
        spinnerClicks()
    }

    private fun spinnerClicks() {
        appliances_personnel_spinner.onClick {
            listRider?.let { openDialog(it) }
        }
        appliances_location_button.onClick {
            // Removes any dialog already shown under the same tag so only one is up, and adds the
            // transaction to the back stack so Back closes it.
            val ft = fragmentManager!!.beginTransaction()
            val prev = fragmentManager!!.findFragmentByTag(CustomAlertFragment.TAG)
            if (prev != null) {
                ft.remove(prev)
            }
            ft.addToBackStack(null)
            val dialogFragment = CustomAlertFragment()
            dialogFragment.setTag(Companion.TAG)
            dialogFragment.show(ft, CustomAlertFragment.TAG)
        }
    }

    /**
     * Shown when a list row is tapped: Edit loads that row into the form, and Leave scene removes
     * the link; both then schedule the ICB work.
     */
    fun showUpdateDialog(position: Int, id: Int, data: IcbApplianceAssociationName) {
        requireActivity().alert {
            setTitleResource(R.string.lbl_appliance)
            setMessageResource(R.string.appliance_update_msg)
            neutralPressed(R.string.cancel) {
            }
            negativeButton(R.string.edit) {
                isEdit = true
                editPosition = position
                editData(position, id)
                ICRApplication.scheduleWorkManagerForICB()
            }
            positiveButton(R.string.leave_scene) {
                // The removed position comes back through liveDeleteAssociation, which drops that
                // row from the list.
                vmAppliance.deleteApplianceAssociation(position, id)
                ICRApplication.scheduleWorkManagerForICB()
            }
            show()
        }
    }

    fun editData(position: Int, id: Int) {
        // Only the id is used; the row's values arrive later through liveEditApplianceData.
        vmAppliance.editApplianceData(id)
    }

    fun getLocation(): String {
        return location
    }

    /**
     * Text set by the location dialog through setLocation or setOnOkButton, sent with saveData and
     * cleared after a save or refresh.
     */
    private var location = ""

    fun setLocation(location: String) {
        this.location = location
    }

    fun setOnOkButton(locs: String) {
        location = locs
    }


    private fun observeViewModel() {
        // Scoped to this fragment, so it is a separate instance from vmOverView, which is scoped
        // to the activity and shared with other screens using the same class.
        viewmodel = ViewModelProviders.of(this).get(VMOverViewImpl::class.java)
        val activity = activity!!
        vmAppliance = ViewModelProviders.of(activity).get(VMApplianceImpl::class.java)
        vmOverView = ViewModelProviders.of(activity).get(VMOverViewImpl::class.java)
        vmOfficers = ViewModelProviders.of(activity).get(VmOfficersImpl::class.java)
        vmICB = ViewModelProviders.of(activity).get(VMICBImpl::class.java)

        // A save can be started from outside this screen by emitting on vmICB.liveSaveAppliance.
        vmICB.liveSaveAppliance().observe(this, Observer {
            saveApplianceData()
        })

        viewmodel.getStationsFromDb()

        viewmodel.live_getStations()?.observe(this, Observer {
            // Adds a "None" entry with id -1 at position 0, so position 0 means no station;
            // saveApplianceData rejects position 0.
            val stLists: MutableList<StationResponse> = ArrayList()
            val stationResponse = StationResponse()
            stationResponse.id = -1
            stationResponse.name = "None"
            stLists.add(stationResponse)
            if (it != null) {
                stLists.addAll(it)
            }
            appliances_stations_spinner
                .setAdapter(StationSpinnerAdapter(activity, stLists))
            // Selections are subscribed to only after the adapter exists, since changeClickView
            // reads items from it.
            changeClickView()
        })

        vmAppliance.liveAppliance().observe(this, Observer {
            it ?: throw NullPointerException()
            // With more than one appliance the spinner and location button are enabled; with one
            // or none they are disabled and the selection resets to 0.
            if (it.size > 1) {
                appliances_appliances_spinner.setAdapter(ApplianceSpinnerAdapter(activity, it))
                appliances_appliances_spinner.isEnabled = true
                appliances_location_button.isEnabled = true
                appliances_appliances_spinner.setSelection(applianceSelection)
            } else {
                appliances_appliances_spinner.isEnabled = false
                appliances_location_button.isEnabled = false
                appliances_appliances_spinner.setSelection(0)
                applianceSelection = 0
            }

            // A pending edit selection locks the spinner on the edited appliance. For example,
            // with applianceSelection 3 and five items, position 3 is selected and locked, then
            // the field resets so later reloads start at 0.
            if (applianceSelection != 0) {
                appliances_appliances_spinner.isEnabled = false
                appliances_appliances_spinner.setSelection(applianceSelection)
            }
            applianceSelection = 0
        })

        vmAppliance.liveRiders().observe(this, Observer {
            // A null or empty list disables the supervisor and personnel controls; otherwise the
            // supervisor spinner gets a "None" entry with id -1 first, while listRider keeps the
            // list without it.
            if (it.isNullOrEmpty()) {
                appliances_super_spinner.isEnabled = false
                appliances_personnel_spinner.isEnabled = false
                appliances_super_spinner.setSelection(0)
            } else {
                val stLists: MutableList<FireServiceStaffResponse> = ArrayList()
                val stationResponse = FireServiceStaffResponse()
                stationResponse.id = -1
                stationResponse.name = "None"
                stLists.add(stationResponse)

                stLists.addAll(it)
                firestaffAdapter = FireServiceStaffSpinnerAdapter(activity, stLists)
                appliances_super_spinner
                    .setAdapter(firestaffAdapter)
                appliances_super_spinner.isEnabled = true
                appliances_personnel_spinner.isEnabled = true
                appliances_super_spinner.setSelection(supervisorSelection)
                listRider = it
            }
        })

        vmAppliance.liveAddDbData().observe(this, Observer {
            // After a save, puts the form back to its starting state, lets the adapter update the
            // row at editPosition (-1 unless Edit was chosen), then asks for a new officer order
            // and staff in attendance.
            selectedRiderList.clear()
            isEdit  = false
            supervisorSelection = 0
            appliances_stations_spinner.isEnabled = true
            appliances_personnel_spinner.text = "None"
            appliances_personnel_spinner.isEnabled = false
            appliances_appliances_spinner.setSelection(0)
            appliances_appliances_spinner.isEnabled = false
            appliances_stations_spinner.setSelection(0)
            appliances_super_spinner.setSelection(0)
            appliances_super_spinner.isEnabled = false
            location = ""
            appliances_location_button.isEnabled = false
            if (rvAppliance.adapter != null)
                (rvAppliance.adapter as? ADApplianceAssociation)?.notifyData(it, editPosition)
            editPosition = -1
            vmOfficers.getOrderByStation()
            vmOverView.getStaffInAttendance()
            ICRApplication.scheduleWorkManagerForICB()
        })

        vmAppliance.liveCheckAlreadyData().observe(this, Observer {
            // A result with colId 0 goes straight to saveData; a null result or any other colId is
            // rejected with a toast, unless in edit mode, where it is passed to saveData. For
            // example, colId 7 with isEdit false shows the toast, and with isEdit true it saves.
            if (it == null || it.colId != 0) {
                if (!isEdit) {
                    Toast.makeText(requireActivity(), "Appliance already associated to this ICB. Please select other appliance", Toast.LENGTH_SHORT).show()
                } else {
                    saveData(it)
                }
            } else {
                saveData(it)
            }
        })

        vmAppliance.liveApplianceAssociation().observe(this, Observer {
            // Layout manager and adapter are rebuilt on every emission, and the cast needs the
            // emitted list to be a MutableList at runtime.
            rvAppliance.layoutManager = LinearLayoutManager(activity)
            rvAppliance.adapter = ADApplianceAssociation(it as MutableList<IcbApplianceAssociationName>) { position, id, data ->
                if (!isEdit) {
                    showUpdateDialog(position, id, data)
                } else {
                    Toast.makeText(requireActivity(), "You are in edit mode", Toast.LENGTH_SHORT).show()
                }
            }
        })

        vmAppliance.liveDeleteAssociation().observe(this, Observer {
            // A null position throws here because of the !!.
            if (rvAppliance.adapter != null)
                (rvAppliance.adapter as ADApplianceAssociation).notifyRemove(it!!)
            vmOfficers.getOrderByStation()
            vmOverView.getStaffInAttendance()
        })

        vmAppliance.liveInAttendance().observe(this, Observer {
            listRider = it
        })

        // Items: station position, appliance position, location, supervisor position, rider ids, rider list
        vmAppliance.liveEditApplianceData().observe(this, Observer {
            // Station and appliance are locked, so during an edit only crew, supervisor and
            // location can change.
            appliances_personnel_spinner.isEnabled = true
            appliances_stations_spinner.isEnabled = false
            appliances_super_spinner.isEnabled = true
            appliances_appliances_spinner.isEnabled = false

            // The two lists are the edited row's only when its station is listed already.
            if (appliances_stations_spinner.selectedItemPosition == it!![0] as Int) {
                appliances_appliances_spinner.setSelection(it[1] as Int)
                appliances_super_spinner.setSelection(it[3] as Int)
            }
            // Selecting the station starts the itemSelections stream, which reloads appliances and
            // riders; the stored positions below are applied when those lists arrive.
            appliances_stations_spinner.setSelection(it[0] as Int)
            applianceSelection = it[1] as Int
            supervisorSelection = it[3] as Int
            location = it[2] as String

            selectedRiderList = it[4] as ArrayList<Int>

            listRider = it[5] as List<FireServiceStaffResponse>

            if (selectedRiderList.isNotEmpty()) {
                appliances_personnel_spinner.text = "Riders"
            } else {
                appliances_personnel_spinner.text = "None"
            }
        })

        vmICB.liveRefreshAppliance().observe(this,Observer{
            refreshingData()
        })

    }


    /**
     * Same reset as after a save, but the adapter is sent an empty IcbApplianceAssociationName and
     * the whole association list is reloaded.
     */
    private fun refreshingData() {
        selectedRiderList.clear()
        isEdit  = false
        supervisorSelection = 0
        appliances_stations_spinner.isEnabled = true
        appliances_personnel_spinner.text = "None"
        appliances_personnel_spinner.isEnabled = false
        appliances_appliances_spinner.setSelection(0)
        appliances_appliances_spinner.isEnabled = false
        appliances_stations_spinner.setSelection(0)
        appliances_super_spinner.setSelection(0)
        appliances_super_spinner.isEnabled = false
        location = ""
        appliances_location_button.isEnabled = false
        if (rvAppliance.adapter != null)
            (rvAppliance.adapter as ADApplianceAssociation).notifyData(IcbApplianceAssociationName(), editPosition)
        editPosition = -1
        vmOfficers.getOrderByStation()
        vmOverView.getStaffInAttendance()
        updateApplianceAssociations()
    }

    /**
     * The returned subscription is not kept, which the lint suppression covers.
     */
    @SuppressLint("CheckResult")
    private fun changeClickView() {

        // Selections are ignored while the adapter's first item is null. Any station item,
        // including "None" with id -1, reloads appliances and riders and enables the controls, but
        // only a position other than 0 calls changeAppliance. For example, picking position 2
        // loads that station and calls changeAppliance, while picking 0 sends requests for id -1
        // and does not.
        RxAdapterView.itemSelections(appliances_stations_spinner)
            .filter { appliances_stations_spinner.adapter.getItem(0) != null }
            .map {
                val stations = appliances_stations_spinner.adapter.getItem(it)
                if (stations is StationResponse) {
                    vmAppliance.getAppliancesForStationId(stations.id)
                    vmAppliance.getRidersByStation(stations.id, selectedRiderList)
                    appliances_location_button.isEnabled = true
                    appliances_super_spinner.isEnabled = true
                    appliances_personnel_spinner.isEnabled = true
                }
                return@map it != 0
            }
            .subscribe {
                if (it)
                    vmICB.changeAppliance()
            }

    }


    /**
     * Nothing is saved unless all three spinners hold items of the expected types; the supervisor
     * may be the "None" entry with id -1.
     */
    private fun saveData(it: IcbApplianceAssociation?) {
        val stations = appliances_stations_spinner.selectedItem as? StationResponse
        val appliance = appliances_appliances_spinner.selectedItem as? AppliancesResponse
        val supervisor = appliances_super_spinner.selectedItem as? FireServiceStaffResponse

        if (stations != null && appliance != null && supervisor != null) {
            vmAppliance.saveData(
                stations.id,
                appliance.id,
                selectedRiderList,
                location,
                supervisor.id,
                it
            )
            // Obtained from the activity with the same class as vmICB, so this is the instance
            // vmICB refers to.
            val vmICBImpl: VMICBImpl = ViewModelProviders.of(activity!!).get(VMICBImpl::class.java)
            vmICBImpl.applianceSaved.value = true
        }
    }

    private fun updateApplianceAssociations() {
        vmAppliance.getApplianceAssociationAllData()
    }

    /**
     * Uses the same replace-and-show pattern as the location dialog and gives the dialog the rider
     * list before it is shown.
     */
    private fun openDialog(it: List<FireServiceStaffResponse>) {
        val ft = fragmentManager!!.beginTransaction()
        val prev = fragmentManager!!.findFragmentByTag(DFRiders.TAG)
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)
        val dialogFragment = DFRiders()
        dialogFragment.isCancelable = true
        dialogFragment.getRidersList(it)
        dialogFragment.show(ft, DFRiders.TAG)
    }

    /**
     * Receives the rider choice back from the dialog; the label reads "Riders" when at least one
     * id is picked and "None" otherwise.
     */
    fun getRidersList(selectedRiderList: ArrayList<Int>, selectedRiderListName:List<FireServiceStaffResponse>?) {
        this.selectedRiderList = selectedRiderList
        listRider = selectedRiderListName
        if(selectedRiderList.size>0)
            appliances_personnel_spinner.text ="Riders"
        else
            appliances_personnel_spinner.text ="None"
    }

    /**
     * Checks run in order: station, appliance, riders. Position -1 is the spinner's value when it
     * has no items. This only requests the duplicate check; the save itself happens in the
     * liveCheckAlreadyData observer.
     */
    fun saveApplianceData() {
        if (appliances_stations_spinner.selectedItemPosition == 0) {
            Toast.makeText(requireActivity(), "Select the Station", Toast.LENGTH_SHORT).show()
        } else if (appliances_appliances_spinner.selectedItemPosition == 0 || appliances_appliances_spinner.selectedItemPosition == -1) {
            Toast.makeText(requireActivity(), "Select the Appliance", Toast.LENGTH_SHORT).show()
        } else if (selectedRiderList.size < 1) {
            Toast.makeText(requireActivity(), "Select one or more Riders", Toast.LENGTH_SHORT).show()
        } else {
            val stations = appliances_stations_spinner.selectedItem as? StationResponse
            val appliance = appliances_appliances_spinner.selectedItem as? AppliancesResponse
            if (stations != null && appliance != null) {
                vmAppliance.checkAlreadyData(stations.id, appliance.id)
            }
        }
    }


    companion object {
        /**
         * The class's simple name, used as this fragment's tag.
         */
        var TAG: String = FAppliance::class.java.simpleName
        var LABEL_TITLE = "Appliance"
        var LABEL_SAVE = "Save"
    }
}
