/*
 * Contract for the tactical-mode page's ViewModel: insertIcbTactModeQueueRow takes an Int, and
 * results return only through the two MutableLiveData accessors, since the other methods return
 * nothing.
 */
package com.dalveza.incidentcommander.tab_icb.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dalveza.incidentcommander.database.pojo.IcbTacticalModeQueue

abstract class VMTacticalMode : ViewModel() {

    abstract fun getLatestSaveData()
    abstract fun savedTacticalMode()
    abstract fun insertIcbTactModeQueueRow(data: Int)
    abstract fun liveSavedTacticalMode(): MutableLiveData<Boolean>
    abstract fun liveLatestSaveData(): MutableLiveData<IcbTacticalModeQueue>

}
