package com.dalveza.incidentcommander.async_server_calls.async_data_responses

//Data for staff employees
data class StaffResponse(
        var Email: String = "",
        var Id : Int = 0,
        var LastName: String? = "",
        var Name : String? = "",
        var Num: List<com.dalveza.incidentcommander.async_server_calls.async_data_responses.Num> = emptyList(),
        var Title: String? = "")
