/*
 * Declares saving and reading back fifteen tactical goal flags, both delivered as an RxJava
 * Observable of IcbTacticalGoalsQueue.
 */
package com.dalveza.incidentcommander.tab_icb.data_manager

import com.dalveza.incidentcommander.database.pojo.IcbTacticalGoalsQueue
import io.reactivex.Observable

interface DmTacticalGoals{
    /**
     * The Booleans are positional and numbered one to fifteen in their names, so callers must keep
     * that order; swapping two still compiles.
     */
    fun saveState(ventilation1:Boolean,
                  containFire2:Boolean,
                  primarySearch3:Boolean,
                  secondarySearch4:Boolean,
                  innerCordon5:Boolean,
                  outerCordon6:Boolean,
                  environmental7:Boolean,
                  riskUpdate8:Boolean,
                  salvage9:Boolean,
                  fireInvestigation10:Boolean,
                  adequateResources11:Boolean,
                  chemData12:Boolean,
                  decontamination13:Boolean,
                  tracticalPlan14:Boolean,
                  otherAgencies15:Boolean): Observable<IcbTacticalGoalsQueue>

    fun getLatestSaveData(): Observable<IcbTacticalGoalsQueue>

}
