package com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse

/**
 * Every field has a default, so a no-argument constructor exists; missing values stay false, zero
 * or null.
 */
data class ICBSummaryResponse(
        var ICBSummaryReportId:Int=0,
        var Author:String?=null,
        var IsThereRequirement:Boolean=false,
        var IsThereRequirementComment:String?=null,
        var IsEquipmentAtOperational:Boolean = false,
        var IsEquipmentAtOperationalComment:String?=null,
        var AreColleaguesFitAndWell:Boolean = false,
        var AreColleaguesFitAndWellComment:String?=null,
        var AreThereAnyAccidents:Boolean = false,
        var AreThereAnyAccidentsComment:String?=null)
