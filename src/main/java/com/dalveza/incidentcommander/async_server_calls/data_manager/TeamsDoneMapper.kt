/*
 * Replaces a list of Ordered lists with an Observable that emits true, whatever the lists contain,
 * including when they are empty.
 */
package com.dalveza.incidentcommander.async_server_calls.data_manager

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Ordered

import io.reactivex.Observable
import io.reactivex.functions.Function

object TeamsDoneMapper: Function<List<List<Ordered>>,Observable<Boolean>>{
    override fun apply(it: List<List<Ordered>>): Observable<Boolean> {
        return Observable.just(true)
    }

}
