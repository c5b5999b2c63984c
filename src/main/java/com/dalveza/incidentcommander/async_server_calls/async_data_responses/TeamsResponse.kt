/*
 * Holds one team from server JSON, mapping the Id, Name, Members and Ordered keys through
 * SerializedName; members and ordered hold Member and Ordered entries and default to empty lists.
 */
package com.dalveza.incidentcommander.async_server_calls.async_data_responses

import com.google.gson.annotations.SerializedName

data class TeamsResponse(@SerializedName("Id") var id : Int = 0,
                         @SerializedName("Members") var members: List<com.dalveza.incidentcommander.async_server_calls.async_data_responses.Member> = emptyList(),
                         @SerializedName("Name") var name: String = "",
                         @SerializedName("Ordered") var ordered: List<com.dalveza.incidentcommander.async_server_calls.async_data_responses.Ordered> = emptyList())
