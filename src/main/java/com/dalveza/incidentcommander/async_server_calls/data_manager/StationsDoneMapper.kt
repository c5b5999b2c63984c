/*
 * Ignores the station list it receives, even when it is empty, and always emits a single true
 * value.
 */
package com.dalveza.incidentcommander.async_server_calls.data_manager

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.StationResponse
import io.reactivex.Observable
import io.reactivex.functions.Function

object StationsDoneMapper : Function<List<StationResponse>, Observable<Boolean>>{
    override fun apply(t: List<StationResponse>): Observable<Boolean> = Observable.just(true)
}
