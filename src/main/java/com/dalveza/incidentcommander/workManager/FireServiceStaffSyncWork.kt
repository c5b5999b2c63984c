/*
 * Fetches the fire-service staff list through the data manager when WorkManager runs this worker,
 * blocking until the stream ends. Errors are logged and then passed to handleError, which uses
 * NetworkError to sort them. doWork returns success once the blocking call returns.
 */
package com.dalveza.incidentcommander.workManager

import android.content.Context
import android.util.Log

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.dalveza.incidentcommander.async_server_calls.data_manager.DMAsync
import com.dalveza.incidentcommander.async_server_calls.data_manager.DMAsyncImpl
import com.dalveza.incidentcommander.base.ICRPrefManager
import com.dalveza.incidentcommander.database.ICRDb
import com.dalveza.incidentcommander.main_base.GetRetrofitClient
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.utils.NetworkError
import com.dalveza.incidentcommander.workManager.api_interface.UploadAPI

import io.reactivex.Observable
import io.reactivex.ObservableSource

class FireServiceStaffSyncWork(appContext: Context, workerParams: WorkerParameters)
    : Worker(appContext, workerParams) {

    /**
     * Declared as a public var, so another DMAsync can be assigned before doWork runs.
     */
    var dmAsync: DMAsync = DMAsyncImpl()
    var prefManager: ICRPrefManager = ICRPrefManager(ICRApplication.applicationContext())
    private val db: ICRDb? = ICRDb.getICRDb(ICRApplication.applicationContext())
    private val uploadApi: UploadAPI = GetRetrofitClient.client.create(UploadAPI::class.java)

    override fun doWork(): Result {

        Log.e("FireServiceStaffSyncWork", "doWork")

        // blockingSubscribe keeps doWork on WorkManager's background thread until the observable
        // completes or errors.
        dmAsync.fireServiceStaffs()
                .blockingSubscribe({ responseBody ->
                    responseBody!!
                }, { throwable ->
                    throwable.printStackTrace()
                    println("FireServiceStaffSyncWork failure....$Unit")
                    Result.retry()
                    handleError(throwable)
                })
        return Result.success()
    }

    /**
     * Wraps the throwable in NetworkError and returns a replacement source.
     */
    private fun handleError(throwable: Throwable): ObservableSource<Any> {
        val networkError = NetworkError(throwable)
        // A server error gives a source that never emits; any other error gives a source that
        // re-emits the same throwable.
        return if (networkError.isServerError()) {
            // Source that never emits anything
            ObservableSource<Any> { observer -> }
        } else {
            Observable.error<Any>(throwable)
        }
    }
}
