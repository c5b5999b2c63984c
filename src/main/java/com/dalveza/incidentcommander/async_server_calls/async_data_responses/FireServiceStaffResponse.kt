/*
 * Describes one fire service staff member from a JSON reply; the class is Serializable.
 */
package com.dalveza.incidentcommander.async_server_calls.async_data_responses

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * isSelected has no JSON key.
 */
data class FireServiceStaffResponse(@SerializedName("Code") var code:String?,@SerializedName("Id") var id: Int,@SerializedName("InAttendance") var inAttendance: Boolean,@SerializedName("Name") var name:String="",@SerializedName("RoleType") var roleType:Int,@SerializedName("StationId") var stationId:Int,var isSelected:Boolean): Serializable {
    constructor() : this("",0,false,"",0,0,false)
    /**
     * Returns only the name, so any text built from this object by toString shows just that name.
     */
    override fun toString(): String {
        return name;
    }
}
