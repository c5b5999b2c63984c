/*
 * Connects checklist screens to a DMCheckList data manager. Write calls such as notes, photos,
 * signs and entry statuses go straight through, with no result reported back. Query calls
 * subscribe to an Rx stream from the data manager, on the io scheduler, and post each emitted
 * value into a private LiveData. The UI reads that value through the matching live*() getter, so
 * it must observe the getter to see a result, which arrives asynchronously after the query call.
 * On error a query only prints or throws and leaves its LiveData unchanged, and the subscriptions
 * are not kept by this class.
 */
package com.dalveza.incidentcommander.tab_contacts.view_model

import androidx.lifecycle.MutableLiveData
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.FireServiceStaffResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.ScriptsList
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.StationResponse
import com.dalveza.incidentcommander.checkLists.DMCheckList
import com.dalveza.incidentcommander.database.ICRDb
import com.dalveza.incidentcommander.database.pojo.Note
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.tab_contacts.data_manager.DMCheckListImpl
import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.DataChecklistPhotos
import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.EventCheckList
import com.dalveza.incidentcommander.tab_inspection.inspection_response_pojo.StepEventEntry
import com.dalveza.incidentcommander.utils.SingleLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * Implements the abstract VMCheckList contract by delegating every operation to dmChecklist.
 */
class VMChecklistImpl : VMCheckList() {
    override fun dummy() {}
    //- VM: CheckList
    var dmChecklist: DMCheckList = DMCheckListImpl()
    /**
     * Each holder below is written only by its matching query method and exposed unchanged by a
     * live*() getter; some use SingleLiveData and others plain MutableLiveData.
     */
    private var liveGetAvailCheckList = SingleLiveData<List<ScriptsList>>()
    private var liveGetStationList = MutableLiveData<List<StationResponse>>()
    private var liveGetFireServiceStaff = MutableLiveData<List<FireServiceStaffResponse>>()
    private var liveGetOneScriptEntries = SingleLiveData<List<StepEventEntry>>()

    private var liveChecklistEventCreated = MutableLiveData<Boolean>()
    /**
     * Shared by isSignDoneForChecklistEvent and isSignDone, so an observer cannot tell which call
     * produced a given value.
     */
    private var liveIsSignDone = SingleLiveData<Boolean>()
    private var liveOfflineChecklistCount = MutableLiveData<Int>()
    private var liveChecklistEntryPhotos = MutableLiveData<List<DataChecklistPhotos>>()
    private var liveIsStepEntryForEntryPresent = SingleLiveData<Boolean>()
    private var liveStepEntryIdIfExist = SingleLiveData<Int>()
    private var liveStepEntryHasNotes = MutableLiveData<Boolean>()
    private var liveGetNoteFor = MutableLiveData<Note>()
    private var liveStartedChecklistEvents = MutableLiveData<List<EventCheckList>>()
    private var liveStopUpdate = MutableLiveData<Boolean>()

    /**
     * Receives the Boolean emitted by updateStoppedTimeEventChecklist.
     */
    override fun liveStopUpdate(): MutableLiveData<Boolean> {
        return liveStopUpdate

    }


    override fun liveIsStepEntryForEntryPresent(): SingleLiveData<Boolean> {
        return  liveIsStepEntryForEntryPresent
    }

    /**
     * Fire-and-forget write; nothing is posted to any LiveData afterwards.
     */
    override fun updateStepEntryStatus(entryId: Int, eventId: Int, eventEntryStatus: Int) {
        dmChecklist.updateStepEntryStatus(entryId,eventId,eventEntryStatus)
    }

    override fun liveGetNoteFor(): MutableLiveData<Note> {
        return liveGetNoteFor
    }

    override fun updateStepEntryHasNotes(entryId: Int, eventId: Int) {
       dmChecklist.updateEntryHasNotes(entryId,eventId)
    }

    /**
     * The argument named isSign is forwarded unchanged as the third argument of
     * updateEntryHasPhotos.
     */
    override fun updateStepEntryHasPhotos(entryId: Int, eventId: Int, isSign: Boolean) {
        dmChecklist.updateEntryHasPhotos(entryId,eventId,isSign)
    }

    override fun updateStepEntryHasSign(entryId: Int, eventId: Int, hasSign: Boolean) {
        dmChecklist.updateEntryHasSign(entryId,eventId,hasSign)
    }

    /**
     * Each onNext emission replaces the posted list, so a stream that emits repeatedly keeps the
     * observers current; errors only print a message.
     */
    override fun getStartedChecklistEventsByScriptId(scriptId: Int) {
        dmChecklist.getStartedChecklistEvents(scriptId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onError = {
                println("Error started checklists")
            },
            onNext = {
                liveStartedChecklistEvents.postValue(it)
            }
        )
    }

    /**
     * Only eventId reaches the data manager, and the result lands in the shared liveIsSignDone.
     */
    override fun isSignDoneForChecklistEvent(eventId: Int, entryId: Int) {
        // In RxJava, subscribeOn affects the upstream thread wherever it sits in the chain, and
        // observeOn moves the emissions to the main thread, so this order behaves like the
        // io-then-main chains elsewhere.
        dmChecklist.isSignDoneForChecklistEvent(eventId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribeBy (
           onError = {

            },
            onNext = {
                liveIsSignDone.postValue(it)
            }
        )
    }

    override fun liveGetStartedChecklistEventsByScriptId():MutableLiveData<List<EventCheckList>> {
        return liveStartedChecklistEvents
    }

    override fun isStepEntryForEntryPresent(entryId: Int, eventId: Int) {
        // The emitted Boolean goes to a SingleLiveData holder; an error prints "error" and posts
        // nothing.
        dmChecklist.isStepEntryForEntryPresent(entryId,eventId).observeOn(AndroidSchedulers.mainThread()).subscribeOn(
            Schedulers.io()).subscribeBy(
            onError = {
                println("error")
            },
            onNext = {
                liveIsStepEntryForEntryPresent.postValue(it)
            }
        )
    }

    override fun stepEntryIdIfExist(entryId: Int, eventId: Int) {
           // The !! throws NullPointerException right here if the data manager returns a null
           // stream, before any subscription is made.
           dmChecklist.stepEntryIdIfExist(entryId,eventId)!!.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribeBy(
            onError = {
                println("error")
            },
            onNext = {
                liveStepEntryIdIfExist.postValue(it)
            }
           )
    }

    override fun liveStepEntryIdIfExist(): SingleLiveData<Int> {
        return liveStepEntryIdIfExist
    }

    override fun isStepEntryHasNotes(entryId: Int, eventId: Int) {
        // The result lands in a plain MutableLiveData, unlike the other step-entry queries, which
        // use SingleLiveData.
        dmChecklist.isStepEntryHasNotes(entryId,eventId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy (
            onError = {
                println("error")
            },
            onNext = {
                liveStepEntryHasNotes.postValue(it)
            }
        )
    }

    override fun liveStepEntryHasNotes(): MutableLiveData<Boolean> {
       return liveStepEntryHasNotes
    }

    /**
     * The parameters are forwarded in the same note, eventId, entryId order that this method
     * receives them in.
     */
    override fun updateNote(note: Note, eventId: Int, entryId: Int) {
      dmChecklist.updateNote(note, eventId, entryId)

    }

    override fun getNoteFor(entryId: Int, eventId: Int) {
          // With the safe-call chain, a null stream from the data manager means nothing is
          // subscribed and liveGetNoteFor keeps its previous value.
          dmChecklist.getNoteFor(entryId, eventId)?.observeOn(AndroidSchedulers.mainThread())?.subscribeOn(Schedulers.io())?.subscribeBy(
            onError = {
                println("error")
            },
            onNext = {
                liveGetNoteFor.postValue(it)
            }
        )
    }

    override fun isSignDone(eventId: Int) {
       // Same source and target as isSignDoneForChecklistEvent, but with a null-safe chain: a null
       // stream is silently skipped.
       dmChecklist.isSignDoneForChecklistEvent(eventId)?.observeOn(AndroidSchedulers.mainThread())?.subscribeOn(Schedulers.io())?.subscribeBy(
           onError = {
               println("error")
           },
           onNext = {
               liveIsSignDone.postValue(it)
           }
       )
    }

    override fun updateCurrentEntryStatus(stepEntryIdExisted: Int) {
        dmChecklist.updateCurrentEntryStatus(stepEntryIdExisted)
    }

    override fun createNote(note: Note) {
        dmChecklist.createNote(note)
    }

    override fun liveIsSignDoneForChecklistEvent(): SingleLiveData<Boolean> {
        return liveIsSignDone
    }

    override fun insertPhotoToDataChecklistPhotos(photo: DataChecklistPhotos) {
       dmChecklist.insertPhotoEntryToDataChecklistPhotos(photo)
    }

    override fun liveOfflineChecklistCount(): MutableLiveData<Int> {
        return liveOfflineChecklistCount
    }
    override fun liveOneScriptEntriesById(): SingleLiveData<List<StepEventEntry>> {
        return liveGetOneScriptEntries
    }

    override fun liveGetFireServiceStaffByStationId(): MutableLiveData<List<FireServiceStaffResponse>> {
        return liveGetFireServiceStaff
    }

    override fun liveGetStationList(): MutableLiveData<List<StationResponse>> {
        return liveGetStationList
    }

     /**
      * Opened from the application context when the view model is created.
      */
     private var db = ICRDb.getICRDb(ICRApplication.applicationContext())
    override fun getAllPhotosByEntryIdAndEventId(entryId: Int, eventId: Int) {
        // The onError handler calls Kotlin's error(), which throws IllegalStateException with that
        // message instead of just logging.
        dmChecklist.getAllPhotosByEntryIdAndEventId(entryId, eventId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error("Error fetching checklist event photos by entry....") },
                onNext = {liveChecklistEntryPhotos.postValue(it)}
            )
    }


    override fun updateStoppedTimeEventChecklist(event: EventCheckList, checklistExecId:Int) {
      // A null stream throws at the !!; otherwise the emitted Boolean goes to liveStopUpdate, and
      // an error throws through error().
      dmChecklist.updateStoppedTimeEventChecklist(event,checklistExecId)!!.subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeBy(
              onError = { error("Error fetching checklist event photos by entry....") },
              onNext = { liveStopUpdate.postValue(it) })
    }


    override fun getOfflineChecklistCount() {
       // Each emitted count is posted to liveOfflineChecklistCount; errors print a fixed message.
       dmChecklist.getOfflineChecklistCount().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
           onError = { println("Error fetching Offline Checklist Count") },
           onNext = { liveOfflineChecklistCount.postValue(it) }
       )
    }


    override fun getOneScriptEntriesById(checkListId: Int, eventId: Int, alreadyExist: Boolean) {
        // alreadyExist is passed through as is, so any difference between new and existing events
        // is decided in the data manager.
        dmChecklist. getOneScriptEntriesById(checkListId,eventId,alreadyExist)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
            onError = { println("getFireServiceStaffByStationId: ${it.localizedMessage}")},
            onComplete = {},
            onNext = { liveGetOneScriptEntries.postValue(it) }
        )
    }

    override fun getFireServiceStaffByStationId(stationId: Int) {
        // onComplete is empty, so completion leaves the last posted staff list in place.
        dmChecklist.getFireServiceStaffByStationID(stationId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
            onError = { println("getFireServiceStaffByStationId: ${it.localizedMessage}")},
            onComplete = {},
            onNext = { liveGetFireServiceStaff.postValue(it) }
        )
    }

    override fun getStationList() {
        // Station rows come from the data manager's database query; an error prints its localized
        // message.
        dmChecklist.getStationListFromDB()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {println("getStationList(): ${it.localizedMessage}")},
                onComplete = {},
                onNext = { liveGetStationList.postValue(it) }
                 )
    }


    override fun liveGetAvailableCheckList(): SingleLiveData<List<ScriptsList>> {
        return liveGetAvailCheckList
    }

    // Loads the available checklists and posts them to liveGetAvailCheckList
    override fun getAvailableCheckList() {
        // A null stream skips the subscription; an error prints the stack trace and posts nothing
        // to liveGetAvailCheckList.
        dmChecklist.getAvailableCheckList()?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())?.subscribeBy(
                onError = { it.printStackTrace() },
                onComplete = { },
                onNext = {
                    liveGetAvailCheckList.postValue(it)
                }
            )
    }

    override fun insertStepEventEntryExec(stepEventEntry: StepEventEntry,checkListId:Int):Long {
        // Runs synchronously on the caller's thread and returns the data manager's Long directly;
        // checkListId is not forwarded.
        return dmChecklist.insertStepEventEntryExec(stepEventEntry)
    }

    override fun liveChecklistEventCreated(): MutableLiveData<Boolean> {
        return liveChecklistEventCreated
    }


    /**
     * Fed by getAllPhotosByEntryIdAndEventId with the photos for one entry and event pair.
     */
    override fun liveGetAllPhotosByEntryIdAndEventId(): MutableLiveData<List<DataChecklistPhotos>> {
       return liveChecklistEntryPhotos
    }
}
