package com.dalveza.incidentcommander.workManager.data_manager

import com.dalveza.incidentcommander.database.pojo.IcbDetailsQueue
import com.dalveza.incidentcommander.database.pojo.IcbSteps
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.concurrent.Callable
import kotlin.Pair

/**
 * Turns a (step, queued detail) pair into one upload. The emitted Int is the queue row's id.
 */
internal class IcbDetailsUploadMapper(private val uploader:DMUploadImpl,
                                      private val stepData: IcbSteps)
                                :Function<Pair<IcbSteps, IcbDetailsQueue?>, Observable<Int>> {
    override fun apply(pairStepAndIcbDetail: Pair<IcbSteps, IcbDetailsQueue?>): Observable<Int> {
        val step=pairStepAndIcbDetail.first
        val detail = pairStepAndIcbDetail.second
        // Deferring means the post and its !! checks run only on subscription. A missing value
        // then arrives as onError instead of being thrown from apply.
        return Observable.defer(IcbDetailsUploadCall(this,detail,step))
    }

    private class IcbDetailsUploadCall(private val mapper: IcbDetailsUploadMapper
                                       ,private val detail: IcbDetailsQueue?,
                                       private val step:IcbSteps):Callable<Observable<Int>>{
        @Throws(Exception::class)
        override fun call(): Observable<Int> {
            return with(mapper.uploader) {
                // The server id comes from the stepData given at construction, not from the pair's
                // step. A null detail or time fails here, and after that check detail is
                // non-null.
                asyncApi.postIcbDetails(prefManager.getEmail()!!,
                        prefManager.getAuthCode()!!,
                        mapper.stepData.serverIcbId_1,
                        detail?.time!!,
                        detail.guid!!,
                        detail.note!!)
                        .map {
                            // An error status fails the post, which leaves the step unmarked.
                            if (!it.isSuccessful) throw retrofit2.HttpException(it)
                            updateStepTable(step)
                            detail.id
                        }
            }
        }

    }
}
