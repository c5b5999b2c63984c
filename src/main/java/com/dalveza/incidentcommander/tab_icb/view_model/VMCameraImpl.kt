/*
 * Camera photo-queue requests go from the view to the DMCamera data manager, and results come back
 * through LiveData. Each request subscribes to a data-manager stream on the io scheduler and
 * records the subscription in one shared CompositeDisposable. Emitted IcbPhotoQueue rows are
 * posted into a separate MutableLiveData per request type, so insert results and latest-save
 * lookups never share a channel. The view reads those through the two live accessors, and
 * onCleared tears down every subscription at once.
 */
package com.dalveza.incidentcommander.tab_icb.view_model

import androidx.lifecycle.MutableLiveData

import com.dalveza.incidentcommander.database.ICRDb
import com.dalveza.incidentcommander.database.pojo.IcbPhotoQueue
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.tab_icb.data_manager.DMCamera
import com.dalveza.incidentcommander.tab_icb.data_manager.DMCameraImpl

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class VMCameraImpl : VMCamera() {


    /**
     * Public and reassignable; both request methods read it at call time, so replacing it affects
     * only later calls.
     */
    var dmCamera: DMCamera = DMCameraImpl()
    private val liveInsertPhotoQueue = MutableLiveData<IcbPhotoQueue>()
    private val liveLatestSaveData = MutableLiveData<IcbPhotoQueue>()
    private val compositeDisposable = CompositeDisposable()
    private var db: ICRDb = ICRDb.getICRDb(ICRApplication.applicationContext())!!

    override fun insertIcbPhotoQueueRow(photo: IcbPhotoQueue) {
        // The safe calls make this do nothing when the data manager returns null. On error the
        // stack trace is printed and liveInsertPhotoQueue keeps its previous value.
        dmCamera.insertIcbPhotoQueueRow(photo)
                ?.subscribeOn(Schedulers.io())
                ?.doOnSubscribe(compositeDisposable::add)
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeBy(
                        onError = { it.printStackTrace() },
                        onNext = {
                            liveInsertPhotoQueue.postValue(it)
                        },
                        onComplete = { })
    }

    override fun liveInsertPhoto(): MutableLiveData<IcbPhotoQueue> {
       return liveInsertPhotoQueue
    }

    override fun getLatestSaveData() {
      // There is no observeOn here, so onNext runs on an io thread; postValue is what hands the
      // value to the main thread for observers.
      dmCamera.getLatestSaveData()
           .subscribeOn(Schedulers.io())
           .doOnSubscribe(compositeDisposable::add)
           ?.subscribeBy(
                   onError = { it.printStackTrace() },
                   onNext = { liveLatestSaveData.postValue(it)
                   },
                   onComplete = { })
    }

    override fun liveLatestSaveData(): MutableLiveData<IcbPhotoQueue> {
        return liveLatestSaveData
    }

    override fun onCleared() {
        super.onCleared()
        // After dispose, RxJava disposes anything later added to the composite at once, so
        // requests made after clearing never deliver.
        if (!compositeDisposable.isDisposed){
            compositeDisposable.dispose()
        }
    }
}
