/*
 * Defines the aide-memoire view model contract: saveState takes eight Boolean states and reports
 * the stored row through liveSaveState, and getLatestSaveData loads the last saved row into
 * liveLatestSaveData.
 */
package com.dalveza.incidentcommander.tab_icb.view_model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dalveza.incidentcommander.database.pojo.IcbAideMemoireQueue

abstract class VmAideMemoire (application: Application) : AndroidViewModel(application){

    abstract fun saveState(s1: Boolean,
                  s2: Boolean,
                  s3: Boolean,
                  s4: Boolean,
                  s5: Boolean,
                  s6: Boolean,
                  s7: Boolean,
                  s8: Boolean)

    abstract fun liveSaveState() : MutableLiveData<IcbAideMemoireQueue>

    abstract  fun getLatestSaveData()
    abstract fun liveLatestSaveData() : MutableLiveData<IcbAideMemoireQueue>
}
