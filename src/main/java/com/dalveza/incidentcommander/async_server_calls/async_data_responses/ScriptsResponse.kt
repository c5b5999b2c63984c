/*
 * Wraps the Scripts array, whose entries may be null; the list defaults to empty.
 */
package com.dalveza.incidentcommander.async_server_calls.async_data_responses

import com.google.gson.annotations.SerializedName

data class ScriptsResponse(
    @SerializedName("Scripts") var scripts: List<ScriptsList?> = emptyList()
)
