/*
 * Holds one station's Id and Name from server JSON; its string form is the name alone.
 */
package com.dalveza.incidentcommander.async_server_calls.async_data_responses

import com.google.gson.annotations.SerializedName

data class StationResponse(@SerializedName("Id") var id : Int = 0, @SerializedName("Name") var name : String = "") {
    //Only the station name is shown
    override fun toString(): String {
        return name
    }
}
