package com.dalveza.incidentcommander.async_server_calls.async_data_responses

data class IncidentTypeResponse(
    var Id: Int = 0,
    var Name: String = "",
) {
    /**
     * Returns only Name, so any text rendering of this object shows just the type's name.
     */
    override fun toString(): String {
        return Name
    }
}
