/*
 * Ignores the nested list of insert results and always emits a single true value.
 */
package com.dalveza.incidentcommander.async_server_calls.data_manager

import io.reactivex.Observable
import io.reactivex.functions.Function

object StaffsDoneMapper : Function<List<List<Unit?>>, Observable<Boolean>>{
    override fun apply(it: List<List<Unit?>>): Observable<Boolean> = Observable.just(true)
}
