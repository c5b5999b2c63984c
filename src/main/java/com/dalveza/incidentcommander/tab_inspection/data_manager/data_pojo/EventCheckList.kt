/*
 * Mutable record of one checklist event: location, coordinates kept as text, start and stop times,
 * email fields, a GUID and a sync flag.
 */
package com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo

data class EventCheckList(
    var _id: Int,
    var serverId: Int,
    var scriptServerId: Int,
    var location: String,
    var latitude: String,
    var longitude: String,
    var startedBy: String,
    var startedAt: String,
    var stoppedAt: String,
    var eventType: String,
    var iconType: String,
    var eventName: String,
    var eventDisplayType : Int,
    var stationId : Int,
    var initiatorId : Int,
    var time:String,
    var stopTime:String,
    var fromEmailId: String,
    var toMail: String,
    var message: String,

    var GUID: String,
    var isSync: Boolean = false,
    var initiatorName: String = ""
) {
    /**
     * Passes zeros and empty strings for all 21 required fields, so isSync stays false and
     * initiatorName stays empty.
     */
    constructor() : this(0, 0, 0, "", "", "", "", "", "", "", "", "", 0, 0, 0, "", "", "", "", "", "")
}
