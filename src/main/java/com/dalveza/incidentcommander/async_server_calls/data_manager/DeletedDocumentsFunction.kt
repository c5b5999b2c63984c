/*
 * Reads the documents marked deleted from the local DAO and runs deleteDoc on each through
 * DeletedDocumentRemover, then emits the list given to the constructor.
 */
package com.dalveza.incidentcommander.async_server_calls.data_manager

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Document
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class DeletedDocumentsFunction(val impl: DMAsyncImpl, val list: ArrayList<Document>)
    : Function<List<Document>, Observable<ArrayList<Document>>> {

    override fun apply(t: List<Document>): Observable<ArrayList<Document>> {
        // toList waits for every deletion before flatMap swaps in the shared list, so that list is
        // emitted only after all removals.
        return Observable.fromIterable(impl.db?.documentsDao()?.getDeletedDocs())
                .map(DeletedDocumentRemover(this)).toList().toObservable()
                .flatMap(DeletedListToListFunction(this))
    }
}
