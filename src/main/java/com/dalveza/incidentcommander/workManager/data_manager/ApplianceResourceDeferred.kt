/*
 * Posts one appliance association row as an incident resource when subscribed, then records the
 * result locally. ApplianceResourceMapper builds it for each (step, association) pair inside
 * Observable.defer and supplies the uploader's API, preferences and database. When the reply
 * carries an id, the id is saved to preferences, the step is marked SUCCESS and the association
 * tables take that id; otherwise the step is marked SERVER_ERROR.
 */
package com.dalveza.incidentcommander.workManager.data_manager

import android.annotation.SuppressLint
import com.dalveza.incidentcommander.database.pojo.IcbApplianceAssociation
import com.dalveza.incidentcommander.database.pojo.IcbSteps
import com.dalveza.incidentcommander.utils.FNRConstants
import io.reactivex.Observable
import java.util.concurrent.Callable

class ApplianceResourceDeferred(
    val mapper: ApplianceResourceMapper,
    val data: IcbApplianceAssociation,
    val steps: IcbSteps
) : Callable<Observable<Int?>> {

    @SuppressLint("CheckResult")
    override fun call(): Observable<Int?> {
        val api = mapper.uploader.asyncApi
        val email = mapper.uploader.prefManager.getEmail()!!
        val authCode = mapper.uploader.prefManager.getAuthCode()!!
        val incidentId = mapper.stepData.serverIcbId_1
        val stationId = data?.stationID!!
        val applianceId = data.applianceID
        val location = data.location
        val supervisorId = data.supervisorID
        val time = data.time!!
        val guid = data.guid!!
        val req1 = api.postIcbApplianceResource(
            email = email,
            authCode = authCode,
            icbId = incidentId,
            stationID = stationId,
            applianceId = applianceId,
            location = location,
            supervisorId = supervisorId,
            at = time,
            guID = guid,
            riderId = mapper.uploader.getRiders(data)
        )
        return req1.map {
            // A non-success status throws HttpException, so no step status is written for it.
            if (!it.isSuccessful) throw retrofit2.HttpException(it)
            val s = it.body()?.string()
            val resId = mapper.uploader.parseResponse(s)
            if (resId != -1) {
                // The id is stored in preferences first, and both DAO updates below read it back
                // from there, so this order matters; a null db skips both updates.
                mapper.uploader.prefManager.setResourceId(resId)
                mapper.uploader.updateStepTable(steps, FNRConstants.SUCCESS)
                mapper.uploader.db?.icbApplianceAssociationDao()?.updateResourceIdAssociationNameUpdate(
                    data?.colId!!, mapper.uploader.prefManager.getResourseId()
                )

                mapper.uploader.db?.icbApplianceAssociationDao()?.updateApplianceResourceId(
                    data?.applianceID!!, mapper.uploader.prefManager.getResourseId(), data.icbId.toInt()
                )
            } else {
                mapper.uploader.updateStepTable(steps, FNRConstants.SERVER_ERROR)
            }
            // colId is emitted after success and after a -1 reply alike; only an error status or a
            // failed request skips it.
            return@map data?.colId
        }
    }
}
