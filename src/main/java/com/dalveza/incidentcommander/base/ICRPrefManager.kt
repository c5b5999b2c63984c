/*
 * Keeps the app's settings and current-incident state in a preference store, with a typed setter
 * and getter pair for each key. Every method builds a fresh PrefUtils from the constructor's
 * context, then passes it a context, a PrefKeyDef key constant, and either the value to write or a
 * fallback for reading. Setters and getters share state only through these key constants, so a
 * getter returns what the setter using the same constant last wrote, whichever instance wrote it.
 * Almost every call passes ICRApplication's application context; setAuthId passes the
 * constructor's context instead. Only the appliance-station map is transformed: it is written as
 * Gson JSON text and rebuilt from org.json on read.
 */
package com.dalveza.incidentcommander.base

import android.content.Context

import com.example.ravinapanchal.coordinatelayout.radixBaseArchitecture.PrefKeyDef
import com.example.ravinapanchal.coordinatelayout.radixBaseArchitecture.PrefUtils
import com.google.gson.Gson
import com.dalveza.incidentcommander.main_base.ICRApplication

import org.json.JSONObject

/**
 * context is used only to construct the PrefUtils in each method, plus as the write target in
 * setAuthId; since it is a var, reassigning it changes what the next PrefUtils is built from.
 */
class ICRPrefManager(var context: Context) {

    /**
     * Writes under AUTH_CODE_K, the same key setAuthId writes and getAuthCode reads, so whichever
     * of the two setters ran last decides what getAuthCode returns.
     */
    fun setAuthKey(authCode: String) {
        PrefUtils(context).putString(
            ICRApplication.applicationContext(),
            PrefKeyDef.AUTH_CODE_K,
            authCode
        )

    }

    /**
     * getEmail reads the same USER_EMAIL_K key back.
     */
    fun setEmail(email: String) {
        PrefUtils(context).putString(
            ICRApplication.applicationContext(),
            PrefKeyDef.USER_EMAIL_K,
            email
        )
    }

    /**
     * Until setEmail has stored something, this returns whatever PrefUtils gives back for the
     * USER_EMAIL_V argument.
     */
    fun getEmail(): String {
        return PrefUtils(context).getString(
            ICRApplication.applicationContext(),
            PrefKeyDef.USER_EMAIL_K,
            PrefKeyDef.USER_EMAIL_V
        )
    }

    /**
     * getPassword reads back exactly the string passed here, because nothing in this method
     * changes it before the write.
     */
    fun setPassword(password: String) {
        PrefUtils(context).putString(
            ICRApplication.applicationContext(),
            PrefKeyDef.USER_PASSWD_K,
            password
        )
    }

    /**
     * With no stored value, the result is decided by the USER_PASSWD_V argument.
     */
    fun getPassword(): String {
        return PrefUtils(context).getString(
            ICRApplication.applicationContext(),
            PrefKeyDef.USER_PASSWD_K,
            PrefKeyDef.USER_PASSWD_V
        )
    }

    /**
     * Writes the value that getFullSite both prints and returns.
     */
    fun setFullSite(fullsite: String) {
        PrefUtils(context).putString(
            ICRApplication.applicationContext(),
            PrefKeyDef.FULL_SITE_K,
            fullsite
        )
    }

    /**
     * Reads FULL_SITE_K twice: once for the console line and once for the return value.
     */
    fun getFullSite(): String {
        // The printed string is produced by its own PrefUtils lookup, so taking this line out
        // changes only the console output, not the returned value.
        println("Fullsite URL:: " + PrefUtils(context).getString(
            ICRApplication.applicationContext(),
            PrefKeyDef.FULL_SITE_K,
            PrefKeyDef.FULL_SITE_V
        ))
        // This is the second, independent read that the caller actually receives.
        return PrefUtils(context).getString(
            ICRApplication.applicationContext(),
            PrefKeyDef.FULL_SITE_K,
            PrefKeyDef.FULL_SITE_V
        )
    }

    /**
     * The device-info time is kept as a String, unlike the login time, which setLoginTime stores
     * as a Long. Callers must format and parse it themselves.
     */
    fun setDeviceInfoTime(time: String) {
        PrefUtils(context).putString(
            ICRApplication.applicationContext(),
            PrefKeyDef.DEVICE_INFO_TIME_K,
            time
        )

    }

    /**
     * The counterpart of setDeviceInfoTime; with nothing stored, DEVICE_INFO_TIME_V is passed as
     * the fallback.
     */
    fun getDeviceInfoTime(): String {
        return PrefUtils(context).getString(
            ICRApplication.applicationContext(),
            PrefKeyDef.DEVICE_INFO_TIME_K,
            PrefKeyDef.DEVICE_INFO_TIME_V
        )
    }

    /**
     * Reads AUTH_CODE_K, which setAuthKey and setAuthId both write, so it reflects whichever of
     * them was called last.
     */
    fun getAuthCode(): String {
        return PrefUtils(context).getString(
            ICRApplication.applicationContext(),
            PrefKeyDef.AUTH_CODE_K,
            PrefKeyDef.AUTH_CODE_V
        )
    }


    /**
     * Stored with putLong, so getLoginTime must read it back as a Long; reading the same key with
     * getString or getInt is a different call.
     */
    fun setLoginTime(time: Long) {
        PrefUtils(context).putLong(
            ICRApplication.applicationContext(),
            PrefKeyDef.LOGIN_TIME_K,
            time
        )
    }

    /**
     * With no stored login time, the result comes from the LOGIN_TIME_V argument.
     */
    fun getLoginTime(): Long {
        return PrefUtils(context).getLong(
            ICRApplication.applicationContext(),
            PrefKeyDef.LOGIN_TIME_K,
            PrefKeyDef.LOGIN_TIME_V
        )
    }


    /**
     * The URI is kept as plain text; turning it back into a Uri object is left to the caller of
     * getImageUri.
     */
    fun setImageUri(uri: String) {
        PrefUtils(context).putString(
            ICRApplication.applicationContext(),
            PrefKeyDef.IMAGE_URI_K,
            uri
        )
    }

    /**
     * Returns the IMAGE_URI_K string, or falls back to IMAGE_URI_V.
     */
    fun getImageUri(): String {
        return PrefUtils(context).getString(
            ICRApplication.applicationContext(),
            PrefKeyDef.IMAGE_URI_K,
            PrefKeyDef.IMAGE_URI_V
        )
    }

    /**
     * Reads ICB_ID_K, which is separate from SERVER_ICB_ID_K, so the local and server ids are
     * stored and changed independently.
     */
    fun getICBId(): Long {
        return PrefUtils(context).getLong(
            ICRApplication.applicationContext(),
            PrefKeyDef.ICB_ID_K,
            PrefKeyDef.ICB_ID_V
        )
    }

    /**
     * Writes only the local id; getServerICBId is not affected.
     */
    fun setICBId(id: Long) {
        PrefUtils(context).putLong(
            ICRApplication.applicationContext(),
            PrefKeyDef.ICB_ID_K,
            id
        )
    }

    /**
     * Reads the server-side id stored by setServerICBId, falling back to SERVER_ICB_ID_V.
     */
    fun getServerICBId(): Long {
        return PrefUtils(context).getLong(
            ICRApplication.applicationContext(),
            PrefKeyDef.SERVER_ICB_ID_K,
            PrefKeyDef.SERVER_ICB_ID_V
        )
    }

    /**
     * Writes only SERVER_ICB_ID_K; keeping it consistent with setICBId is up to the caller.
     */
    fun setServerICBId(id: Long) {
        PrefUtils(context).putLong(
            ICRApplication.applicationContext(),
            PrefKeyDef.SERVER_ICB_ID_K,
            id
        )
    }

    /**
     * The spelling differs from setResourceId, but both use RESOURCE_ID_K, so this getter returns
     * what that setter stored.
     */
    fun getResourseId(): Int {
        return PrefUtils(context).getInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.RESOURCE_ID_K,
            PrefKeyDef.RESOURCE_ID_V
        )
    }

    /**
     * Writes the Int that getResourseId reads back.
     */
    fun setResourceId(id: Int) {
        PrefUtils(context).putInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.RESOURCE_ID_K,
            id
        )
    }

    /**
     * Reads CAMERA_TICK_K, written by setCameraTick.
     */
    fun getCameraTick(): Boolean {
        return PrefUtils(context).getBoolean(
            ICRApplication.applicationContext(),
            PrefKeyDef.CAMERA_TICK_K,
            PrefKeyDef.CAMERA_TICK_V
        )
    }

    fun setCameraTick(tick: Boolean) {
        PrefUtils(context).putBoolean(
            ICRApplication.applicationContext(),
            PrefKeyDef.CAMERA_TICK_K,
            tick
        )
    }

    /**
     * Paired with getApplianceTicked through APPLIANCE_TICK_K.
     */
    fun setApplianceTicked(tick: Boolean) {
        PrefUtils(context).putBoolean(
            ICRApplication.applicationContext(),
            PrefKeyDef.APPLIANCE_TICK_K,
            tick
        )
    }

    fun getApplianceTicked(): Boolean {
        return PrefUtils(context).getBoolean(
            ICRApplication.applicationContext(),
            PrefKeyDef.APPLIANCE_TICK_K,
            PrefKeyDef.APPLIANCE_TICK_V
        )
    }

    /**
     * Writes OVERVIEW_TICK_K, a different constant from Is_Overview_Ticked_K used by both
     * isOverviewTicked overloads, so the two overview flags are set separately.
     */
    fun setOverViewTicked(b: Boolean) {
        PrefUtils(context).putBoolean(
            ICRApplication.applicationContext(),
            PrefKeyDef.OVERVIEW_TICK_K,
            b
        )
    }

    /**
     * Returns the flag from setOverViewTicked, or OVERVIEW_TICK_V when none is stored.
     */
    fun getOverViewTicked(): Boolean {
        return PrefUtils(context).getBoolean(
            ICRApplication.applicationContext(),
            PrefKeyDef.OVERVIEW_TICK_K,
            PrefKeyDef.OVERVIEW_TICK_V
        )

    }

    /**
     * Reads ADD_DETAILS_TICK_K, written by setAddDetailsTick.
     */
    fun getAddDetailsTick(): Boolean {
        return PrefUtils(context).getBoolean(
            ICRApplication.applicationContext(),
            PrefKeyDef.ADD_DETAILS_TICK_K,
            PrefKeyDef.ADD_DETAILS_TICK_V
        )

    }

    fun setAddDetailsTick(tick: Boolean) {
        PrefUtils(context).putBoolean(
            ICRApplication.applicationContext(),
            PrefKeyDef.ADD_DETAILS_TICK_K,
            tick
        )
    }

    /**
     * This Boolean tick uses TACTICAL_MODE_TICK_K, separate from the Int mode that
     * getICBTacticalMode reads from TACTICAL_MODE_K.
     */
    fun getTacticalModeTick(): Boolean {
        return PrefUtils(context).getBoolean(
            ICRApplication.applicationContext(),
            PrefKeyDef.TACTICAL_MODE_TICK_K,
            PrefKeyDef.TACTICAL_MODE_TICK_V
        )

    }

    fun setTacticalModeTick(tick: Boolean) {
        PrefUtils(context).putBoolean(
            ICRApplication.applicationContext(),
            PrefKeyDef.TACTICAL_MODE_TICK_K,
            tick
        )
    }

    /**
     * Returns the Int stored under TACTICAL_MODE_K, or TACTICAL_MODE_V when nothing is stored.
     */
    fun getICBTacticalMode(): Int {
        return PrefUtils(context).getInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.TACTICAL_MODE_K,
            PrefKeyDef.TACTICAL_MODE_V
        )

    }

    /**
     * Although the parameter is named tick, it is an Int and is written with putInt under
     * TACTICAL_MODE_K.
     */
    fun setICBTacticalMode(tick: Int) {
        PrefUtils(context).putInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.TACTICAL_MODE_K,
            tick
        )
    }

    /**
     * Reads the station id; setStationName stores the station name under its own key, so the id
     * and name are not tied together here.
     */
    fun getStationId(): Int {
        return PrefUtils(context).getInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.STATION_ID_K,
            PrefKeyDef.STATION_ID_V
        )
    }

    fun setStationId(stationId: Int) {
        PrefUtils(context).putInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.STATION_ID_K,
            stationId
        )
    }

    /**
     * Writes only STATION_NAME_K; if the name must match the stored id, set both.
     */
    fun setStationName(stationName: String) {
        PrefUtils(context).putString(
            ICRApplication.applicationContext(),
            PrefKeyDef.STATION_NAME_K,
            stationName
        )
    }

    fun getStationName(): String {
        return PrefUtils(context).getString(
            ICRApplication.applicationContext(),
            PrefKeyDef.STATION_NAME_K,
            PrefKeyDef.STATION_NAME_V
        )
    }

    /**
     * Writes ICB_Location_K, which getICBloc reads despite the different method name.
     */
    fun setIcbLocation(icblocation: String) {
        PrefUtils(context).putString(
            ICRApplication.applicationContext(),
            PrefKeyDef.ICB_Location_K,
            icblocation
        )
    }

    /**
     * The counterpart of setIcbLocation, with ICB_Location_V as the fallback.
     */
    fun getICBloc(): String {
        return PrefUtils(context).getString(
            ICRApplication.applicationContext(),
            PrefKeyDef.ICB_Location_K,
            PrefKeyDef.ICB_Location_V
        )
    }

    /**
     * Stores the numeric incident type that getIcbIncidenttype returns.
     */
    fun setIcbIncidenttype(incidenttypeid: Int) {
        PrefUtils(context).putInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.ICB_TYPE_ID_K,
            incidenttypeid
        )
    }

    fun getIcbIncidenttype(): Int {
        return PrefUtils(context).getInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.ICB_TYPE_ID_K,
            PrefKeyDef.ICB_TYPE_ID_V
        )
    }

    /**
     * Writes ICB_TYPE_NAME_K, separate from the ICB_TYPE_ID_K Int that setIcbIncidenttype writes,
     * so the name and the id are updated independently.
     */
    fun setIcbIncidentName(incidenttypename: String) {
        PrefUtils(context).putString(
            ICRApplication.applicationContext(),
            PrefKeyDef.ICB_TYPE_NAME_K,
            incidenttypename
        )
    }

    /**
     * Writes the incident commander id that getICBIncCommanderId reads.
     */
    fun setICBIncCommanderId(incidentcommd: Int) {
        PrefUtils(context).putInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.ICB_Inc_Commander_k,
            incidentcommd
        )
    }

    /**
     * Declared as Int?, so callers must handle a nullable type even though the value was written
     * with putInt.
     */
    fun getICBIncCommanderId(): Int? {
        return PrefUtils(context).getInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.ICB_Inc_Commander_k,
            PrefKeyDef.ICB_Inc_Commander_v
        )
    }

    /**
     * Writes the same AUTH_CODE_K key as setAuthKey. This is the only method that passes the
     * constructor's context, rather than ICRApplication.applicationContext(), as the first
     * argument.
     */
    fun setAuthId(authCode: String) {
        PrefUtils(context).putString(
            context,
            PrefKeyDef.AUTH_CODE_K,
            authCode

        )
    }


    /**
     * Writes ICB_Inc_Commandersoid_k, a different constant from COMMANDERSOID_K, which
     * setICBCommanderSOId and getICBCommanderSOId use.
     */
    fun setIcbCommandersoid(incidentcommd: Int) {
        PrefUtils(context).putInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.ICB_Inc_Commandersoid_k,
            incidentcommd
        )
    }

    /**
     * Stores the incident level as an Int under ICB_LEVEL_K.
     */
    fun setICBLevel(icblevel: Int) {
        PrefUtils(context).putInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.ICB_LEVEL_K,
            icblevel
        )
    }


    /**
     * This overload is a setter despite its is- name. It writes Is_Overview_Ticked_K, which the
     * no-argument overload reads.
     */
    fun isOverviewTicked(isticked: Boolean) {
        PrefUtils(context).putBoolean(
            ICRApplication.applicationContext(),
            PrefKeyDef.Is_Overview_Ticked_K,
            isticked
        )
    }

    /**
     * Passes a literal false as the fallback instead of a PrefKeyDef value, so a missing flag
     * reads as false unless PrefUtils does otherwise.
     */
    fun isOverviewTicked(): Boolean {
        return PrefUtils(context).getBoolean(
            ICRApplication.applicationContext(),
            PrefKeyDef.Is_Overview_Ticked_K,
            false
        )
    }

    /**
     * This setter and the text fields after it, through setICBOtherAgencies, follow one pattern: a
     * String written and read under its own key, with the matching _V constant as the read
     * fallback.
     */
    fun setICBVentilation(ventilation: String) {
        PrefUtils(context).putString(
            ICRApplication.applicationContext(),
            PrefKeyDef.VENTILATION_K, ventilation
        )
    }

    /**
     * Returns the ventilation text, or VENTILATION_V when none is stored.
     */
    fun getICBVentilation(): String {
        return PrefUtils(context).getString(
            ICRApplication.applicationContext(),
            PrefKeyDef.VENTILATION_K, PrefKeyDef.VENTILATION_V
        )
    }

    /**
     * Stores the contain-fire text under CONTAINFIRE_K.
     */
    fun setICBContainFire(containFire: String) {
        PrefUtils(context).putString(
            ICRApplication.applicationContext(),
            PrefKeyDef.CONTAINFIRE_K, containFire
        )
    }

    fun getICBContainFire(): String {
        return PrefUtils(context).getString(
            ICRApplication.applicationContext(),
            PrefKeyDef.CONTAINFIRE_K, PrefKeyDef.CONTAINFIRE_V
        )
    }

    /**
     * Primary search and secondary search use separate keys, so each must be saved through its own
     * setter.
     */
    fun setICBPrimarySearch(primarySearch: String) {
        PrefUtils(context).putString(
            ICRApplication.applicationContext(),
            PrefKeyDef.PRIMARYSEARCH_K, primarySearch
        )
    }

    fun getICBPrimarySearch(): String {
        return PrefUtils(context).getString(
            ICRApplication.applicationContext(),
            PrefKeyDef.PRIMARYSEARCH_K, PrefKeyDef.PRIMARYSEARCH_V
        )
    }

    fun setICBSecondarySearch(secondarySearch: String) {
        PrefUtils(context).putString(
            ICRApplication.applicationContext(),
            PrefKeyDef.SECONDARYSEARCH_K, secondarySearch
        )
    }

    fun getICBSecondarySearch(): String {
        return PrefUtils(context).getString(
            ICRApplication.applicationContext(),
            PrefKeyDef.SECONDARYSEARCH_K, PrefKeyDef.SECONDARYSEARCH_V
        )
    }

    /**
     * Inner cordon and outer cordon are kept under INNERCORDON_K and OUTERCORDON_K respectively.
     */
    fun setICBInnerCordon(innerCordon: String) {
        PrefUtils(context).putString(
            ICRApplication.applicationContext(),
            PrefKeyDef.INNERCORDON_K, innerCordon
        )
    }

    fun getICBInnerCordon(): String {
        return PrefUtils(context).getString(
            ICRApplication.applicationContext(),
            PrefKeyDef.INNERCORDON_K, PrefKeyDef.INNERCORDON_V
        )
    }

    fun setICBOuterCordon(outerCordon: String) {
        PrefUtils(context).putString(
            ICRApplication.applicationContext(),
            PrefKeyDef.OUTERCORDON_K, outerCordon
        )
    }

    fun getICBOuterCordon(): String {
        return PrefUtils(context).getString(
            ICRApplication.applicationContext(),
            PrefKeyDef.OUTERCORDON_K, PrefKeyDef.OUTERCORDON_V
        )
    }

    /**
     * The method name is spelled Envirommental, but the key constant is ENVIRONMENTAL_K; the
     * getter of the same spelling reads it.
     */
    fun setICBEnvirommental(envirommental: String) {
        PrefUtils(context).putString(
            ICRApplication.applicationContext(),
            PrefKeyDef.ENVIRONMENTAL_K, envirommental
        )
    }

    fun getICBEnvirommental(): String {
        return PrefUtils(context).getString(
            ICRApplication.applicationContext(),
            PrefKeyDef.ENVIRONMENTAL_K, PrefKeyDef.ENVIRONMENTAL_V
        )
    }

    /**
     * Stores the risk-update text that getICBRiskUpdate returns.
     */
    fun setICBRiskUpdate(riskUpdate: String) {
        PrefUtils(context).putString(
            ICRApplication.applicationContext(),
            PrefKeyDef.RISKUPDATE_K, riskUpdate
        )
    }

    fun getICBRiskUpdate(): String {
        return PrefUtils(context).getString(
            ICRApplication.applicationContext(),
            PrefKeyDef.RISKUPDATE_K, PrefKeyDef.RISKUPDATE_V
        )
    }

    fun setICBSalvage(salvage: String) {
        PrefUtils(context).putString(
            ICRApplication.applicationContext(),
            PrefKeyDef.SALVAGE_K, salvage
        )
    }

    fun getICBSalvage(): String {
        return PrefUtils(context).getString(
            ICRApplication.applicationContext(),
            PrefKeyDef.SALVAGE_K, PrefKeyDef.SALVAGE_V
        )
    }

    /**
     * Stores the fire-investigation text; the numeric fire-investigation officer id is kept
     * separately under FIREINVESOFFICERID_K.
     */
    fun setICBFireInvestigation(fireInvestigation: String) {
        PrefUtils(context).putString(
            ICRApplication.applicationContext(),
            PrefKeyDef.FIREINVESTIGATION_K, fireInvestigation
        )
    }

    fun getICBFireInvestigation(): String {
        return PrefUtils(context).getString(
            ICRApplication.applicationContext(),
            PrefKeyDef.FIREINVESTIGATION_K, PrefKeyDef.FIREINVESTIGATION_V
        )
    }

    /**
     * Uses the constant ADEQUATEFIRRESOURCES_K as spelled; the getter below uses the same
     * constant.
     */
    fun setICBAdequateFiresources(adequateFiresources: String) {
        PrefUtils(context).putString(
            ICRApplication.applicationContext(),
            PrefKeyDef.ADEQUATEFIRRESOURCES_K, adequateFiresources
        )
    }

    fun getICBAdequateFiresources(): String {
        return PrefUtils(context).getString(
            ICRApplication.applicationContext(),
            PrefKeyDef.ADEQUATEFIRRESOURCES_K, PrefKeyDef.ADEQUATEFIRRESOURCES_V
        )
    }

    /**
     * Stores the chem data as a single String with no structure imposed here.
     */
    fun setICBChemData(chemData: String) {
        PrefUtils(context).putString(
            ICRApplication.applicationContext(),
            PrefKeyDef.CHEMDATA_K, chemData
        )
    }

    fun getICBChemData(): String {
        return PrefUtils(context).getString(
            ICRApplication.applicationContext(),
            PrefKeyDef.CHEMDATA_K, PrefKeyDef.CHEMDATA_V
        )
    }

    fun setICBDecontamination(decontamination: String) {
        PrefUtils(context).putString(
            ICRApplication.applicationContext(),
            PrefKeyDef.DECONTAMINATION_K, decontamination
        )
    }

    fun getICBDecontamination(): String {
        return PrefUtils(context).getString(
            ICRApplication.applicationContext(),
            PrefKeyDef.DECONTAMINATION_K, PrefKeyDef.DECONTAMINATION_V
        )
    }

    /**
     * Uses the constant TRACTICALPLAN_K as spelled, shared with getICBTracticalPlan.
     */
    fun setICBTracticalPlan(tracticalPlan: String) {
        PrefUtils(context).putString(
            ICRApplication.applicationContext(),
            PrefKeyDef.TRACTICALPLAN_K, tracticalPlan
        )
    }

    fun getICBTracticalPlan(): String {
        return PrefUtils(context).getString(
            ICRApplication.applicationContext(),
            PrefKeyDef.TRACTICALPLAN_K, PrefKeyDef.TRACTICALPLAN_V
        )
    }

    /**
     * This is the last field of the string group that starts at setICBVentilation.
     */
    fun setICBOtherAgencies(otherAgencies: String) {
        PrefUtils(context).putString(
            ICRApplication.applicationContext(),
            PrefKeyDef.OTHERAGENCIES_K, otherAgencies
        )
    }

    fun getICBOtherAgencies(): String {
        return PrefUtils(context).getString(
            ICRApplication.applicationContext(),
            PrefKeyDef.OTHERAGENCIES_K, PrefKeyDef.OTHERAGENCIES_V
        )
    }

    /**
     * Writes the tactical-goals flag under isTACTICALGOALSTICKED_K.
     */
    fun setTacticalGoalsTicked(isTacticalGoalsTicked: Boolean) {
        PrefUtils(context).putBoolean(
            ICRApplication.applicationContext(),
            PrefKeyDef.isTACTICALGOALSTICKED_K, isTacticalGoalsTicked
        )
    }

    /**
     * Returns that flag, or isTACTICALGOALSTICKED_V when nothing is stored.
     */
    fun getTacticalGoalsTicked(): Boolean {
        return PrefUtils(context).getBoolean(
            ICRApplication.applicationContext(),
            PrefKeyDef.isTACTICALGOALSTICKED_K, PrefKeyDef.isTACTICALGOALSTICKED_V
        )
    }

    /**
     * The utility and agency text fields from here to setICBHazmat follow the same String pattern
     * as the tactical fields.
     */
    fun setICBGas(gas: String) {


        PrefUtils(context).putString(
            ICRApplication.applicationContext(),
            PrefKeyDef.GAS_K, gas
        )


    }

    fun getICBGas(): String {
        return PrefUtils(context).getString(
            ICRApplication.applicationContext(),
            PrefKeyDef.GAS_K, PrefKeyDef.GAS_V
        )
    }

    fun setICBElectricity(electricity: String) {
        PrefUtils(context).putString(
            ICRApplication.applicationContext(),
            PrefKeyDef.ELECTRICITY_K, electricity
        )
    }

    fun getICBElectricity(): String {
        return PrefUtils(context).getString(
            ICRApplication.applicationContext(),
            PrefKeyDef.ELECTRICITY_K, PrefKeyDef.ELECTRICITY_V
        )
    }

    fun setICBPollution(pollution: String) {
        PrefUtils(context).putString(
            ICRApplication.applicationContext(),
            PrefKeyDef.POLLUTION_K, pollution
        )
    }

    fun getICBPollution(): String {
        return PrefUtils(context).getString(
            ICRApplication.applicationContext(),
            PrefKeyDef.POLLUTION_K, PrefKeyDef.POLLUTION_V
        )
    }

    /**
     * The ambulance text is stored under AMBULANCE_K and read by getICBAmbulance.
     */
    fun setICBAmbulance(ambulance: String) {
        PrefUtils(context).putString(
            ICRApplication.applicationContext(),
            PrefKeyDef.AMBULANCE_K, ambulance
        )
    }

    fun getICBAmbulance(): String {
        return PrefUtils(context).getString(
            ICRApplication.applicationContext(),
            PrefKeyDef.AMBULANCE_K, PrefKeyDef.AMBULANCE_V
        )
    }

    fun setICBGardai(gardai: String) {
        PrefUtils(context).putString(
            ICRApplication.applicationContext(),
            PrefKeyDef.GARDAI_K, gardai
        )
    }

    fun getICBGardai(): String {
        return PrefUtils(context).getString(
            ICRApplication.applicationContext(),
            PrefKeyDef.GARDAI_K, PrefKeyDef.GARDAI_V
        )
    }

    fun setICBCouncil(council: String) {
        PrefUtils(context).putString(
            ICRApplication.applicationContext(),
            PrefKeyDef.COUNCIL_K, council
        )
    }

    fun getICBCouncil(): String {
        return PrefUtils(context).getString(
            ICRApplication.applicationContext(),
            PrefKeyDef.COUNCIL_K, PrefKeyDef.COUNCIL_V
        )
    }

    /**
     * Stores the photo value as a String; getImageUri reads a separate IMAGE_URI_K key, so the two
     * do not share state.
     */
    fun setICBPhoto(photo: String) {
        PrefUtils(context).putString(
            ICRApplication.applicationContext(),
            PrefKeyDef.PHOTO_K, photo
        )
    }

    fun getICBPhoto(): String {
        return PrefUtils(context).getString(
            ICRApplication.applicationContext(),
            PrefKeyDef.PHOTO_K, PrefKeyDef.PHOTO_V
        )
    }

    /**
     * The hazmat text is stored separately from the numeric id that setICBHazmatOfficerId writes.
     */
    fun setICBHazmat(hazmat: String) {
        PrefUtils(context).putString(
            ICRApplication.applicationContext(),
            PrefKeyDef.HAZMAT_K, hazmat
        )
    }

    fun getICBHazmat(): String {
        return PrefUtils(context).getString(
            ICRApplication.applicationContext(),
            PrefKeyDef.HAZMAT_K, PrefKeyDef.HAZMAT_V
        )
    }

    /**
     * The getter is named getAideMemoireGoalsTicked, but both use ISAIDEMEMOIREGOALSTICK_K.
     */
    fun setAideMemoireTicked(isAideMemoireGoalsTicked: Boolean) {
        PrefUtils(context).putBoolean(
            ICRApplication.applicationContext(),
            PrefKeyDef.ISAIDEMEMOIREGOALSTICK_K, isAideMemoireGoalsTicked
        )

    }

    /**
     * Returns the aide-memoire flag, or ISAIDEMEMOIREGOALSTICK_V when none is stored.
     */
    fun getAideMemoireGoalsTicked(): Boolean {
        return PrefUtils(context).getBoolean(
            ICRApplication.applicationContext(),
            PrefKeyDef.ISAIDEMEMOIREGOALSTICK_K, PrefKeyDef.ISAIDEMEMOIREGOALSTICK_V
        )
    }

    /**
     * Sector commanders 1 to 4 each use their own key, so assigning one slot leaves the other
     * three unchanged.
     */
    fun setICBSectorCommander1Id(sectorCommander1Id: Int) {
        PrefUtils(context).putInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.SECTORCOMMANDER1ID_K, sectorCommander1Id
        )
    }

    /**
     * Like the other officer-id getters below, this is declared Int? while the value is written
     * with putInt.
     */
    fun getICBSectorCommander1Id(): Int? {
        return PrefUtils(context).getInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.SECTORCOMMANDER1ID_K, PrefKeyDef.SECTORCOMMANDER1ID_V
        )
    }

    fun setICBSectorCommander2Id(sectorCommander2Id: Int) {
        PrefUtils(context).putInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.SECTORCOMMANDER2ID_K, sectorCommander2Id
        )
    }

    fun getICBSectorCommander2Id(): Int? {
        return PrefUtils(context).getInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.SECTORCOMMANDER2ID_K, PrefKeyDef.SECTORCOMMANDER2ID_V
        )
    }

    fun setICBSectorCommander3Id(sectorCommander3Id: Int) {
        PrefUtils(context).putInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.SECTORCOMMANDER3ID_K, sectorCommander3Id
        )
    }

    fun getICBSectorCommander3Id(): Int? {
        return PrefUtils(context).getInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.SECTORCOMMANDER3ID_K, PrefKeyDef.SECTORCOMMANDER3ID_V
        )
    }

    fun setICBSectorCommander4Id(sectorCommander4Id: Int) {
        PrefUtils(context).putInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.SECTORCOMMANDER4ID_K, sectorCommander4Id
        )
    }

    fun getICBSectorCommander4Id(): Int? {
        return PrefUtils(context).getInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.SECTORCOMMANDER4ID_K, PrefKeyDef.SECTORCOMMANDER4ID_V
        )
    }

    /**
     * Writes COMMANDERSOID_K, which is not the ICB_Inc_Commandersoid_k that setIcbCommandersoid
     * writes.
     */
    fun setICBCommanderSOId(commanderSOId: Int) {
        PrefUtils(context).putInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.COMMANDERSOID_K, commanderSOId
        )
    }

    fun getICBCommanderSOId(): Int? {
        return PrefUtils(context).getInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.COMMANDERSOID_K, PrefKeyDef.COMMANDERSOID_V
        )
    }


    /**
     * The officer-role ids from here to getICBOperationsCommanderId all follow one pattern: an Int
     * written with putInt and read back as Int? with the matching _V constant.
     */
    fun setICBSafetyOfficerId(safetyOfficerId: Int) {
        PrefUtils(context).putInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.SAFETYOFFICERID_K, safetyOfficerId
        )
    }

    fun getICBSafetyOfficerId(): Int? {
        return PrefUtils(context).getInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.SAFETYOFFICERID_K, PrefKeyDef.SAFETYOFFICERID_V
        )
    }

    fun setICBCommunicationsOId(communicationsOId: Int) {
        PrefUtils(context).putInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.COMMUNICATIONSOID_K, communicationsOId
        )
    }

    fun getICBCommunicationsOId(): Int? {
        return PrefUtils(context).getInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.COMMUNICATIONSOID_K, PrefKeyDef.COMMUNICATIONSOID_V
        )
    }

    /**
     * Uses the constant WATTEROFFICERID_K as spelled, shared with getICBWaterOfficerId.
     */
    fun setICBWaterOfficerId(waterOfficerId: Int) {
        PrefUtils(context).putInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.WATTEROFFICERID_K, waterOfficerId
        )
    }

    fun getICBWaterOfficerId(): Int? {
        return PrefUtils(context).getInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.WATTEROFFICERID_K, PrefKeyDef.WATTEROFFICERID_V
        )
    }

    /**
     * Two breathing-apparatus ids are kept: BAOFFICERID_K here and BAMAINOFFICERID_K in
     * setICBBaMainOfficerId.
     */
    fun setICBBAOfficerId(baOfficerId: Int) {
        PrefUtils(context).putInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.BAOFFICERID_K, baOfficerId
        )
    }

    fun getICBBAOfficerId(): Int? {
        return PrefUtils(context).getInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.BAOFFICERID_K, PrefKeyDef.BAOFFICERID_V
        )
    }

    fun setICBHazmatOfficerId(hazmatOfficerId: Int) {
        PrefUtils(context).putInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.HAZMATOFFICERID_K, hazmatOfficerId
        )
    }

    fun getICBHazmatOfficerId(): Int? {
        return PrefUtils(context).getInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.HAZMATOFFICERID_K, PrefKeyDef.HAZMATOFFICERID_V
        )
    }

    fun setICBDeconOfficerId(deconOfficerId: Int) {
        PrefUtils(context).putInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.DECONOFFICERID_K, deconOfficerId
        )
    }

    fun getICBDeconOfficerId(): Int? {
        return PrefUtils(context).getInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.DECONOFFICERID_K, PrefKeyDef.DECONOFFICERID_V
        )
    }

    /**
     * Uses the constant HOLDERAREAOFFICERID_K, which getICBHoldingAreaOfficerId also reads.
     */
    fun setICBHoldingAreaOfficerId(holdingAreaOfficerId: Int) {
        PrefUtils(context).putInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.HOLDERAREAOFFICERID_K, holdingAreaOfficerId
        )
    }

    fun getICBHoldingAreaOfficerId(): Int? {
        return PrefUtils(context).getInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.HOLDERAREAOFFICERID_K, PrefKeyDef.HOLDERAREAOFFICERID_V
        )
    }

    fun setICBFoamOfficerId(foamOfficerId: Int) {
        PrefUtils(context).putInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.FOAMOFFICERID_K, foamOfficerId
        )
    }

    fun getICBFoamOfficerId(): Int? {
        return PrefUtils(context).getInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.FOAMOFFICERID_K, PrefKeyDef.FOAMOFFICERID_V
        )
    }

    fun setICBPressOfficerId(pressOfficerId: Int) {
        PrefUtils(context).putInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.PRESSOFFICERID_K, pressOfficerId
        )
    }

    fun getICBPressOfficerId(): Int? {
        return PrefUtils(context).getInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.PRESSOFFICERID_K, PrefKeyDef.PRESSOFFICERID_V
        )
    }

    fun setICBBaMainOfficerId(baMainOfficerId: Int) {
        PrefUtils(context).putInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.BAMAINOFFICERID_K, baMainOfficerId
        )
    }

    fun getICBBaMainOfficerId(): Int? {
        return PrefUtils(context).getInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.BAMAINOFFICERID_K, PrefKeyDef.BAMAINOFFICERID_V
        )
    }

    fun setICBSalvageOfficerId(salvageOfficerId: Int) {
        PrefUtils(context).putInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.SALVAGEOFFICERID_K, salvageOfficerId
        )
    }

    fun getICBSalvageOfficerId(): Int? {
        return PrefUtils(context).getInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.SALVAGEOFFICERID_K, PrefKeyDef.SALVAGEOFFICERID_V
        )
    }

    fun setICBEquipmentOfficerId(equipmentOfficerId: Int) {
        PrefUtils(context).putInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.EQUIPMENTOFFICERID_K, equipmentOfficerId
        )
    }

    fun getICBEquipmentOfficerId(): Int? {
        return PrefUtils(context).getInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.EQUIPMENTOFFICERID_K, PrefKeyDef.EQUIPMENTOFFICERID_V
        )
    }

    fun setICBFireInvesOfficerId(fireInvesOfficerId: Int) {
        PrefUtils(context).putInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.FIREINVESOFFICERID_K, fireInvesOfficerId
        )
    }

    fun getICBFireInvesOfficerId(): Int? {
        return PrefUtils(context).getInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.FIREINVESOFFICERID_K, PrefKeyDef.FIREINVESOFFICERID_V
        )
    }

    /**
     * This is the last role id before the officers-ticked flag.
     */
    fun setICBOperationsCommanderId(operationsCommanderId: Int) {
        PrefUtils(context).putInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.OPERATIONSCOMMANDERID_K, operationsCommanderId
        )
    }

    fun getICBOperationsCommanderId(): Int? {
        return PrefUtils(context).getInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.OPERATIONSCOMMANDERID_K, PrefKeyDef.OPERATIONSCOMMANDERID_V
        )
    }

    /**
     * Writes the officers-section flag under ISOFFICERSTICKED_K.
     */
    fun setOfficersTicked(isOfficersTicked: Boolean) {
        PrefUtils(context).putBoolean(
            ICRApplication.applicationContext(),
            PrefKeyDef.ISOFFICERSTICKED_K, isOfficersTicked
        )
    }

    fun getOfficersTicked(): Boolean {
        return PrefUtils(context).getBoolean(
            ICRApplication.applicationContext(),
            PrefKeyDef.ISOFFICERSTICKED_K, PrefKeyDef.ISOFFICERSTICKED_V
        )
    }

    /**
     * Stores the list through PrefUtils.putList; getOverviewList must read it with getList under
     * the same key.
     */
    fun setOverviewList(myList: List<String>) {
        PrefUtils(context).putList(
            ICRApplication.applicationContext(),
            PrefKeyDef.OVERVIEWLIST_K, myList
        )
    }

    /**
     * Returns the list from OVERVIEWLIST_K, falling back to OVERVIEWLIST_V.
     */
    fun getOverviewList(): List<String> {
        return PrefUtils(context).getList(
            ICRApplication.applicationContext(),
            PrefKeyDef.OVERVIEWLIST_K, PrefKeyDef.OVERVIEWLIST_V
        )
    }

    /**
     * Stores a version code as a plain Int under APP_VERSION_CODE_K; this class never compares it
     * with anything.
     */
    fun setAppVersionCode(versionCode: Int) {
        PrefUtils(context).putInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.APP_VERSION_CODE_K,
            versionCode
        )
    }

    /**
     * Returns the stored code, or APP_VERSION_CODE_V when none is stored, so callers can tell
     * whether it has been written yet.
     */
    fun getAppVersionCode(): Int {
        return PrefUtils(context).getInt(
            ICRApplication.applicationContext(),
            PrefKeyDef.APP_VERSION_CODE_K,
            PrefKeyDef.APP_VERSION_CODE_V
        )
    }

    /**
     * Reads the DRA timestamp as a Long; it is separate from LOGIN_TIME_K.
     */
    fun getLastTimeDRA(): Long {
        return PrefUtils(context).getLong(
            ICRApplication.applicationContext(),
            PrefKeyDef.LAST_DRA_TIME_K,
            PrefKeyDef.LAST_DRA_TIME_V
        )
    }

    /**
     * The parameter is a millisecond time written as-is with putLong, with no conversion.
     */
    fun setLastTimeDRA(timeinMillis: Long) {
        PrefUtils(context).putLong(
            ICRApplication.applicationContext(),
            PrefKeyDef.LAST_DRA_TIME_K,
            timeinMillis
        )
    }

    // Stored as a JSON string; keys come back as JSON object field names
    fun setApplianceStations(inputMap: HashMap<Int, Any>) {
        // Gson writes the Int keys as JSON field names; for example, {3 to "North"} becomes the
        // text {"3":"North"}, and an empty map becomes {}.
        val hashMapString = Gson().toJson(inputMap)

        // Overwrites the whole map at once, so entries the caller left out of inputMap are gone
        // after this write.
        PrefUtils(this.context).putString(
            ICRApplication.applicationContext(),
            PrefKeyDef.APPLIANCE_STATION_ID_K, hashMapString
        )
    }

    fun getApplianceStations(): HashMap<Int, Any> {
        // The result is built fresh on each call; changing it does not touch the stored JSON until
        // setApplianceStations is called with it.
        val map = HashMap<Int, Any>()
        // When nothing is stored, the fallback is the text of an empty JSONObject, so the loop
        // below runs zero times and an empty map is returned.
        val json = PrefUtils(this.context).getString(
            ICRApplication.applicationContext(),
            PrefKeyDef.APPLIANCE_STATION_ID_K, JSONObject().toString()
        )
        // If the stored text is not a JSON object, this constructor throws JSONException, and the
        // method does not return a map.
        val jsonObject = JSONObject(json)
        // Each field name comes back as a String, so it has to be converted back to an Int below.
        val iterator = jsonObject.keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            // The value is an org.json form, not the original object. For example, a stored
            // "North" comes back as a String and a stored 5 as a number, but a nested object comes
            // back as a JSONObject.
            val value = jsonObject.get(key)
            // A key that is not a decimal Int throws NumberFormatException. Keys written by
            // setApplianceStations come from Int keys, so for {"3":"North"} the entry becomes 3 to
            // "North".
            map.put(Integer.parseInt(key), value)
        }
        // JSON field names are unique, so each key appears once and no entry overwrites another
        // here.
        return map
    }

    /**
     * Stores the FCM token string that getFCMToken returns.
     */
    fun setFCMToken(fcmToken: String) {
        PrefUtils(context).putString(
            ICRApplication.applicationContext(),
            PrefKeyDef.FCM_TOKEN_K,
            fcmToken
        )
    }

    /**
     * Until setFCMToken runs, the result depends on the FCM_TOKEN_V argument.
     */
    fun getFCMToken(): String {
        return PrefUtils(context).getString(
            ICRApplication.applicationContext(),
            PrefKeyDef.FCM_TOKEN_K,
            PrefKeyDef.FCM_TOKEN_V
        )
    }
}
