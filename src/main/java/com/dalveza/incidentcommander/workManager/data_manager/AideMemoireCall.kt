/*
 * Sends one queued aide-memoire row when subscribed and maps the reply to the row's colId.
 * AideMemoireDeferred creates it inside Observable.defer, and AideMemoireResponseMapper uses its
 * deferred to reach the uploader, step and row.
 */
package com.dalveza.incidentcommander.workManager.data_manager

import io.reactivex.Observable
import java.util.concurrent.Callable

class AideMemoireCall(
    val deferred: AideMemoireDeferred
) : Callable<Observable<Int>> {

    override fun call(): Observable<Int> {
        val api = deferred.mapper.uploader.asyncApi
        // Credentials are read on each subscription; a missing one throws here, and defer emits
        // that as an error.
        val email = deferred.mapper.uploader.prefManager.getEmail()!!
        val authCode = deferred.mapper.uploader.prefManager.getAuthCode()!!
        // The incident id comes from the step row the mapper was built with, not the step paired
        // with this row.
        val incidentId = deferred.mapper.stepData.serverIcbId_1
        return api.postAideMemoire(
            email = email,
            authCode = authCode,
            icbId = incidentId,
            gas = deferred.data.gas!!.toString(),
            electricity = deferred.data.electricity.toString(),
            pollution = deferred.data.pollution.toString(),
            ambulance = deferred.data.ambulance.toString(),
            gardai = deferred.data.gardai.toString(),
            council = deferred.data.council.toString(),
            photo = deferred.data.photo.toString(),
            at = deferred.data.time!!,
            guID = deferred.data.Guid!!,
            hazmat = deferred.data.hazmat.toString()
        ).map(AideMemoireResponseMapper(this))
    }

}
