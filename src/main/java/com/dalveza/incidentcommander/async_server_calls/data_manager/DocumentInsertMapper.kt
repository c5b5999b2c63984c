/*
 * Inserts each document through the DAO and passes it on unchanged, so later steps can count it; a
 * null db skips the insert.
 */
package com.dalveza.incidentcommander.async_server_calls.data_manager

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Document
import io.reactivex.functions.Function

internal class DocumentInsertMapper(private val outer: InsertDocumentsFunction): Function<Document, Document> {
    override fun apply(t: Document): Document {
        outer.impl.db?.documentsDao()?.insertOneDocumentRecord(t)
        return t
    }
}
