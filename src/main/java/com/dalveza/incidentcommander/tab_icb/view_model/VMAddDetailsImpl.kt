/*
 * Runs DMAddDetails operations for ICB details, sketches and offline queue rows on the io
 * scheduler and observes their results on the main thread. Each method builds its chain on the
 * stream the data manager returns, and nothing runs when that stream is null. Subscriptions for
 * details writes and offline reads are held in compositeDisposable, so onCleared cancels them.
 * Offline rows reach observers through liveIcbNotesAndSketchDetails. Errors are only printed and
 * post no value.
 */
package com.dalveza.incidentcommander.tab_icb.view_model

import androidx.lifecycle.MutableLiveData

import com.dalveza.incidentcommander.database.ICRDb
import com.dalveza.incidentcommander.database.pojo.IcbDetailsQueue
import com.dalveza.incidentcommander.database.pojo.IcbSketchQueue
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.tab_icb.data_manager.DMAddDetails
import com.dalveza.incidentcommander.tab_icb.data_manager.DMAddDetailsImpl
import com.dalveza.incidentcommander.utils.SingleLiveData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class VMAddDetailsImpl: VMAddDetails() {

    /**
     * This is a public var, so another DMAddDetails can be assigned, and each call reads whichever
     * instance is current at that moment.
     */
    var dmAddDetails: DMAddDetails = DMAddDetailsImpl()
    private val liveInsertPhotoQueue = MutableLiveData<IcbDetailsQueue>()
    private val liveInsertSketchQueue = MutableLiveData<IcbSketchQueue>()
    private val liveGetIcbNotesAndSketchDetails = SingleLiveData<List<Any>>()
    private val compositeDisposable = CompositeDisposable()

    private var db: ICRDb

    /**
     * The database handle is fetched once per view model, and the !! makes construction throw
     * NullPointerException if getICRDb returns null.
     */
    init {
        val appContext = ICRApplication.applicationContext()
        db =  ICRDb.getICRDb(appContext)!!
    }

    override fun insertIcbDetailsQueueRow(details: String?) {

        // The safe calls skip the whole chain when the data manager returns null. doOnSubscribe
        // registers the subscription before any work starts, so onCleared can cancel a write that
        // is still running.
        dmAddDetails.insertIcbDetailsQueueRow(details)
            ?.subscribeOn(Schedulers.io())
            ?.doOnSubscribe { compositeDisposable.add(it) }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeBy(
                onError = { it.printStackTrace() },
                onNext = { liveInsertPhotoQueue.postValue(it) },
                onComplete = { }
            )
    }

    override fun insertIcbSketchQueueRow(details: String?) {
        // Follows the same null and error rules as insertIcbDetailsQueueRow, but the write is not
        // tied to onCleared: ACanvas and AEditMap ask for it and close at once.
        dmAddDetails.insertIcbSketchQueueRow(details)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeBy(
                onError = { it.printStackTrace() },
                onNext = { liveInsertSketchQueue.postValue(it) },
                onComplete = {}
            )
    }

    /**
     * Each emitted list is posted to liveGetIcbNotesAndSketchDetails. On error nothing is posted,
     * so observers keep whatever value they last received.
     */
    override fun getOfflineIcbDetailsQueueRow() {

        dmAddDetails.getOfflineIcbDetailsQueueRow()
            ?.subscribeOn(Schedulers.io())
            ?.doOnSubscribe { compositeDisposable.add(it) }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeBy(
                onError = { it.printStackTrace() },
                onNext = { liveGetIcbNotesAndSketchDetails.postValue(it) },
                onComplete = { print("completed") }
            )
    }

    override fun liveIcbNotesAndSketchDetails(): SingleLiveData<List<Any>> {
        return liveGetIcbNotesAndSketchDetails
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels the details and offline-read chains still in flight. A disposed
        // CompositeDisposable immediately disposes anything added to it later.
        if (!compositeDisposable.isDisposed) compositeDisposable.dispose()
    }
}
