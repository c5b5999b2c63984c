/*
 * Pairs a team's numeric Id with its name, without JSON annotations.
 */
package com.dalveza.incidentcommander.async_server_calls.async_data_responses

data class Team(
        var teamId : Int = 0,
        var teamName: String = "")
