/*
 * Tags each entry with the id of the script response it belongs to, stores it via scriptsDao and
 * returns it.
 */
package com.dalveza.incidentcommander.async_server_calls.data_manager

import com.dalveza.incidentcommander.tab_inspection.inspection_response_pojo.Entries
import com.dalveza.incidentcommander.tab_inspection.inspection_response_pojo.OneScriptResponse
import io.reactivex.functions.Function

internal class EntryScriptIdMapper(private val outer: OneScriptsFunction,
                                  private val oneScript: OneScriptResponse): Function<Entries, Entries> {
    override fun apply(t: Entries): Entries {
        // Set before the insert so the stored row links to its script.
        t.scriptId = oneScript.id
        outer.impl.db?.scriptsDao()?.insertOneScriptEntries(t)
        return t
    }
}
