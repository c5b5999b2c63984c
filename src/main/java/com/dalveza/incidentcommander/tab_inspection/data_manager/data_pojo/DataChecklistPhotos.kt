/*
 * Holds one photo's file, location and upload details, keyed by entry, event and guid.
 */
package com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo

data class DataChecklistPhotos(
    var _id: Int,
    var fileName: String,
    var latitude: String,
    var longitude: String,
    var size: Int,
    var uploaded: String,
    var eventEntryId: Int,
    var eventId: Int,
    var time: String,
    var guid: String,
    var hasSync:Int=0
) {
    /**
     * Sets every field to zero or empty, and hasSync to its default 0.
     */
    constructor() : this(0, "", "", "", 0, "", 0, 0, "", "")
}
