/*
 * Uploads pending checklist step events, then notes, then checklist photos, one record per upload,
 * as a WorkManager background job. Each phase asks its DAO for the next record, blocks on the Rx
 * stream from dmUpload, and queries again. An upload error in any phase sets the shared failed
 * field, which every loop checks, so the remaining records and phases are skipped and doWork
 * returns retry.
 */
package com.dalveza.incidentcommander.workManager

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.dalveza.incidentcommander.database.ICRDb
import com.dalveza.incidentcommander.main_base.GetRetrofitClient
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.tab_inspection.inspection_response_pojo.StepEventEntry
import com.dalveza.incidentcommander.utils.FNRConstants
import com.dalveza.incidentcommander.workManager.api_interface.UploadAPI
import com.dalveza.incidentcommander.workManager.data_manager.DMUpload
import com.dalveza.incidentcommander.workManager.data_manager.DMUploadImpl

import io.reactivex.functions.Consumer

class CheckListStepsSyncWork( appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    /**
     * Declared as a var, so another DMUpload can be assigned before doWork runs.
     */
    var dmUpload : DMUpload = DMUploadImpl()
    /**
     * If this is null, every query below yields null, so no loop runs and doWork returns success
     * without uploading anything.
     */
    private val db: ICRDb? = ICRDb.getICRDb(ICRApplication.applicationContext())
    private val uploadApi: UploadAPI = GetRetrofitClient.client.create(UploadAPI::class.java)
    /** Set by a failed upload: the worker stops there and asks WorkManager to run it again. */
    private var failed: Result? = null

    override fun doWork(): Result {
        var localRes = db?.checklistExecDao()?.getListOfEventStepsToUpload()
        // The DAO is queried again after each upload; the loop ends when it returns null or an
        // upload fails.
        while (localRes!=null && failed == null){
            sendStepData(localRes!!)
            localRes = db?.checklistExecDao()?.getListOfEventStepsToUpload()
        }
        // Notes are uploaded only after no step event is left to sync and no step upload has
        // failed.
        var localRes2 = db?.noteDao()?.noteToSync()
        while (localRes2!=null && failed == null){
            // A null stream from the data manager throws out of doWork instead of setting failed.
            val  uploadNoteDetail = dmUpload.UploadNoteDetailApi(localRes2!!) ?: throw NullPointerException()
            // blockingSubscribe keeps the worker thread until the stream ends, so failed is set
            // before the loop condition is checked again.
            uploadNoteDetail.blockingSubscribe(Consumer { println(FNRConstants.CHECKLIST_UPLOAD_STEP_WORK_TAG+":::"+it) }, Consumer { e ->
                e.printStackTrace()
                failed = Result.retry()

            })
            localRes2 = db?.noteDao()?.noteToSync()
        }

        // Photos follow the same pattern and run last.
        var res3 = db?.checklistExecDao()?.photoToSync()
        while (res3!=null && failed == null){
            val  uploadChecklistPhotos = dmUpload.UploadPhotoDetailApi(res3!!) ?: throw NullPointerException()
            uploadChecklistPhotos.blockingSubscribe(Consumer { println(FNRConstants.CHECKLIST_UPLOAD_STEP_WORK_TAG+":::"+it) }, Consumer { e ->
                e.printStackTrace()
                failed = Result.retry()
            })

            res3 = db?.checklistExecDao()?.photoToSync()
        }

        // Success once all three queries have returned null.
        return failed ?: Result.success()
    }

    private fun sendStepData(localRes: StepEventEntry) {
        val  startMeSync = dmUpload.startSyncingSteps(localRes!!) ?: throw NullPointerException()
        // The error consumer sets the field that the step loop in doWork checks, which ends that
        // loop.
        startMeSync.blockingSubscribe(Consumer { println(FNRConstants.CHECKLIST_UPLOAD_STEP_WORK_TAG+":::"+it) }, Consumer { e ->
            e.printStackTrace()
            println("CheckListStepsSyncWorksendStepData ERROR")
            failed = Result.retry()

        })
    }
}
