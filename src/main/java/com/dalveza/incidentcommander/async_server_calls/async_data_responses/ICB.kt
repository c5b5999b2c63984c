/*
 * Holds an Id, Location and Station record from a JSON reply; the class is Serializable.
 */
package com.dalveza.incidentcommander.async_server_calls.async_data_responses

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ICB(@SerializedName("Id") var id: Int,@SerializedName("Location") var location:String?,@SerializedName("Station") var station:String?): Serializable {
    /**
     * Defaults to 0 and empty strings.
     */
    constructor() : this(0,"","")

}
