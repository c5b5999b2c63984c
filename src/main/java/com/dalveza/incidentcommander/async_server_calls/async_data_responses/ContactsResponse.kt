package com.dalveza.incidentcommander.async_server_calls.async_data_responses

data class ContactsResponse(
    var ContactId :Int,
    var Name:String?,
    var Title:String?,
    var Organisation:String?,
    var deleted: Boolean?,
    var TwentyFourSeven: Boolean?,
    var Availability:String?,
    var Note:String?,
    var Email:String?,
    var Company_CompanyId:Int?,
    var Position:String?
)
{
    /**
     * The no-arg form sets every nullable field to empty text, false or 0 rather than null.
     */
    constructor() : this( 0,"","","",false,false,"","","",0,"")
}
