/*
 * Declares four Retrofit GET calls to mobile endpoints, each sending the email and authcode as
 * query parameters and returning an RxJava Observable of the parsed body. The active and stopped
 * list calls share the ICBResponse type, so both lists can be read the same way. The two
 * whiteboard calls also send an integer id.
 */
package com.dalveza.incidentcommander.currentAndPastICBs.apiICB

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.ICBResponse
import com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse.PastICBWhiteBoardresponse
import com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse.WhiteBoardResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface ICBApi{

    @GET("/Mobile/ICB")
    fun apiActiveICB(
            @Query("email")email:String,
            @Query("authcode")authCode:String
    ): Observable<ICBResponse>

    @GET("/Mobile/LatestStoppedICBs")
    fun apiStoppedICB(
            @Query("email")email:String,
            @Query("authcode")authCode:String
    ): Observable<ICBResponse>

    /**
     * The id goes out as a query parameter, so id 12 gives
     * /Mobile/ICBbyID?email=…&authcode=…&id=12.
     */
    @GET("/Mobile/ICBbyID")
    fun whiteBoardByICB(
            @Query("email")email:String,
            @Query("authcode")authCode:String,
            @Query("id")icbId:Int
    ): Observable<WhiteBoardResponse>

    /**
     * A stopped ICB's summary has its own response type, PastICBWhiteBoardresponse, not
     * WhiteBoardResponse.
     */
    @GET("/Mobile/StoppedICBSummary")
    fun whiteBoardByPastICB(
            @Query("email")email:String,
            @Query("authcode")authCode:String,
            @Query("id")icbId:Int
    ): Observable<PastICBWhiteBoardresponse>
}
