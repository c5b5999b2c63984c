package com.dalveza.incidentcommander.async_server_calls.async_data_responses

import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.EventCheckList
import java.io.Serializable

data class ScriptsList(
    var Deleted: Boolean,
    var DisplayType: Int?,
    var Id: Int,
    var Num: Int?,
    var Title: String?,
    var Type: String?,
    var TypeIcon: String?,
    var eventList: List<EventCheckList?>,
    var isExpanded: Boolean = false
) : Serializable {
    /**
     * Uses -1 for DisplayType, Id and Num, empty strings and no events; isExpanded stays false.
     */
    constructor() : this(false, -1, -1, -1, "", "", "", emptyList())
}
