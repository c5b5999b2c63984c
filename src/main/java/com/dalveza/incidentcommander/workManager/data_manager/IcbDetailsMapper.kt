package com.dalveza.incidentcommander.workManager.data_manager

import com.dalveza.incidentcommander.database.pojo.IcbDetailsQueue
import com.dalveza.incidentcommander.database.pojo.IcbSteps
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Unpacks the step/details pair and defers the upload to IcbDetailsDeferred, which takes the
 * incident id from this mapper's stepData.
 */
class IcbDetailsMapper(
    val uploader: DMUploadImpl,
    val stepData: IcbSteps
) : Function<Pair<IcbSteps, IcbDetailsQueue>, Observable<Int>> {

    override fun apply(pairStepAndDetails: Pair<IcbSteps, IcbDetailsQueue>): Observable<Int> {
        return Observable.defer(IcbDetailsDeferred(
            mapper = this,
            data = pairStepAndDetails.second,
            steps = pairStepAndDetails.first
        ))
    }
}
