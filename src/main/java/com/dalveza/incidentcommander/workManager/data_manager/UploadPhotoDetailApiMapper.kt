/*
 * Uploads a checklist photo's file together with its event ids, time, guid and a fixed caption. It
 * emits the server's id for the photo, or -1. A photo without an event entry id or event id is not
 * uploaded. It is flagged locally as a sync issue. For other photos, the JSON response decides
 * whether the local row is marked synced.
 */
package com.dalveza.incidentcommander.workManager.data_manager

import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.DataChecklistPhotos

import io.reactivex.Observable
import io.reactivex.functions.Function

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Response

internal class UploadPhotoDetailApiMapper(private val impl: DMUploadImpl, private val photo: DataChecklistPhotos?) :
    Function<DataChecklistPhotos?, Observable<Int>> {
    @Throws(Exception::class)
    override fun apply(photos: DataChecklistPhotos): Observable<Int> {
        // The skip branch flags the constructor's photo, not the apply argument. A null photo
        // makes `photo!!` throw during mapping.
        return if (photos.eventEntryId == 0 || photos.eventId == 0) Observable.just<DataChecklistPhotos?>(photo)
            .map<Int> { photo: DataChecklistPhotos? ->
                impl.db?.checklistExecDao()?.updatePhotoSyncIssue(photo!!._id)
                -1
            } else Observable.defer {
            // The caption is a fixed string containing a tab. The file part is built from
            // photos.fileName.
            impl.asyncApi.updloadPhotoDetailsAPI(
                impl.prefManager.getEmail()!!, impl.prefManager.getAuthCode()!!, photos.eventEntryId, photos.eventId, "Scene\tPhotograph", photos.time, photos.guid,
                        impl.createMultipartBody(photos.fileName)
                    )
        }
            .map<Pair<DataChecklistPhotos, Response<ResponseBody>>> { responseBodyResponse: Response<ResponseBody> ->
                Pair(photos, responseBodyResponse)
            }
            .map<Int> { pair ->
                val body = pair.second.body()
                // Reading the body as a string consumes it, so it can only be read once.
                val s = body?.string()
                // A body that is not JSON throws, and the error reaches the subscriber.
                val jsonObject = JSONObject(s)
                var serverId = -1
                // A response of {"id":7} emits 7 and marks the photo row synced by _id. Any JSON
                // without "id" emits -1 and leaves the row as it was.
                if (jsonObject.has("id")) {
                    serverId = jsonObject.getInt("id")
                    impl.db?.checklistExecDao()?.updatePhotoSync(pair.first._id)
                }
                serverId
            }

    }
}
