package com.dalveza.incidentcommander.tab_inspection.inspection_response_pojo

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Contact
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Document

/**
 * All properties have defaults, so a no-argument instance is possible. Only Contacts, Id and
 * scriptId are non-null; Suppliers reuses Contact.
 */
data class Entries(
        var scriptId : Int = 0,
        var Contacts : List<Contact> = listOf(),
        var Description : String? = "",
        var Documents : List<Document>? = listOf(),
        var EmailTemplate : String? = "",
        var EmailTemplateSubject : String? = "",
        var FacebookTemplate : String? = "",
        var GroupId : Int? = 0,
        var Id : Int = 0,
        var  Order : Int? = 0,
        var SMSTemplate : String? = "",
        var Suppliers : List<Contact>? = listOf(),
        var Title : String? = "",
        var TwitterTemplate : String? = ""
)
