/*
 * Data class with one Boolean per tactical goal for an icbId, plus time and guid strings.
 * Equality, copy and toString come from all constructor fields, and every parameter has a default,
 * so an empty constructor call is allowed.
 */
package com.dalveza.incidentcommander.database.pojo

data class IcbTacticalGoalsQueue(
    var colId:Int = 0,
    var icbId:Long = -1,
    var ventilation:Boolean = false,
    var containFire:Boolean = false,
    var primarySearch:Boolean = false,
    var secondarySearch:Boolean = false,
    var innerCordon:Boolean = false,
    var outerCordon:Boolean = false,
    var envirommental:Boolean = false,
    var riskUpdate:Boolean = false,
    var salvage:Boolean = false,
    var fireInvestigation:Boolean = false,
    var adequateFiresources:Boolean = false,
    var chemData:Boolean = false,
    var decontamination:Boolean = false,
    var tracticalPlan:Boolean = false,
    var otherAgencies:Boolean = false,
    var time:String = "",
    var guid:String = ""
)
