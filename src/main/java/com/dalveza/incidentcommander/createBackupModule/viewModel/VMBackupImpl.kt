/*
 * Runs the backup upload off the main thread and reports its outcome through a
 * SingleLiveData<Boolean> that observers get from onSendingBackup. sendBackupToServer subscribes
 * to dmBackup.sendBackupZip on the io scheduler and delivers results on the main thread. Each
 * subscription is recorded in a shared CompositeDisposable, which onCleared disposes so that
 * uploads still in flight stop when the view model is cleared.
 */
package com.dalveza.incidentcommander.createBackupModule.viewModel

import com.dalveza.incidentcommander.createBackupModule.dataManager.DMBackup
import com.dalveza.incidentcommander.createBackupModule.dataManager.DMBackupImpl
import com.dalveza.incidentcommander.database.ICRDb
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.tab_contacts.view_model.VMBackup
import com.dalveza.incidentcommander.utils.SingleLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class VMBackupImpl : VMBackup() {
    /**
     * Public and mutable, so another DMBackup can be assigned before sendBackupToServer is called.
     */
    var dmBackup: DMBackup = DMBackupImpl()
    private val onSendingBackup = SingleLiveData<Boolean>()

    private var db = ICRDb.getICRDb(ICRApplication.applicationContext())
    private val compositeDisposable = CompositeDisposable()

    override fun sendBackupToServer(toEmails: String) {
        // An error posts false, so observers learn of a failure without a separate error channel;
        // each onNext value is posted unchanged.
        dmBackup.sendBackupZip(toEmails)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { d -> compositeDisposable.add(d) }.observeOn(AndroidSchedulers.mainThread())?.subscribeBy(
            onError = {
                it.printStackTrace()
                onSendingBackup.postValue(false)
            }, onComplete = {
                println("Done!")
            }, onNext = {
                onSendingBackup.postValue(it)
            }
        )
    }

    override fun onSendingBackup(): SingleLiveData<Boolean> {
        return onSendingBackup
    }


    override fun onCleared() {
        super.onCleared()
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }
}
