/*
 * Declares the data operations behind the ICB overview: saving overview data, reading back the
 * latest save, resolving commander and station positions within staff lists, and loading stations,
 * fire staff and incident types. Every method except setStationsInPref returns an RxJava
 * Observable.
 */
package com.dalveza.incidentcommander.tab_icb.data_manager

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.FireServiceStaffResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.IncidentTypeResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.StationResponse
import com.dalveza.incidentcommander.database.pojo.IcbOverviewQueue
import com.dalveza.incidentcommander.database.pojo.IcbQueue

import io.reactivex.Observable

interface DMOverView {

    fun insertOverViewData(fillOverviewQueue: IcbOverviewQueue): Observable<List<FireServiceStaffResponse>>

    fun getLatestSaveData(value: List<FireServiceStaffResponse>): Observable<IcbOverviewQueue>

    /**
     * Emits a Kotlin Pair of an Int list and the staff list, so callers get both from one stream.
     */
    fun getPositionCommander(icbQueue: IcbQueue, t: List<FireServiceStaffResponse>): Observable<kotlin.Pair<List<Int>, List<FireServiceStaffResponse>>>

    fun getStationPosition(t: List<FireServiceStaffResponse>): Observable<List<Any>>

    fun updateIncidentCommander(): Observable<List<FireServiceStaffResponse>>

    fun getincidenttypeselected(): Observable<Int>

    fun getIcbDetails(): Observable<IcbQueue>

    /**
     * Runs synchronously on the caller's thread, because it returns no Observable.
     */
    fun setStationsInPref(stationId: Int)

    fun getAllStations(): Observable<List<StationResponse>>

    fun getAllFireStaff(): Observable<List<FireServiceStaffResponse>>

    fun getAllIncidents(): Observable<List<IncidentTypeResponse>>

    fun getOrderByStation(id: Int): Observable<List<FireServiceStaffResponse>>

    fun inserticb(icbQueue: IcbQueue): Observable<IcbQueue>
}
