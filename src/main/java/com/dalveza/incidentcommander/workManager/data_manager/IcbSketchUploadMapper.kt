/*
 * Turns a (step, queued sketch) pair into one deferred multipart upload of the sketch image at
 * imgUri. The upload carries a fixed caption string, the row's time and guid, and the server ICB
 * id from the constructor's stepData.
 */
package com.dalveza.incidentcommander.workManager.data_manager

import com.dalveza.incidentcommander.database.pojo.IcbSketchQueue
import com.dalveza.incidentcommander.database.pojo.IcbSteps
import io.reactivex.Observable
import io.reactivex.functions.Function
import kotlin.Pair

internal class IcbSketchUploadMapper(private val uploader: DMUploadImpl,
                                     private val stepData: IcbSteps) : Function<Pair<IcbSteps, IcbSketchQueue?>, Observable<Int>> {
    @Throws(Exception::class)
    override fun apply(pairStepAndSketch: Pair<IcbSteps, IcbSketchQueue?>): Observable<Int>? {
        val sketch = pairStepAndSketch.second
        val step = pairStepAndSketch.first
        // Subscription, not apply, runs the credential lookups, the !! checks and
        // createMultipartBody, so a null sketch, time, guid or imgUri errors the stream.
        return Observable.defer {
            with(uploader) {
                // Each subscription builds a fresh multipart body and posts again.
                asyncApi.postIcbSketch(prefManager.getEmail()!!,
                        prefManager.getAuthCode()!!,
                        stepData.serverIcbId_1,
                        "Scene\tPhotograph",
                        sketch?.time!!,
                        sketch.guid!!,
                        createMultipartBody(sketch.imgUri!!))
                        .map {
                            // The step is marked only after a successful post, and then the
                            // sketch row id is emitted.
                            if (!it.isSuccessful) throw retrofit2.HttpException(it)
                            updateStepTable(step)
                            sketch.id
                        }
            }

        }
    }
}
