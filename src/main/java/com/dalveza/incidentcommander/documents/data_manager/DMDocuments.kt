/*
 * Declares the document lookups a data manager must offer, most as RxJava Observables, with text
 * search returning a plain list.
 */
package com.dalveza.incidentcommander.documents.data_manager

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Document
import io.reactivex.Observable

interface DMDocuments {

    fun getAllDocuments(): Observable<List<Document>>

    fun getDocumentByParentId(parentId: Int): Observable<List<Document>>

    fun getDocumentByDocId(docId: Int): Observable<Document>

    fun getDocumentsToDownloads(): Observable<List<Document>>

    fun getSearchDocumentList(string:String):List<Document>
}
