/*
 * Saves a snapshot of eight aide-memoire flags for the current ICB and loads the latest one.
 * saveState builds a row with a fresh GUID, marks the aide memoire as ticked in preferences and
 * inserts the row. It then finds the row's column id by that GUID and adds an in-progress steps
 * entry pointing at it. Finally it emits the row as read back from the database by id.
 * getLatestSaveData returns the newest row for the ICB id held in preferences.
 */
package com.dalveza.incidentcommander.tab_icb.data_manager

import com.dalveza.incidentcommander.base.ICRPrefManager
import com.dalveza.incidentcommander.database.ICRDb
import com.dalveza.incidentcommander.database.pojo.IcbAideMemoireQueue
import com.dalveza.incidentcommander.database.pojo.IcbSteps
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.utils.CommonUtils
import com.dalveza.incidentcommander.utils.FNRConstants

import io.reactivex.Observable

class DmAideMemoireImpl : DmAideMemoire {

    /**
     * Construction fails with NullPointerException if the database is unavailable.
     */
    private var db = ICRDb.getICRDb(ICRApplication.applicationContext())?: throw NullPointerException()
    var icrPrefs : ICRPrefManager


    init {
        icrPrefs = ICRPrefManager(ICRApplication.applicationContext())
    }

    override fun saveState(gas1: Boolean, electricity2: Boolean, pollution3: Boolean, ambulance4: Boolean, police5: Boolean,
                           council6: Boolean, photo7: Boolean, hazmat8: Boolean): Observable<IcbAideMemoireQueue> {

        // getData is evaluated immediately, fixing the time and GUID; every write below happens
        // only when the stream is subscribed.
        return Observable.just(getData(gas1, electricity2, pollution3, ambulance4, police5, council6, photo7, hazmat8))
            .flatMap {
                icrPrefs.setAideMemoireTicked(true)
                db.IcbAideMemoireQueueDao().insertAideMemoire(it)
                return@flatMap Observable.just(it)
            }
            .flatMap {
                // The GUID is the only key known before insertion, so it is used to find the
                // stored row's column id.
                return@flatMap Observable.just(db.IcbAideMemoireQueueDao().getAideMemorieId(it.Guid?:throw NullPointerException()))
            }
            .map {
                db.icbStepsDao().insertSteps(getStepsData(it))
                Observable.just(Unit)
                // Passes the column id on unchanged so the last step can reload the stored row.
                return@map it
            }
            .flatMap {
                return@flatMap Observable.just(db.IcbAideMemoireQueueDao().getAideMemorieDataFromColId(it))
            }
    }

    private fun getStepsData(id: Int): IcbSteps {
        val stepData = IcbSteps()
        stepData.icbExecId = icrPrefs.getICBId().toInt()
        stepData.sectionPId = id
        stepData.sectionTag = FNRConstants.AIDE_MEMORIE_TAG
        stepData.status = FNRConstants.IN_PROGRESS
        return stepData
    }


    private fun getData(gas: Boolean, electricity: Boolean, pollution: Boolean, ambulance: Boolean, police: Boolean,
                        council: Boolean, photo: Boolean, hazmat: Boolean) : IcbAideMemoireQueue{
        val queue = IcbAideMemoireQueue()
        queue.gas = gas
        queue.electricity = electricity
        queue.pollution = pollution
        queue.ambulance = ambulance
        // The police flag is stored in gardai.
        queue.gardai = police
        queue.council = council
        queue.photo = photo
        queue.hazmat = hazmat
        queue.time = CommonUtils.getTime()
        queue.Guid = CommonUtils.getGUID()
        queue.icbId = icrPrefs.getICBId()
        return queue
    }

    override fun getLatestSaveData(): Observable<IcbAideMemoireQueue> {
        // With no saved row, a new empty IcbAideMemoireQueue is emitted, so callers always receive
        // exactly one item.
        var saveData = db.IcbAideMemoireQueueDao().getLatestAideMemorieSave(icrPrefs.getICBId())
        return Observable.just<IcbAideMemoireQueue>(saveData ?: IcbAideMemoireQueue())
            .flatMap { Observable.just(it) }
    }
}
