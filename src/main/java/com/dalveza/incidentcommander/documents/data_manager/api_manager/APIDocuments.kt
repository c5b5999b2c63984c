/*
 * Declares a Retrofit endpoint that fetches one document by Id and returns the raw HTTP response
 * as an RxJava Observable.
 */
package com.dalveza.incidentcommander.documents.data_manager.api_manager

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Streaming

interface APIDocuments {

    @GET("/Mobile/DownloadDocument")
    @Streaming
    @Headers("Accept-Ranges: bytes")
    fun downloadDocById(@HeaderMap
                         headerOptions: Map<String, String>,
                         @Query("email") email: String,
                         @Query("authcode") authCode: String,
                         @Query("Id") id: Int
    ): Observable<Response<ResponseBody>>
}
