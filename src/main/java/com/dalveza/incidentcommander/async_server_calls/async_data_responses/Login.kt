/*
 * Gson fills a login's id and name from the JSON keys Id and Name.
 */
package com.dalveza.incidentcommander.async_server_calls.async_data_responses

import com.google.gson.annotations.SerializedName

data class Login(
    @SerializedName("Id") var id: Int = 0,
    @SerializedName("Name") var name: String = "",
)
