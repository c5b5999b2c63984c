/*
 * Holds five text fields for one appliance, each defaulting to an empty string.
 */
package com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse

data class IcbApplianceWhiteDashboard(
        var appliance_stationName:String = "",
        var appliance_call_sign: String = "",
        var appliance_riders: String = "",
        var appliance_location: String = "",
        var appliance_survived_by: String = ""
)
