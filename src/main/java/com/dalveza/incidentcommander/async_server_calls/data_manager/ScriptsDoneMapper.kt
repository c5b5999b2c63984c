/*
 * Ignores the list of results it receives and always emits a single true value.
 */
package com.dalveza.incidentcommander.async_server_calls.data_manager

import io.reactivex.Observable
import io.reactivex.functions.Function

object ScriptsDoneMapper : Function<List<Boolean>, Observable<Boolean>>{
    override fun apply(t: List<Boolean>): Observable<Boolean> = Observable.just(true)
}
