/*
 * Holds an integer id paired with a text result.
 */
package com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo

data class UpdateChecklistEntryResponse(
    val id: Int,
    val result: String
)
