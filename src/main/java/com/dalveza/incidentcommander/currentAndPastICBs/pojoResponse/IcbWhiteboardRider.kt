package com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse

/**
 * Name has no default, so every rider must be built with one.
 */
data class IcbWhiteboardRider(
    var Id: Int = 0,
    var RoleType: Int = 0,
    var Name: String
)
