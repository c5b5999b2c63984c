/*
 * Reports how many documents went through insertion by emitting the list size as a single value,
 * so an empty list emits 0.
 */
package com.dalveza.incidentcommander.async_server_calls.data_manager

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Document
import io.reactivex.Observable
import io.reactivex.functions.Function

internal object CountInsertedFunction: Function<List<Document>, Observable<Int>> {
    override fun apply(t: List<Document>): Observable<Int> {
        return Observable.just(t.size)
    }
}
