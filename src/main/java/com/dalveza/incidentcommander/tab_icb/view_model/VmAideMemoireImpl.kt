/*
 * Implements the aide-memoire view model by passing calls to dmAideMemoire and turning each
 * stream's emissions into LiveData updates. saveState and getLatestSaveData each subscribe on the
 * io scheduler, add the subscription to one CompositeDisposable and post every emitted
 * IcbAideMemoireQueue to their own MutableLiveData. Errors are only printed, so observers receive
 * nothing when a load or save fails. onCleared disposes the composite, which stops any stream
 * still open.
 */
package com.dalveza.incidentcommander.tab_icb.view_model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.dalveza.incidentcommander.database.pojo.IcbAideMemoireQueue
import com.dalveza.incidentcommander.tab_icb.data_manager.DmAideMemoire
import com.dalveza.incidentcommander.tab_icb.data_manager.DmAideMemoireImpl
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class VmAideMemoireImpl(application: Application) : VmAideMemoire(application) {

    /**
     * A public var, so another DmAideMemoire can be swapped in before the request methods are
     * called.
     */
    var dmAideMemoire : DmAideMemoire = DmAideMemoireImpl()
    private val liveLatestSaveData : MutableLiveData<IcbAideMemoireQueue> = MutableLiveData()
    private val liveSaveState : MutableLiveData<IcbAideMemoireQueue> = MutableLiveData()
    private val compositeDisposable= CompositeDisposable()

    override fun saveState(s1: Boolean,
                         s2: Boolean,
                         s3: Boolean,
                         s4: Boolean,
                         s5: Boolean,
                         s6: Boolean,
                         s7: Boolean,
                         s8: Boolean) {

        // The arguments are forwarded by position, so s1 to s8 must keep the same order as the
        // parameters of DmAideMemoire.saveState.
        dmAideMemoire.saveState(
            s1,
            s2,
            s3,
            s4,
            s5,
            s6,
            s7,
            s8
        ).subscribeOn(Schedulers.io())
            .doOnSubscribe {
                // Collected so that onCleared can cancel the save if the view model is cleared
                // while it runs. Once the composite is disposed, any disposable added later is
                // disposed at once.
                compositeDisposable.add(it)
            }
            ?.subscribeBy(
                onError = {
                    it.printStackTrace()
                },
                onComplete = {

                },
                onNext = {
                    liveSaveState.postValue(it)
                })

    }

    override fun liveSaveState(): MutableLiveData<IcbAideMemoireQueue> {
        return liveSaveState
    }

    override fun getLatestSaveData() {
        dmAideMemoire.getLatestSaveData().subscribeOn(Schedulers.io())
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

    override fun liveLatestSaveData(): MutableLiveData<IcbAideMemoireQueue> {
        return liveLatestSaveData
    }

    override fun onCleared() {
        super.onCleared()
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }
}
