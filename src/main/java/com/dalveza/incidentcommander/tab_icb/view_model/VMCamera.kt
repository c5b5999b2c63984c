/*
 * Declares the camera view-model contract for queueing an IcbPhotoQueue row and fetching the
 * latest saved row. Each operation has its own MutableLiveData accessor for its result.
 */
package com.dalveza.incidentcommander.tab_icb.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dalveza.incidentcommander.database.pojo.IcbPhotoQueue

abstract class VMCamera: ViewModel() {
    abstract fun insertIcbPhotoQueueRow(photo: IcbPhotoQueue)
    abstract fun liveInsertPhoto(): MutableLiveData<IcbPhotoQueue>
    abstract fun getLatestSaveData()
    abstract fun liveLatestSaveData(): MutableLiveData<IcbPhotoQueue>
}
