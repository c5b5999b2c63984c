package com.dalveza.incidentcommander.async_server_calls.data_manager

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Document
import com.dalveza.incidentcommander.utils.FNRConstants
import io.reactivex.functions.Function

internal class DocumentSyncMapper(private val outer: DocumentsSyncFunction): Function<Document, Document> {
    override fun apply(t: Document): Document {
        // A null db or DAO makes storedDoc null, so the document is queued as new.
        val storedDoc = outer.impl.db?.documentsDao()?.getDocumentByDocId(t.id)
        if(storedDoc != null){
            // Known document: mark it touched, queue it if not yet downloaded, drop outdated files
            outer.impl.db?.documentsDao()?.updateDocumentTouched(t.id)
            if(storedDoc.isDownloaded == 0){
                outer.list.add(t)
            } else {
               // Both versions must be non-null here; a newer server version removes the local
               // copy and queues the document to be fetched again.
               if(t.version!! > storedDoc.version!!) {
                   outer.impl.deleteDoc(storedDoc.id, storedDoc.filename)
                   outer.list.add(t)
               }
            }

            if(t.id == storedDoc.id){
                // Only folders and documents get details refreshed; case-only title or description changes
                // are not saved.
                if(t.docType == FNRConstants.TYPE_FOLDER || t.docType == FNRConstants.TYPE_DOC){
                    if(!t.title.equals(storedDoc.title, true) ||
                            !t.description.equals(storedDoc.description, true) ||
                                t.parentId != storedDoc.parentId){
                        outer.impl.db?.documentsDao()?.updateDocDetails(t.id, t.parentId ?:0,
                                t.title ?: "", t.description ?: "", t.filename ?: "")
                    }
                }
            }
        } else {
            outer.list.add(t)
        }
        return t
    }
}
