/*
 * Holds the values one whiteboard display shows for an incident command board: plain strings,
 * HTML-styled Spanned text and a list of appliances. Every property has a default, so an instance
 * can be built empty and then filled field by field through the mutable properties.
 */
package com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse

import android.text.Html
import android.text.Spanned

/**
 * Default arguments are evaluated on each constructor call, so every new instance gets its own
 * empty appliance list and freshly parsed Spanned values. copy() passes the current list reference
 * instead, so a copy and its source share one appliance list. Empty italic tags give empty styled
 * text, while the incident type name defaults to italic "none". The generated equals and hashCode
 * cover every constructor property.
 */
data class WhiteBoardDisplayData(
    var ov_stationName: Spanned = Html.fromHtml("<i></i>"),
    var ov_level: String = "",
    var ov_incidentCommander: String = "",
    var ov_cso: Spanned = Html.fromHtml("<i></i>"),
    var ov_timeStarted: String = "",
    var ov_incidentLocation: String = "",
    var ov_IncidentTypeName: Spanned = Html.fromHtml("<i>none</i>"),

    var tactical_Mode_Name: String = "",
    var tactical_Mode_Time: String = "",

    var appliance_list: MutableList<IcbApplianceWhiteDashboard> = mutableListOf(),

    var idm_incident_detail_message: Spanned = Html.fromHtml("<i></i>"),
    var idm_tactical_mode: Spanned = Html.fromHtml("<i></i>"),
    var idm_time: Spanned = Html.fromHtml("<i></i>"),
    var idm_sector_commander: Spanned = Html.fromHtml("<i></i>"),
    var idm_sector_commander2: Spanned = Html.fromHtml("<i></i>"),
    var idm_sector_commander3: Spanned = Html.fromHtml("<i></i>"),
    var idm_sector_commander4: Spanned = Html.fromHtml("<i></i>"),
    var idm_safety_officer: Spanned = Html.fromHtml("<i></i>"),
    var idm_baeco: Spanned = Html.fromHtml("<i></i>"),
    var idm_water_officer: Spanned = Html.fromHtml("<i></i>"),
    var idm_opration_commander: Spanned = Html.fromHtml("<i></i>"),
    var idm_communication_officer: Spanned = Html.fromHtml("<i></i>"),
    var idm_hazmat_officer: Spanned = Html.fromHtml("<i></i>"),
    var idm_decontamination_officer: Spanned = Html.fromHtml("<i></i>"),
    var idm_holding_area_officer: Spanned = Html.fromHtml("<i></i>"),
    var idm_foam_officer: Spanned = Html.fromHtml("<i></i>"),
    var idm_press_officer: Spanned = Html.fromHtml("<i></i>"),
    var idm_main_control_officer: Spanned = Html.fromHtml("<i></i>"),
    var idm_salvage_officer: Spanned = Html.fromHtml("<i></i>"),
    var idm_equipment_officer: Spanned = Html.fromHtml("<i></i>"),
    var idm_fire_investigation_officer: Spanned = Html.fromHtml("<i></i>"),

    var icb_start_date: String = "",
    var icb_close_date: String = "",
    var icb_author: String = "",

    var sr_answer1: String = "",
    var sr_comment1: String = "",
    var sr_answer2: String = "",
    var sr_comment2: String = "",
    var sr_answer3: String = "",
    var sr_comment3: String = "",
    var sr_answer4: String = "",
    var sr_comment4: String = "",
)
