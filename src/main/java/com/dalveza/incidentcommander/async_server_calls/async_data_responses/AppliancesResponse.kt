/*
 * Holds one appliance as Gson maps it from the Appliances JSON array, each field bound to its
 * capitalised key.
 */
package com.dalveza.incidentcommander.async_server_calls.async_data_responses

import com.google.gson.annotations.SerializedName

data class AppliancesResponse (
        @SerializedName("Id") var id: Int,
        @SerializedName("InAttendance") var inAttendance: Boolean,
        @SerializedName("Name") var name: String,
        @SerializedName("StationId") var stationId: Int
) {
    constructor() : this(
            0,
            false,
            "",
            0
    )

    /**
     * Any list or spinner that renders items through toString shows the appliance name.
     */
    override fun toString(): String {
        return name
    }

}
