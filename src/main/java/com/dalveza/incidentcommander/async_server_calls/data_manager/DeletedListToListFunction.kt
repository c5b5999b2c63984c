/*
 * Last step of the deleted-documents chain: it ignores the collected Unit results and emits, as
 * one item, the list held by the outer DeletedDocumentsFunction.
 */
package com.dalveza.incidentcommander.async_server_calls.data_manager

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Document
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class DeletedListToListFunction(private val outer: DeletedDocumentsFunction):
        Function<List<Unit>, Observable<ArrayList<Document>>> {
    override fun apply(t: List<Unit>): Observable<ArrayList<Document>> {
        return Observable.just(outer.list)
    }
}
