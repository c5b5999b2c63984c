/*
 * A map step run for each Ordered item that builds a team priority from the captured team and that
 * item. It stores the priority through the mapper's impl and then passes the item on unchanged.
 */
package com.dalveza.incidentcommander.async_server_calls.data_manager

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Ordered
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Team

import io.reactivex.functions.Function

class TeamPriorityMapper(private val mapper: TeamsMapper, private val team: Team): Function<Ordered, Ordered> {
    override fun apply(it: Ordered): Ordered {
        mapper.impl.insertTeamPriority(mapper.impl.createTeamPriority(team, it))
        return it
    }
}
