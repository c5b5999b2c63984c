/*
 * Deletes one appliance resource on the server and then records the step locally. apply takes a
 * pair of step and association and returns a deferred call, so nothing is sent until something
 * subscribes. The server incident id comes from the constructor's stepData. The step that is saved
 * afterwards is the pair's own step. The association's colId is emitted as the single result.
 */
package com.dalveza.incidentcommander.workManager.data_manager

import com.dalveza.incidentcommander.database.pojo.IcbApplianceAssociation
import com.dalveza.incidentcommander.database.pojo.IcbSteps

import io.reactivex.Observable
import io.reactivex.functions.Function

import okhttp3.ResponseBody

import retrofit2.Response

internal class DeleteIcbApplianceResourceMapper(private val impl: DMUploadImpl, private val stepData: IcbSteps) :
    Function<Pair<IcbSteps?, IcbApplianceAssociation?>?, Observable<Int?>> {
    override fun apply(pairStepAndUpdatedAppliance: Pair<IcbSteps?, IcbApplianceAssociation?>): Observable<Int?> {
        val data = pairStepAndUpdatedAppliance.second
        // The pair's step must be non-null: `!!` throws here, at apply time, before any request is
        // built.
        val steps = pairStepAndUpdatedAppliance.first!!
        return Observable.defer<Response<ResponseBody>> {
            impl.asyncApi.DeleteIcbApplianceResource(
                impl.prefManager.getEmail()!!,
                impl.prefManager.getAuthCode()!!,
                stepData.serverIcbId_1,
                data?.resourceId!!,
                data!!.time!!,
                data.guid!!
            )
        }
                .flatMap<Int?> {
                    // Runs only after a successful response; a failed call skips the step update.
                    if (!it.isSuccessful) throw retrofit2.HttpException(it)
                    // Saves the step from the pair, not stepData, so the two may differ.
                    impl.updateStepTable(steps)
                    // The emitted colId tells downstream which association row this delete
                    // belonged to.
                    Observable.just(
                            data?.colId
                    )
                }
    }
}
