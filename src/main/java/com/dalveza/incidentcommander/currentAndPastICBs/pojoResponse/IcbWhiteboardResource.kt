/*
 * Holds one whiteboard resource entry as Gson reads it, with its station, appliance, supervisor
 * and riding crew.
 */
package com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse

import com.google.gson.annotations.SerializedName

data class IcbWhiteboardResource(
    @SerializedName("Id") var id: Int = 0,
    @SerializedName("StationId") var stationId: Int = 0,
    @SerializedName("LocationTaskCrew") var locationTaskCrew: String? = null,
    @SerializedName("ApplianceId") var applianceId: Int = 0,
    @SerializedName("SupervisorId") var supervisorId: Int = 0,
    @SerializedName("Riders") var riders: ArrayList<IcbWhiteboardRider>? = null
)
