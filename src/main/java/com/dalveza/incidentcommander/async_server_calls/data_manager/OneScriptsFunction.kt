/*
 * Replaces the stored script: it clears the script table and the entries for scriptId, saves the
 * response, then stores each entry via EntryScriptIdMapper and emits them all as one list.
 */
package com.dalveza.incidentcommander.async_server_calls.data_manager

import com.dalveza.incidentcommander.tab_inspection.inspection_response_pojo.Entries
import com.dalveza.incidentcommander.tab_inspection.inspection_response_pojo.OneScriptResponse
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class OneScriptsFunction(val impl: DMAsyncImpl, val scriptId: Int): Function<OneScriptResponse, Observable<List<Entries>>> {
    override fun apply(t: OneScriptResponse): Observable<List<Entries>> {
        impl.db?.scriptsDao()?.deleteOneScriptTbl()
        // Entries are deleted by the constructor's scriptId, not by the response id.
        impl.db?.scriptsDao()?.deleteEntriesFromEntryTbl(scriptId)
        impl.db?.scriptsDao()?.insertOneScript(t)
        return Observable.fromIterable(t.entries).map(EntryScriptIdMapper(this, t)).toList().toObservable()
    }
}
