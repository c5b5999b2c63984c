/*
 * Declares the checklist operations a view model must provide, covering step entries, notes,
 * photos, signatures, stations, staff and checklist events. Queries return Unit and hand their
 * results to the observables declared further down, so a caller observes the getter and then makes
 * the request. insertStepEventEntryExec is the only member that returns its value directly.
 * Several operations key on an entryId and eventId pair.
 */
package com.dalveza.incidentcommander.tab_contacts.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.FireServiceStaffResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.ScriptsList
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.StationResponse
import com.dalveza.incidentcommander.database.pojo.Note
import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.DataChecklistPhotos
import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.EventCheckList
import com.dalveza.incidentcommander.tab_inspection.inspection_response_pojo.StepEventEntry
import com.dalveza.incidentcommander.utils.SingleLiveData

abstract class VMCheckList : ViewModel() {
    //CRUD
    abstract fun dummy()
    /**
     * This is the one synchronous-style member; its Long reaches the caller directly instead of
     * through an observable.
     */
    abstract fun insertStepEventEntryExec(stepEventEntry: StepEventEntry, checkListId: Int): Long
    abstract fun getFireServiceStaffByStationId(stationId: Int)
    abstract fun updateStepEntryStatus(entryId: Int, eventId: Int, eventEntryStatus: Int)
    /**
     * getNoteFor takes (entryId, eventId), but updateNote takes (eventId, entryId); both are Int,
     * so a swapped call still compiles.
     */
    abstract fun getNoteFor(entryId: Int, eventId: Int)
    abstract fun updateNote(note: Note, eventId: Int, entryId: Int)
    abstract fun createNote(note: Note)
    abstract fun isStepEntryForEntryPresent(entryId: Int, eventId: Int)
    abstract fun updateStepEntryHasNotes(entryId: Int, eventId: Int)
    abstract fun isStepEntryHasNotes(entryId: Int, eventId: Int)
    abstract fun getAllPhotosByEntryIdAndEventId(entryId: Int, eventId: Int)
    abstract fun getAvailableCheckList()
    abstract fun getStationList()
    /**
     * The answer is read from liveStepEntryIdIfExist, which carries an Int.
     */
    abstract fun stepEntryIdIfExist(entryId: Int, eventId: Int)
    abstract fun updateCurrentEntryStatus(stepEntryIdExisted: Int)
    abstract fun getStartedChecklistEventsByScriptId(scriptId: Int)
    abstract fun getOfflineChecklistCount()
    abstract fun updateStoppedTimeEventChecklist(event: EventCheckList, checklistExecId: Int)
    abstract fun insertPhotoToDataChecklistPhotos(photo: DataChecklistPhotos)
    abstract fun updateStepEntryHasSign(entryId: Int, eventId: Int, hasSign: Boolean)
    abstract fun updateStepEntryHasPhotos(entryId: Int, eventId: Int, isSign: Boolean)
    /**
     * alreadyExist is the only flag among the query arguments; liveOneScriptEntriesById carries a
     * List of StepEventEntry.
     */
    abstract fun getOneScriptEntriesById(checkListId: Int, eventId: Int, alreadyExist: Boolean)
    abstract fun isSignDone(eventId: Int)
    abstract fun isSignDoneForChecklistEvent(eventId: Int, signStep: Int)

    //------------- Observables -------------//

    abstract fun liveOneScriptEntriesById(): SingleLiveData<List<StepEventEntry>>
    /**
     * The observables mix SingleLiveData and MutableLiveData, so how an observer receives values
     * can differ between getters.
     */
    abstract fun liveIsSignDoneForChecklistEvent(): SingleLiveData<Boolean>
    abstract fun liveIsStepEntryForEntryPresent(): SingleLiveData<Boolean>
    abstract fun liveStepEntryHasNotes(): MutableLiveData<Boolean>
    abstract fun liveGetStartedChecklistEventsByScriptId(): MutableLiveData<List<EventCheckList>>
    abstract fun liveChecklistEventCreated(): MutableLiveData<Boolean>
    abstract fun liveOfflineChecklistCount(): MutableLiveData<Int>
    abstract fun liveStopUpdate(): MutableLiveData<Boolean>
    /**
     * Results for getFireServiceStaffByStationId arrive here, one list per station query.
     */
    abstract fun liveGetFireServiceStaffByStationId(): MutableLiveData<List<FireServiceStaffResponse>>
    abstract fun liveGetNoteFor(): MutableLiveData<Note>
    abstract fun liveGetStationList(): MutableLiveData<List<StationResponse>>
    abstract fun liveGetAllPhotosByEntryIdAndEventId(): MutableLiveData<List<DataChecklistPhotos>>
    abstract fun liveGetAvailableCheckList(): SingleLiveData<List<ScriptsList>>
    abstract fun liveStepEntryIdIfExist(): SingleLiveData<Int>

}
