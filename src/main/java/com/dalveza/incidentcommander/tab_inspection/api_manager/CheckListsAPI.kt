/*
 * Declares the Retrofit endpoints for checklist traffic. Each call is a POST whose arguments
 * travel only as URL query parameters, and each returns an RxJava Observable that Retrofit builds
 * through a registered call adapter. Every request carries the same email, authcode and guID trio.
 * One call opens a checklist and yields ResponseChecklistServerId, two alternative calls close it
 * (one adds a recipient address and note), and one reports a single entry's action and UTC time.
 * Because each path starts with "/", Retrofit resolves it against the host root of the base URL,
 * so any path segment in that base URL is dropped.
 */
package com.dalveza.incidentcommander.tab_inspection.api_manager

import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.ResponseChecklistServerId
import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.UpdateChecklistEntryResponse

import io.reactivex.Observable

import retrofit2.http.POST
import retrofit2.http.Query

interface CheckListsAPI {


    //------------------------------------------------------ create checklist into server
    @POST("/Mobile/ControlIncident")
    fun startChecklistAPI(
        @Query("email") fromEmail: String,
        @Query("authcode") authCode: String,
        @Query("scenarioId") serverId: Int,
        @Query("StationId") stationId: Int,
        @Query("InitiatorId") initiatorId: Int,
        @Query("location") location: String,
        @Query("at") at: String,
        @Query("guID") guid: String
    ):Observable<ResponseChecklistServerId>

    //----------------------------------------------------- finish checklist on server
    @POST("/Mobile/ControlIncidentStop")
    fun checklistFinishOnly(
        @Query("email") fromEmail: String,
        @Query("authcode") authCode: String,
        @Query("scenarioId") serverId: Int,
        @Query("eventId") eventId: Int,
        @Query("when") whenTime: String,
        @Query("guID") guid: String
       ):Observable<Any>

     //----------------------------------------------------- finish checklist with email
    @POST("/Mobile/ControlIncidentStopWithEmail")
    fun checklistFinishWithEmailAPI(
        @Query("email") fromEmail: String,
        @Query("authcode") authCode: String,
        @Query("scenarioId") scriptId: Int,
        @Query("when") date: String,
        @Query("toMail") toMail: String,
        @Query("Note") message: String,
        @Query("guID") guid: String
    ):Observable<Any>

    //------------------------------------------------------ update checklist entries
    @POST("/Mobile/Update")
    fun updateChecklistEntriesAPI(
        @Query("email") fromEmail: String,
        @Query("authcode") authCode: String,
        @Query("entryId") entryId: Int,
        @Query("evtId") eventId: Int,
        @Query("action") action: Int,
        @Query("timutc") timeUTC: String,
        @Query("guID") guid: String,
        @Query("note") note: String
    ):Observable<UpdateChecklistEntryResponse>


}
