/*
 * Backs the tactical-goals screen. saveState and getLatestSaveData each subscribe to an Rx stream
 * from the DmTacticalGoals data manager on the io scheduler and post every emitted
 * IcbTacticalGoalsQueue into their own LiveData, which the screen reads through livesaveState and
 * liveLatestSaveData. Subscriptions are gathered in one CompositeDisposable that onCleared
 * disposes, and errors are only printed.
 */
package com.dalveza.incidentcommander.tab_icb.view_model

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.dalveza.incidentcommander.database.pojo.IcbTacticalGoalsQueue
import com.dalveza.incidentcommander.tab_icb.data_manager.DmTacticalGoals
import com.dalveza.incidentcommander.tab_icb.data_manager.DmTacticalGoalsImpl

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class VmTacticalGoalsImpl(application: Application) : VmTacticalGoals(application) {
    var dmTacticalGoals: DmTacticalGoals = DmTacticalGoalsImpl()
    private val liveLatestSaveData = MutableLiveData<IcbTacticalGoalsQueue>()
    private val liveSaveState = MutableLiveData<IcbTacticalGoalsQueue>()
    private val compositeDisposable = CompositeDisposable()

    /**
     * The fifteen flags go to the data manager in declaration order; since all are Boolean, a swap
     * would compile silently. If the data manager returns null, the safe calls skip the whole
     * chain.
     */
    override fun saveState(flag1: Boolean, flag2: Boolean, flag3: Boolean, flag4: Boolean, flag5: Boolean, flag6: Boolean, flag7: Boolean, flag8: Boolean, flag9: Boolean, flag10: Boolean, flag11: Boolean, flag12: Boolean, flag13: Boolean, flag14: Boolean, flag15: Boolean) {

        dmTacticalGoals.saveState(flag1, flag2, flag3, flag4, flag5, flag6, flag7, flag8, flag9, flag10, flag11, flag12, flag13, flag14, flag15)
                ?.subscribeOn(Schedulers.io())?.doOnSubscribe {

                    // Collected in doOnSubscribe because the subscribeBy result is ignored, so
                    // onCleared can still cancel the save.
                    compositeDisposable.add(it)

                }?.subscribeBy(

                        onError = {
                            it.printStackTrace()
                        },
                        onComplete = {

                        },
                        onNext = {

                            liveSaveState.postValue(it)

                        }

                )


    }

    override fun livesaveState(): MutableLiveData<IcbTacticalGoalsQueue> {
        return liveSaveState
    }

    /**
     * Results are posted with postValue because onNext can run on an io thread; a stream that only
     * completes leaves the LiveData unchanged.
     */
    override fun getLatestSaveData() {
        dmTacticalGoals.getLatestSaveData()
                ?.subscribeOn(Schedulers.io())?.doOnSubscribe {

                    compositeDisposable.add(it)

                }?.subscribeBy(

                        onError = {

                            it.printStackTrace()

                        }, onComplete = {

                        }, onNext = {

                            liveLatestSaveData.postValue(it)

                        }

                )

    }

    override fun liveLatestSaveData(): MutableLiveData<IcbTacticalGoalsQueue> {
        return liveLatestSaveData
    }

    override fun onCleared() {
        super.onCleared()
        when {
            !compositeDisposable.isDisposed -> compositeDisposable.dispose()
        }

    }

}
