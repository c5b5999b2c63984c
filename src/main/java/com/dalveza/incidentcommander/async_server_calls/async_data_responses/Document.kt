package com.dalveza.incidentcommander.async_server_calls.async_data_responses

/**
 * Only Id is non-nullable; if isTouched and isDownloaded are left out, they become 1 and 0.
 */
data class Document (
    var ContentType:String?,
    var Deleted:Boolean?,
    var Description:String?,
    var DocType:Int?,
    var Filename:String?,
    var Id:Int,
    var LastUpdated:String?,
    var ParentId:Int?,
    var Title:String?,
    var Url:String?,
    var Version:Int?,
    var isTouched:Int=1,//flag kept as an Int
    var isDownloaded:Int=0
    //flag kept as an Int
)
