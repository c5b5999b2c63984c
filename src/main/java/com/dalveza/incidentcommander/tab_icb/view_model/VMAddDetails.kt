/*
 * Declares the ICB details view-model contract: writing details and sketch queue rows, loading
 * offline queued rows, and exposing those rows through SingleLiveData.
 */
package com.dalveza.incidentcommander.tab_icb.view_model

import androidx.lifecycle.ViewModel

import com.dalveza.incidentcommander.utils.SingleLiveData

abstract class VMAddDetails: ViewModel() {
    abstract fun liveIcbNotesAndSketchDetails(): SingleLiveData<List<Any>>
    abstract fun insertIcbDetailsQueueRow(details: String?)
    abstract fun insertIcbSketchQueueRow(details: String?)
    abstract fun getOfflineIcbDetailsQueueRow()
}
