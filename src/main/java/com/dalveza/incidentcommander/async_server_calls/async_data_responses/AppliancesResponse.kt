package com.dalveza.incidentcommander.async_server_calls.async_data_responses

data class AppliancesResponse (
        var Id: Int,
        var InAttendance: Boolean,
        var Name: String,
        var StationId: Int
) {
    constructor() : this(
            0,
            false,
            "",
            0
    )

    override fun toString(): String {
        return Name
    }

}
