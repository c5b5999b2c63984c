/*
 * Posts one queued ICB details note when subscribed and emits the queue row's id after a
 * successful reply. The mapper supplies the uploader and the step row holding the incident id,
 * while the separate steps row is the one marked once the post succeeds.
 */
package com.dalveza.incidentcommander.workManager.data_manager

import android.annotation.SuppressLint
import com.dalveza.incidentcommander.database.pojo.IcbDetailsQueue
import com.dalveza.incidentcommander.database.pojo.IcbSteps
import io.reactivex.Observable
import java.util.concurrent.Callable

class IcbDetailsDeferred(
    val mapper: IcbDetailsMapper,
    val data: IcbDetailsQueue,
    val steps: IcbSteps
) : Callable<Observable<Int>> {

    @SuppressLint("CheckResult")
    override fun call(): Observable<Int> {
        val api = mapper.uploader.asyncApi
        val email = mapper.uploader.prefManager.getEmail()!!
        val authCode = mapper.uploader.prefManager.getAuthCode()!!
        val incidentId = mapper.stepData.serverIcbId_1
        // time, guid and note must be non-null; a null throws here, before any request is built.
        val time = data.time!!
        val guid = data.guid!!
        val note = data.note!!
        val req = api.postIcbDetails(
            email = email,
            authCode = authCode,
            icbId = incidentId,
            at = time,
            note = note,
            guID = guid
        )
        // A successful response updates the step table and emits the queue row id. An error
        // status or an error from the request skips both.
        return req.flatMap {
            if (!it.isSuccessful) throw retrofit2.HttpException(it)
            mapper.uploader.updateStepTable(steps)
            Observable.just(data.id)
        }
    }
}
