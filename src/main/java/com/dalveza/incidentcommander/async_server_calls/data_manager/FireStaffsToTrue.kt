/*
 * Ignores the Int it receives and emits a single true once that value arrives.
 */
package com.dalveza.incidentcommander.async_server_calls.data_manager

import io.reactivex.Observable
import io.reactivex.functions.Function

internal object FireStaffsToTrue: Function<Int, Observable<Boolean>> {
    override fun apply(t: Int): Observable<Boolean> {
        return Observable.just(true)
    }
}
