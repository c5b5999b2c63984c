package com.dalveza.incidentcommander.async_server_calls.async_data_responses

import java.io.Serializable

/**
 * Because this is Serializable, every field added must be serializable too, or writing the object
 * fails.
 */
data class ICB(var Id: Int,var Location:String?,var Station:String?): Serializable {
    constructor() : this(0,"","")

}
