/*
 * Background worker that sends queued ICB starts to the server one row at a time. It reads a
 * pending row from the local database and hands it to the upload data manager's start call. It
 * waits for that call to end, then reads the next row, and stops when the query returns null or a
 * start fails.
 */
package com.dalveza.incidentcommander.workManager

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.google.firebase.crashlytics.FirebaseCrashlytics

import com.dalveza.incidentcommander.base.ICRPrefManager
import com.dalveza.incidentcommander.database.ICRDb
import com.dalveza.incidentcommander.main_base.GetRetrofitClient
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.workManager.api_interface.UploadAPI
import com.dalveza.incidentcommander.workManager.data_manager.DMUpload
import com.dalveza.incidentcommander.workManager.data_manager.DMUploadImpl

class ICBSyncWork(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {
    var dmAsync: DMUpload = DMUploadImpl()
    var prefManager: ICRPrefManager = ICRPrefManager(ICRApplication.applicationContext())

    private val db: ICRDb? = ICRDb.getICRDb(ICRApplication.applicationContext())
    private val uploadApi =
        GetRetrofitClient.client.create(UploadAPI::class.java)


    /**
     * Returns retry when a start fails or the server answers without an icbId; the row stays
     * unsynced for the next run.
     */
    override fun doWork(): Result {
        println("DEVTEST:::scheduleWorkManagerForICB")
        // A missing database or an empty queue gives null here, so the worker returns success
        // without sending anything.
        var icbExecutedData = db?.IcbQueueDao()?.getIcbExecutedData()
        while (icbExecutedData != null) {
            val observable = dmAsync.startIcbOperation(icbExecutedData)
            var failed = false
            // blockingSubscribe holds this thread until the request ends, so either callback has
            // set failed before it is read below.
            observable!!.blockingSubscribe({
                failed = it!! == -1
            }, { error ->
                FirebaseCrashlytics.getInstance().recordException(error)
                error.printStackTrace()
                failed = true
            })
            if (failed) return Result.retry()
            icbExecutedData = db?.IcbQueueDao()?.getIcbExecutedData()
        }
        return Result.success()


    }
}
