package com.dalveza.incidentcommander.async_server_calls.async_data_responses

/**
 * Members and Ordered default to empty lists, so omitting them yields an empty team.
 */
data class TeamsResponse(var Id : Int = 0,
                         var Members: List<com.dalveza.incidentcommander.async_server_calls.async_data_responses.Member> = emptyList(),
                         var Name: String = "",
                         var Ordered: List<com.dalveza.incidentcommander.async_server_calls.async_data_responses.Ordered> = emptyList())
