/*
 * Holds one script's fields mapped by Gson, plus an event checklist and an expanded flag that
 * carry no SerializedName keys. It implements Serializable so it can pass through Java
 * serialization.
 */
package com.dalveza.incidentcommander.async_server_calls.async_data_responses

import com.google.gson.annotations.SerializedName

import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.EventCheckList
import java.io.Serializable

data class ScriptsList(
    @SerializedName("Deleted") var deleted: Boolean,
    @SerializedName("DisplayType") var displayType: Int?,
    @SerializedName("Id") var id: Int,
    @SerializedName("Num") var num: Int?,
    @SerializedName("Title") var title: String?,
    @SerializedName("Type") var type: String?,
    @SerializedName("TypeIcon") var typeIcon: String?,
    var eventList: List<EventCheckList>,
    var isExpanded: Boolean = false
) : Serializable {
    /**
     * Sets the id, number and display type to -1, the text fields to empty strings and the event
     * list to empty, with isExpanded false.
     */
    constructor() : this(false, -1, -1, -1, "", "", "", emptyList())
}
