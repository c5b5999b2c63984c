package com.dalveza.incidentcommander.tab_icb.data_manager

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.FireServiceStaffResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.IncidentTypeResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.StationResponse
import com.dalveza.incidentcommander.database.pojo.IcbOverviewQueue
import com.dalveza.incidentcommander.database.pojo.IcbQueue

import io.reactivex.Observable

interface DMOverView {

    fun insertOverViewData(fillOverviewQueue: IcbOverviewQueue): Observable<List<FireServiceStaffResponse>>

    fun getLatestSaveData(value: MutableList<FireServiceStaffResponse>): Observable<IcbOverviewQueue>

    /**
     * The Pair carries a list of Int ids alongside the staff list.
     */
    fun getPositionCommander(icbQueue: IcbQueue?, t: MutableList<FireServiceStaffResponse>): Observable<kotlin.Pair<MutableList<Int>, MutableList<FireServiceStaffResponse>>>

    /**
     * Elements are untyped and may be null; callers must check each entry's type.
     */
    fun getStationPosition(t: MutableList<FireServiceStaffResponse>): Observable<MutableList<Any?>>

    fun updateIncidentCommander(): Observable<MutableList<FireServiceStaffResponse>>

    fun getincidenttypeselected(): Observable<Int>

    fun getIcbDetails(): Observable<IcbQueue>

    /**
     * Returns nothing and runs on the calling thread.
     */
    fun setStationsInPref(stationId: Int)

    fun getAllStations(): Observable<MutableList<StationResponse>>

    fun getAllFireStaff(): Observable<MutableList<FireServiceStaffResponse>>

    fun getAllIncidents(): Observable<MutableList<IncidentTypeResponse>>

    fun getOrderByStation(id: Int): Observable<MutableList<FireServiceStaffResponse>>

    /**
     * Unlike DMIcb.inserticb, which emits Unit, this emits the IcbQueue.
     */
    fun inserticb(icbQueue: IcbQueue?): Observable<IcbQueue>
}
