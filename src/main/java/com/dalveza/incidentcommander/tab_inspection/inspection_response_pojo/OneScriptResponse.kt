package com.dalveza.incidentcommander.tab_inspection.inspection_response_pojo

/**
 * All defaults allow no-argument construction; Entries may be null, not just empty.
 */
data class OneScriptResponse(
        var CompanyId : Int? = 0,
        var CreatedAt : String? = "",
        var CreatedBy : Int? = 0,
        var Entries : List<Entries>? = listOf(),
        var Id : Int = 0,
        var Title : String? = ""
)
