/*
 * Pairs an id with a nullable list of possibly null ICB entries.
 */
package com.dalveza.incidentcommander.async_server_calls.async_data_responses

data class ICBResponse(
    var _id: Int = 0,
    var ICBs: List<ICB?>? = emptyList()
)
