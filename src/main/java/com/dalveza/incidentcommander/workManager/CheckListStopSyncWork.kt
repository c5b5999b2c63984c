package com.dalveza.incidentcommander.workManager

import android.content.Context

import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.dalveza.incidentcommander.database.ICRDb
import com.dalveza.incidentcommander.main_base.GetRetrofitClient
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.DataChecklistPhotos
import com.dalveza.incidentcommander.tab_inspection.inspection_response_pojo.StepEventEntry
import com.dalveza.incidentcommander.utils.FNRConstants
import com.dalveza.incidentcommander.workManager.api_interface.UploadAPI
import com.dalveza.incidentcommander.workManager.data_manager.DMUpload
import com.dalveza.incidentcommander.workManager.data_manager.DMUploadImpl

/**
 * Uploads pending photos, then signatures, then stops with the finish status, one at a time. These
 * run only when no event steps, notes or photos are waiting. Otherwise the output carries
 * "isPending" set to true.
 */
class CheckListStopSyncWork(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    var dmUpload:DMUpload=DMUploadImpl()
    /**
     * Stays empty when the uploads run. Only the pending branch sets "isPending".
     */
    var output: Data = Data.Builder().build()
    private var db: ICRDb? = null
    /** Set by a failed upload: the worker stops there and asks WorkManager to run it again. */
    private var failed: Result? = null
    private var uploadApi: UploadAPI

    init {
        db = ICRDb.getICRDb(ICRApplication.applicationContext())
        uploadApi = GetRetrofitClient.client.create(UploadAPI::class.java)
    }

    override fun doWork(): Result {
        val nextElement = db?.checklistExecDao()?.getListOfEventStepsToUpload()
        val nextNote = db?.noteDao()?.noteToSync()
        val imageToSync = db?.checklistExecDao()?.photoToSync()

        // Photos, signatures and checklist stops are sent only once no steps, notes or photos are pending
        if (nextElement == null && nextNote==null && imageToSync==null) {
            var idDat:DataChecklistPhotos?=db?.checklistExecDao()?.photoToSync()
            // Each send blocks until its call ends, so the next query runs only after the previous
            // upload. The loop stops when the query returns null or a send fails.
            while(idDat!=null) {
                sendImageOnComplete(idDat)
                failed?.let { return it }
                idDat= db?.checklistExecDao()?.photoToSync()
            }
            var signDat:DataChecklistPhotos?=db?.checklistExecDao()?.signToSync()
            while(signDat!=null){
                sendSignOnComplete(signDat)
                failed?.let { return it }
                signDat=db?.checklistExecDao()?.signToSync()
            }


            var element = db?.checklistExecDao()?.getListOfEventStopToUpload(FNRConstants.FINISH_CHECKLIST_STATUS)
            // The loop ends only when the query returns null, so a stop must no longer match once
            // its stepSync is saved.
            while (element != null ) {
                finishCheckList(element)
                // A failed stop stays unsynced and is sent again when WorkManager retries.
                failed?.let { return it }
                element.isStepSync = true
                db?.checklistExecDao()?.updateCheckListStepsSync(element)
                element = db?.checklistExecDao()?.getListOfEventStopToUpload(FNRConstants.FINISH_CHECKLIST_STATUS)


            }


        } else {
            // Tells the caller that other uploads are still waiting
            output = Data.Builder().putBoolean("isPending", true).build()
        }
        return Result.success(output)
    }


    /**
     * Sends the stop with or without email, depending on the event's toMail. The call blocks the
     * worker thread until it completes or fails, and an error makes the worker ask for a retry.
     */
    private fun finishCheckList(stepEventEntry: StepEventEntry) {
        val eventCheckList = db?.checklistExecDao()?.getEventFromServerId(stepEventEntry.serverId_1)
        // Throws if no event has this serverId or its toMail is null. An empty toMail sends the
        // stop without email.
        if(eventCheckList?.toMail?.isEmpty()!!) {
            dmUpload.stopCheckList(stepEventEntry, eventCheckList)!!
                    .blockingSubscribe(
                        { t ->
                            println(FNRConstants.CHECKLIST_UPLOAD_STEP_WORK_TAG+":::" + t)
                        },
                        { t ->
                            t.printStackTrace()
                            failed = Result.retry()
                        }
                    )
        }else{
            dmUpload.stopCheckListWithEmail(stepEventEntry, eventCheckList)!!
                    .blockingSubscribe(
                        { t ->
                            println("$"+FNRConstants.CHECKLIST_UPLOAD_STEP_WORK_TAG+":::" + t)
                        },
                        { t ->
                            t.printStackTrace()
                            failed = Result.retry()
                        }
                    )
        }
    }

    private fun sendImageOnComplete(stepEventEntry: DataChecklistPhotos) {
        dmUpload.UploadPhotoDetailApi(stepEventEntry)!!
                .blockingSubscribe(
                    { t ->
                        println("$"+FNRConstants.CHECKLIST_UPLOAD_STEP_WORK_TAG+":::" + t)

                    },
                    { t ->
                        t.printStackTrace()
                        failed = Result.retry()
                    }
                )
    }
    private fun sendSignOnComplete(stepEventEntry: DataChecklistPhotos) {
        dmUpload.UploadSignatureApi(stepEventEntry)!!
                .blockingSubscribe(
                    { t ->
                        println("$"+FNRConstants.CHECKLIST_UPLOAD_STEP_WORK_TAG+":::" + t)

                    },
                    { t ->
                        t.printStackTrace()
                        failed = Result.retry()
                    }
                )
    }
}
