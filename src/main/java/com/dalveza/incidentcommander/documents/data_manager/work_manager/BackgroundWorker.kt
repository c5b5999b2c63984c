package com.dalveza.incidentcommander.documents.data_manager.work_manager

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.dalveza.incidentcommander.main_base.ICRApplication

class BackgroundWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    override fun doWork(): Result {
        // doWork runs on a background thread; a Toast needs a Looper, so show it on the main thread
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(ICRApplication.applicationContext(), "Working", Toast.LENGTH_SHORT).show()
        }
        // Success is returned as soon as the toast is posted, not after it shows, so this worker
        // never retries or fails.
        return Result.success()
    }
}
