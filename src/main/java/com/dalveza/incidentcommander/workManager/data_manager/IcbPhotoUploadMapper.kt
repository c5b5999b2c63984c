/*
 * Turns a (step, queued photo) pair into one deferred multipart upload of the image at imgUri,
 * sent with a fixed caption and stamped with the row's time and guid. The ICB id comes from the
 * constructor's stepData.
 */
package com.dalveza.incidentcommander.workManager.data_manager

import com.dalveza.incidentcommander.database.pojo.IcbPhotoQueue
import com.dalveza.incidentcommander.database.pojo.IcbSteps
import io.reactivex.Observable
import io.reactivex.functions.Function
import kotlin.Pair

internal class IcbPhotoUploadMapper(private val uploader: DMUploadImpl,
                                    private val stepData: IcbSteps) : Function<Pair<IcbSteps, IcbPhotoQueue?>, Observable<Int>> {
    @Throws(Exception::class)
    override fun apply(pairStepAndPhoto: Pair<IcbSteps, IcbPhotoQueue?>): Observable<Int>? {
        val photo = pairStepAndPhoto.second
        val step = pairStepAndPhoto.first
        // The multipart body is built and the !! checks run only when the Observable is
        // subscribed. A null photo, time, guid or imgUri becomes a stream error.
        return Observable.defer {
            with(uploader) {
                asyncApi.postIcbPhoto(prefManager.getEmail()!!,
                        prefManager.getAuthCode()!!,
                        stepData.serverIcbId_1,
                        "Scene Photograph",
                        photo?.time!!,
                        photo.guid!!,
                        createMultipartBody(photo.imgUri!!))
                        .map {
                            // Only a successful post marks the step. The photo row id is emitted.
                            if (!it.isSuccessful) throw retrofit2.HttpException(it)
                            updateStepTable(step)
                            photo.id
                        }
            }

        }
    }
}
