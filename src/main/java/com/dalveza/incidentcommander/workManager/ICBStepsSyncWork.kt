/*
 * Uploads locally stored IcbSteps rows to the server as a WorkManager background job. doWork
 * repeatedly asks the steps DAO for one IN_PROGRESS row and hands it to sendDataFromTag.
 * sendDataFromTag picks the DMUpload call that matches the row's sectionTag and blocks until that
 * call finishes. Any failure goes through handleError, which logs it to Crashlytics, may change
 * the row's status and sets the shared failed flag. The loop ends with success once no IN_PROGRESS
 * row is left, or with retry at the first failure.
 */
package com.dalveza.incidentcommander.workManager

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalveza.incidentcommander.database.ICRDb
import com.dalveza.incidentcommander.database.pojo.IcbSteps
import com.dalveza.incidentcommander.main_base.GetRetrofitClient
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.utils.FNRConstants
import com.dalveza.incidentcommander.utils.NetworkError
import com.dalveza.incidentcommander.workManager.api_interface.UploadAPI
import com.dalveza.incidentcommander.workManager.data_manager.DMUpload
import com.dalveza.incidentcommander.workManager.data_manager.DMUploadImpl

import io.reactivex.Observable
import io.reactivex.ObservableSource

import java.io.FileNotFoundException

class ICBStepsSyncWork(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {
    /**
     * Each DMUpload method returns an Observable that the code unwraps with !! and waits on with
     * blockingSubscribe, so every upload here runs synchronously on the worker thread.
     */
    var dmAsync: DMUpload = DMUploadImpl()
    /**
     * If this is null, every DAO call below is skipped through ?., so doWork finds no entry and
     * returns success without uploading anything.
     */
    private var db: ICRDb? = ICRDb.getICRDb(ICRApplication.applicationContext())
    private val uploadApi: UploadAPI = GetRetrofitClient.client.create(UploadAPI::class.java)
    /** Set by handleError: doWork then stops and returns retry. */
    private var failed = false
    override fun doWork(): Result {
        var stepEntry = db?.icbStepsDao()?.getStepSingleEntry(FNRConstants.IN_PROGRESS)
        // Do the uploading by looping through the DB until no in-progress entry is left.
        while (stepEntry != null) {
            // The call blocks until the upload ends, so any failure has already set failed before
            // the next line checks it.
            sendDataFromTag(stepEntry)
            // The first failure ends this run, and rows not yet reached wait for the retried work.
            if (failed) return Result.retry()
            stepEntry = db?.icbStepsDao()?.getStepSingleEntry(FNRConstants.IN_PROGRESS)
        }
        return Result.success()
    }

    private fun sendDataFromTag(stepExecutionTbl: IcbSteps) {

        // A tag that matches none of the branches below makes no call and sets no failure.
        val tag = stepExecutionTbl.sectionTag
        if (tag == FNRConstants.OVERVIEW_TAG) {
            // The success lambda only evaluates responseCode!!. If the code is null, the resulting
            // NullPointerException is passed to the error lambda, so handleError takes its
            // NullPointerException branch.
            dmAsync.postIcbOverview(stepExecutionTbl)!!.blockingSubscribe(
                { responseCode: Int? ->
                    responseCode!!
                }
            ) { t: Throwable ->
                handleError(
                    t,
                    stepExecutionTbl
                )
            }
        } else if (tag == FNRConstants.APPLIANCE_TAG) {
            // For appliance rows, the action comes from the association row whose id is this
            // step's sectionPId, not from the step itself.
            val applianceAssociation =
                db?.icbApplianceAssociationDao()
                    ?.getApplianceAssoDataFromColId(stepExecutionTbl.sectionPId)

            // actionTag 0 and SOFT_DELETE_TAG both use the plain post. If no association is found,
            // every comparison here is false and no call is made.
            if ((applianceAssociation?.actionTag == 0) || (applianceAssociation?.actionTag == FNRConstants.SOFT_DELETE_TAG)) {
                dmAsync.postIcbApplianceResource(stepExecutionTbl)!!.blockingSubscribe(
                    { responseCode: Int? ->
                        responseCode!!
                    }
                ) { t: Throwable -> handleError(t, stepExecutionTbl) }
            } else if (applianceAssociation?.actionTag == FNRConstants.UPDATE_TAG) {
                dmAsync.UpdateIcbApplianceResource(stepExecutionTbl)!!.blockingSubscribe(
                    { responseCode: Int? ->
                        responseCode!!
                    }
                ) { t: Throwable -> handleError(t, stepExecutionTbl) }
            } else if (applianceAssociation?.actionTag == FNRConstants.HARD_DELETE_TAG) {
                dmAsync.DeleteIcbApplianceResource(stepExecutionTbl)!!.blockingSubscribe(
                    { responseCode: Int? ->
                        responseCode!!
                    }
                ) { t: Throwable -> handleError(t, stepExecutionTbl) }
            }
        } else if (tag == FNRConstants.OFFICERS_TAG) {
            dmAsync.postIcbofficers(stepExecutionTbl)!!.blockingSubscribe(
                { responseCode: Int? ->
                    responseCode!!
                }
            ) { t: Throwable -> handleError(t, stepExecutionTbl) }
        } else if (tag == FNRConstants.TACTICAL_MODE_TAG) {
            dmAsync.postTacticalMode(stepExecutionTbl)!!.blockingSubscribe(
                { responseCode: Int? ->
                    responseCode!!
                }
            ) { t: Throwable -> handleError(t, stepExecutionTbl) }
        } else if (tag == FNRConstants.CAMERA_TAG) {
            dmAsync.postIcbPhoto(stepExecutionTbl)!!.blockingSubscribe(
                { responseCode: Int? ->
                    responseCode!!
                }
            ) { t: Throwable -> handleError(t, stepExecutionTbl) }
        } else if (tag == FNRConstants.ADD_NOTE_TAG) {
            dmAsync.postIcbDetails(stepExecutionTbl)!!.blockingSubscribe(
                { responseCode: Int? ->
                    responseCode!!
                }
            ) { t: Throwable -> handleError(t, stepExecutionTbl) }
        } else if (tag == FNRConstants.ADD_SKETCH_TAG) {
            dmAsync.postIcbSketch(stepExecutionTbl)!!.blockingSubscribe(
                { responseCode: Int? ->
                    responseCode!!
                }
            ) { t: Throwable -> handleError(t, stepExecutionTbl) }
        } else if (tag == FNRConstants.TACTICAL_GOALS_TAG) {
            dmAsync.postTacticalGoal(stepExecutionTbl)!!.blockingSubscribe(
                { responseCode: Int? ->
                    responseCode!!
                }
            ) { t: Throwable -> handleError(t, stepExecutionTbl) }
        } else if (tag == FNRConstants.AIDE_MEMORIE_TAG) {
            dmAsync.postAideMemoire(stepExecutionTbl)!!.blockingSubscribe(
                { responseCode: Int? ->
                    responseCode!!
                }
            ) { t: Throwable -> handleError(t, stepExecutionTbl) }
        }
    }

    /**
     * Runs inside blockingSubscribe's error callback, which discards the returned Observable. Only
     * the side effects, meaning the logging, the status write and the failed flag, have any
     * effect.
     */
    private fun handleError(
        t: Throwable,
        stepExecutionTbl: IcbSteps
    ): ObservableSource<Any> {
        println("Error in WorkManager:$t")
        FirebaseCrashlytics.getInstance().recordException(t)
        FirebaseCrashlytics.getInstance()
            .log("API TAG : " + stepExecutionTbl.sectionTag + " with Error " + t.message)
        val error = NetworkError(t)
        // This is set before the branches, so every kind of failure makes doWork return retry.
        failed = true
        // A server error leaves the step IN_PROGRESS, so the retried work sends it again.
        return if (error.isServerError()) {
            Observable.error(t)
        } else if (t is NullPointerException) {
            // Marking the row ERROR stops getStepSingleEntry(IN_PROGRESS) from returning it, so
            // the retried work moves on to the next row.
            stepExecutionTbl.status = FNRConstants.ERROR
            db?.icbStepsDao()?.updateStepData(stepExecutionTbl)
            Observable.error(t)
        } else if (t is FileNotFoundException) {
            // CLIENT_ERROR likewise takes the row out of the IN_PROGRESS queue, so it is not
            // retried.
            stepExecutionTbl.status = FNRConstants.CLIENT_ERROR
            db?.icbStepsDao()?.updateStepData(stepExecutionTbl)
            Observable.error(t)
        } else {
            // Errors not matched above also leave the row IN_PROGRESS, so the retried work tries
            // it again.
            Observable.error(t)
        }
    }
}
