/*
 * Backs the officer-assignment screen. Each request method subscribes to an Rx stream from the
 * DmOfficers data manager on the io scheduler and posts every emitted value into a matching
 * LiveData, which the screen reads through its accessor. The staff list loaded by
 * getOrderByStation stays cached and is reused as the list handed to saveSpinnerState, so that
 * load should emit before saving. All subscriptions go into one CompositeDisposable that onCleared
 * disposes. Errors are only printed, and the LiveData keeps its previous value.
 */
package com.dalveza.incidentcommander.tab_icb.view_model

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.FireServiceStaffResponse
import com.dalveza.incidentcommander.tab_icb.data_manager.DmOfficers
import com.dalveza.incidentcommander.tab_icb.data_manager.DmOfficersImpl

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class VmOfficersImpl(application: Application) : VmOfficers(application) {
    /**
     * Public and mutable, so another DmOfficers can be assigned; each request reads it when
     * called, so a replacement affects only later calls.
     */
    var dmOfficers: DmOfficers = DmOfficersImpl()
    /**
     * Serves as the cache that saveSpinnerState reads, as well as the screen's data source.
     */
    private val live_getOrderingByStation = MutableLiveData<List<FireServiceStaffResponse>>()
    /**
     * Receives each pair emitted by the save in saveSpinnerState: a staff list together with an
     * Int from the data manager.
     */
    private val liveUpdateData = MutableLiveData<Pair<List<FireServiceStaffResponse>, Int>>()
    private val liveLatestSaveData = MutableLiveData<List<Int>>()
    private val liveBAECOSelectedOfficer = MutableLiveData<Int>()
    /**
     * After onCleared disposes this, any disposable added later is disposed at once, so late calls
     * do no work.
     */
    private val compositeDisposable = CompositeDisposable()


    /**
     * No observeOn is applied, so onNext can run on an io thread, and postValue is required there.
     * Each emission replaces the cached list, so later saves use the newest one.
     */
    override fun getOrderByStation() {
        compositeDisposable.add(dmOfficers.getOrderByStation().subscribeOn(Schedulers.io()).subscribeBy(

            onError = {

                it.printStackTrace()

            }, onNext = {
                live_getOrderingByStation.postValue(it)

            }

        ))
    }

    override fun live_getOrderingByStation(): MutableLiveData<List<FireServiceStaffResponse>> {
        return live_getOrderingByStation
    }

    /**
     * Forwards on the calling thread, with no scheduler and nothing observed.
     */
    override fun setOfficersState() {
        dmOfficers.setOfficersState()
    }

    /**
     * The eighteen positions reach the data manager in declaration order; since all are Int,
     * swapping two would still compile.
     */
    override fun saveSpinnerState(
        sp_officer_sector_commander1: Int, sp_officer_sector_commander2: Int,
        sp_officer_sector_commander3: Int, sp_officer_sector_commander4: Int,
        sp_safety_officer: Int, sp_baeco: Int, sp_water: Int,
        sp_operation_commander: Int, sp_communication_officer: Int,
        sp_hazmat_officer: Int,
        sp_decontamination_officer: Int, sp_holdingarea_officer: Int,
        sp_foam_officer: Int, sp_press_officer: Int,
        sp_baMainControl_officer: Int,
        sp_salvage_officer: Int, sp_equipment_officer: Int,
        sp_fire_investigation_officer: Int
    ) {

        // Passes the last list emitted by getOrderByStation, or an empty list until that call has
        // emitted. If the data manager returns null, the safe calls skip subscribing altogether.
        dmOfficers.saveSpinnerState(

            sp_officer_sector_commander1,
            sp_officer_sector_commander2
            ,
            sp_officer_sector_commander3,
            sp_officer_sector_commander4,
            sp_safety_officer,
            sp_baeco,
            sp_water,
            sp_operation_commander
            ,
            sp_communication_officer, sp_hazmat_officer,
            sp_decontamination_officer,
            sp_holdingarea_officer,
            sp_foam_officer,
            sp_press_officer,
            sp_baMainControl_officer,
            sp_salvage_officer,
            sp_equipment_officer,
            sp_fire_investigation_officer,
            live_getOrderingByStation.value.orEmpty()

        )?.

            subscribeOn(Schedulers.io())

            ?.doOnSubscribe {

                // The disposable is collected in doOnSubscribe because the result of subscribeBy
                // is discarded; without this, onCleared could not cancel the save.
                compositeDisposable.add(it)

            }?.subscribeBy(

                onError = {

                    it.printStackTrace()

                }, onComplete = {

                }, onNext = {

                    liveUpdateData.postValue(it)

                }

            )

    }

    override fun liveUpdateOfficer(): MutableLiveData<Pair<List<FireServiceStaffResponse>, Int>> {

        return liveUpdateData

    }

    /**
     * Each emitted list is printed to standard output and then posted; a stream that only
     * completes leaves liveLatestSaveData unchanged.
     */
    override fun getLatestSaveData() {

        dmOfficers.getLatestSaveData()
                ?.subscribeOn(Schedulers.io())?.doOnSubscribe {

                    compositeDisposable.add(it)

                }?.subscribeBy(

                        onError = {

                            it.printStackTrace()

                        }, onComplete = {

                        }, onNext = {

                            System.out.println(it)
                            liveLatestSaveData.postValue(it)

                        }

                )
    }

    override fun liveLatestSaveData(): MutableLiveData<List<Int>> {
        return liveLatestSaveData
    }

    override fun getBAECOOfficer() {
        dmOfficers.getSavedBAECOOfficer()
                ?.subscribeOn(Schedulers.io())?.doOnSubscribe {

                    compositeDisposable.add(it)

                }?.subscribeBy(

                        onError = {

                            it.printStackTrace()

                        }, onComplete = {

                        }, onNext = {
                            System.out.println(it)
                            liveBAECOSelectedOfficer.postValue(it)

                        }

                )

    }

    override fun liveBAECOSelectedOfficer(): MutableLiveData<Int> {
        return liveBAECOSelectedOfficer

    }

    /**
     * Disposing here stops pending data manager work, so no results are posted after the ViewModel
     * is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        when {
            !compositeDisposable.isDisposed -> compositeDisposable.dispose()
        }

    }

}
