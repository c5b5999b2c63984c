/*
 * Stores ICB notes and sketch image references in local queue tables, and records an in-progress
 * IcbSteps row for each entry so the entries can later be listed in step order. Each insert builds
 * its row, writes it, looks up the row's generated id by GUID, and passes that id to getStepsData.
 * getOfflineIcbDetailsQueueRow runs the other way, turning the current ICB's ordered steps back
 * into their note or sketch rows.
 */
package com.dalveza.incidentcommander.tab_icb.data_manager

import com.dalveza.incidentcommander.base.ICRPrefManager
import com.dalveza.incidentcommander.database.ICRDb
import com.dalveza.incidentcommander.database.pojo.IcbDetailsQueue
import com.dalveza.incidentcommander.database.pojo.IcbSketchQueue
import com.dalveza.incidentcommander.database.pojo.IcbSteps
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.utils.CommonUtils
import com.dalveza.incidentcommander.utils.FNRConstants

import io.reactivex.Observable

class DMAddDetailsImpl : DMAddDetails {

    private var db: ICRDb = ICRDb.getICRDb(ICRApplication.applicationContext())!!
    var icrPrefs = ICRPrefManager(ICRApplication.applicationContext())

    override fun insertIcbDetailsQueueRow(details: String?): Observable<IcbDetailsQueue> {

        // getData runs when this method is called, not when the Observable is subscribed, so the
        // GUID and time are fixed at call time. The database writes happen only on subscription.
        return Observable.just(getData(details))
                .map {
                    db.icbDetailsDao().insertIcbDetailsQueueRow(it)
                    it
                }
                .flatMap {
                    // The step has to be written after the row, because it stores the row's id as
                    // sectionPId. That id is looked up by the GUID just stored, and
                    // getOfflineIcbDetailsQueueRow later uses it to fetch the note.
                    db.icbStepsDao().insertSteps(getStepsData(db.icbDetailsDao().getDetailsId(it.guid!!), FNRConstants.ADD_NOTE_TAG))
                    Observable.just(it)
                }
    }

    private fun getData(details: String?): IcbDetailsQueue {
        val detailsQueue = IcbDetailsQueue()
        detailsQueue.icbId = icrPrefs.getICBId()
        detailsQueue.note = details
        detailsQueue.time = CommonUtils.getTime()
        detailsQueue.guid = CommonUtils.getGUID()

        return detailsQueue
    }

    private fun getSketchData(details: String?): IcbSketchQueue {
        val sketchData = IcbSketchQueue()
        sketchData.icbId = icrPrefs.getICBId()
        sketchData.guid = CommonUtils.getGUID()
        sketchData.time = CommonUtils.getTime()
        sketchData.imgUri = details
        return sketchData
    }

    override fun insertIcbSketchQueueRow(photo: String?): Observable<IcbSketchQueue> {
        return Observable.just(getSketchData(photo))
                .map {
                    db.icbSketchDao().insertIcbSketchQueueRow(it)
                    it
                }
                .flatMap {
                    db.icbStepsDao().insertSteps(getStepsData(db.icbSketchDao().getSketchId(it.guid!!), FNRConstants.ADD_SKETCH_TAG))
                    Observable.just(it)
                }
    }

    // Resolves the ordered note/sketch steps of the current ICB to their stored rows
    override fun getOfflineIcbDetailsQueueRow(): Observable<List<Any>> {
        val tags = listOf(FNRConstants.ADD_SKETCH_TAG, FNRConstants.ADD_NOTE_TAG)
        return Observable.just(db.icbStepsDao().getSectionTagInOrder(tags, icrPrefs.getICBId()))
                .flatMapIterable { it }
                .map {
                    // Any step whose tag is not ADD_NOTE_TAG is read as a sketch. This works
                    // because the query asks only for these two tags.
                    if (it.sectionTag == FNRConstants.ADD_NOTE_TAG) {
                        db.icbDetailsDao().getNoteDataFromColId(it.sectionPId)

                    } else {
                        db.icbSketchDao().getSketchDataFromColId(it.sectionPId)
                    }
                }.toList().toObservable()
    }

    private fun getStepsData(id: Int, tag: Int): IcbSteps {
        val addDetails = IcbSteps()
        // Throws if no ICB id is stored, because the id is asserted non-null.
        addDetails.icbExecId = icrPrefs.getICBId()!!.toInt()
        addDetails.sectionPId = id
        addDetails.sectionTag = tag
        addDetails.status = FNRConstants.IN_PROGRESS
        return addDetails
    }


}
