/*
 * Wraps the Documents array of a server reply as a list of Document entries.
 */
package com.dalveza.incidentcommander.async_server_calls.async_data_responses

import com.google.gson.annotations.SerializedName

data class DocumentsResponse(
    var _id:Int,
    @SerializedName("Documents") var documents: List<Document>?
)
{
    /**
     * Starts with an empty list, not null.
     */
    constructor() : this(0,listOf())
}
