/*
 * Keeps the process-wide Application instance so any code can get an application Context through
 * the companion object, and tracks activity visibility with a flag that callers flip on resume and
 * pause. The companion object also puts background sync jobs on WorkManager: one unique staff
 * sync, and two unique three-stage chains for the ICB and checklist data, each uploading events,
 * then steps, then a stop record. Every job waits for a connected network and retries with linear
 * backoff. applicationContext() needs the instance set in the constructor, so none of these
 * helpers may run before the Application object exists.
 */
package com.dalveza.incidentcommander.main_base

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.StrictMode
import android.util.Log

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest

import com.dalveza.incidentcommander.utils.FNRConstants
import com.dalveza.incidentcommander.workManager.CheckListStepsSyncWork
import com.dalveza.incidentcommander.workManager.CheckListStopSyncWork
import com.dalveza.incidentcommander.workManager.CheckListSyncWork
import com.dalveza.incidentcommander.workManager.FireServiceStaffSyncWork
import com.dalveza.incidentcommander.workManager.ICBStepsSyncWork
import com.dalveza.incidentcommander.workManager.ICBStopSyncWork
import com.dalveza.incidentcommander.workManager.ICBSyncWork

import java.util.concurrent.TimeUnit

class ICRApplication : Application() {

    /**
     * Runs when Android constructs the Application, before onCreate, so instance is set before any
     * component can call applicationContext().
     */
    init {
        instance = this
    }

    override fun onCreate() {
        super.onCreate()
        // The returned Context is discarded, so this call only throws early if instance is unset.
        applicationContext()

        // An empty builder gives a VM policy with no detections or penalties, and it replaces the
        // VM policy already in place.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
    }

    /**
     * Repeats ICBSyncWork while a network is connected. WorkManager raises any interval below its
     * 15-minute minimum, so the 2 minutes asked for becomes 15. The request has no unique name, so
     * each call adds another periodic job.
     */
    private fun startPeriodicICBWork() {
        val constraints =
            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val workRequest =
            PeriodicWorkRequest.Builder(ICBSyncWork::class.java, 2, TimeUnit.MINUTES)
                .setConstraints(constraints).build()
        val manager = WorkManager.getInstance(applicationContext())
        manager.enqueue(workRequest)
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        var instance: ICRApplication? = null
        /**
         * Throws NullPointerException if called before the constructor has run, because of the !!
         * on instance.
         */
        fun applicationContext(): Context {
            return instance!!.applicationContext
        }

        /**
         * A plain static flag with no synchronisation. It is true only between an
         * activityResumed() call and the next activityPaused() call, so callers must pair those
         * calls.
         */
        var activityVisible = false


        val isActivityVisible: Boolean
            get() = activityVisible

        fun activityResumed() {
            activityVisible = true
        }

        fun activityPaused() {
            activityVisible = false
        }

        /**
         * Puts one staff sync job under the unique name FSS. With KEEP, a call made while an
         * unfinished FSS job exists is dropped instead of queued again. If the worker asks to
         * retry, linear backoff waits the default 30 seconds times the attempt number: 30 s, then
         * 60 s, then 90 s.
         */
        fun scheduleWorkForFSStaff(){
            Log.e("ICRApplication","scheduleWorkForFSStaff")
            val manager = WorkManager.getInstance(applicationContext())
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val workRequest = OneTimeWorkRequest.Builder(FireServiceStaffSyncWork::class.java)
                    .addTag(FNRConstants.FIRE_SERVICE_STAFF_WORK_TAG)
                    .setConstraints(constraints)
                    .setBackoffCriteria(BackoffPolicy.LINEAR,
                        WorkRequest.DEFAULT_BACKOFF_DELAY_MILLIS, TimeUnit.MILLISECONDS)
                    .build()
            // Enqueue

            manager.beginUniqueWork("FSS", ExistingWorkPolicy.KEEP, workRequest).enqueue()
        }

        /**
         * Builds three requests that share one network constraint and chains them under the unique
         * name ICB. The step upload starts only after the event upload succeeds, and the stop
         * upload only after the steps. If one stage fails, the stages after it do not run. With
         * KEEP, a call made while an unfinished ICB chain exists leaves that chain alone and drops
         * the new one.
         */
        fun scheduleWorkManagerForICB() {
            val manager = WorkManager.getInstance(applicationContext())
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // Each stage has its own tag, so WorkManager can observe or cancel each stage apart
            // from the others.
            val workEventRequest = OneTimeWorkRequest.Builder(ICBSyncWork::class.java)
                .addTag(FNRConstants.ICB_UPLOAD_EVENT_WORK_TAG)
                .setConstraints(constraints)
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    WorkRequest.DEFAULT_BACKOFF_DELAY_MILLIS, TimeUnit.MILLISECONDS
                )
                .build()
            val workStepRequest = OneTimeWorkRequest.Builder(ICBStepsSyncWork::class.java)
                .addTag(FNRConstants.ICB_UPLOAD_STEP_WORK_TAG)
                .setConstraints(constraints)
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    WorkRequest.DEFAULT_BACKOFF_DELAY_MILLIS, TimeUnit.MILLISECONDS
                )
                .build()
            val workStopEventRequest = OneTimeWorkRequest.Builder(ICBStopSyncWork::class.java)
                    .addTag(FNRConstants.ICB_STOP_EVENT_WORK_TAG)
                    .setConstraints(constraints)
                    .setBackoffCriteria(BackoffPolicy.LINEAR,
                        WorkRequest.DEFAULT_BACKOFF_DELAY_MILLIS, TimeUnit.MILLISECONDS)
                    .build()
            // Enqueue
            manager.beginUniqueWork("ICB", ExistingWorkPolicy.KEEP, workEventRequest)
                .then(workStepRequest)
                .then(workStopEventRequest)
                .enqueue()
        }

        /**
         * Works the same as the ICB chain, but for checklist data under the unique name CHECKLIST,
         * with the same KEEP rule and linear backoff.
         */
        fun scheduleWorkManagerForCheckList() {
            val manager = WorkManager.getInstance(applicationContext())
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val workEventRequest = OneTimeWorkRequest.Builder(CheckListSyncWork::class.java)
                .addTag(FNRConstants.CHECKLIST_UPLOAD_EVENT_WORK_TAG)
                .setConstraints(constraints)
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    WorkRequest.DEFAULT_BACKOFF_DELAY_MILLIS, TimeUnit.MILLISECONDS
                )
                .build()
            val workStepRequest = OneTimeWorkRequest.Builder(CheckListStepsSyncWork::class.java)
                .addTag(FNRConstants.CHECKLIST_UPLOAD_STEP_WORK_TAG)
                .setConstraints(constraints)
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    WorkRequest.DEFAULT_BACKOFF_DELAY_MILLIS, TimeUnit.MILLISECONDS
                )
                .build()
            // The last stage; it runs only after both earlier checklist stages have succeeded.
            val workStopRequest = OneTimeWorkRequest.Builder(CheckListStopSyncWork::class.java)
                .addTag(FNRConstants.CHECKLIST_STOP_WORK_TAG)
                .setConstraints(constraints)
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    WorkRequest.DEFAULT_BACKOFF_DELAY_MILLIS, TimeUnit.MILLISECONDS
                )
                .build()
            // Enqueue
            manager.beginUniqueWork("CHECKLIST", ExistingWorkPolicy.KEEP, workEventRequest)
                .then(workStepRequest)
                .then(workStopRequest)
                .enqueue()
        }
    }
}
