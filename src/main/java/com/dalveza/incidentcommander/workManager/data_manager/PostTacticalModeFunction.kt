/*
 * Posts one tactical mode queue row for a step. The request is deferred to subscription, and on
 * success the step table is updated before the row's id is emitted. The server ICB id comes from
 * the pair's step record.
 */
package com.dalveza.incidentcommander.workManager.data_manager

import com.dalveza.incidentcommander.database.pojo.IcbSteps
import com.dalveza.incidentcommander.database.pojo.IcbTacticalModeQueue

import io.reactivex.Observable
import io.reactivex.functions.Function

class PostTacticalModeFunction(private val impl: DMUploadImpl) : Function<Pair<IcbSteps, IcbTacticalModeQueue>, Observable<Int>> {
    override fun apply(pairStepAndTacticalMode: Pair<IcbSteps, IcbTacticalModeQueue>): Observable<Int> {
        val step= pairStepAndTacticalMode.second
        val steps:IcbSteps = pairStepAndTacticalMode.first
        return Observable.defer {
            // A null email, auth code, mode, time or guid throws inside defer and arrives as an
            // onError.
            impl.asyncApi.postTacticalMode(impl.prefManager.getEmail()!!,
                    impl.prefManager.getAuthCode()!!, steps.serverIcbId_1,
                    step.mode!!, step.time!!, step.guid!!).map{
                // Emits the mode queue row's id after the step table update. An error status
                // fails the post.
                if (!it.isSuccessful) throw retrofit2.HttpException(it)
                impl.updateStepTable(steps)
                step.id
            }
        }
    }
}
