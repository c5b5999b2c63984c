/*
 * Declares a WorkManager worker whose doWork reports success, and lets the worker schedule itself
 * as unique periodic work named ChecklistWorker.
 */
package com.dalveza.incidentcommander.tab_inspection

import android.content.Context

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.dalveza.incidentcommander.checkLists.DMCheckListPostServerCall

import java.util.concurrent.TimeUnit

class ChecklistWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams){


    companion object {
        private const val TAG = "ChecklistWorker"
        private const val repeatIntervalMin = 1L
        private const val flexIntervalMin = 1L
    }

    lateinit var dm: DMCheckListPostServerCall

    override fun doWork(): Result {

        return Result.success()

    }
    /**
     * WorkManager raises a repeat interval below 15 minutes, and a flex interval below 5 minutes,
     * to those minimums, so these one-minute values do not make the work run every minute.
     */
    fun getOwnWorkRequest(): PeriodicWorkRequest {

        return PeriodicWorkRequest.Builder(
                ChecklistWorker::class.java,
                repeatIntervalMin, TimeUnit.MINUTES,
                flexIntervalMin, TimeUnit.MINUTES
            ).build()
    }

    /**
     * With KEEP, work already scheduled under this name stays in place and the new request is
     * discarded, so repeated calls schedule the work only once.
     */
    fun enqueueSelf() {

        WorkManager.getInstance()
            .enqueueUniquePeriodicWork(
                "ChecklistWorker",
                ExistingPeriodicWorkPolicy.KEEP,
                getOwnWorkRequest()
            )



    }
}
