/*
 * Defines named constants in pairs, where each member ending in _K is a string key and the
 * matching member ending in _V is the value that goes with that key. The value's inferred type
 * (Int, Long, Boolean or String) fixes the type for that key. Everything sits in one companion
 * object with fixed values and no mutable state, so code reads them as PrefKeyDef.NAME without
 * creating an instance.
 */
package com.example.ravinapanchal.coordinatelayout.radixBaseArchitecture

/**
 * Has no instance members, so it only serves as a namespace for its companion object.
 */
class PrefKeyDef {
    /**
     * A plain val compiles to a read-only property behind a getter, so Java code reaches it
     * through Companion. Only the two const val pairs are compile-time constants, which are
     * inlined at every use site.
     */
    companion object {

        val ANOTHER_STATION_ID_K = "another_station_id_k"
        /**
         * The literal has no L suffix, so this is inferred as Int, unlike the Long ids further
         * down.
         */
        val ANOTHER_STATION_ID_V = 0

        /**
         * The key string has no _k suffix, unlike its neighbours. The string, not the member name,
         * is what identifies the entry.
         */
        val STATION_ID_K = "station_id"
        val STATION_ID_V = 0

        val AUTH_CODE_K = "auth_id_k"
        val AUTH_CODE_V = ""

        val USER_EMAIL_K = "user_email_k"
        val USER_EMAIL_V = ""


        val USER_PASSWD_K = "user_passwd_k"
        val USER_PASSWD_V = ""

        val FULL_SITE_K = "full_site_k"
        val FULL_SITE_V = "https://none"


        val DEVICE_INFO_TIME_K = "DeviceInfoTime"
        val DEVICE_INFO_TIME_V = ""

        /**
         * "VersionCode" differs from the "versionCode" of APP_VERSION_CODE_K only in case, so any
         * case-sensitive comparison treats them as two separate keys.
         */
        val VERSION_CODE_K = "VersionCode"
        val VERSION_CODE_V = 0

        val FCM_TOKEN_K = "fcm_token"
        val FCM_TOKEN_V = ""


        val LOGIN_TIME_K = "loginTime"
        /**
         * The L suffix makes this -1 a Long rather than an Int.
         */
        val LOGIN_TIME_V = -1L

        val IMAGE_URI_K = "imageuri"
        val IMAGE_URI_V = "none"

        val ICB_ID_K = "icbId"
        /**
         * ICB_ID_V and SERVER_ICB_ID_V are Long, while ICB_TYPE_ID_V and RESOURCE_ID_V are Int, so
         * each id has to be handled with its own type.
         */
        val ICB_ID_V = -1L

        val SERVER_ICB_ID_K = "serverIcbId"
        val SERVER_ICB_ID_V = -1L

        val RESOURCE_ID_K = "resourceId"
        val RESOURCE_ID_V = -1

        /**
         * const is allowed here because the value is a literal, so these can appear in annotations
         * and when branches.
         */
        const val CHECKLIST_EXEC_ID_K = "checklist_exe_id_k"
        const val CHECKLIST_EXEC_ID_V = 0

        /**
         * These tick values are real Booleans, unlike the "false" strings further down.
         */
        val CAMERA_TICK_K = "camera_tick"
        val CAMERA_TICK_V= false

        val APPLIANCE_TICK_K = "appliance_tick"
        val APPLIANCE_TICK_V= false

        val OVERVIEW_TICK_K = "overview_tick"
        val OVERVIEW_TICK_V= false

        val ADD_DETAILS_TICK_K = "add_details_tick"
        val ADD_DETAILS_TICK_V= false

        val TACTICAL_MODE_TICK_K = "tactical_mode_tick"
        val TACTICAL_MODE_TICK_V= false

        val TACTICAL_MODE_K = "tactical_mode"
        val TACTICAL_MODE_V= -1


        val STATION_NAME_K = "station_name"
        val STATION_NAME_V = "none"

        val ICB_Location_K = "icb_location_k"
        val ICB_Location_V = ""

        val ICB_TYPE_ID_K = "icb_type_id_k"
        val ICB_TYPE_ID_V = -1

        val ICB_TYPE_NAME_K = "icb_type_name_k"
        val ICB_TYPE_NAME_V = "none"

        val ICB_Inc_Commander_k = "ICB_Inc_Commander_k"
        val ICB_Inc_Commander_v = -1

        val ICB_Inc_Commandersoid_k = "ICB_Inc_Commandersoid_k"
        val ICB_Inc_Commandersoid_v = -1

        val ICB_LEVEL_K = "ICB_level_k"
        val ICB_LEVEL_V = "none"

        val Is_Overview_Ticked_K = "Is_Overview_ticked_k"
        /**
         * This pair breaks the naming pattern: its value ends in _Y rather than _V and is
         * explicitly typed Int.
         */
        val Is_Overview_Ticked_Y :Int = 0


        /**
         * This value and the similar ones that follow are the String "false", not a Boolean, so
         * they must be compared as text. For example, "false".toBoolean() gives false, while
         * "False" == "false" is not true.
         */
        val VENTILATION_K= "Ventilation"
        val VENTILATION_V = "false"

        val CONTAINFIRE_K= "ContainFire"
        val CONTAINFIRE_V = "false"

        val PRIMARYSEARCH_K= "PrimarySearch"
        val PRIMARYSEARCH_V = "false"

        val SECONDARYSEARCH_K= "SecondarySearch"
        val SECONDARYSEARCH_V = "false"

        val INNERCORDON_K= "InnerCordon"
        val INNERCORDON_V = "false"

        val OUTERCORDON_K= "OuterCordon"
        val OUTERCORDON_V = "false"


        val ENVIRONMENTAL_K= "Envirommental"
        val ENVIRONMENTAL_V = "false"


        val RISKUPDATE_K= "RiskUpdate"
        val RISKUPDATE_V = "false"


        val SALVAGE_K= "Salvage"
        val SALVAGE_V = "false"

        val FIREINVESTIGATION_K= "FireInvestigation"
        val FIREINVESTIGATION_V = "false"

        val ADEQUATEFIRRESOURCES_K= "AdequateFiresources"
        val ADEQUATEFIRRESOURCES_V = "false"

        val CHEMDATA_K= "ChemData"
        val CHEMDATA_V = "false"

        val DECONTAMINATION_K= "Decontamination"
        val DECONTAMINATION_V = "false"

        val TRACTICALPLAN_K= "TracticalPlan"
        val TRACTICALPLAN_V = "false"

        val OTHERAGENCIES_K= "OtherAgencies"
        val OTHERAGENCIES_V = "false"

        /**
         * This is a Boolean among String flags, so code mixing the two has to convert between
         * types.
         */
        val isTACTICALGOALSTICKED_K= "isTacticalGoalsTicked"
        val isTACTICALGOALSTICKED_V = false

        val GAS_K= "gas"
        val GAS_V = "false"

        val ELECTRICITY_K= "Electricity"
        val ELECTRICITY_V= "false"

        val POLLUTION_K= "Pollution"
        val POLLUTION_V= "false"

        val AMBULANCE_K= "Ambulance"
        val AMBULANCE_V= "false"

        val GARDAI_K= "Gardai"
        val GARDAI_V= "false"

        val COUNCIL_K= "Council"
        val COUNCIL_V= "false"

        val PHOTO_K= "Photo"
        val PHOTO_V= "false"

        val HAZMAT_K= "Hazmat"
        val HAZMAT_V= "false"

        /**
         * "fullSite" is a different string from the "full_site_k" of FULL_SITE_K, and this value
         * is the String "false", so the two are independent entries.
         */
        val FULLSITE_K= "fullSite"
        val FULLSITE_V= "false"

        val ISAIDEMEMOIREGOALSTICK_K= "isAideMemoireGoalsTicked"
        val ISAIDEMEMOIREGOALSTICK_V= false

        val ISTACTICALMODETICKED_K= "isTacticalModeTicked"
        val ISTACTICALMODETICKED_V= false

        /**
         * "tacticalMode" and the "tactical_mode" of TACTICAL_MODE_K are distinct keys, even though
         * both have the Int value -1.
         */
        val TACTICALMODE_K= "tacticalMode"
        val TACTICALMODE_V= -1


        val ICBSTATIONID_K= "icbStationId"
        val ICBSTATIONID_V= -1


        /**
         * This id and every role id below it up to OPERATIONSCOMMANDERID_V has the Int value -1.
         */
        val SECTORCOMMANDER1ID_K= "SectorCommander1Id"
        val SECTORCOMMANDER1ID_V= -1


        val SECTORCOMMANDER2ID_K= "SectorCommander2Id"
        val SECTORCOMMANDER2ID_V= -1


        val SECTORCOMMANDER3ID_K= "SectorCommander3Id"
        val SECTORCOMMANDER3ID_V= -1


        val SECTORCOMMANDER4ID_K= "SectorCommander4Id"
        val SECTORCOMMANDER4ID_V= -1


        val COMMANDERSOID_K= "commanderSOId"
        val COMMANDERSOID_V= -1


        val SAFETYOFFICERID_K= "SafetyOfficerId"
        val SAFETYOFFICERID_V= -1


        val COMMUNICATIONSOID_K= "CommunicationsOId"
        val COMMUNICATIONSOID_V= -1


        val WATTEROFFICERID_K= "WaterOfficeriId"
        val WATTEROFFICERID_V= -1


        val BAOFFICERID_K= "BAOfficerId"
        val BAOFFICERID_V= -1


        val HAZMATOFFICERID_K= "HazmatOfficerId"
        val HAZMATOFFICERID_V= -1


        val DECONOFFICERID_K= "deconOfficerId"
        val DECONOFFICERID_V= -1


        val HOLDERAREAOFFICERID_K= "HoldingAreaOfficerId"
        val HOLDERAREAOFFICERID_V= -1


        val FOAMOFFICERID_K= "FoamOfficerId"
        val FOAMOFFICERID_V= -1


        val PRESSOFFICERID_K= "PressOfficerId"
        val PRESSOFFICERID_V= -1


        val BAMAINOFFICERID_K= "BaMainOfficerId"
        val BAMAINOFFICERID_V= -1


        val SALVAGEOFFICERID_K= "SalvageOfficerId"
        val SALVAGEOFFICERID_V= -1


        val EQUIPMENTOFFICERID_K= "EquipmentOfficerId"
        val EQUIPMENTOFFICERID_V= -1


        val FIREINVESOFFICERID_K= "FireInvesOfficerId"
        val FIREINVESOFFICERID_V= -1


        val OPERATIONSCOMMANDERID_K= "OperationsCommanderId"
        val OPERATIONSCOMMANDERID_V= -1


        val ISOFFICERSTICKED_K= "isOfficersTicked"
        val ISOFFICERSTICKED_V= false


        /**
         * The value is an empty String, not null, so code reading it gets a non-null value.
         */
        val OVERVIEWLIST_K= "overviewList"
        val OVERVIEWLIST_V= ""

        val APP_VERSION_CODE_K= "versionCode"
        val APP_VERSION_CODE_V= 0

        val LAST_DRA_TIME_K= "draTime"
        /**
         * The Long value here is 0L, while LOGIN_TIME_V uses -1L.
         */
        val LAST_DRA_TIME_V= 0L

        val IS_DOC_DOWNLOADING_K= "is_doc_downloading"
        val IS_DOC_DOWNLOADING_V= false

        /**
         * This value is a String, whereas STATION_ID_V and ANOTHER_STATION_ID_V are Int.
         */
        val APPLIANCE_STATION_ID_K = "applince_station_id"
        val APPLIANCE_STATION_ID_V = ""

        /**
         * This is a const pair like CHECKLIST_EXEC_ID, but its key string differs, so it names a
         * separate entry.
         */
        const val NEW_CHECKLIST_EXEC_ID_K = "new_checklist_exe_id_k"
        const val NEW_CHECKLIST_EXEC_ID_V = 0

    }

}
