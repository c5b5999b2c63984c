/*
 * Holds a supplier record parsed from server JSON: contacts, Id, location, tags and name map to
 * capitalised keys, while numContacts carries no SerializedName, so Gson matches it by its Kotlin
 * field name.
 */
package com.dalveza.incidentcommander.async_server_calls.async_data_responses

import com.google.gson.annotations.SerializedName

data class SuppliersResponse(
        @SerializedName("Contacts") var contacts: List<com.dalveza.incidentcommander.async_server_calls.async_data_responses.Contact> = emptyList(),
        @SerializedName("Id") var id: Int = -1,
        @SerializedName("Location") var location: String? = "",
        @SerializedName("Tags") var tags: List<String> = emptyList(),
        @SerializedName("Name") var name: String? = "",
        var numContacts: Int? = 0
) {
    //The parameterless constructor starts with an Id of 0, unlike the default argument of -1
    constructor() : this(emptyList(), 0, "", emptyList(), "", 0)
}
