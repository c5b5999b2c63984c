package com.dalveza.incidentcommander.async_server_calls.async_data_responses

/**
 * Both fields lack defaults, so there is no no-argument constructor.
 */
data class Ordered(
    var EmployeeId: Int,
    var Order: Int,
)
