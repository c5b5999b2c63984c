/*
 * Holds one document entry from a server JSON reply, mapped by Gson through the @SerializedName
 * keys, and DocumentsResponse carries a list of these.
 */
package com.dalveza.incidentcommander.async_server_calls.async_data_responses

import com.google.gson.annotations.SerializedName

data class Document (
    @SerializedName("ContentType") var contentType:String?,
    @SerializedName("Deleted") var deleted:Boolean?,
    @SerializedName("Description") var description:String?,
    @SerializedName("DocType") var docType:Int?,
    @SerializedName("Filename") var filename:String?,
    @SerializedName("Id") var id:Int,
    @SerializedName("LastUpdated") var lastUpdated:String?,
    @SerializedName("ParentId") var parentId:Int?,
    @SerializedName("Title") var title:String?,
    @SerializedName("Url") var url:String?,
    @SerializedName("Version") var version:Int?,
    var isTouched:Int=1,//flag kept as an Int
    var isDownloaded:Int=0
    //flag kept as an Int
)
