package com.dalveza.incidentcommander.async_server_calls.async_data_responses

/**
 * Equality compares Id and Name; only toString drops the Id.
 */
data class StationResponse(var Id : Int = 0, var Name : String = "") {
    //Only the station name is shown
    override fun toString(): String {
        return Name
    }
}
