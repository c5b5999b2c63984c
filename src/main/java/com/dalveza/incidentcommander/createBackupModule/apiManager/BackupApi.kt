/*
 * Declares a Retrofit endpoint that uploads one multipart file to /Mobile/UploadZip and wraps the
 * raw HTTP response in an RxJava Observable.
 */
package com.dalveza.incidentcommander.createBackupModule.apiManager

import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface BackupApi {

    /**
     * The auth code is sent under the query name body, next to the recipient email.
     */
    @Multipart
    @POST("/Mobile/UploadZip")
    fun postBackupFile(
        @Query("toEmail") email: String,
        @Query("body") authCode: String,
        @Part files: MultipartBody.Part
    ): Observable<Response<ResponseBody>>

}
