/*
 * Sends an appliance association's current station, appliance, location, supervisor, time and
 * riders to the server as an update. After a successful response it saves the pair's step locally
 * and emits the association's colId. The request sits inside defer, so it runs once per
 * subscription. Credentials come from prefManager. The server incident id comes from the
 * constructor's stepData.
 */
package com.dalveza.incidentcommander.workManager.data_manager

import com.dalveza.incidentcommander.database.pojo.IcbApplianceAssociation
import com.dalveza.incidentcommander.database.pojo.IcbSteps

import io.reactivex.Observable
import io.reactivex.functions.Function

import okhttp3.ResponseBody

import retrofit2.Response

internal class UpdateIcbApplianceResourceMapper(private val impl: DMUploadImpl, private val stepData: IcbSteps?) :
    Function<Pair<IcbSteps?, IcbApplianceAssociation?>?, Observable<Int?>> {
    override fun apply(pairStepAndUpdatedAppliance: Pair<IcbSteps?, IcbApplianceAssociation?>): Observable<Int?> {
        val data = pairStepAndUpdatedAppliance.second
        // The step must be non-null: `!!` fails at apply time, before any request.
        val steps = pairStepAndUpdatedAppliance.first!!
        // stepData is nullable in the constructor but required here: a null value throws when
        // subscribed.
        return Observable.defer<Response<ResponseBody>> {
            impl.asyncApi.UpdateIcbApplianceResource(
                impl.prefManager.getEmail()!!,
                impl.prefManager.getAuthCode()!!,
                data?.resourceId!!,
                stepData!!.serverIcbId_1,
                data!!.stationID,
                data.applianceID,
                data.location,
                data.supervisorID,
                data.time!!,
                impl.getRiders(data)
            )
        }.flatMap<Int?> {
                // A non-2xx response becomes an HttpException error, so the step is not saved and
                // no colId is emitted.
                if (!it.isSuccessful) throw retrofit2.HttpException(it)
                // This runs only on success and saves the pair's step, not stepData.
                impl.updateStepTable(steps)
                Observable.just(
                        data?.colId
                )
            }
    }
}
