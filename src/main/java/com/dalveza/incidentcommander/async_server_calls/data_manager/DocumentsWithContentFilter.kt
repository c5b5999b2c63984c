/*
 * Lets a DocumentsResponse through only when its documents field is non-null, so an empty but
 * non-null list still passes.
 */
package com.dalveza.incidentcommander.async_server_calls.data_manager

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.DocumentsResponse
import io.reactivex.functions.Predicate

internal object DocumentsWithContentFilter: Predicate<DocumentsResponse> {
    override fun test(documentsResponse: DocumentsResponse): Boolean = documentsResponse.documents != null
}
