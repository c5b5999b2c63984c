/*
 * Relays commands between the screens of this tab as observable one-shot flags, and runs
 * data-manager work on a background thread. Each save*, refresh* and openCamera call posts true to
 * a private SingleLiveData, which observers get from the matching live* getter. Each change* call
 * subscribes to a DMIcb stream on the IO scheduler and posts false for every item it emits. Every
 * stream subscription is added to one shared CompositeDisposable. inserticb goes straight to the
 * database DAO, while stopicb goes through the data manager.
 */
package com.dalveza.incidentcommander.tab_icb.view_model

import com.dalveza.incidentcommander.base.ICRPrefManager
import com.dalveza.incidentcommander.database.ICRDb
import com.dalveza.incidentcommander.database.pojo.IcbQueue
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.tab_icb.data_manager.DMIcb
import com.dalveza.incidentcommander.tab_icb.data_manager.DmIcbImpl
import com.dalveza.incidentcommander.utils.SingleLiveData
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class VMICBImpl : VMICB() {
    override val openDRA = SingleLiveData<Boolean>()
    override val tacticalModeSaved = SingleLiveData<Boolean>()
    override val applianceSaved = SingleLiveData<Boolean>()
    override val overviewSaved = SingleLiveData<Boolean>()
    override val live_start_incident = SingleLiveData<Boolean>()

    /**
     * Source of every stream used by stopicb and the change* methods; all of them subscribe to it
     * on Schedulers.io().
     */
    private var dmicb: DMIcb = DmIcbImpl()

    var prefManager = ICRPrefManager(ICRApplication.applicationContext())

    /**
     * Subscriptions are added in doOnSubscribe, so each one is held here from the moment it starts
     * until this container is cleared or disposed.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Nullable, and inserticb reaches the DAO through safe calls, so a null database turns an
     * insert into a silent no-op.
     */
    private var db: ICRDb? = ICRDb.getICRDb(ICRApplication.applicationContext())

    /**
     * No scheduler is applied, so the insert runs on whatever thread calls this method.
     */
    override fun inserticb(fillicb: IcbQueue) {
        // Logs the Guid before the insert, so it is printed even when db is null and nothing is
        // written.
        println("inserticb2:::" + fillicb.Guid)
        db?.IcbQueueDao()?.inserticb(fillicb)

    }

    /**
     * The emitted items and the completion are ignored; an error is only printed. Callers get no
     * signal that the stop finished or failed.
     */
    override fun stopicb(queue: IcbQueue) {
        // subscribeOn moves the work of the stop stream onto the IO scheduler, so the caller
        // returns at once.
        dmicb.stopicb(queue)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                }, onComplete = {


                },
                onNext = {

                })
    }

    /**
     * Each flag only ever receives true, so the payload carries no information; the arrival of an
     * event is the whole signal.
     */
    private val liveOpenCamera = SingleLiveData<Boolean>()
    private val liveSaveOverview = SingleLiveData<Boolean>()
    private val liveSaveAppliance = SingleLiveData<Boolean>()
    private val liveSaveOfficers = SingleLiveData<Boolean>()
    private val liveSaveTacticalMode = SingleLiveData<Boolean>()
    private val liveSaveCamera = SingleLiveData<Boolean>()
    private val liveSaveDetails = SingleLiveData<Boolean>()
    private val liveSaveTacticalGoals = SingleLiveData<Boolean>()
    private val liveSaveAideMemorie = SingleLiveData<Boolean>()
    private val liveSaveDocContacts = SingleLiveData<Boolean>()

    /**
     * postValue can be called from any thread. LiveData delivers posts on the main thread, and if
     * two posts land before it runs, only the last value is dispatched. For example, two quick
     * calls from a background thread may reach observers as a single event.
     */
    override fun saveOverView() {
        liveSaveOverview.postValue(true);
    }

    /**
     * Returns the same instance on every call, so observers registered at different times all
     * watch one stream.
     */
    override fun liveSaveOverview() = liveSaveOverview

    override fun saveAppliance() {
        liveSaveAppliance.postValue(true);
    }

    override fun liveSaveAppliance() = liveSaveAppliance

    override fun saveOfficers() {
        liveSaveOfficers.postValue(true);
    }

    override fun liveSaveOfficers() = liveSaveOfficers

    override fun saveTacticalMode() {
        liveSaveTacticalMode.postValue(true);
    }

    override fun liveSaveTacticalMode() = liveSaveTacticalMode

    override fun saveCamera() {
        liveSaveCamera.postValue(true);
    }

    override fun liveSaveCamera() = liveSaveCamera

    override fun saveDetails() {
        liveSaveDetails.postValue(true);
    }

    override fun liveSaveDetails() = liveSaveDetails

    override fun saveTacticalGoals() {
        liveSaveTacticalGoals.postValue(true);
    }

    override fun liveSaveTacticalGoals() = liveSaveTacticalGoals

    override fun saveAideMemorie() {
        liveSaveAideMemorie.postValue(true);
    }

    override fun liveSaveAideMemorie() = liveSaveAideMemorie

    override fun saveDocContacts() {
        liveSaveDocContacts.postValue(true);
    }

    override fun liveSaveDocContacts() = liveSaveDocContacts


    /**
     * Refresh events are kept separate from the save events above, so a screen can observe one
     * kind without receiving the other.
     */
    private val liveRefreshOverview = SingleLiveData<Boolean>()
    private val liveRefreshAppliance = SingleLiveData<Boolean>()
    private val liveRefreshOfficers = SingleLiveData<Boolean>()
    private val liveRefreshTacticalMode = SingleLiveData<Boolean>()
    private val liveRefreshCamera = SingleLiveData<Boolean>()
    private val liveRefreshDetails = SingleLiveData<Boolean>()
    private val liveRefreshTacticalGoals = SingleLiveData<Boolean>()
    private val liveRefreshAideMemorie = SingleLiveData<Boolean>()
    private val liveRefreshDocContacts = SingleLiveData<Boolean>()

    override fun refreshOverView() {
        liveRefreshOverview.postValue(true);
    }

    override fun liveRefreshOverView() = liveRefreshOverview

    override fun refreshAppliance() {
        liveRefreshAppliance.postValue(true);
    }

    override fun liveRefreshAppliance() = liveRefreshAppliance

    override fun refreshOfficers() {
        liveRefreshOfficers.postValue(true);
    }

    override fun liveRefreshOfficers() = liveRefreshOfficers

    /**
     * The plural method and getter names pair with the singular field liveRefreshTacticalMode.
     */
    override fun refreshTacticalModes() {
        liveRefreshTacticalMode.postValue(true);
    }

    override fun liveRefreshTacticalModes() = liveRefreshTacticalMode

    override fun refreshCamera() {
        liveRefreshCamera.postValue(true);
    }

    override fun liveRefreshCamera() = liveRefreshCamera

    override fun refreshDetails() {
        liveRefreshDetails.postValue(true);
    }

    override fun liveRefreshDetails() = liveRefreshDetails

    override fun refreshTacticalGoals() {
        liveRefreshTacticalGoals.postValue(true);
    }

    override fun liveRefreshTacticalGoals() = liveRefreshTacticalGoals

    override fun refreshAideMemorie() {
        liveRefreshAideMemorie.postValue(true);
    }

    override fun liveRefreshAideMemorie() = liveRefreshAideMemorie

    override fun refreshDocContacts() {
        liveRefreshDocContacts.postValue(true);
    }

    override fun liveRefreshDocContacts() = liveRefreshDocContacts

    /**
     * Opening the camera uses its own stream, separate from liveSaveCamera and liveRefreshCamera.
     */
    override fun liveOpenCamera() = liveOpenCamera

    override fun openCamera() {
        liveOpenCamera.postValue(true)
    }




    /**
     * Unlike the save and refresh flags, these are posted false, and only when the matching
     * data-manager stream emits.
     */
    private val liveChangeOfficers = SingleLiveData<Boolean>()
    private val liveChangeOverView = SingleLiveData<Boolean>()
    private val liveChangeAppliance = SingleLiveData<Boolean>()
    private val liveChangeTacticalGoal = SingleLiveData<Boolean>()
    private val liveChangeAideMemoire = SingleLiveData<Boolean>()

    /**
     * One post is made per emitted item. A stream that emits three items gives three posts of
     * false, which may reach observers as fewer events if they are posted before the main thread
     * runs. The error handler is empty, so a failing stream produces no event.
     */
    override fun changeOfficers() {
        dmicb.changeOfficers()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeBy(
                onError = {


                }, onComplete = {


                },
                onNext = {
                    liveChangeOfficers.postValue(false)

                })
    }

    override fun liveChangeOfficers() = liveChangeOfficers


    override fun changeOverView() {
        dmicb.changeOverView()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeBy(
                onError = {


                }, onComplete = {


                },
                onNext = {
                    liveChangeOverView.postValue(false)

                })
    }

    override fun liveChangeOverView() = liveChangeOverView

    /**
     * The only difference from the other change* methods is that a failure prints its stack trace.
     */
    override fun changeAppliance() {
        dmicb.changeAppliance()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeBy(
                onError = {
                    it.printStackTrace()

                }, onComplete = {


                },
                onNext = {
                    liveChangeAppliance.postValue(false)

                })
    }

    override fun liveChangeAppliance() = liveChangeAppliance


    override fun changeTacticalGoal() {
        dmicb.changeTacticalGoal()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeBy(
                onError = {


                }, onComplete = {


                },
                onNext = {
                    liveChangeTacticalGoal.postValue(false)

                })
    }

    override fun liveChangeTacticalGoal() = liveChangeTacticalGoal


    /**
     * It follows the same pattern as the other change* methods: IO subscription, one false post
     * per item, and errors and completion ignored.
     */
    override fun changeAideMemoire() {
        dmicb.changeAideMemoire()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribeBy(
                onError = {


                }, onComplete = {


                },
                onNext = {
                    liveChangeAideMemoire.postValue(false)

                })
    }

    /**
     * Observers get false here only after changeAideMemoire has been called and its stream has
     * emitted.
     */
    override fun liveChangeAideMemoire() = liveChangeAideMemoire


}
