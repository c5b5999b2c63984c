/*
 * Turns any boolean list into an Observable that emits true, with LoginsErrorToFalse attached as
 * the error fallback.
 */
package com.dalveza.incidentcommander.async_server_calls.data_manager

import io.reactivex.Observable
import io.reactivex.functions.Function

object LoginsResultMapper: Function<List<Boolean>,Observable<Boolean>>{
    override fun apply(it: List<Boolean>) = Observable.just(true).onErrorReturn(LoginsErrorToFalse)
}
