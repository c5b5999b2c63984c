package com.dalveza.incidentcommander.async_server_calls.async_data_responses

/**
 * Scripts defaults to an empty list, though its entries may be null.
 */
data class ScriptsResponse(
    var Scripts: List<ScriptsList?> = emptyList()
)
