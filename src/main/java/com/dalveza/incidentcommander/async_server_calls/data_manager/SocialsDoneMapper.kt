/*
 * Ignores its Unit input and emits one Observable that holds only true.
 */
package com.dalveza.incidentcommander.async_server_calls.data_manager

import io.reactivex.Observable
import io.reactivex.functions.Function

object SocialsDoneMapper : Function<Unit?, Observable<Boolean>>{
    override fun apply(t: Unit): Observable<Boolean> = Observable.just(true)
}
