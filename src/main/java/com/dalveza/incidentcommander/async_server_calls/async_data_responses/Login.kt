package com.dalveza.incidentcommander.async_server_calls.async_data_responses

/**
 * Both fields have defaults, so an instance can be built without arguments.
 */
data class Login(
    var Id: Int = 0,
    var Name: String = "",
)
