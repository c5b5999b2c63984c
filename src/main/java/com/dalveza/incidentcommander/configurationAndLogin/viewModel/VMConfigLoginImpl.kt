/*
 * Implements the login view model by handing storage and network calls to a DMConfigLogin and
 * turning their results into LiveData updates. loginMe rejects empty input, then takes the online
 * path through getLoginAuthId when a network is available, or compares the input with stored
 * credentials otherwise. RxJava work runs on the io scheduler, and its results are observed on the
 * main thread. Each subscription is collected in one CompositeDisposable that onCleared disposes.
 * validateSite runs on its own through async/await, downloading the URL and saving it only when
 * the body is non-empty.
 */
package com.dalveza.incidentcommander.configurationAndLogin.viewModel

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import co.metalab.asyncawait.async

import com.dalveza.incidentcommander.base.ICRPrefManager
import com.dalveza.incidentcommander.configurationAndLogin.dataManager.DMConfigLogin
import com.dalveza.incidentcommander.configurationAndLogin.dataManager.DMConfigLoginImpl
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.utils.CommonUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.net.URL

class VMConfigLoginImpl : VMConfigLogin() {
    override val liveDataLoginErrors: MutableLiveData<Int> = MutableLiveData()
    private val compositeDisposable = CompositeDisposable()
    override val liveIsSiteValidated: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Both collaborators are public vars, so they can be replaced before any call. The pref
     * manager is used only by the offline credential check.
     */
    var dmConfigLogin: DMConfigLogin = DMConfigLoginImpl()
    var prefManager = ICRPrefManager(ICRApplication.applicationContext())

    override fun loginMe(email: String, password: String) {
        isShowingProgress.value = true
        // A string of spaces is not empty here and goes on to validation. An empty email or
        // password posts 0, which no companion constant uses.
        if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password))
            validateLogin(email, password)
        else
            liveDataLoginErrors.value = 0
    }

    private fun validateLogin(email: String, password: String) {
        // With a network, the server decides the login. Without one, only previously stored
        // credentials can succeed.
        if (CommonUtils.isNetworkAvailable(ICRApplication.applicationContext()))
            getLoginAuthId(email, password)
        else
            checkForCachedUser(email, password)

    }


    private fun checkForCachedUser(email: String, password: String) {
        // A match records the login time and posts CONFIGURATION (1). A mismatch posts
        // PASSWORD_CANNOT_BE_EMPTY (2). No stored pair posts PASSWORD_LENGTH_MISMATCH (3).
        if (prefManager.getEmail().toString().length > 0 && prefManager.getPassword().toString().length > 0) {
            if (email == prefManager.getEmail() && password == prefManager.getPassword()) {
                prefManager.setLoginTime(System.currentTimeMillis())
                liveDataLoginErrors.value = VMConfigLogin.CONFIGURATION
            } else liveDataLoginErrors.value = VMConfigLogin.PASSWORD_CANNOT_BE_EMPTY
        } else liveDataLoginErrors.value = VMConfigLogin.PASSWORD_LENGTH_MISMATCH
    }


    /**
     * A site counts as valid when its URL can be read and returns at least one byte. A reachable
     * URL with an empty body yields "" and posts false without saving it.
     */
    override fun validateSite(str: String) {
        async {
            var websiteContent = ""
            // The await block runs the blocking read off the UI thread. Code after it resumes on
            // the UI thread, which is why setting .value directly below is allowed.
            await {
                val site = URL(str).readBytes()
                websiteContent = String(site)
            }
            if (websiteContent.length != 0) {
                setFullSite(str)
                liveIsSiteValidated.value = true
            } else {
                liveIsSiteValidated.value = false
            }
        }.onError {
            liveIsSiteValidated.value = false
        }
    }

    override fun getLoginAuthId(email: String, password: String) {
        // These use .value, so the method must be called on the main thread. Later updates inside
        // the callbacks use postValue.
        isLoading.value = true
        isError.value = false
        dmConfigLogin.getLoginAuthId(email, password)
                .doOnNext {
                    // doOnNext runs upstream of observeOn, so device information is sent on the io
                    // thread for every emitted result, true or false, before the subscriber sees
                    // it.
                    sendDeviceInformation()
                }
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    // The subscription is kept so that onCleared can cancel it.
                    compositeDisposable.add(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // False marks data sync as pending and stops loading. True reports the
                            // auth id as obtained and leaves isLoading true.
                            if (!it) {
                                isDataSyncPending.postValue(true)
                                isLoading.postValue(false)
                                liveGetAuthId.postValue(false)
                            } else {
                                liveGetAuthId.postValue(true)
                                isLoading.postValue(true)
                                isError.postValue(false)
                            }
                        },
                        {
                            // On a stream error, loading stops and isError is raised, while the
                            // auth-id flag is set to false.
                            isLoading.postValue(false)
                            liveGetAuthId.postValue(false)
                            isError.postValue(true)

                        }
                )
    }

    override fun sendDeviceInformation() {
        dmConfigLogin.userDeviceInformation()
    }

    override fun getPrefFullSite(): String {
        return dmConfigLogin.getPrefFullSite()
    }

    override fun getPrefAuthCode(): String {
        return dmConfigLogin.getPrefAuthCode()
    }

    override fun getPrefUserEmail(): String {
        return dmConfigLogin.getPrefUserEmail()
    }

    override fun getPrefPassword(): String {
        return dmConfigLogin.getPrefUserPassword()
    }

    override fun setFullSite(fullsite: String) {
        dmConfigLogin.setFullSiteinPref(fullsite)
    }

    override val isDataSyncPending: MutableLiveData<Boolean> = MutableLiveData()
    override val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    override val isError: MutableLiveData<Boolean> = MutableLiveData()
    private val liveGetAuthId: MutableLiveData<Boolean> = MutableLiveData()
    private val liveCachedUserData: MutableLiveData<Pair<String, String>> = MutableLiveData()

    override fun liveIsLoginauthId(): MutableLiveData<Boolean> {
        return liveGetAuthId
    }

    override fun liveCachedUserData(): MutableLiveData<Pair<String, String>> {
        return liveCachedUserData
    }

    override fun cachedUser() {
        // The stored pair is posted to liveCachedUserData. A failure only raises isError and
        // leaves the previous pair in place.
        dmConfigLogin.getCachedUser()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    compositeDisposable.add(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            liveCachedUserData.postValue(it)
                        }
                        ,
                        {
                            isError.postValue(true)
                        })
    }

    override fun checkAppVersion() {
        return dmConfigLogin.checkAppVersion()
    }

    override fun onCleared() {
        super.onCleared()
        if (!compositeDisposable.isDisposed)
            compositeDisposable.dispose()
    }

}
