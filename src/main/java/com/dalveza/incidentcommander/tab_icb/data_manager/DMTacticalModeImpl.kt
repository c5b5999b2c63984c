/*
 * Records a tactical mode choice for the current ICB and provides the most recently saved one.
 * insertIcbTactModeQueueRow builds a queue row and stores it. It then updates the preference
 * flags, reads back the stored row's id by its GUID, and adds an in-progress steps entry that
 * points at that id. getLatestSaveData reads the newest row for the ICB id held in preferences.
 */
package com.dalveza.incidentcommander.tab_icb.data_manager

import com.dalveza.incidentcommander.base.ICRPrefManager
import com.dalveza.incidentcommander.database.ICRDb
import com.dalveza.incidentcommander.database.pojo.IcbSteps
import com.dalveza.incidentcommander.database.pojo.IcbTacticalModeQueue
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.utils.CommonUtils
import com.dalveza.incidentcommander.utils.FNRConstants

import io.reactivex.Observable

class DMTacticalModeImpl : DMTacticalMode {

    /**
     * Throws NullPointerException at construction if the database cannot be obtained.
     */
    var db = ICRDb.getICRDb(ICRApplication.applicationContext())?: throw NullPointerException()
    var pref = ICRPrefManager(ICRApplication.applicationContext())

    override fun insertIcbTactModeQueueRow(id: Int): Observable<IcbTacticalModeQueue> {
        // getData runs at call time, so the time and GUID are fixed then; the database and
        // preference writes run only when the stream is subscribed.
        return Observable.just(getData(id))
                .flatMap {
                    db.icbTacticalModeDao().insertIcbTactModeQueueRow(it)
                    pref.setICBTacticalMode(id)
                    pref.setTacticalModeTick(true)
                    return@flatMap Observable.just(it)
                }
                .flatMap {
                    // This must follow the insert above, because getStepsData looks up the stored
                    // row's id by this GUID.
                    db.icbStepsDao().insertSteps(getStepsData(it.guid?: throw NullPointerException()))
                    Observable.just(it)
                }
    }

    private fun getStepsData(guid:String): IcbSteps {
        val pid = db.icbTacticalModeDao().getTacticalModeId(guid)
        val stepData = IcbSteps()
        stepData.icbExecId = pref.getICBId().toInt()
        stepData.sectionPId = pid
        stepData.sectionTag = FNRConstants.TACTICAL_MODE_TAG
        stepData.status = FNRConstants.IN_PROGRESS
        return stepData
    }


    private fun getData(id: Int) : IcbTacticalModeQueue{
        val queue = IcbTacticalModeQueue()
        queue.icbId = pref.getICBId()
        queue.mode = id
        queue.time = CommonUtils.getTime()
        queue.guid = CommonUtils.getGUID()
        return queue
    }

    override fun getLatestSaveData(): Observable<IcbTacticalModeQueue> {
        // The query runs when this method is called, not when the stream is subscribed.
        var saveData = db.icbTacticalModeDao().getLatestModeSave(pref.getICBId())
        // An empty placeholder has no guid and is filtered out
        return Observable.just<IcbTacticalModeQueue>(saveData ?: IcbTacticalModeQueue())
                .filter{
                    it.guid != null
                }.flatMap { Observable.just(it) }
    }
}
