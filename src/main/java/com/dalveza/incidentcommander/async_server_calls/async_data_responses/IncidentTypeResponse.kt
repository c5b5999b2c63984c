/*
 * Gson maps the JSON keys Id and Name onto an incident type's id and name.
 */
package com.dalveza.incidentcommander.async_server_calls.async_data_responses

import com.google.gson.annotations.SerializedName

data class IncidentTypeResponse(
    @SerializedName("Id") var id: Int = 0,
    @SerializedName("Name") var name: String = "",
) {
    /**
     * Returns only the name, so an entry with Name "Fire" prints as Fire.
     */
    override fun toString(): String {
        return name
    }
}
