/*
 * Declares a document ViewModel with three load requests (by parent id, by document id, and for
 * all documents) and three accessors returning MutableLiveData of one Document or a list.
 */
package com.dalveza.incidentcommander.documents.data_manager.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Document

abstract class VMDocuments: ViewModel() {

    /**
     * Returns nothing, so any result has to reach callers through the live data accessors.
     */
    abstract fun getDocumentByParentId(parentId: Int)

    abstract fun getDocumentByDocIdFromDB(docId: Int)

    abstract fun getAllDocuments()

    abstract fun liveDocumentByDocIdFromDB(): MutableLiveData<Document>

    abstract fun liveDocumentByParentId(): MutableLiveData<List<Document>>

    abstract fun liveAllDocuments(): MutableLiveData<List<Document>>
}
