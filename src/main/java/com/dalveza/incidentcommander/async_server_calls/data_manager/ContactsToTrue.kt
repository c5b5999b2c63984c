/*
 * Turns a completed Unit result into a one-item stream holding true, whatever the input.
 */
package com.dalveza.incidentcommander.async_server_calls.data_manager

import io.reactivex.Observable
import io.reactivex.functions.Function

internal object ContactsToTrue: Function<Unit?, Observable<Boolean>> {
    override fun apply(t: Unit): Observable<Boolean> = Observable.just(true)
}
