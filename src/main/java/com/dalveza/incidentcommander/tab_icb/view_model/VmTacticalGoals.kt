package com.dalveza.incidentcommander.tab_icb.view_model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dalveza.incidentcommander.database.pojo.IcbTacticalGoalsQueue

abstract class VmTacticalGoals(application: Application) : AndroidViewModel(application) {

    /**
     * The fifteen flags are positional. The implementation passes them to the data manager in the
     * same flag1 to flag15 order, so callers must keep that order.
     */
    abstract fun saveState(flag1: Boolean,
                           flag2: Boolean,
                           flag3: Boolean,
                           flag4: Boolean,
                           flag5: Boolean,
                           flag6: Boolean,
                           flag7: Boolean,
                           flag8: Boolean,
                           flag9: Boolean,
                           flag10: Boolean,
                           flag11: Boolean,
                           flag12: Boolean,
                           flag13: Boolean,
                           flag14: Boolean,
                           flag15: Boolean)

    abstract fun livesaveState(): MutableLiveData<IcbTacticalGoalsQueue>

    abstract fun getLatestSaveData()
    abstract fun liveLatestSaveData(): MutableLiveData<IcbTacticalGoalsQueue>
}
