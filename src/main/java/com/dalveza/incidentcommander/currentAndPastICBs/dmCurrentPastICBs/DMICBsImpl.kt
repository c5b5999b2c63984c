/*
 * Fetches incident command boards (the active and stopped lists, and the whiteboards of current
 * and past boards) from the Retrofit API, signing each request with the email and auth code held
 * by the preference manager. It also turns a whiteboard response into display data by resolving
 * numeric ids to names through the local database DAOs. A caller normally passes the
 * WhiteBoardResponse emitted by getWhiteBoardForICB to fetchDisplayData. fetchDisplayData runs its
 * blocking lookups on the IO scheduler and delivers the filled WhiteBoardDisplayData on the
 * Android main thread. The instance shares one API proxy, one preference manager and one database
 * handle across all calls.
 */
package com.dalveza.incidentcommander.currentAndPastICBs.dmCurrentPastICBs

import android.text.Html
import android.text.Spanned

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.ICB
import com.dalveza.incidentcommander.base.ICRPrefManager
import com.dalveza.incidentcommander.currentAndPastICBs.apiICB.ICBApi
import com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse.ICBEntry
import com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse.IcbApplianceWhiteDashboard
import com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse.PastICBWhiteBoardresponse
import com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse.WhiteBoardDisplayData
import com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse.WhiteBoardResponse
import com.dalveza.incidentcommander.database.ICRDb
import com.dalveza.incidentcommander.main_base.GetRetrofitClient
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.utils.CommonUtils
import com.dalveza.incidentcommander.utils.FNRConstants

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Implements the DMICBs data-manager contract over the remote API and the local database, and
 * keeps no per-call state in its fields.
 */
class DMICBsImpl  : DMICBs(){

    /**
     * Built once per instance from the shared Retrofit client and reused by every request method
     * below.
     */
    private var apiManager: ICBApi = GetRetrofitClient.client.create(ICBApi::class.java)

    /**
     * The credential getters are force-unwrapped with !! inside each method's arguments, so a
     * missing email or auth code throws NullPointerException straight from the method call, before
     * any Observable exists, rather than as an onError.
     */
    var prefManager:ICRPrefManager= ICRPrefManager( ICRApplication.applicationContext())
    /**
     * Force-unwrapped, so constructing this class throws if getICRDb returns null, and every later
     * lookup can assume a usable database.
     */
    val db:ICRDb= ICRDb.getICRDb(ICRApplication.applicationContext())!!



    /**
     * Unwraps the ICBs list of the stopped-boards response and drops null elements, so [a, null,
     * b] is emitted as [a, b]; a null list throws inside flatMap, which RxJava delivers as
     * onError.
     */
    override fun getPastICBs(email:String, authcode:String): Observable<List<ICB>> {

       return apiManager.apiStoppedICB( prefManager.getEmail()!!, prefManager.getAuthCode()!!).flatMap { response->
            Observable.just( response.ICBs!!.filterNotNull())
        }
    }

    /**
     * Same unwrapping as getPastICBs, applied to the active-boards endpoint.
     */
    override fun getCurrentICB(email:String, authcode:String): Observable<List<ICB>> {

        return apiManager.apiActiveICB(prefManager.getEmail()!!, prefManager.getAuthCode()!!).flatMap { response->
            Observable.just( response.ICBs!!.filterNotNull())
        }
    }

    /**
     * Emits the whiteboard response after stamping every ICB entry with the name of the first
     * logged-on user.
     */
    override fun getWhiteBoardForICB(icbId: Int): Observable<WhiteBoardResponse> {
        return   apiManager.whiteBoardByICB(prefManager.getEmail()!!, prefManager.getAuthCode()!!,icbId).flatMap { response->
            if (response.Logons.isEmpty()) return@flatMap Observable.just(response)
            // Only index 0 is read; any further logons are ignored for attribution.
            var logon =response.Logons[0]
            var userName=logon.name

            // every entry of the white board is attributed to the first logged-on user
            var myobs=   Observable.fromIterable(response.ICBEntries)
                .map { x ->
                    x.user=userName
                    // Mutates the entry in place and returns the same object, so the change is
                    // visible through response.ICBEntries.
                    x
                }

                // toList makes the stream wait until every entry has been tagged; the collected
                // list is then discarded, and the original response, now mutated, is emitted.
                myobs.toList().toObservable().map {
                    return@map response
                }
        }
    }


    /**
     * Passes the API result through with no post-processing; the credentials are read when the
     * method is called, not at subscription.
     */
    override fun getWhiteBoardForPastICB(icbId: Int): Observable<PastICBWhiteBoardresponse> {
        val email = prefManager.getEmail()!!
        val authCode = prefManager.getAuthCode()!!
        return apiManager.whiteBoardByPastICB(email, authCode,icbId)
    }


    /**
     * Starts from an empty WhiteBoardDisplayData on the IO scheduler because every DAO query here
     * is blocking; stage one fills the appliance list, stage two the overview, time, message and
     * staff fields, and the result is observed on the main thread.
     */
    override fun fetchDisplayData(mainResponse: WhiteBoardResponse): Observable<WhiteBoardDisplayData> {

        return Observable.just(WhiteBoardDisplayData())
            .subscribeOn(Schedulers.io())
            .flatMap { obj->
                //------------Appliances---------
                if( !mainResponse.ICBResource.isEmpty()) {
                    // Each resource becomes one IcbApplianceWhiteDashboard added to
                    // obj.appliance_list as a side effect, in the same order as ICBResource; the
                    // map's own Unit results are dropped and obj is emitted once toList completes.
                    Observable.fromIterable(mainResponse.ICBResource)
                        .map{
                            val applObj = IcbApplianceWhiteDashboard()


                            // An id of -1 marks an unset value, so the lookup is skipped and the
                            // field keeps its default.
                            if ( it.stationId != -1) {
                                // An unknown station id gives an empty string rather than null.
                                applObj.appliance_stationName=db.stationInfoDao().getStationName(it.stationId) ?: ""
                            }
                            if ( it.applianceId != -1) {
                                applObj.appliance_call_sign= db.applianceDao().getApplianceName(it.applianceId)
                            }
                            // A null locationTaskCrew throws here, which fails the whole stream
                            // with onError.
                            applObj.appliance_location = it.locationTaskCrew!!
                            if ( it.supervisorId != -1) {
                                applObj.appliance_survived_by= db.fireServiceStaffDao().getRidersName( it.supervisorId)
                            }
                            // Riders are joined with a " - " prefix on each, so two riders named A
                            // and B give " - A - B", and an empty list gives "". A null riders
                            // list throws.
                            val stringRiders=StringBuilder()
                            for (i in 0 until  it.riders?.size!!) {
                                stringRiders.append(" - ").append( db.fireServiceStaffDao().getRidersName( it.riders!![i].id))
                            }
                            applObj.appliance_riders=stringRiders.toString()

                            obj.appliance_list.add( applObj)
                        }
                        .toList().toObservable().map { obj }
                    }
                else {
                    // With no resources the display object goes on with an empty appliance list.
                    Observable.just(obj)
                }
            }
            .map {
                // Each lookup below fills its field only when the id is not -1 and the DAO returns
                // a name. The name is queried twice, once for the check and once for the value,
                // and is then parsed with Html.fromHtml, so markup inside a stored name is
                // rendered.
                if( mainResponse.StationId != -1 && db.stationInfoDao().getStationName( mainResponse.StationId) != null) {
                    val station: Spanned = Html.fromHtml(db.stationInfoDao().getStationName( mainResponse.StationId))
                    it.ov_stationName = station
                }
                if( mainResponse.CommandSupportOfficer != -1 && db.fireServiceStaffDao().getRidersName( mainResponse.CommandSupportOfficer) != null) {
                    val ov_cso: Spanned = Html.fromHtml(db.fireServiceStaffDao().getRidersName( mainResponse.CommandSupportOfficer))
                    it.ov_cso = ov_cso
                }
                if( mainResponse.IncidentCommander != -1 && db.fireServiceStaffDao().getRidersName( mainResponse.IncidentCommander) != null) {
                    // Unlike the neighbouring fields, the commander's name is stored without HTML
                    // parsing.
                    it.ov_incidentCommander=db.fireServiceStaffDao().getRidersName( mainResponse.IncidentCommander)

                }

                if( mainResponse.IncidentTypeId != -1 && db.incidentTypeDao().getIncidentName( mainResponse.IncidentTypeId) != null) {
                    val ov_inctypeName: Spanned = Html.fromHtml(db.incidentTypeDao().getIncidentName( mainResponse.IncidentTypeId))

                    it.ov_IncidentTypeName=ov_inctypeName
                }

                // Location, start time and level are copied without any -1 or null check; the
                // level is turned into its decimal string.
                it.ov_incidentLocation= mainResponse.Location
                it.ov_timeStarted =CommonUtils.Companion.getDateString( mainResponse.TimeStarted, false, true)
                it.ov_level=  mainResponse.Level.toString()

                //---------Time-------------
                val time: Spanned = Html.fromHtml(CommonUtils.Companion.getDateString( mainResponse.TimeOfCall, false, true))
                // Uses TimeOfCall without the null check that the tactical mode time below
                // applies.
                it.idm_time=time
                // An unrecognised mode maps to "", which gives an empty Spanned.
                val tacticalMode: Spanned = Html.fromHtml(getTacticalMode( mainResponse.TacticalMode))
                it.idm_tactical_mode=tacticalMode

                //------------Tactical mode name------
                if( mainResponse.TacticalMode == FNRConstants.OFFENSIVE) {
                    it.tactical_Mode_Name="OFFENSIVE"
                } else if( mainResponse.TacticalMode == FNRConstants.DEFENSIVE) {
                    it.tactical_Mode_Name="DEFENSIVE"
                } else if ( mainResponse.TacticalMode == FNRConstants.TRANSITIONAL) {
                    it.tactical_Mode_Name="TRANSITIONAL"
                }
                //------------Tactical mode time (time of call)------
                if( mainResponse.TimeOfCall != null) {
                    // The tactical mode time is taken from the time of call, not from any separate
                    // mode-change time.
                    it.tactical_Mode_Time=CommonUtils.Companion.getDateString( mainResponse.TimeOfCall, false, true)
                }

                // An empty string is produced when there are no notes, so the field always gets a
                // Spanned.
                val message: Spanned = Html.fromHtml(getMessages( mainResponse.ICBEntries))
                it.idm_incident_detail_message=message
                //---------------staffs-------------------
                if( mainResponse.SectorCommander != -1 && db.fireServiceStaffDao().getRidersName( mainResponse.SectorCommander) != null) {
                    // The staff roles from here down all follow the same -1 and null-name rule,
                    // and each one fills exactly one idm_ field.
                    val staff: Spanned = Html.fromHtml(db.fireServiceStaffDao().getRidersName( mainResponse.SectorCommander))
                    it.idm_sector_commander=staff
                }
                if( mainResponse.SectorCommander2 != -1 && db.fireServiceStaffDao().getRidersName( mainResponse.SectorCommander2) != null) {
                    val staff: Spanned = Html.fromHtml(db.fireServiceStaffDao().getRidersName( mainResponse.SectorCommander2))
                    it.idm_sector_commander2=staff

                }
                if( mainResponse.SectorCommander3 != -1 && db.fireServiceStaffDao().getRidersName( mainResponse.SectorCommander3) != null) {
                    val staff: Spanned = Html.fromHtml(db.fireServiceStaffDao().getRidersName( mainResponse.SectorCommander3))
                    it.idm_sector_commander3=staff
                }
                if( mainResponse.SectorCommander4 != -1 && db.fireServiceStaffDao().getRidersName( mainResponse.SectorCommander4) != null) {
                    val staff: Spanned = Html.fromHtml(db.fireServiceStaffDao().getRidersName( mainResponse.SectorCommander4))
                    it. idm_sector_commander4=staff
                }
                if( mainResponse.SafetyOfficer != -1 && db.fireServiceStaffDao().getRidersName( mainResponse.SafetyOfficer) != null) {
                    val staff: Spanned = Html.fromHtml(db.fireServiceStaffDao().getRidersName( mainResponse.SafetyOfficer))
                    it.idm_safety_officer=staff
                }
                if( mainResponse.BAOfficer != -1 && db.fireServiceStaffDao().getRidersName( mainResponse.BAOfficer) != null) {
                    val staff: Spanned = Html.fromHtml(db.fireServiceStaffDao().getRidersName( mainResponse.BAOfficer))
                    it.idm_baeco=staff
                }
                if( mainResponse.WaterOfficer != -1 && db.fireServiceStaffDao().getRidersName( mainResponse.WaterOfficer) != null) {
                    val staff: Spanned =Html.fromHtml (db.fireServiceStaffDao().getRidersName( mainResponse.WaterOfficer))
                    it.idm_water_officer=staff
                }
                if(mainResponse.OperationsCommander != -1 && db.fireServiceStaffDao().getRidersName( mainResponse.OperationsCommander) != null) {
                    val staff: Spanned = Html.fromHtml(db.fireServiceStaffDao().getRidersName( mainResponse.OperationsCommander))
                    // The operations commander goes into the idm_opration_commander field, spelled
                    // as it stands.
                    it.idm_opration_commander=staff
                }
                if( mainResponse.CommunicationsOfficer != -1 && db.fireServiceStaffDao().getRidersName( mainResponse.CommunicationsOfficer) != null) {
                    val staff: Spanned = Html.fromHtml(db.fireServiceStaffDao().getRidersName( mainResponse.CommunicationsOfficer))
                    it.idm_communication_officer=staff
                }
                if( mainResponse.HazmatOfficer != -1 && db.fireServiceStaffDao().getRidersName( mainResponse.HazmatOfficer) != null) {
                    val staff: Spanned = Html.fromHtml(db.fireServiceStaffDao().getRidersName( mainResponse.HazmatOfficer))
                    it.idm_hazmat_officer=staff
                }
                if( mainResponse.DecontaminationOfficer != -1 && db.fireServiceStaffDao().getRidersName( mainResponse.DecontaminationOfficer) != null) {
                    val staff: Spanned = Html.fromHtml(db.fireServiceStaffDao().getRidersName( mainResponse.DecontaminationOfficer))
                    it.idm_decontamination_officer=staff
                }
                if( mainResponse.HoldingAreaOfficer != -1 && db.fireServiceStaffDao().getRidersName( mainResponse.HoldingAreaOfficer) != null) {
                    val staff: Spanned = Html.fromHtml(db.fireServiceStaffDao().getRidersName( mainResponse.HoldingAreaOfficer))
                    it.idm_holding_area_officer=staff
                }
                if( mainResponse.FoamOfficer != -1 && db.fireServiceStaffDao().getRidersName( mainResponse.FoamOfficer) != null) {
                    val staff: Spanned = Html.fromHtml(db.fireServiceStaffDao().getRidersName( mainResponse.FoamOfficer))
                    it.idm_foam_officer=staff
                }
                if( mainResponse.PressOfficer != -1 && db.fireServiceStaffDao().getRidersName( mainResponse.PressOfficer) != null) {
                    val staff: Spanned = Html.fromHtml(db.fireServiceStaffDao().getRidersName( mainResponse.PressOfficer))
                    it.idm_press_officer=staff
                }
                if( mainResponse.BAMainControl != -1 && db.fireServiceStaffDao().getRidersName( mainResponse.BAMainControl) != null) {
                    val staff: Spanned = Html.fromHtml(db.fireServiceStaffDao().getRidersName( mainResponse.BAMainControl))
                    it.idm_main_control_officer=staff
                }
                if( mainResponse.SalvageOfficer != -1 && db.fireServiceStaffDao().getRidersName( mainResponse.SalvageOfficer) != null) {
                    val staff: Spanned = Html.fromHtml(db.fireServiceStaffDao().getRidersName( mainResponse.SalvageOfficer))
                    it.idm_salvage_officer=staff
                }
                if( mainResponse.EquipamentOfficer != -1 && db.fireServiceStaffDao().getRidersName( mainResponse.EquipamentOfficer) != null) {
                    val staff: Spanned = Html.fromHtml(db.fireServiceStaffDao().getRidersName( mainResponse.EquipamentOfficer))
                    it.idm_equipment_officer=staff
                }
                if( mainResponse.FireInvestigationOfficer != -1 && db.fireServiceStaffDao().getRidersName(mainResponse.FireInvestigationOfficer) != null) {
                    val staff: Spanned = Html.fromHtml(db.fireServiceStaffDao().getRidersName( mainResponse.FireInvestigationOfficer))
                    // This is the last lookup; the same display object is returned after it.
                    it.idm_fire_investigation_officer=staff
                }

                // The object created at the start of the chain, now filled in by both stages, is
                // what reaches the subscriber.
                it

            }
            .observeOn(AndroidSchedulers.mainThread())


    }

    /**
     * Gives the text label for a tactical mode constant, and "" for any other value.
     */
    private fun getTacticalMode(i: Int): String= when(i){
        FNRConstants.OFFENSIVE->"OFFENSIVE"
        FNRConstants.DEFENSIVE->"DEFENSIVE"
        FNRConstants.TRANSITIONAL->"TRANSITIONAL"
        else->""
    }



    // Joins all note entries (status 3) into one HTML text
    private fun getMessages(iCBEntries: List<ICBEntry>): String {
      // Each note becomes a bold "Note added at: <time>" heading followed by the message, so two
      // notes give "<b>Note added at: T1</b> m1<br/><b>Note added at: T2</b> m2".
      var  notes=  StringBuilder("")
      // Despite its name, this flag means a note has already been written; the separator goes only
      // between notes, never before the first one.
      var  isFirst=false
        for ( obj in iCBEntries) {
            if( obj.status == 3) {
                if(isFirst) {
                    notes.append("<br/>")
                } else {
                    isFirst = true
                }
                notes.append("<b>Note added at: ")
                    .append(CommonUtils.getDateString( obj.timestamp, false, true))
                    .append("</b>")
                    .append(" "+ obj.message)
            }
        }

        // With no status-3 entries, or an empty list, the result is the empty string.
        return  notes.toString()
    }
}
