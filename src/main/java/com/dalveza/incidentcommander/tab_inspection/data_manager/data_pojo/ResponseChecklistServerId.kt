package com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo

/**
 * Reply of POST /Mobile/ControlIncident: {"eventId": n}, the server's id for the started
 * checklist.
 */
data class ResponseChecklistServerId(
    val eventId: Int
)
