/*
 * Declares the Retrofit endpoints the app fetches its reference data from. Every method is an HTTP
 * GET that sends the user's email and authcode as query parameters. Retrofit's RxJava adapter
 * wraps the JSON body, parsed into the response classes, in an Observable that sends the request
 * again on each subscription. Endpoints whose body is a JSON array are typed as List, the others
 * as one wrapper object. Paths start with a slash, so Retrofit resolves them against the host of
 * the base URL and drops any path the base URL carries.
 */
package com.dalveza.incidentcommander.async_server_calls.api_interface

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.AppliancesResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.ContactsResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.DocumentsResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.FireServiceStaffResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.ICBResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.IncidentTypeResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.ScriptsResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.SocialResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.StaffResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.StationResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.SuppliersResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.TeamsResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.UserLoginsResponse
import com.dalveza.incidentcommander.tab_inspection.inspection_response_pojo.OneScriptResponse

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface AsyncAPI {

    /**
     * The body is a JSON array of appliances; an empty array gives an empty list, not an error.
     */
    @GET("/Mobile/Appliances")
    fun appliancesResponse(
            @Query("email") email: String,
            @Query("authcode") authCode: String): Observable<List<AppliancesResponse>>

    /**
     * Unlike the list endpoints, this yields a single UserLoginsResponse object.
     */
    @GET("/Mobile/UserLogins")
    fun userLoginsResponse(
            @Query("email") email: String,
            @Query("authcode") authCode: String): Observable<UserLoginsResponse>

    @GET("/Mobile/Contacts")
    fun contactsResponse(
            @Query("email") email: String,
            @Query("authcode") authCode: String): Observable<List<ContactsResponse>>

    @GET("/Mobile/Documents")
    fun documentsResponse(
            @Query("email") email: String,
            @Query("authcode") authCode: String): Observable<DocumentsResponse>

    @GET("/Mobile/FireServiceStaff")
    fun fireServiceStaffResponse(
            @Query("email") email: String,
            @Query("authcode") authCode: String): Observable<List<FireServiceStaffResponse>>

    @GET("/Mobile/IncidentType")
    fun incidentTypeResponse(
            @Query("email") email: String,
            @Query("authcode") authCode: String): Observable<List<IncidentTypeResponse>>

    /**
     * This is the only endpoint with a third parameter: scriptId is sent as Id, so scriptId 7 adds
     * Id=7 to the query, and the body is one script rather than the Scripts collection.
     */
    @GET("/Mobile/Script")
    fun oneScriptApi(
            @Query("email") email: String,
            @Query("authcode") authCode: String,
            @Query("Id") scriptId: Int): Observable<OneScriptResponse>

    @GET("/Mobile/Scripts")
    fun scriptsResponse(
            @Query("email") email: String,
            @Query("authcode") authCode: String): Observable<ScriptsResponse>

    @GET("/Mobile/Social")
    fun socialResponse(
            @Query("email") email: String,
            @Query("authcode") authCode: String): Observable<SocialResponse>

    @GET("/Mobile/Station")
    fun stationResponse(
            @Query("email") email: String,
            @Query("authcode") authCode: String): Observable<List<StationResponse>>

    @GET("/Mobile/Staff")
    fun staffResponse(
            @Query("email") email: String,
            @Query("authcode") authCode: String): Observable<List<StaffResponse>>

    /**
     * Each call yields the full supplier list in one emission.
     */
    @GET("/Mobile/Suppliers")
    fun suppliersResponse(
            @Query("email") email: String,
            @Query("authcode") authCode: String)
            : Observable<List<SuppliersResponse>>

    @GET("/Mobile/Teams")
    fun teamsResponse(
            @Query("email") email: String,
            @Query("authcode") authCode: String)
            : Observable<List<TeamsResponse>>

    /**
     * The method shares its name with the class it returns; Kotlin tells them apart because one is
     * used as a type and the other as a call.
     */
    @GET("/Mobile/ICB")
    fun ICBResponse(
            @Query("email") email: String,
            @Query("authcode") authCode: String)
            : Observable<ICBResponse>


}
