/*
 * Wraps a list of Login entries, defaulting to empty.
 */
package com.dalveza.incidentcommander.async_server_calls.async_data_responses

data class UserLoginsResponse(
        var logins: List<com.dalveza.incidentcommander.async_server_calls.async_data_responses.Login> = emptyList()
)
