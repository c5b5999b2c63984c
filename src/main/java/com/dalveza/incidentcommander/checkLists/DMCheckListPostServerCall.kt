/*
 * Sets out the server sync steps for checklists: creating events on the server, pushing one
 * event's step entries, and finishing the checklist by email, all as RxJava streams.
 */
package com.dalveza.incidentcommander.checkLists

import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.ResponseChecklistServerId
import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.UpdateChecklistEntryResponse

import io.reactivex.Observable
import io.reactivex.ObservableSource

interface DMCheckListPostServerCall {

    fun startChecklistAPI(): Observable<ResponseChecklistServerId>

    /**
     * Declared as ObservableSource, so implementations may return the narrower Observable type.
     */
    fun startSyncingSteps(
        eventId: Int
    ): ObservableSource<UpdateChecklistEntryResponse>

    fun finishChecklistWithEmail(): Observable<Any>
}
