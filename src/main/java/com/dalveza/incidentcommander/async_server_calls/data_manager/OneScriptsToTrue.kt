/*
 * Ignores the nested entry lists and emits true once they arrive, so an empty result still yields
 * true.
 */
package com.dalveza.incidentcommander.async_server_calls.data_manager

import com.dalveza.incidentcommander.tab_inspection.inspection_response_pojo.Entries
import io.reactivex.Observable
import io.reactivex.functions.Function

internal object OneScriptsToTrue: Function<List<List<Entries>>, Observable<Boolean>> {
    override fun apply(t: List<List<Entries>>): Observable<Boolean> {
        return Observable.just(true)
    }

}
