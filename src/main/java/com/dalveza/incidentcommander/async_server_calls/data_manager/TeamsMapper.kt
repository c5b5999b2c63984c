/*
 * Stores one team response by building the team and inserting it through DMAsyncImpl. It then
 * inserts a priority for each ordered entry through TeamPriorityMapper and emits those entries
 * back as one list.
 */
package com.dalveza.incidentcommander.async_server_calls.data_manager

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Ordered
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Team
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.TeamsResponse

import io.reactivex.Observable
import io.reactivex.functions.Function

class TeamsMapper (val impl: DMAsyncImpl) : Function<TeamsResponse, Observable<List<Ordered>>> {

    override fun apply(it: TeamsResponse): Observable<List<Ordered>> {
        val team = impl.createteam(it)
        impl.insertTeam(team)

        // The team is inserted before any priority. toList waits for every entry, so the stream
        // emits only once, after all priority inserts have run; with no entries it emits an empty
        // list.
        return Observable.fromIterable(it.ordered)
            .map(TeamPriorityMapper(this, team)).toList().toObservable()
    }
}
