/*
 * Clears the stored script list and writes each response script as a record. It then merges the
 * observables that impl.oneScripts returns for each script id into one list, which is emitted
 * once.
 */
package com.dalveza.incidentcommander.async_server_calls.data_manager

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.ScriptsResponse
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Replaces the stored script list, then loads each script's details.
 */
class ScriptsSaveFunction (
    private val impl: DMAsyncImpl
) : Function<ScriptsResponse, Observable<List<Boolean>>>{
    override fun apply(it: ScriptsResponse): Observable<List<Boolean>> {
        // This runs as soon as apply is called, before any script is inserted; if db is null,
        // every database step is skipped.
        impl.db?.scriptsDao()?.deleteScriptList()
        return Observable.fromIterable(it.scripts).map {
            impl.db?.scriptsDao()?.insertOneScriptRecord(it)
            it
        }.flatMap {
            // flatMap does not keep order, so the Boolean list may not follow the order of
            // it.scripts.
            impl.oneScripts(it.id)
        }.toList().toObservable()
    }
}
