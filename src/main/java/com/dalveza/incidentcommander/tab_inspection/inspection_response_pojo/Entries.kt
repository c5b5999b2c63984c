/*
 * Holds one entry of a script as Gson reads it from a server response. Each annotated property
 * takes the JSON key with the same capitalized name, while scriptId has no annotation and so
 * matches a key spelled as the property itself. Contacts, documents and suppliers arrive as nested
 * lists.
 */
package com.dalveza.incidentcommander.tab_inspection.inspection_response_pojo

import com.google.gson.annotations.SerializedName

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Contact
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Document

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can call,
 * keeping these defaults for keys absent from the JSON.
 */
data class Entries(
        var scriptId : Int = 0,
        @SerializedName("Contacts") var contacts : List<Contact> = listOf(),
        @SerializedName("Description") var description : String? = "",
        @SerializedName("Documents") var documents : List<Document>? = listOf(),
        @SerializedName("EmailTemplate") var emailTemplate : String? = "",
        @SerializedName("EmailTemplateSubject") var emailTemplateSubject : String? = "",
        @SerializedName("FacebookTemplate") var facebookTemplate : String? = "",
        @SerializedName("GroupId") var groupId : Int? = 0,
        @SerializedName("Id") var id : Int = 0,
        @SerializedName("Order") var order : Int? = 0,
        @SerializedName("SMSTemplate") var sMSTemplate : String? = "",
        @SerializedName("Suppliers") var suppliers : List<Contact>? = listOf(),
        @SerializedName("Title") var title : String? = "",
        @SerializedName("TwitterTemplate") var twitterTemplate : String? = ""
)
