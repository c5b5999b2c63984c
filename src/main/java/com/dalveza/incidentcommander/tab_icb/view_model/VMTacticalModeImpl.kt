/*
 * Connects the tactical-mode data manager to the screen. Each request method subscribes to a
 * stream from dmTacticalMode on the io scheduler and posts every emitted row or flag into a
 * MutableLiveData, which the UI observes through the live accessors. All subscriptions are
 * gathered in one CompositeDisposable that onCleared disposes, so any stream still running stops
 * when the view model goes away.
 */
package com.dalveza.incidentcommander.tab_icb.view_model

import androidx.lifecycle.MutableLiveData
import com.dalveza.incidentcommander.database.ICRDb
import com.dalveza.incidentcommander.database.pojo.IcbTacticalModeQueue
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.tab_icb.data_manager.DMTacticalMode
import com.dalveza.incidentcommander.tab_icb.data_manager.DMTacticalModeImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class VMTacticalModeImpl : VMTacticalMode() {

    private var db: ICRDb =  ICRDb.getICRDb(ICRApplication.applicationContext())!!
    /**
     * A public var, so a different DMTacticalMode can be assigned; each request method reads it at
     * call time.
     */
    var dmTacticalMode : DMTacticalMode =  DMTacticalModeImpl()
    private val liveInsertPhotoQueue : MutableLiveData<IcbTacticalModeQueue> = MutableLiveData()
    private val liveLatestSaveData : MutableLiveData<IcbTacticalModeQueue> = MutableLiveData()
    private val liveSavedTacticalMode : MutableLiveData<Boolean> = MutableLiveData()

    private val compositeDisposable= CompositeDisposable()

    /**
     * Because of the ?. chain, nothing is subscribed and no value is posted if the data manager
     * returns null.
     */
    override fun insertIcbTactModeQueueRow(icb_id: Int) {
        dmTacticalMode.insertIcbTactModeQueueRow(icb_id)?.subscribeOn(Schedulers.io())
            ?.doOnSubscribe {
                compositeDisposable.add(it)
            }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeBy(
                onError = {
                    it.printStackTrace()
                },
                onComplete = {

                },
                onNext = {
                    liveInsertPhotoQueue.postValue(it)
                })
    }

    /**
     * With no observeOn, onNext runs on an io thread, but postValue still delivers the row on the
     * main thread. If several rows arrive before that, observers see only the last one.
     */
    override fun getLatestSaveData() {
        dmTacticalMode.getLatestSaveData().subscribeOn(Schedulers.io())
            .doOnSubscribe {
                compositeDisposable.add(it)
            }
            ?.subscribeBy(
                onError = {
                    it.printStackTrace()
                },
                onComplete = {

                },
                onNext = {
                    liveLatestSaveData.postValue(it)
                })
    }

    override fun liveLatestSaveData(): MutableLiveData<IcbTacticalModeQueue> {
        return liveLatestSaveData
    }

    /**
     * Posts true without calling the data manager; observers of liveSavedTacticalMode receive it
     * on the main thread.
     */
    override fun savedTacticalMode() {
        liveSavedTacticalMode.postValue(true)

    }

    override fun liveSavedTacticalMode(): MutableLiveData<Boolean> {
        return liveSavedTacticalMode
    }

    override fun onCleared() {
        super.onCleared()
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }
}
