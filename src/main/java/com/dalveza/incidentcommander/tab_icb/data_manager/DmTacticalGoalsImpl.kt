/*
 * Saves a snapshot of the fifteen tactical-goal flags for the current ICB and reads back the
 * newest one. saveState inserts a stamped row, marks the goals ticked in preferences, finds the
 * row id by GUID, records an in-progress step for it, and emits the row reloaded by id.
 */
package com.dalveza.incidentcommander.tab_icb.data_manager

import com.dalveza.incidentcommander.base.ICRPrefManager
import com.dalveza.incidentcommander.database.ICRDb
import com.dalveza.incidentcommander.database.pojo.IcbSteps
import com.dalveza.incidentcommander.database.pojo.IcbTacticalGoalsQueue
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.utils.CommonUtils
import com.dalveza.incidentcommander.utils.FNRConstants

import io.reactivex.Observable

class DmTacticalGoalsImpl : DmTacticalGoals {

    /**
     * The !! makes construction throw if no database instance is returned, so db is never null
     * afterwards.
     */
    var db: ICRDb = ICRDb.getICRDb(ICRApplication.applicationContext())!!
    var icrPrefs = ICRPrefManager(ICRApplication.applicationContext())

    override fun saveState(
        ventilation: Boolean,
        containFire: Boolean,
        primarySearch: Boolean,
        secondarySearch: Boolean,
        innerCordon: Boolean,
        outerCordon: Boolean,
        environmental: Boolean,
        riskUpdate: Boolean,
        salvage: Boolean,
        fireInvestigation: Boolean,
        adequateResources: Boolean,
        chemData: Boolean,
        decontamination: Boolean,
        tracticalPlan: Boolean,
        otherAgencies: Boolean
    ): Observable<IcbTacticalGoalsQueue> {

        // getData runs as soon as saveState is called, because just takes a ready value; the
        // inserts and lookups below run only when the result is subscribed.
        return Observable.just(
            getData(
                ventilation,
                containFire,
                primarySearch,
                secondarySearch,
                innerCordon,
                outerCordon,
                environmental,
                riskUpdate,
                salvage,
                fireInvestigation,
                adequateResources,
                chemData,
                decontamination,
                tracticalPlan,
                otherAgencies
            )
        )
            .flatMap { data ->
                db.IcbTacticalGoalsQueueDao().insertIcbTactGoals(data)
                // The ticked flag is set right after the goals insert and before the step row is
                // written, so it stays true even if a later stage errors.
                icrPrefs.setTacticalGoalsTicked(true)
                Observable.just(data)
            }
            .map { data ->
                db.IcbTacticalGoalsQueueDao().getTacticalGoalsId(data.guid)
            }
            .map { id->
                db.icbStepsDao().insertSteps(getStepsData(id))
                // Passes the id through unchanged so the last stage can reload the saved row.
                id
            }
            .flatMap { id ->
                Observable.just(db.IcbTacticalGoalsQueueDao().getTacticalGoalDataFromColId(id))
            }

    }

    /**
     * Links the ICB to the saved goals row: sectionPId holds that row's id, and the tag plus
     * IN_PROGRESS mark it as a tactical-goals step.
     */
    private fun getStepsData(id: Int): IcbSteps {
        val data = IcbSteps()
        data.icbExecId=(icrPrefs.getICBId().toInt())
        data.sectionPId=(id)
        data.sectionTag=(FNRConstants.TACTICAL_GOALS_TAG)
        data.status=(FNRConstants.IN_PROGRESS)
        return data
    }

    private fun getData(
        ventilation: Boolean,
        containFire: Boolean,
        primarySearch: Boolean,
        secondarySearch: Boolean,
        innerCordon: Boolean,
        outerCordon: Boolean,
        environmental: Boolean,
        riskUpdate: Boolean,
        salvage: Boolean,
        fireInvestigation: Boolean,
        adequateResources: Boolean,
        chemData: Boolean,
        decontamination: Boolean,
        tracticalPlan: Boolean,
        otherAgencies: Boolean
    ): IcbTacticalGoalsQueue {
        val data = IcbTacticalGoalsQueue()
        data.ventilation = ventilation
        data.containFire = containFire
        data.primarySearch = primarySearch
        data.secondarySearch = secondarySearch
        data.innerCordon = innerCordon
        data.outerCordon = outerCordon
        data.envirommental = environmental
        data.riskUpdate = riskUpdate
        data.salvage = salvage
        data.fireInvestigation = fireInvestigation
        data.adequateFiresources=adequateResources
        data.chemData=chemData
        data.decontamination=decontamination
        data.tracticalPlan=tracticalPlan
        data.otherAgencies=otherAgencies
        data.icbId=icrPrefs.getICBId()
        // Time and GUID are fresh per call, so two saves with identical flags still make separate
        // rows.
        data.time=CommonUtils.getTime()
        data.guid=CommonUtils.getGUID()
        return data
    }

    /**
     * Unlike saveState, the query runs when this method is called, not on subscribe; with no save
     * for the stored ICB id, an empty IcbTacticalGoalsQueue is emitted instead of null.
     */
    override fun getLatestSaveData(): Observable<IcbTacticalGoalsQueue> {
        return Observable.just(db
            .IcbTacticalGoalsQueueDao()
            .getLatestTacticalGoalsSave(icrPrefs.getICBId()) ?: IcbTacticalGoalsQueue())
            .flatMap {
                Observable.just(it)
            }

    }

}
