package com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse

/**
 * Riders is nullable and defaults to null, so readers must handle a missing list.
 */
data class IcbWhiteboardResource(
    var Id: Int = 0,
    var StationId: Int = 0,
    var LocationTaskCrew: String? = null,
    var ApplianceId: Int = 0,
    var SupervisorId: Int = 0,
    var Riders: ArrayList<IcbWhiteboardRider>? = null
)
