/*
 * Gson model for an ICB summary report with four yes/no checks, each paired with a nullable
 * free-text comment.
 */
package com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse

import com.google.gson.annotations.SerializedName

/**
 * Since every parameter has a default, Kotlin adds a no-argument constructor. A key missing from
 * the JSON then keeps 0, false or null.
 */
data class ICBSummaryResponse(
        @SerializedName("ICBSummaryReportId") var iCBSummaryReportId:Int=0,
        @SerializedName("Author") var author:String?=null,
        @SerializedName("IsThereRequirement") var isThereRequirement:Boolean=false,
        @SerializedName("IsThereRequirementComment") var isThereRequirementComment:String?=null,
        @SerializedName("IsEquipmentAtOperational") var isEquipmentAtOperational:Boolean = false,
        @SerializedName("IsEquipmentAtOperationalComment") var isEquipmentAtOperationalComment:String?=null,
        @SerializedName("AreColleaguesFitAndWell") var areColleaguesFitAndWell:Boolean = false,
        @SerializedName("AreColleaguesFitAndWellComment") var areColleaguesFitAndWellComment:String?=null,
        @SerializedName("AreThereAnyAccidents") var areThereAnyAccidents:Boolean = false,
        @SerializedName("AreThereAnyAccidentsComment") var areThereAnyAccidentsComment:String?=null)
