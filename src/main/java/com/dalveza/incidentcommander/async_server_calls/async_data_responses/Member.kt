package com.dalveza.incidentcommander.async_server_calls.async_data_responses

/**
 * EmployeeId has no default, so every Member must be given one.
 */
data class Member(
    var EmployeeId: Int,
)
