/*
 * Pushes locally stored checklist data to the server. startChecklistAPI reads every local event
 * and posts each one to the start endpoint with the stored email and auth code. It then rewrites
 * the event's old server id to the id the server returned in the event, note, photo and step entry
 * tables. startSyncingSteps posts every step entry of one event, keeps the responses whose result
 * is "ok" in any letter case, and deletes the event's step entries only when every entry was
 * accepted. finishChecklistWithEmail reads the finished step entries and their notes but emits a
 * Unit for each one. The database, DAOs and Retrofit API are all obtained at construction.
 */
package com.dalveza.incidentcommander.checkLists

import android.annotation.SuppressLint

import com.dalveza.incidentcommander.base.ICRPrefManager
import com.dalveza.incidentcommander.database.ICRDb
import com.dalveza.incidentcommander.database.dao.NoteDao
import com.dalveza.incidentcommander.database.dao.ScriptsDao
import com.dalveza.incidentcommander.main_base.GetRetrofitClient
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.tab_inspection.ChecklistExecDao
import com.dalveza.incidentcommander.tab_inspection.api_manager.CheckListsAPI
import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.EventCheckList
import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.ResponseChecklistServerId
import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.UpdateChecklistEntryResponse
import com.dalveza.incidentcommander.utils.FNRConstants

import io.reactivex.Observable

class DMCheckListPostServerCallImpl : DMCheckListPostServerCall {

    /**
     * The email and auth code are read from here on every request and force-unwrapped, so a
     * missing value throws inside the stream.
     */
    private var prefManager = ICRPrefManager(ICRApplication.applicationContext())
    private val db = ICRDb.getICRDb(ICRApplication.applicationContext())
    private var scriptsDao: ScriptsDao? = db?.scriptsDao()
    private var noteDao: NoteDao? = null
    private var exeDao: ChecklistExecDao? = null
    private var apiManager: CheckListsAPI

    /**
     * Set just before each start request and read when its response arrives, to choose which local
     * rows get the new server id.
     */
    private var oldServerId = 0

    /**
     * Property initializers and this block run in declaration order, so db is already assigned
     * when the DAOs are taken from it.
     */
    init {
        noteDao = db?.noteDao()
        exeDao = db?.checklistExecDao()
        // Retrofit builds the CheckListsAPI implementation from the shared client.
        apiManager = GetRetrofitClient.client.create(CheckListsAPI::class.java)

    }

    /**
     * This method is responsible for:
     *  - Getting list of all the checklist events
     *  - Then getting their step entries that have the finished checklist status
     *  - Then getting the notes of those entries
     */
    @SuppressLint("CheckResult")
    override fun finishChecklistWithEmail(): Observable<Any> {
        // Getting list of all the checklist events
        return Observable.fromIterable(exeDao?.getListOfEventsAsync())
            .flatMap { event ->
                // Getting list of step entries of the event
                Observable.fromIterable(scriptsDao?.getListOfStepEventAsync(event.serverId))
            }
            .filter { event -> event.status == FNRConstants.FINISH_CHECKLIST_STATUS }
            .map { eventEntry ->
                Observable.fromIterable(
                    noteDao?.getAllNotesFromEventIdAsync(
                        eventEntry.eventId,
                        eventEntry.entryId
                    )
                )
            }
            .map {
                // The notes are not processed any further
            }
    }

    /**
     * This method is responsible for doing work from server call
     */
    override fun startChecklistAPI(): Observable<ResponseChecklistServerId> {
        // Getting list of all the checklist events
        return Observable.fromIterable(exeDao?.getListOfEventsAsync())
            .flatMap { event ->
                Observable.just(Pair<EventCheckList, Int>(event, event.serverId))
            }
            .flatMap { pair ->
                oldServerId = pair.second
                // API call for creating checklist
                apiManager.startChecklistAPI(
                    prefManager.getEmail()!!,
                    prefManager.getAuthCode()!!,
                    pair.first.scriptServerId,
                    pair.first.stationId,
                    pair.first.initiatorId,
                    pair.first.location,
                    pair.first.stoppedAt,
                    pair.first.GUID
                )
            }
            .flatMap { it ->
                println("doWork server response id:::::::::::::::::::::::::::::::::::::::::::::::: " + it.eventId)
                val startServerId = it.eventId
                // For example, with an old id of 5 and a response eventId of 812, the event, note,
                // photo and step entry rows that used 5 now use 812, so they keep pointing to the
                // same event.
                exeDao?.updateChecklistServerIdEventChecklist(oldServerId, startServerId)
                exeDao?.updateChecklistServerIdNote(oldServerId, startServerId)
                exeDao?.updateChecklistServerIdPhotos(oldServerId, startServerId)
                exeDao?.updateChecklistServerIdStepEntry(oldServerId, startServerId)
                println("old server id: $oldServerId::: startServerId: $startServerId")
                // The server response itself is passed on unchanged.
                Observable.just(it)
            }
    }

    /**
     * This method is responsible for doing work from server call
     */
    override fun startSyncingSteps(
        eventId: Int
    ): Observable<UpdateChecklistEntryResponse> {
        println("Start Syncing steps:: $eventId")
        // Step entries are read once, when the method is called rather than on subscription, and
        // the same list is used later for the all-accepted size check.
        val stepEntries = exeDao?.getStepEntriesForEventAsync(eventId)
        // Each entry becomes one update request. toList then waits for every response before the
        // deletion check. If any request errors, the stream ends before that point and nothing is
        // deleted.
        return Observable.fromIterable(stepEntries)
            // API call for updating checklist entries
            .flatMap { stepEntry ->
                apiManager.updateChecklistEntriesAPI(
                    prefManager.getEmail()!!,
                    prefManager.getAuthCode()!!,
                    stepEntry.entryId,
                    stepEntry.eventId,
                    stepEntry.status,
                    stepEntry.time,
                    stepEntry.guid,
                    "-"
                )
            }
            .filter { eventFromServer ->
                eventFromServer.result == "ok" || eventFromServer.result == "OK" ||
                        eventFromServer.result == "Ok" || eventFromServer.result == "oK"

            }.toList().toObservable().flatMap { acceptedResponses ->
                // deleteStepEntryFromDB runs once, only after every step entry got an accepted
                // response.
                if (acceptedResponses.isNotEmpty() && acceptedResponses.size == stepEntries?.size) {
                    // For example, with 3 step entries and 3 "ok" responses, the event's entries
                    // are deleted. With 2 "ok" responses, or with no entries at all, they stay.
                    exeDao?.deleteStepEntryFromDB(eventId)
                }
                // The accepted responses are emitted one by one after the deletion check, so
                // subscribers see them only once every request has finished.
                Observable.fromIterable(acceptedResponses)
            }
    }

}
