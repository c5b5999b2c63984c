package com.dalveza.incidentcommander.async_server_calls.async_data_responses

data class DocumentsResponse(
    var _id:Int,
    var Documents: List<Document>?
)
{
    /**
     * The no-arg form gives _id 0 and an empty, non-null document list.
     */
    constructor() : this(0,listOf())
}
