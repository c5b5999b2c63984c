/*
 * Returns the same team list instance it receives, unchanged, as an RxJava Function.
 */
package com.dalveza.incidentcommander.async_server_calls.data_manager

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.TeamsResponse
import io.reactivex.functions.Function

object TeamsPassThrough : Function<List<TeamsResponse>, List<TeamsResponse>>{
    override fun apply(t: List<TeamsResponse>): List<TeamsResponse> = t
}
