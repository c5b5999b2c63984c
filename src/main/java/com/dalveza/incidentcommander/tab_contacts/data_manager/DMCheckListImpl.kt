/*
 * Serves checklist, note, photo, staff and station data from the local ICRDb database through its
 * scripts, fire-service-staff and station DAOs. The constructor also builds a Retrofit
 * CheckListsAPI client. Each query runs on the calling thread at the moment the method is called,
 * because Observable.just evaluates its argument eagerly; the returned Observable only replays
 * that finished result. Writes go straight to the scripts DAO. getOneScriptEntriesById and
 * getAvailableCheckList join script definitions with per-event step entries or started events
 * before emitting one list.
 */
package com.dalveza.incidentcommander.tab_contacts.data_manager

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.FireServiceStaffResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.ScriptsList
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.StationResponse
import com.dalveza.incidentcommander.base.ICRPrefManager
import com.dalveza.incidentcommander.checkLists.DMCheckList
import com.dalveza.incidentcommander.database.ICRDb
import com.dalveza.incidentcommander.database.dao.FireServiceStaffDao
import com.dalveza.incidentcommander.database.dao.ScriptsDao
import com.dalveza.incidentcommander.database.dao.StationInfoDao
import com.dalveza.incidentcommander.database.pojo.Note
import com.dalveza.incidentcommander.main_base.GetRetrofitClient
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.tab_inspection.api_manager.CheckListsAPI
import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.DataChecklistPhotos
import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.EventCheckList
import com.dalveza.incidentcommander.tab_inspection.inspection_response_pojo.StepEventEntry

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class DMCheckListImpl : DMCheckList {

    private val prefManager = ICRPrefManager(ICRApplication.applicationContext())
    /**
     * The database and every DAO are nullable: methods using !! throw NullPointerException when a
     * DAO is missing, while those using ?. fall back to a default or do nothing.
     */
    private val db = ICRDb.getICRDb(ICRApplication.applicationContext())
    private var scriptsDao: ScriptsDao? = null
    private val fireServiceStaffDao: FireServiceStaffDao?
    private val stationInfoDao: StationInfoDao?
    private val apiManager: CheckListsAPI

    init {

        scriptsDao = db?.scriptsDao()
        fireServiceStaffDao = db?.fireServiceStaffDao()
        stationInfoDao = db?.stationInfoDao()
        apiManager = GetRetrofitClient.client.create<CheckListsAPI>(CheckListsAPI::class.java)
    }

    override fun isStepEntryHasNotes(entryId: Int, eventId: Int): Observable<Boolean> {
        TODO("not implemented")
    }

    override fun isStepEntryForEntryPresent(entryId: Int, eventId: Int): Observable<Boolean> {
        // The DAO lookup runs here, before any subscriber exists, so a caller that wants it off
        // the main thread must call this method itself off the main thread.
        return Observable.just(scriptsDao!!.isStepEntryForEntryPresent(entryId, eventId))
    }

    override fun stepEntryIdIfExist(entryId: Int, eventId: Int): Observable<Int> {
        // -1 is emitted when the DAO is missing or the lookup gives null.
        val integer: Int = scriptsDao?.stepEntryIdIfExist(entryId, eventId) ?: -1
        return Observable.just(integer)
    }

    override fun updateCurrentEntryStatus(stepEntryIdExisted: Int) {
        scriptsDao!!.updateCurrentEntryStatus(stepEntryIdExisted)
        Observable.just(Unit)
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    override fun updateStoppedTimeEventChecklist(event: EventCheckList, checklistExecId: Int): Observable<Boolean> {
        // Only the event's GUID, stopTime, toMail and message are written, keyed by
        // checklistExecId; the Observable emits true regardless of what the update changed.
        scriptsDao!!.updateStoppedTimeEventChecklist(event.GUID, event.stopTime, event.toMail, event.message, checklistExecId)
        return Observable.just(true)
    }

    override fun createNote(note: Note) {
        scriptsDao!!.createNote(note)
    }

    override fun getNoteFor(entryId: Int, eventId: Int): Observable<Note> {
        // A missing DAO or a null lookup yields a fresh Note, so subscribers never receive null.
        val noteFor = scriptsDao?.getNoteFor(entryId, eventId) ?: Note()
        return Observable.just(noteFor)
    }

    override fun updateNote(note: Note, eventId: Int, entryId: Int) {
        scriptsDao?.updateNote(eventId, entryId)
    }

    override fun getStartedChecklistEvents(scriptId: Int): Observable<List<EventCheckList>> {
        return Observable.just(scriptsDao!!.getStartedChecklist(scriptId))
    }

    override fun isSignDoneForChecklistEvent(eventId: Int): Observable<Boolean> {
        return Observable.just(scriptsDao!!.isSignDoneForChecklistEvent(eventId))
    }

    override fun updateStepEntryStatus(entryId: Int, eventId: Int, eventEntryStatus: Int) {
        scriptsDao!!.updateStatusEntry(entryId, eventId, eventEntryStatus)
    }

    override fun updateEntryHasNotes(entryId: Int, eventId: Int) {
        scriptsDao!!.updateEntryHasNote(entryId, eventId)
    }

    override fun updateEntryHasPhotos(entryId: Int, eventId: Int, sign: Boolean) {
        scriptsDao!!.updateEntryHasPhotos(entryId, eventId)
    }

    override fun updateEntryHasSign(entryId: Int, eventId: Int, hasSign: Boolean) {
        scriptsDao!!.updateEntryHasSign(eventId)
    }

    override fun getOfflineChecklistCount(): Observable<Int> {

        return Observable.just(scriptsDao!!.getOfflineEventCount())
    }

    override fun createChecklistEvent(event: EventCheckList): Observable<Long> {
        return Observable.just(scriptsDao!!.createChecklistEvent(event))
    }

    override fun insertStepEventEntryExec(stepEventEntry: StepEventEntry): Long {
        // Looks up an already stored step entry by the incoming _id, so a repeat save merges into
        // that row instead of storing the caller's object as it stands.
        val stepEntryFromPId = scriptsDao?.getStepEntryFromPId(stepEventEntry._id)
        var entry: StepEventEntry = stepEventEntry
        if (stepEntryFromPId != null) {
            stepEntryFromPId.hasNotes=(stepEventEntry.hasNotes)
            stepEntryFromPId.hasPhotos = (stepEventEntry.hasPhotos)
            // Every merge clears isAllSync, flagging the stored row as unsynced.
            stepEntryFromPId.isAllSync = (false)
            // Status, GUID and time come from the incoming entry only when its entryId is 0; an
            // incoming entry with entryId 7 keeps the stored status and time and changes only the
            // note and photo flags.
            if (stepEventEntry.entryId == 0) {
                stepEntryFromPId.status = stepEventEntry.status
                stepEntryFromPId.guid = stepEventEntry.guid
                stepEntryFromPId.time = stepEventEntry.time
            }
            entry = stepEntryFromPId
        }
        // Returns the Long from the DAO insert; a missing DAO or a null result ends in
        // NullPointerException.
        return scriptsDao?.insertStepEntryExec(entry)?: throw NullPointerException()
    }

    override fun getOneScriptEntriesById(checkListId: Int, eventId: Int, alreadyExist: Boolean): Observable<List<StepEventEntry>> {
        val listObservable = Observable.just(alreadyExist)
            .flatMap {
                // Loads the script's entry definitions and keeps those whose scriptId equals
                // checkListId.
                Observable.fromIterable(scriptsDao?.getOneScriptEntriesByIdInitial(checkListId))
            }
            .filter { it.scriptId == checkListId }
            .flatMap { entry ->
                Observable.just(StepEventEntry()).flatMap { stepEntry ->
                    val entryStep = scriptsDao?.getStepentriesByEntryId(eventId, entry.id) ?: stepEntry
                    // Each definition is paired with its stored step entry for eventId, or with a
                    // new StepEventEntry when none is stored; both cases get eventId and the
                    // definition set.
                    entryStep.eventId = eventId
                    entryStep.entries = entry
                    Observable.just(entryStep)
                }
            }.toList().toObservable().flatMap {
                Observable.just(it)
            }
        return listObservable
    }


    override fun getAvailableCheckList(): Observable<ArrayList<ScriptsList>> {
        // Each available checklist gets its started events attached as eventList, then all are
        // added to one ArrayList emitted at the end; a missing DAO throws NullPointerException
        // inside the stream.
        return Observable.fromIterable(scriptsDao?.getAvailableChecklists())
            .flatMap {
                it.eventList = scriptsDao?.getStartedChecklist(it.id) ?: throw NullPointerException()
                Observable.just(it)
            }.reduce(ArrayList<ScriptsList>(), { list, item ->
                list.add(item)
                list
            }).toObservable()
    }

    override fun getFireServiceStaffByStationID(stationId: Int): Observable<List<FireServiceStaffResponse>> {
        return Observable.just(fireServiceStaffDao!!.getFireServiceStaffByStationID(stationId))
    }

    override fun getStationListFromDB(): Observable<List<StationResponse>> {
        return Observable.just(stationInfoDao!!.getStationList())
    }

    override fun insertPhotoEntryToDataChecklistPhotos(photo: DataChecklistPhotos) {
        scriptsDao!!.insertPhotoEntryToDataChecklist(photo)
    }

    override fun getAllPhotosByEntryIdAndEventId(entryId: Int, eventId: Int): Observable<List<DataChecklistPhotos>> {
        return Observable.just(scriptsDao!!.getAllPhotosByEntryIdAndEventId(entryId, eventId))
    }

}
