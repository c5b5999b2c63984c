package com.dalveza.incidentcommander.async_server_calls.async_data_responses

import com.google.gson.annotations.SerializedName

//Data for staff employees
data class StaffResponse(
        @SerializedName("Email") var email: String = "",
        @SerializedName("Id") var id : Int = 0,
        @SerializedName("LastName") var lastName: String? = "",
        @SerializedName("Name") var name : String? = "",
        @SerializedName("Num") var num: List<com.dalveza.incidentcommander.async_server_calls.async_data_responses.Num> = emptyList(),
        @SerializedName("Title") var title: String? = "")
