/*
 * Declares the data operations for ICB appliance associations: checking, listing, deleting and
 * saving them, and looking up riders, appliances and staff by station. Every method except
 * setApplianceStationIds returns an RxJava Observable; that one returns its HashMap directly.
 */
package com.dalveza.incidentcommander.tab_icb.data_manager

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.AppliancesResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.FireServiceStaffResponse
import com.dalveza.incidentcommander.database.pojo.IcbApplianceAssociation
import com.dalveza.incidentcommander.database.pojo.IcbApplianceAssociationName

import io.reactivex.Observable

interface DMAppliance {

    fun checkAlreadyData(stationId: Int, applianceId: Int): Observable<IcbApplianceAssociation>

    fun getApplianceAssociationAllData(): Observable<List<IcbApplianceAssociationName>>

    fun deleteApplianceAssociation(position: Int, id: Int): Observable<Int>

    fun getRidersByStation(stationId: Int, editRidersList: List<Int>?): Observable<List<FireServiceStaffResponse>>

    fun getAppliancesForStationId(stationId: Int): Observable<List<AppliancesResponse>>

    fun liveEditApplianceData(id: Int): Observable<List<Any>>

    fun getStaffInAttendance(): Observable<List<FireServiceStaffResponse>>

    fun setApplianceStationIds(stationId: Int): HashMap<Int, Any>

    /**
     * Takes the selected riders as an ArrayList of ids and an optional existing
     * IcbApplianceAssociation, and emits an IcbApplianceAssociationName.
     */
    fun saveData(stationId: Int, applianceId: Int, selectedRiderList: ArrayList<Int>,
                 location: String, supervisorId: Int, colId: IcbApplianceAssociation?): Observable<IcbApplianceAssociationName>
}
