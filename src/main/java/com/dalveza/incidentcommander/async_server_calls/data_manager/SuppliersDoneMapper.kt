/*
 * Drops the three-level nested list of supplier insert results and emits a single true value.
 */
package com.dalveza.incidentcommander.async_server_calls.data_manager

import io.reactivex.Observable
import io.reactivex.functions.Function

object SuppliersDoneMapper : Function<List<List<List<Unit?>>>, Observable<Boolean>>{
    override fun apply(t: List<List<List<Unit?>>>): Observable<Boolean> = Observable.just(true)
}
