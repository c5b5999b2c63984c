package com.dalveza.incidentcommander.workManager

import android.content.Context

import androidx.work.Data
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

/**
 * Sends queued ICB stop requests, but only once no executed ICB entry is waiting to be sent and no
 * step is IN_PROGRESS.
 */
class ICBStopSyncWork(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {
    var dmAsync: DMUpload = DMUploadImpl()
    var prefManager: ICRPrefManager = ICRPrefManager(ICRApplication.applicationContext())
    var output: Data = Data.Builder().build()
    private val db: ICRDb? = ICRDb.getICRDb(ICRApplication.applicationContext())
    private val uploadApi =
        GetRetrofitClient.client.create(UploadAPI::class.java)


    /**
     * Runs on WorkManager's background thread, so blocking on each request is allowed. A failed stop
     * returns retry; otherwise success, whose output carries "isPending" = true while work is pending.
     */
    override fun doWork(): Result {
        println("DEVTEST:::ICBStopSyncWork")
        val checkentriesPending = db?.IcbQueueDao()?.getIcbExecutedData()
        val checkstepsPending = db?.icbStepsDao()?.getStepSingleEntry(FNRConstants.IN_PROGRESS)

        // Both checks must be null, so a stop is never sent while a start or a step is still
        // queued.
        if (checkentriesPending == null && checkstepsPending == null) {
            var stopICBFinish = db?.IcbQueueDao()?.getIcbToStop()
            // The loop re-reads the queue after each call and ends only when getIcbToStop returns
            // null.
            while (stopICBFinish != null) {
                val observable = dmAsync.stopIcbOperation(stopICBFinish)
                // blockingSubscribe holds this thread until the request finishes, so stops go out
                // one at a time.
                var failed = false
                observable!!.blockingSubscribe({
                    it!!
                }, { error ->
                    error.printStackTrace()
                    failed = true
                })
                // The row is still there: the next run sends it again.
                if (failed) return Result.retry()
                stopICBFinish = db?.IcbQueueDao()?.getIcbToStop()
            }
        } else {
            // ICB entries or steps are still pending
            output = Data.Builder().putBoolean("isPending", true).build()
        }

        return Result.success(output)
    }

}
