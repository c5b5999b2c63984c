/*
 * Syncs a server DocumentsResponse with local storage: each document goes through
 * DocumentSyncMapper, which fills the shared list with the ones to fetch, and the mapped documents
 * are emitted as one list.
 */
package com.dalveza.incidentcommander.async_server_calls.data_manager

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Document
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.DocumentsResponse
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class DocumentsSyncFunction(val impl: DMAsyncImpl, val list: ArrayList<Document>)
    : Function<DocumentsResponse, Observable<List<Document>>> {

    override fun apply(t: DocumentsResponse): Observable<List<Document>> {
        // Called once before any document is mapped; DocumentSyncMapper then calls
        // updateDocumentTouched for each known document.
        impl.db?.documentsDao()?.updateDocumentTouchedTrue()
        return Observable.fromIterable(t.documents)
                .map(DocumentSyncMapper(this)).toList().toObservable()
    }
}
