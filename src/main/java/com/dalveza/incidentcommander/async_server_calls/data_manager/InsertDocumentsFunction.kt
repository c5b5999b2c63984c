/*
 * Inserts a list of documents through DocumentInsertMapper and emits how many were processed,
 * using CountInsertedFunction.
 */
package com.dalveza.incidentcommander.async_server_calls.data_manager

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Document
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class InsertDocumentsFunction(val impl: DMAsyncImpl): Function<ArrayList<Document>, Observable<Int>> {
    override fun apply(t: ArrayList<Document>): Observable<Int> {
        // On any insert error, InsertErrorToZero emits 0: with 5 documents and the third failing,
        // two are stored, yet 0 is reported.
        return Observable.fromIterable(t).map(DocumentInsertMapper(this)).toList()
                .toObservable().flatMap(CountInsertedFunction).onErrorReturn(InsertErrorToZero)
    }
}
