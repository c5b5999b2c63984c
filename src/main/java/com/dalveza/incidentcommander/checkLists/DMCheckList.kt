/*
 * Sets out the data access for checklists: the scripts that are available, checklist events, step
 * entries with their status, notes, photos, signatures, and the station and staff lists. Most
 * reads and checks return RxJava Observables, so the caller chooses the thread and the moment the
 * work runs by subscribing. insertStepEventEntryExec and the Unit-returning writes run directly on
 * the calling thread when they are called. Step entries are looked up by the pair of entry id and
 * event id, and the same pair keys their notes, photos and signature flags.
 */
package com.dalveza.incidentcommander.checkLists

import android.annotation.SuppressLint

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.FireServiceStaffResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.ScriptsList
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.StationResponse
import com.dalveza.incidentcommander.database.pojo.Note
import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.DataChecklistPhotos
import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.EventCheckList
import com.dalveza.incidentcommander.tab_inspection.inspection_response_pojo.StepEventEntry

import io.reactivex.Observable

interface DMCheckList {

    fun getAvailableCheckList(): Observable<ArrayList<ScriptsList>>

    fun createChecklistEvent(event: EventCheckList): Observable<Long>

    fun getStartedChecklistEvents(scriptId: Int): Observable<List<EventCheckList>>

    fun updateStoppedTimeEventChecklist(
        event: EventCheckList,
        checklistExecId: Int
    ): Observable<Boolean>

    fun isSignDoneForChecklistEvent(eventId: Int): Observable<Boolean>

    /**
     * The annotation only silences a lint check about ignored Rx results; it does not change the
     * contract.
     */
    @SuppressLint("CheckResult")
    fun getOneScriptEntriesById(
        checkListId: Int,
        eventId: Int,
        alreadyExist: Boolean
    ): Observable<List<StepEventEntry>>

    /**
     * Unlike the Observable-returning lookups, this insert runs synchronously and gives its Long
     * result straight back to the caller.
     */
    fun insertStepEventEntryExec(stepEventEntry: StepEventEntry): Long

    fun updateStepEntryStatus(entryId: Int, eventId: Int, eventEntryStatus: Int)

    fun isStepEntryForEntryPresent(entryId: Int, eventId: Int): Observable<Boolean>

    fun insertPhotoEntryToDataChecklistPhotos(photo: DataChecklistPhotos)

    fun createNote(note: Note)

    fun updateNote(note: Note, eventId: Int, entryId: Int)

    fun isStepEntryHasNotes(entryId: Int, eventId: Int): Observable<Boolean>

    fun getNoteFor(entryId: Int, eventId: Int): Observable<Note>

    fun updateEntryHasNotes(entryId: Int, eventId: Int)

    fun getAllPhotosByEntryIdAndEventId(
        entryId: Int,
        eventId: Int
    ): Observable<List<DataChecklistPhotos>>

    fun updateEntryHasPhotos(entryId: Int, eventId: Int, sign: Boolean)

    fun updateEntryHasSign(entryId: Int, eventId: Int, serverUpdate: Boolean)

    fun getOfflineChecklistCount(): Observable<Int>

    fun updateCurrentEntryStatus(stepEntryIdExisted: Int)

    fun getStationListFromDB(): Observable<List<StationResponse>>

    fun getFireServiceStaffByStationID(stationId: Int): Observable<List<FireServiceStaffResponse>>

    fun stepEntryIdIfExist(entryId: Int,eventId: Int): Observable<Int>
}
