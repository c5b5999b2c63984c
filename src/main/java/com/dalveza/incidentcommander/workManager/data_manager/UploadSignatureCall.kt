/*
 * Builds the upload request for one checklist photo when UploadSignatureMapper subscribes through
 * Observable.defer, so the credentials and the multipart file body are read only at subscription.
 * The raw response goes on to PhotoResponsePair and then UploadSignatureParser.
 */
package com.dalveza.incidentcommander.workManager.data_manager

import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.DataChecklistPhotos
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Response
import java.util.concurrent.Callable

class UploadSignatureCall(
    private val mapper: UploadSignatureMapper,
    private val photos: DataChecklistPhotos
) : Callable<Observable<Response<ResponseBody>>> {

    override fun call(): Observable<Response<ResponseBody>> {
        val api = mapper.uploader.asyncApi
        val email = mapper.uploader.prefManager.getEmail()!!
        val authCode = mapper.uploader.prefManager.getAuthCode()!!
        return api.updloadPhotoDetailsAPI(
            fromEmail = email,
            authCode = authCode,
            scenarioId = photos.eventEntryId,
            eventId = photos.eventId,
            title = "Scene\tPhotograph",
            timeWhen = photos.time,
            guID = photos.guid,
            files = mapper.uploader.createMultipartBody(photos.fileName)
        )
    }

}
