/*
 * Declares the Retrofit endpoints for pushing checklist and ICB data to the server. The worker
 * classes build an implementation of it through GetRetrofitClient.client.create. Each call yields
 * a cold RxJava Observable that sends its request only when subscribed. Checklist endpoints come
 * first, then ICB endpoints that name their record by icbId. Most values travel as URL query
 * parameters even on POST. File, photo, sketch and some note or action data go as multipart parts,
 * and one overview variant sends a whole object as the request body.
 */
package com.dalveza.incidentcommander.workManager.api_interface

import com.dalveza.incidentcommander.database.pojo.IcbOverviewQueue

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface UploadAPI {
    /**
     * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
     * drops any path segment the base URL has. This call has no multipart or body parameter. All
     * nine values, location and initiatorName included, are percent-encoded into the query string.
     */
    @POST("/Mobile/ControlIncident")
    fun startChecklistAPI(
        @Query("email") fromEmail: String, @Query("authcode") authCode: String,
        @Query("scenarioId") scriptServerId: Int,
        @Query("StationId") stationId: Int,
        @Query("InitiatorId") initiatorId: Int,
        @Query("location") location: String,
        @Query("at") at: String,
        @Query("guID") guID: String, @Query("initiatorName") initiatorName: String
    ): Observable<Response<ResponseBody>>

    @Multipart
    @POST("/Mobile/Update")
    fun updateChecklistEntriesAPI(
        @Query("email") fromEmail: String,
        @Query("authcode") authCode: String,
        @Query("entryId") entryId: Int,
        @Query("evtId") eventId: Int,
        @Query("action") action1: Int,
        @Part action: MultipartBody.Part?,
        @Query("timeutc") timeUTC: String,
        @Query("guID") guID: String,
        @Query("note") note: String
    ): Observable<Response<ResponseBody>>

    /**
     * Here the file part is non-null, so the multipart body always has exactly one part. The
     * title, time and ids stay in the query string, and only the file content travels in the body.
     */
    @Multipart
    @POST("/Mobile/UploadPhoto")
    fun updloadPhotoDetailsAPI(
        @Query("email") fromEmail: String,
        @Query("authcode") authCode: String,
        @Query("scenarioId") scenarioId: Int,
        @Query("eventId") eventId: Int,
        @Query("title") title: String,
        @Query("when") timeWhen: String,
        @Query("guID") guID: String,
        @Part files: MultipartBody.Part
    ): Observable<Response<ResponseBody>>

    /**
     * The note goes as a multipart part, so its text travels in the request body rather than the
     * URL. By contrast, the note parameters of updateChecklistEntriesAPI,
     * checklistFinishWithEmailAPI and postIcbDetails are query values.
     */
    @Multipart
    @POST("/Mobile/UploadNote")
    fun updloadNoteDetailsAPI(
        @Query("email") fromEmail: String,
        @Query("authcode") authCode: String,
        @Query("scenarioId") scenarioId: Int,
        @Query("eventId") eventId: Int,
        @Query("when") timeWhen: String,
        @Query("guID") guID: String,
        @Part note: MultipartBody.Part
    ): Observable<Response<ResponseBody>>

    /**
     * The same nullable-part rule as updateChecklistEntriesAPI applies: action is the only part,
     * so a null action leaves no parts and the call fails. ToEmail and Note are capitalised unlike
     * the other query names, and the server receives the names exactly as written here.
     */
    @Multipart
    @POST("/Mobile/ControlIncidentStopWithEmail")
    fun checklistFinishWithEmailAPI(
        @Query("email") fromEmail: String, @Query("authcode") authCode: String,
        @Query("scenarioId") scenarioId: Int,
        @Query("eventId") eventId: Int,
        @Query("when") date: String,
        @Query("ToEmail") toEmail: String,
        @Query("Note") note: String,
        @Part action: MultipartBody.Part?,
        @Query("guID") guID: String
    ): Observable<Response<ResponseBody>>

    @POST("/Mobile/ControlIncidentStop")
    fun checklistFinishOnly(
        @Query("email") fromEmail: String, @Query("authcode") authCode: String,
        @Query("scenarioId") scenarioId: Int,
        @Query("eventId") eventId: Int,
        @Query("when") whenTime: String,
        @Query("guID") guID: String
    ): Observable<Response<ResponseBody>>

    //ICB APIS
    //ICB STARTED
    @POST("/Mobile/ControlICB")
    fun startICBOperation(
        @Query("email") email: String,
        @Query("authcode") authCode: String,
        @Query("location") location: String,
        @Query("timeOfCall") timeOfCall: String,
        @Query("timeStarted") timeStarted: String,
        @Query("stationID") stationID: Int,
        @Query("incidentCommanderId") incidentCommanderId: Int,
        @Query("at") at: String,
        @Query("guID") guID: String
    ): Observable<Response<ResponseBody>>

    //ICB ENDED
    @POST("/Mobile/ControlICBStop")
    fun StopICBOperation(
        @QueryMap map: Map<String, String>
    ): Observable<Response<ResponseBody>>


    //ICB OVERVIEW
    @POST("/Mobile/ICBOverview")
    fun postIcbOverview(
        @Query("email") email: String,
        @Query("authcode") authCode: String,
        @Query("icbId") icbId: Int,
        @Query("stationID") stationID: Int,
        @Query("incidentTypeId") incidentTypeId: Int,
        @Query("location") location: String,
        @Query("incidentCommanderId") incidentCommanderId: Int,
        @Query("commandSupportOfficerId") commandSupportOfficerId: Int,
        @Query("level") level: Int,
        @Query("at") at: String,
        @Query("guID") guID: String
    ): Observable<Response<ResponseBody>>

    //ICB OVERVIEW AS REQUEST BODY
    @POST("/Mobile/ICBOverview")
    fun postIcbOverview1(
        @Body icbOverviewQueueData: IcbOverviewQueue
    ): Observable<Response<ResponseBody>>

    //ICB OFFICERS
    @POST("/Mobile/ICBOfficers")
    fun postIcbofficers(
        @Query("email") email: String,
        @Query("authcode") authCode: String,
        @Query("icbId") icbId: Int,
        @Query("incidentCommanderId") incidentCommanderId: Int,
        @Query("operationsCommanderId") operationsCommanderId: Int,
        @Query("sectorCommanderId") sectorCommanderId: Int,
        @Query("sectorCommander2Id") sectorCommander2Id: Int,
        @Query("sectorCommander3Id") sectorCommander3Id: Int,
        @Query("sectorCommander4Id") sectorCommander4Id: Int,
        @Query("commandSupportOfficerId") commandSupportOfficerId: Int,
        @Query("safetyOfficerId") safetyOfficerId: Int,
        @Query("communicationsOfficerId") communicationsOfficerId: Int,
        @Query("waterOfficerId") waterOfficerId: Int,
        @Query("bAOfficerId") bAOfficerId: Int,
        @Query("hazmatOfficerId") hazmatOfficerId: Int,
        @Query("decontaminationOfficerId") decontaminationOfficerId: Int,
        @Query("holdingAreaOfficerId") holdingAreaOfficerId: Int,
        @Query("foamOfficerId") foamOfficerId: Int,
        @Query("pressOfficerId") pressOfficerId: Int,
        @Query("BAMainControlId") bAMainControlId: Int,
        @Query("SalvageOfficerId") salvageOfficerId: Int,
        @Query("equipamentOfficerId") equipamentOfficerId: Int,
        @Query("fireInvestigationId") fireInvestigationId: Int,
        @Query("at") at: String,
        @Query("guID") guID: String
    ): Observable<Response<ResponseBody>>

    //ICB TACTICAL MODE
    @POST("/Mobile/ICBTacticalMode")
    fun postTacticalMode(
        @Query("email") email: String,
        @Query("authcode") authCode: String,
        @Query("icbId") icbId: Int,
        @Query("tacticalMode") tacticalMode: Int,
        @Query("at") at: String,
        @Query("guID") guID: String
    ): Observable<Response<ResponseBody>>

    //ICB TACTICAL GOAL
    @POST("/Mobile/ICBTacticalGoal")
    fun postTacticalGoal(
        @Query("email") email: String,
        @Query("authcode") authCode: String,
        @Query("icbId") icbId: Int,
        @Query("ventilation") ventilation: String,
        @Query("containFire") containFire: String,
        @Query("primarySearch") primarySearch: String,
        @Query("secondarySearch") secondarySearch: String,
        @Query("innerCordon") innerCordon: String,
        @Query("outerCondon") outerCondon: String,
        @Query("envirommental") envirommental: String,
        @Query("riskUpdate") riskUpdate: String,
        @Query("salvage") salvage: String,
        @Query("fireInvestigation") fireInvestigation: String,
        @Query("adequateFiresources") adequateFiresources: String,
        @Query("chemData") chemData: String,
        @Query("decontamination") decontamination: String,
        @Query("tracticalPlan") tracticalPlan: String,
        @Query("otherAgencies") otherAgencies: String,
        @Query("at") at: String,
        @Query("guID") guID: String
    ): Observable<Response<ResponseBody>>

    //ICB AIDE MEMOIRE
    @POST("/Mobile/ICBAideMemoire")
    fun postAideMemoire(
        @Query("email") email: String,
        @Query("authcode") authCode: String,
        @Query("icbId") icbId: Int,
        @Query("gas") gas: String,
        @Query("electricity") electricity: String,
        @Query("pollution") pollution: String,
        @Query("ambulance") ambulance: String,
        @Query("gardai") gardai: String,
        @Query("council") council: String,
        @Query("photo") photo: String,
        @Query("hazmat") hazmat: String,
        @Query("at") at: String,
        @Query("guID") guID: String
    ): Observable<Response<ResponseBody>>

    //ICB DETAILS
    @POST("/Mobile/ICBDetails")
    fun postIcbDetails(
        @Query("email") email: String,
        @Query("authcode") authCode: String,
        @Query("icbId") icbId: Int,
        @Query("at") at: String,
        @Query("guID") guID: String,
        @Query("note") note: String
    ): Observable<Response<ResponseBody>>

    //ICB APPLIANCE RESOURCE
    //ICB ADD RESOURCE
    @POST("/Mobile/AddICBResource")
    fun postIcbApplianceResource(
        @Query("email") email: String,
        @Query("authcode") authCode: String,
        @Query("icbId") icbId: Int,
        @Query("stationID") stationID: Int,
        @Query("applianceId") applianceId: Int,
        @Query("location") location: String,
        @Query("supervisorId") supervisorId: Int,
        @Query("at") at: String,
        @Query("guID") guID: String,
        @Query("ridersId") riderId: List<String>
    ): Observable<Response<ResponseBody>>

    //ICB UPDATE RESOURCE
    @POST("/Mobile/EditICBResource")
    fun UpdateIcbApplianceResource(
        @Query("email") email: String,
        @Query("authcode") authCode: String,
        @Query("resId") resId: Int,
        @Query("icbId") icbId: Int,
        @Query("stationID") stationID: Int,
        @Query("applianceId") applianceId: Int,
        @Query("location") location: String,
        @Query("supervisorId") supervisorId: Int,
        @Query("at") at: String,
        @Query("ridersId") ridersId: ArrayList<String>
    ): Observable<Response<ResponseBody>>

    //ICB DELETE RESOURCE
    @POST("/Mobile/RemoveICBResource")
    fun DeleteIcbApplianceResource(
        @Query("email") email: String,
        @Query("authcode") authCode: String,
        @Query("icbId") icbId: Int,
        @Query("resourceId") resId: Int,
        @Query("at") at: String,
        @Query("guID") guID: String
    ): Observable<Response<ResponseBody>>

    //ICB PHOTO UPLOAD
    @Multipart
    @POST("/Mobile/ICBPhoto")
    fun postIcbPhoto(
        @Query("email") email: String,
        @Query("authcode") authCode: String,
        @Query("icbId") icbId: Int,
        @Query("title") title: String,
        @Query("at") at: String,
        @Query("guID") guID: String,
        @Part files: MultipartBody.Part
    ): Observable<Response<ResponseBody>>

    //ICB SKETCH UPLOAD
    @Multipart
    @POST("/Mobile/ICBSketch")
    fun postIcbSketch(
        @Query("email") email: String,
        @Query("authcode") authCode: String,
        @Query("icbId") icbId: Int,
        @Query("title") title: String,
        @Query("at") at: String,
        @Query("guID") guID: String,
        @Part files: MultipartBody.Part
    ): Observable<Response<ResponseBody>>

}
