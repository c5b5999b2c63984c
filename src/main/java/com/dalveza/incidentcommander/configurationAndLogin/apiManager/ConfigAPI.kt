/*
 * Declares the Retrofit endpoints for configuration and login: fetching ICB data, exchanging email
 * and password for an authentication key, and posting device details. Each call returns an RxJava
 * Observable. The ICB and device calls send the email and an auth code as query parameters.
 */
package com.dalveza.incidentcommander.configurationAndLogin.apiManager

import com.dalveza.incidentcommander.configurationAndLogin.config_data_response.AuthKey
import com.dalveza.incidentcommander.configurationAndLogin.pojo.ICB

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The device call returns the raw Response, so the caller can read the HTTP status and body
 * itself.
 */
interface ConfigAPI {

    /*ICR List*/
    @GET("/Mobile/ICB")
    fun getICRListCall(@Query("email") email: String,
                       @Query("authcode") authcode:String ): Observable<ICB>

    /*Login*/
    @GET("/Mobile/Auth")
    fun loginCall(@Query("email") email: String,
                               @Query("password") password:String ): Observable<AuthKey>

    /*Sending device information*/
    @POST("/Mobile/DeviceInformation")
    fun userDeviceInfo( @Query("email") email: String,
                        @Query("authcode") authCode:String,
                        @Body data: Map<String, String>): Observable<Response<ResponseBody>>

}
