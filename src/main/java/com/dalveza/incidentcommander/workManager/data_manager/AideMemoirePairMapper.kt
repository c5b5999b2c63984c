/*
 * Maps each (step, aide-memoire queue) pair to a lazy upload Observable that emits the row's
 * colId, sharing one uploader across all pairs.
 */
package com.dalveza.incidentcommander.workManager.data_manager

import com.dalveza.incidentcommander.database.pojo.IcbAideMemoireQueue
import com.dalveza.incidentcommander.database.pojo.IcbSteps
import io.reactivex.Observable
import io.reactivex.functions.Function

class AideMemoirePairMapper(
    val uploader: DMUploadImpl,
    val stepData: IcbSteps
) : Function<Pair<IcbSteps, IcbAideMemoireQueue>, Observable<Int>>{

    override fun apply(pairStepAndAide: Pair<IcbSteps, IcbAideMemoireQueue>): Observable<Int> {
        // This local shadows the stepData property: the pair's step is the one marked after
        // upload, while the property supplies the incident id.
        val stepData = pairStepAndAide.first
        val aideData = pairStepAndAide.second
        return Observable.defer(AideMemoireDeferred(
            mapper = this,
            data = aideData,
            steps = stepData
        ))
    }
}
