/*
 * Keeps local copies of the server's reference data in step with the server: logins, suppliers,
 * stations, incident types, ICBs, documents, staff, teams, scripts, socials, fire service staff,
 * appliances and contacts. Each method authenticates with the stored email and auth code through a
 * Retrofit-built AsyncAPI and returns a cold RxJava Observable, so nothing happens until it is
 * subscribed. The pipeline writes each response into ICRDb and then reduces it to a result value.
 * Named function objects such as SuppliersSaveFunction and TeamsMapper are constructed with this
 * instance, which gives them access to db and to the public helpers at the end.
 */
package com.dalveza.incidentcommander.async_server_calls.data_manager

import android.util.Log
import com.dalveza.incidentcommander.async_server_calls.api_interface.AsyncAPI
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Document
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Ordered
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Team
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.TeamPriority
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.TeamsResponse
import com.dalveza.incidentcommander.base.ICRPrefManager
import com.dalveza.incidentcommander.database.ICRDb
import com.dalveza.incidentcommander.main_base.GetRetrofitClient
import com.dalveza.incidentcommander.main_base.ICRApplication
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File

class DMAsyncImpl: DMAsync {

    /**
     * Both fields are built from ICRApplication.applicationContext() when the instance is
     * constructed, so the application context must already be available by then.
     */
    var prefManager = ICRPrefManager(ICRApplication.applicationContext())
    var db = ICRDb.getICRDb(ICRApplication.applicationContext())
    /**
     * The API proxy is created once per instance and reused by every sync method.
     */
    private val asyncApi: AsyncAPI = GetRetrofitClient.client.create(AsyncAPI::class.java)

    override fun userLogins(): Observable<Boolean> {
        // The `!!` on email and auth code throws as soon as the method is called, before any
        // Observable exists, so a missing credential never reaches a subscriber as a stream error.
        // No onErrorReturn follows, so network or insert errors reach the subscriber unchanged. An
        // empty response still yields one empty list for LoginsResultMapper.
        return asyncApi.userLoginsResponse((this.prefManager.getEmail())!!, (this.prefManager.getAuthCode())!!)
                .flatMapIterable(LoginsExtractor)
                .flatMap {
                    this.db?.userLoginsDao()?.insertUserLoginRecord(it)
                    // Each record maps to one true; toList gathers them so LoginsResultMapper
                    // receives a single list after all inserts.
                    Observable.just(true)
                }
                .toList()
                .toObservable()
                .flatMap(LoginsResultMapper)
                .subscribeOn((Schedulers.io()))
    }


    override fun suppliers(): Observable<Boolean> {
        // SuppliersErrorHandler replaces any error raised by the request, the save or the done
        // mapper with its own value, and then the stream completes.
        return this.asyncApi.suppliersResponse((this.prefManager.getEmail())!!, (this.prefManager.getAuthCode())!!)
                .flatMap(SuppliersSaveFunction(this))
                .flatMap(SuppliersDoneMapper)
                .onErrorReturn(SuppliersErrorHandler)
                .subscribeOn((Schedulers.io()))
    }




    override fun stations(): Observable<Boolean> {
        return this.asyncApi.stationResponse((this.prefManager.getEmail())!!, (this.prefManager.getAuthCode())!!)
                .flatMap {
                    // Old station rows are deleted before the insert, so the table ends up holding
                    // only this response's stations.
                    this.db?.stationInfoDao()?.deleteStationData()
                    this.db?.stationInfoDao()?.insertStationRecord(it)
                    Observable.just(it)
                }
                .flatMap(StationsDoneMapper)
                .onErrorReturn(StationsErrorHandler)
                .subscribeOn((Schedulers.io()))
    }


    override fun incidentTypes(): Observable<Boolean> {
        return asyncApi.incidentTypeResponse((this.prefManager.getEmail())!!, (this.prefManager.getAuthCode())!!)
                .flatMap {
                    // The same delete-then-insert applies here, and any failure becomes the value
                    // from IncidentTypesErrorToFalse.
                    this.db?.incidentTypeDao()?.deleteIncidentType()
                    this.db?.incidentTypeDao()?.insertIncidentRecord(it)
                    Observable.just(true)
                }
                .onErrorReturn(IncidentTypesErrorToFalse)
                .subscribeOn((Schedulers.io()))
    }


    override fun ICBs(): Observable<Boolean> {
        // Each ICB is inserted one at a time, and nothing is cleared first. toList waits for every
        // insert, so exactly one true follows. With zero ICBs, toList emits an empty list, and
        // that still maps to true.
        return asyncApi.ICBResponse((this.prefManager.getEmail())!!, (this.prefManager.getAuthCode())!!)
                .flatMapIterable { it.ICBs }
                .flatMap {
                    this.db?.ICBDao()?.insertOneIcbRecord(it)
                    Observable.just(it)
                }
                .toList()
                .toObservable()
                .flatMap {
                    Observable.just(true)
                }
                .onErrorReturn(IcbsErrorToFalse)
                .subscribeOn((Schedulers.io()))
    }



    override fun documents(): Observable<Int> {
        // A new list is made for each call and shared by the download and save mappers, so two
        // concurrent document syncs never share a list.
        var docIds: ArrayList<Document> = arrayListOf()
        // If DocumentsWithContentFilter rejects the response, the stream completes without
        // emitting anything, not even the DocumentsErrorToZero value. The sync function runs
        // before the deleted-documents function, and both hold the same docIds, so anything the
        // first adds is visible to the second.
        return this.asyncApi.documentsResponse((this.prefManager.getEmail())!!, (this.prefManager.getAuthCode())!!)
                .filter(DocumentsWithContentFilter)
                .flatMap(DocumentsSyncFunction(this, docIds))
                .flatMap(DeletedDocumentsFunction(this, docIds))
                .flatMap(InsertDocumentsFunction(this))
                .onErrorReturn(DocumentsErrorToZero)
                .subscribeOn((Schedulers.io()))
    }


    fun deleteDoc(id: Int, filename: String?) {
        // Files are stored as "<id>_<filename>" in filesDir. For example, id 7 with "plan.pdf"
        // gives "7_plan.pdf", and a null filename gives "7_null". The boolean from delete is
        // ignored, so the database row is removed even when no file exists.
        File(ICRApplication.applicationContext().filesDir, "${id}_$filename").delete()
        db?.documentsDao()?.deleteDocuments(id)
    }

    override fun staffs(): Observable<Boolean> {
        // Whatever StaffsSaveFunction emits is collected by toList, so StaffsDoneMapper runs once
        // with all of the results.
        return this.asyncApi.staffResponse((this.prefManager.getEmail())!!, (this.prefManager.getAuthCode())!!)
                .flatMap(StaffsSaveFunction(this))
                .toList()
                .toObservable()
                .flatMap(StaffsDoneMapper)
                .onErrorReturn(StaffsErrorHandler)
                .subscribeOn((Schedulers.io()))
    }

    override fun teams(): Observable<Boolean> {
        return this.asyncApi.teamsResponse((this.prefManager.getEmail())!!, (this.prefManager.getAuthCode())!!)
                .map {
                    // Existing team rows are cleared before TeamsMapper inserts the new teams, so
                    // afterwards the table holds only this response's teams.
                    db?.teamsDao()?.deleteTeamRecord()
                    it
                }
                .flatMapIterable(TeamsPassThrough)
                .flatMap(TeamsMapper(this))
                .toList()
                .toObservable()
                .flatMap(TeamsDoneMapper)
                .onErrorReturn(TeamsErrorToFalse)
                .subscribeOn(Schedulers.io())
    }


    override fun scripts(): Observable<Boolean> {
        return this.asyncApi.scriptsResponse((this.prefManager.getEmail())!!, (this.prefManager.getAuthCode())!!)
                .flatMap(ScriptsSaveFunction(this))
                .flatMap(ScriptsDoneMapper)
                .onErrorReturn(ScriptsErrorHandler)
                .subscribeOn((Schedulers.io()))

    }

    override fun socials(): Observable<Boolean> {
        return this.asyncApi.socialResponse((this.prefManager.getEmail())!!, (this.prefManager.getAuthCode())!!)
                .map {
                    // This map yields Unit, so SocialsDoneMapper receives Unit rather than the
                    // response.
                    db?.socialDao()?.insertSocialRecord(it)
                }
                .flatMap(SocialsDoneMapper)
                .onErrorReturn(SocialsErrorHandler)
                .subscribeOn((Schedulers.io()))
    }



    override fun fireServiceStaffs(): Observable<Boolean> {
        return this.asyncApi.fireServiceStaffResponse((this.prefManager.getEmail())!!, (this.prefManager.getAuthCode())!!)
                .map {
                    // Who is in attendance at the running incident is known only here: kept over the refresh,
                    // in one transaction, so a screen reading the staff meanwhile never sees an empty or partial list.
                    db?.runInTransaction {
                        // The attending staff are read before the delete, because their rows are
                        // wiped next. For example, if ids 3 and 9 were attending, both are set
                        // back to true after the new rows are inserted. orEmpty turns a null
                        // result into an empty list, so nothing is re-flagged in that case.
                        val attending = db?.fireServiceStaffDao()?.getAllFireServiceStaff().orEmpty().filter { s -> s.inAttendance }
                        db?.fireServiceStaffDao()?.deleteFireServiceStaff()
                        db?.fireServiceStaffDao()?.insertFireServiceStaffRecord(it)
                        attending.forEach { s -> db?.fireServiceStaffDao()?.UpdateFireStaffInAttendance(s.id, true) }
                    }
                    Log.e("ICBStepsSyncWork", "incoming data saved")
                }
                .flatMap(FireStaffsToTrue)
                .onErrorReturn(FireStaffsErrorToFalse)
    }


    override fun appliances(): Observable<Boolean> {
        return this.asyncApi.appliancesResponse((this.prefManager.getEmail())!!, (this.prefManager.getAuthCode())!!)
                .map {
                    // The table is replaced in full. Because map yields Unit, AppliancesToTrue
                    // never sees the response.
                    this.db?.applianceDao()?.deleteAllAppliances()
                    this.db?.applianceDao()?.insertApplianceRecord(it)
                }
                .flatMap(AppliancesToTrue)
                .onErrorReturn(AppliancesErrorToFalse)
                .subscribeOn((Schedulers.io()))
    }

    override fun contacts(): Observable<Boolean> {
        return this.asyncApi.contactsResponse((this.prefManager.getEmail())!!, (this.prefManager.getAuthCode())!!)
                .map {
                    // The contacts table is replaced in the same delete-then-insert way, and
                    // ContactsToTrue receives Unit.
                    this.db?.contactsDao()?.deleteContact()
                    this.db?.contactsDao()?.insertContactsRecord(it)
                }
                .flatMap(ContactsToTrue)
                .onErrorReturn(ContactsErrorToFalse)
                .subscribeOn((Schedulers.io()))
    }

    override fun oneScripts(scriptId: Int): Observable<Boolean> {
        // Where subscribeOn sits in the chain does not affect the result, because it governs the
        // whole upstream subscription. OneScriptsFunction receives the scriptId so it can act on
        // that one script.
        return this.asyncApi.oneScriptApi((this.prefManager.getEmail())!!, (this.prefManager.getAuthCode())!!, scriptId)
                .subscribeOn(Schedulers.io())
                .flatMap(OneScriptsFunction(this, scriptId))
                .toList()
                .toObservable()
                .flatMap(OneScriptsToTrue)
                .onErrorReturn(OneScriptsErrorHandler)
    }




    override fun siteName(): Observable<String> {
        // Observable.just reads the preference when siteName() is called, not when the result is
        // subscribed. A site change made between those two moments is therefore not seen.
        return Observable.just(this.prefManager.getFullSite())
    }

    // HELPERS

    fun createTeamPriority(team: Team, ordered: Ordered): TeamPriority {
        // The new object is only built here and is not saved. insertTeamPriority must be called to
        // write it to the database.
        val teamPriority = TeamPriority()
        teamPriority.teamId = team.teamId
        teamPriority.employeeServerId = ordered.employeeId
        teamPriority.teamPriorityOrder = ordered.order
        return teamPriority
    }

    fun insertTeamPriority(teamPriority: TeamPriority) {
        this.db?.teamsDao()?.insertTeamPriority(teamPriority)
    }

    fun insertTeam(team: Team) {
        this.db?.teamsDao()?.insertTeamsRecord(team)
    }

    fun createteam(it: TeamsResponse): Team {
        // Only the id and the name are copied from the response, so every other Team field keeps
        // its default value.
        val team = Team()
        team.teamId = it.id
        team.teamName = it.name
        return team
    }
}
