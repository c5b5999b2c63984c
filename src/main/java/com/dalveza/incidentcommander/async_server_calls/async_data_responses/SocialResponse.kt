/*
 * Carries a single id, which is -1 unless another value is given.
 */
package com.dalveza.incidentcommander.async_server_calls.async_data_responses

data class SocialResponse(
    val _id: Int = -1
)
