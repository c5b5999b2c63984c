package com.dalveza.incidentcommander.async_server_calls.async_data_responses

data class FireServiceStaffResponse(var Code:String?,var Id: Int,var InAttendance: Boolean,var Name:String="",var RoleType:Int,var StationId:Int,var isSelected:Boolean) {
    constructor() : this("",0,false,"",0,0,false)
    /**
     * Prints only Name, so staff sharing a name print identically.
     */
    override fun toString(): String {
        return Name;
    }
}
