/*
 * Holds one record tying an icbId, a time and a Guid to the officer ids filling each incident
 * command role, one Int property per role.
 */
package com.dalveza.incidentcommander.database.pojo

/**
 * Most role ids default to -1, but coldId, incidentCommanderId and commandSupportOfficerId default
 * to 0. As a data class, equality and copy() cover all these properties.
 */
data class IcbOfficersQueue(
    var coldId: Int = 0,
    var icbId: Long = -1,
    var incidentCommanderId: Int = 0,
    var operationsCommanderId: Int = -1,
    var sectorCommanderId: Int = -1,
    var sectorCommander2Id: Int = -1,
    var sectorCommander3Id: Int = -1,
    var sectorCommander4Id: Int = -1,
    var commandSupportOfficerId: Int = 0,
    var safetyOfficerId: Int = -1,
    var communicationsOfficerId: Int = -1,
    var waterOfficerId: Int = -1,
    var baOfficerId: Int = -1,
    var hazmatOfficerId: Int = -1,
    var deconOfficerId: Int = -1,
    var holdingAreaOfficerId: Int = -1,
    var foamOfficerId: Int = -1,
    var pressOfficerId: Int = -1,
    var baMainControlOfficerId: Int = -1,
    var salvageOfficerId: Int = -1,
    var equipmentOfficerId: Int = -1,
    var fireInvestigationOfficerId: Int = -1,
    var time: String? = null,
    var Guid: String? = null

)
