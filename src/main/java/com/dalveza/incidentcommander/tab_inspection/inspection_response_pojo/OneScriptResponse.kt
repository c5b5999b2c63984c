/*
 * Models one script from the server, with metadata and the Entries list nested inside.
 */
package com.dalveza.incidentcommander.tab_inspection.inspection_response_pojo

import com.google.gson.annotations.SerializedName

/**
 * Keys missing from the JSON keep these zero, empty-string and empty-list defaults.
 */
data class OneScriptResponse(
        @SerializedName("CompanyId") var companyId : Int? = 0,
        @SerializedName("CreatedAt") var createdAt : String? = "",
        @SerializedName("CreatedBy") var createdBy : Int? = 0,
        @SerializedName("Entries") var entries : List<Entries>? = listOf(),
        @SerializedName("Id") var id : Int = 0,
        @SerializedName("Title") var title : String? = ""
)
