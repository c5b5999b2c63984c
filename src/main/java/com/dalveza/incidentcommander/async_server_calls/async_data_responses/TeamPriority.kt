package com.dalveza.incidentcommander.async_server_calls.async_data_responses

//Ordering of teams for the priority list
data class TeamPriority(
        var teamPriorityId: Int = 0,
        var employeeServerId: Int = -1,
        var teamId: Int = -1,
        var teamPriorityOrder: Int = -1
)
