/*
 * Shows the download layout and, each time the activity is created, schedules one run of
 * BackgroundWorker that WorkManager holds back until the device has a connected network.
 */
package com.dalveza.incidentcommander.documents.data_manager.view

import android.os.Bundle
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.base.ABaseICR
import com.dalveza.incidentcommander.documents.data_manager.work_manager.BackgroundWorker

class ADownloadDocuments : ABaseICR() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_download_docs)

        // CONNECTED accepts any working network, and while the device is offline the work waits
        // instead of failing.
        val constraints: Constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val downloadWorkRequest = OneTimeWorkRequest.Builder(BackgroundWorker::class.java).setConstraints(constraints).build()
        val workManager = WorkManager.getInstance()
        // This is not unique work, so a recreated activity enqueues another separate request.
        workManager.enqueue(downloadWorkRequest)
    }
}
