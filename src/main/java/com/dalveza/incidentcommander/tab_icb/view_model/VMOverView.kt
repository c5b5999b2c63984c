/*
 * Contract for the ICB overview page's ViewModel. It covers getters and setters for the incident
 * commander, station, incident type and location, and methods that load stations, staff, incident
 * types and saved data. Those load methods return Unit, so their results reach the view only
 * through the MutableLiveData and SingleLiveData accessors declared alongside them. The view must
 * observe an accessor to receive what the matching load produces.
 */
package com.dalveza.incidentcommander.tab_icb.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.FireServiceStaffResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.IncidentTypeResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.StationResponse
import com.dalveza.incidentcommander.database.pojo.IcbOverviewQueue
import com.dalveza.incidentcommander.database.pojo.IcbQueue
import com.dalveza.incidentcommander.utils.SingleLiveData

abstract class VMOverView : ViewModel() {

    /**
     * Only the commander id has a setter here, so callers may reassign it. The station, incident
     * type and location are read-only to callers.
     */
    abstract fun getICBIncidentCommanderId():Int
    abstract fun setICBIncidentCommanderId(incidentcommd: Int)
    abstract fun getStationId():Int
    abstract fun getIcbIncidentTypeId():Int
    abstract fun getICBLocation():String

    /**
     * This returns a list of staff responses, unlike VMICB's Boolean save flag of the same name,
     * so an observer of one cannot be reused for the other.
     */
    abstract fun liveSaveOverview(): MutableLiveData<List<FireServiceStaffResponse>>
    abstract fun inserticb(fillicb: IcbQueue)
    abstract fun insertOverViewData(fillOverviewQueue: IcbOverviewQueue)
    /**
     * Incident type id and name, location, and station id and name each get their own setter here,
     * declared apart from the getters above.
     */
    abstract fun setICBIncidenttypeId(incidenttypeid: Int)
    abstract fun setICBIncidenttype(incidenttypename: String)
    abstract fun seticblocation(icblocation: String)
    abstract fun setStationIdinPref(stationId: Int)
    abstract fun setStationNameinPref(stationName: String)
    abstract fun getStationsFromDb()
    abstract fun getIncidentType()
    abstract fun getFireStaffFromDb()
    abstract fun getIcbDetails()
    abstract fun getIncidentTypeSelection()
    /**
     * This takes a station id as an Int, the same type getStationId returns.
     */
    abstract fun getOrderByStation(id: Int)
    abstract fun updateIncidentCommander()
    /**
     * The pair carries a list of Int ids first and a list of staff responses second, so observers
     * read both halves.
     */
    abstract fun liveCommanderAttendance(): MutableLiveData<Pair<List<Int>, List<FireServiceStaffResponse>>>
    abstract fun liveCurrentIcbDetails(): MutableLiveData<IcbQueue>
    abstract fun getStationName()
    abstract fun getLatestSaveData()


    abstract fun liveStaffInAttendance(): MutableLiveData<List<FireServiceStaffResponse>>
    abstract fun live_getStations(): MutableLiveData<List<StationResponse>>
    abstract fun live_getOrderingByStation(): MutableLiveData<List<FireServiceStaffResponse>>
    abstract fun live_getFireStaffServices(): MutableLiveData<List<FireServiceStaffResponse>>
    abstract fun live_getIncidentTypes(): MutableLiveData<List<IncidentTypeResponse>>
    abstract fun live_getincidenttypeselected(): MutableLiveData<Int>
    abstract fun live_CommandOfficer(): MutableLiveData<List<FireServiceStaffResponse>>
    abstract fun live_updated_comm_list(): MutableLiveData<List<FireServiceStaffResponse>>
    abstract fun live_setincCommAttendance(): MutableLiveData<List<FireServiceStaffResponse>>
    /**
     * This is typed List<Any>, so an observer has to cast each element to use it.
     */
    abstract fun liveLatestSaveData(): SingleLiveData<List<Any>>

    abstract fun getStaffFromSelectedStations()
    abstract fun getStaffInAttendance()


}
