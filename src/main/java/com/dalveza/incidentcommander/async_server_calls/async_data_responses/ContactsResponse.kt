/*
 * Gson maps one contact record from a server JSON reply onto these fields by their @SerializedName
 * keys. Only contactId is non-null, and deleted has no annotation, so its JSON key is the field
 * name itself.
 */
package com.dalveza.incidentcommander.async_server_calls.async_data_responses

import com.google.gson.annotations.SerializedName

data class ContactsResponse(
    @SerializedName("ContactId") var contactId :Int,
    @SerializedName("Name") var name:String?,
    @SerializedName("Title") var title:String?,
    @SerializedName("Organisation") var organisation:String?,
    var deleted: Boolean?,
    @SerializedName("TwentyFourSeven") var twentyFourSeven: Boolean?,
    @SerializedName("Availability") var availability:String?,
    @SerializedName("Note") var note:String?,
    @SerializedName("Email") var email:String?,
    @SerializedName("Company_CompanyId") var company_CompanyId:Int?,
    @SerializedName("Position") var position:String?
)
{
    /**
     * No-argument constructor that fills in 0, empty strings and false.
     */
    constructor() : this( 0,"","","",false,false,"","","",0,"")
}
