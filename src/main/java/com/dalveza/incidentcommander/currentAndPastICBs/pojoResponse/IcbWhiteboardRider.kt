/*
 * Holds one rider on a whiteboard resource, read by Gson from the Id, RoleType and Name keys.
 */
package com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse

import com.google.gson.annotations.SerializedName

data class IcbWhiteboardRider(
    @SerializedName("Id") var id: Int = 0,
    @SerializedName("RoleType") var roleType: Int = 0,
    @SerializedName("Name") var name: String
)
