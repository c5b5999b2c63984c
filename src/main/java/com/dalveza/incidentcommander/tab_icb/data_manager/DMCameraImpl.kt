/*
 * Saves a captured photo under the current ICB with a matching in-progress CAMERA_TAG step, and
 * reads back the latest saved photo. Inserting follows a fixed order: write the row, look up its
 * id by GUID, then write the step.
 */
package com.dalveza.incidentcommander.tab_icb.data_manager

import com.dalveza.incidentcommander.base.ICRPrefManager
import com.dalveza.incidentcommander.database.ICRDb
import com.dalveza.incidentcommander.database.pojo.IcbPhotoQueue
import com.dalveza.incidentcommander.database.pojo.IcbSteps
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.utils.FNRConstants

import io.reactivex.Observable

class DMCameraImpl : DMCamera {

    var db: ICRDb = ICRDb.getICRDb(ICRApplication.applicationContext())!!
    val pref = ICRPrefManager(ICRApplication.applicationContext())

    override fun insertIcbPhotoQueueRow(photo: IcbPhotoQueue): Observable<IcbPhotoQueue> {
        return Observable.just(photo)
                .map {
                    // The ICB id from preferences overwrites any icbId the caller set on the
                    // photo. A missing id throws.
                    it.icbId = pref.getICBId()!!
                    db.photoQueueDao().insertIcbPhotoQueueRow(it)
                    it
                }
                .flatMap {
                    db.icbStepsDao().insertSteps(getData(photo.guid!!))
                    Observable.just(it)
                }

    }

    private fun getData(guid: String): IcbSteps {

        val photoId = db.photoQueueDao().getPhotoId(guid)

        val step = IcbSteps()
        step.icbExecId = pref.getICBId()!!.toInt()
        step.sectionPId = photoId
        step.sectionTag = FNRConstants.CAMERA_TAG
        step.status = FNRConstants.IN_PROGRESS
        return step
    }

    override fun getLatestSaveData(): Observable<IcbPhotoQueue> {
        // Queried at call time. A missing row is replaced by an empty object because
        // Observable.just rejects null. The filter then drops any object without a guid, so the
        // stream can complete without emitting anything.
        val obj = db.photoQueueDao().getLatestPhotoSave(pref.getICBId()!!)
        return Observable.just(obj ?: IcbPhotoQueue())
                .filter { it.guid != null }
                .flatMap {
                    Observable.just(it)
                }
    }

}
