package com.dalveza.incidentcommander.async_server_calls.async_data_responses

/**
 * Omitting Id gives -1; Contacts and Tags default to empty lists, while Location, Name and
 * numContacts are nullable.
 */
data class SuppliersResponse(
        var Contacts: List<com.dalveza.incidentcommander.async_server_calls.async_data_responses.Contact> = emptyList(),
        var Id: Int = -1,
        var Location: String? = "",
        var Tags: List<String> = emptyList(),
        var Name: String? = "",
        var numContacts: Int? = 0
) {
    //The parameterless constructor starts with an Id of 0, unlike the default argument of -1
    constructor() : this(emptyList(), 0, "", emptyList(), "", 0)
}
