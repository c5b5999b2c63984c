/*
 * Holds one step row and one queue row for an aide-memoire upload, and wraps AideMemoireCall in a
 * second Observable.defer, so nothing is read or sent until subscription.
 */
package com.dalveza.incidentcommander.workManager.data_manager

import android.annotation.SuppressLint
import com.dalveza.incidentcommander.database.pojo.IcbAideMemoireQueue
import com.dalveza.incidentcommander.database.pojo.IcbSteps
import io.reactivex.Observable
import java.util.concurrent.Callable

@SuppressLint("SimpleDateFormat", "CheckResult")
class AideMemoireDeferred(
    val mapper: AideMemoirePairMapper,
    val data: IcbAideMemoireQueue,
    val steps: IcbSteps
) : Callable<Observable<Int>> {

    override fun call(): Observable<Int> {
        return Observable.defer(AideMemoireCall(this))
    }
}
