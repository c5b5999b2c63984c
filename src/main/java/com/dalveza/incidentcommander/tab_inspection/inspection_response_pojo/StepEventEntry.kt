/*
 * Holds one JSON-mapped entry of an inspection step event, with its nested Entries, status codes,
 * photo, note and signature flags, and sync markers; the no-argument constructor builds a blank
 * entry.
 */
package com.dalveza.incidentcommander.tab_inspection.inspection_response_pojo

import com.google.gson.annotations.SerializedName

/**
 * Only entries reads a renamed JSON key, "Entries"; the last four properties default to 0 or false
 * when a caller leaves them out.
 */
data class StepEventEntry (
    var _id: Int,
    @SerializedName("Entries") var entries: com.dalveza.incidentcommander.tab_inspection.inspection_response_pojo.Entries,
    var status: Int,
    var hasPhotos: Boolean,
    var hasNotes: Boolean,
    var eventId: Int,
    var stepId: Int,
    var entryId: Int,
    var guid: String,
    var time: String,
    var isSignDone: Boolean,
    var currentEntryStatus: Int = 0,
    var isStepSync:Boolean = false,
    var isAllSync : Boolean =false,
    var serverId_1: Int = 0
) {
    // Empty entry with status 1
    constructor() : this(0, Entries(), 1, false, false, 0, 0, 0, "", "", false)
}
