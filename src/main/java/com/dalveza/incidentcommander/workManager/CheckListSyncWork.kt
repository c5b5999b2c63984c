/*
 * Drains the database's queue of checklist events awaiting upload, sending one event at a time
 * through the upload data manager. The constructor builds the database handle, and doWork then
 * takes turns: it queries the next pending event, sends it, and waits for the call to finish
 * before querying again.
 */
package com.dalveza.incidentcommander.workManager

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.dalveza.incidentcommander.base.ICRPrefManager
import com.dalveza.incidentcommander.database.ICRDb
import com.dalveza.incidentcommander.main_base.GetRetrofitClient
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.utils.FNRConstants
import com.dalveza.incidentcommander.workManager.api_interface.UploadAPI
import com.dalveza.incidentcommander.workManager.data_manager.DMUpload
import com.dalveza.incidentcommander.workManager.data_manager.DMUploadImpl

import io.reactivex.schedulers.Schedulers

/**
 * Starts each checklist event waiting for upload, one after another, and asks for a retry when
 * one fails.
 */
class CheckListSyncWork(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {
    var dmAsync: DMUpload=DMUploadImpl()
    var prefManager: ICRPrefManager = ICRPrefManager(ICRApplication.applicationContext())
    val CHECKLIST_UPLOAD_EVENT_WORK_TAG=FNRConstants.CHECKLIST_UPLOAD_EVENT_WORK_TAG
    private var db: ICRDb? = null
    private var uploadApi: UploadAPI

    init {
        db = ICRDb.getICRDb(ICRApplication.applicationContext())
        uploadApi = GetRetrofitClient.client.create(UploadAPI::class.java)
    }

    override fun doWork(): Result {
        var eventCheckList = db?.checklistExecDao()?.getListOfEventsToUpload()
        // Set only by the error callback below. The loop condition reads it, so the first failed
        // upload ends the loop.
        var failed: Result? = null
        println("CheckListSyncWork::::::::::::::::::::::::::::::::::::::::")
        // Repeats until the query returns null or an upload fails; a failed event is retried
        // later by WorkManager.
        while (eventCheckList!=null && failed == null) {
            // subscribeOn moves the call onto an io thread, but blockingSubscribe still holds the
            // worker thread until the call completes or errors.
            dmAsync.startCheckListOperation(eventCheckList)!!.subscribeOn(Schedulers.io()).blockingSubscribe(
                    { t -> println( CHECKLIST_UPLOAD_EVENT_WORK_TAG+":::" + t) },
                    { t ->
                        t.printStackTrace()
                        failed = Result.retry()
                    }
            )
            eventCheckList = db?.checklistExecDao()?.getListOfEventsToUpload()
        }
        // Retry if any upload failed, otherwise success with no output data.
        return failed ?: Result.success()
    }
}
