/*
 * Declares upload and sync operations for steps, notes, photos, signatures, checklists and ICB
 * records, each taking one model object and returning an RxJava Observable of Int. The interface
 * fixes no call order and gives the emitted Int no stated meaning.
 */
package com.dalveza.incidentcommander.workManager.data_manager

import com.dalveza.incidentcommander.database.pojo.IcbQueue
import com.dalveza.incidentcommander.database.pojo.IcbSteps
import com.dalveza.incidentcommander.database.pojo.Note
import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.DataChecklistPhotos
import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.EventCheckList
import com.dalveza.incidentcommander.tab_inspection.inspection_response_pojo.StepEventEntry

import io.reactivex.Observable

/**
 * Every method returns the same type, so callers can merge or chain results with ordinary RxJava
 * operators.
 */
interface DMUpload {
    fun startSyncingSteps(stepEventEntry: StepEventEntry): Observable<Int>
    fun UploadNoteDetailApi(note: Note): Observable<Int>
    fun UploadSignatureApi(event: DataChecklistPhotos): Observable<Int>
    fun UploadPhotoDetailApi(event: DataChecklistPhotos): Observable<Int>
    fun stopCheckList(steps: StepEventEntry, event: EventCheckList): Observable<Int>
    /**
     * Takes the same argument types as stopCheckList; only the name tells the two apart.
     */
    fun stopCheckListWithEmail(entries: StepEventEntry, event: EventCheckList): Observable<Int>
    /**
     * Start and stop both take an IcbQueue, so one queued record can be passed to each.
     */
    fun startIcbOperation(icbEvent: IcbQueue): Observable<Int>
    fun stopIcbOperation(icbEvent: IcbQueue): Observable<Int>
    fun startCheckListOperation(checkListEvent: EventCheckList): Observable<Int>

    /**
     * This group and the one below all accept the same IcbSteps type.
     */
    fun postIcbofficers(stepData: IcbSteps): Observable<Int>
    fun postTacticalMode(stepData: IcbSteps): Observable<Int>
    fun postTacticalGoal(stepData: IcbSteps): Observable<Int>
    fun postAideMemoire(stepData: IcbSteps): Observable<Int>

    fun postIcbDetails(stepData: IcbSteps): Observable<Int>
    fun postIcbPhoto(stepData: IcbSteps): Observable<Int>
    fun postIcbSketch(stepData: IcbSteps): Observable<Int>
    fun postIcbApplianceResource(stepData: IcbSteps): Observable<Int>
    fun postIcbOverview(stepData: IcbSteps): Observable<Int>
    /**
     * Update and delete take the same type as postIcbApplianceResource.
     */
    fun UpdateIcbApplianceResource(stepData: IcbSteps): Observable<Int>
    fun DeleteIcbApplianceResource(stepData: IcbSteps): Observable<Int>

}
