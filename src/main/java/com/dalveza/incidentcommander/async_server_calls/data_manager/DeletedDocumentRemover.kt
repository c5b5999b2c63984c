/*
 * Applied to each document, it passes that document's id and filename to deleteDoc on the impl
 * held by the outer function, and yields Unit.
 */
package com.dalveza.incidentcommander.async_server_calls.data_manager

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Document
import io.reactivex.functions.Function

internal class DeletedDocumentRemover(private val outer: DeletedDocumentsFunction) : Function<Document, Unit> {
    override fun apply(t: Document) {
        outer.impl.deleteDoc(t.id, t.filename)
    }
}
