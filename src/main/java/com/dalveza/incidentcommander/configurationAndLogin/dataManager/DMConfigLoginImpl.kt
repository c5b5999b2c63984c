/*
 * Implements the configuration and login data layer over the Retrofit config API, the preference
 * store and the local database. Login compares the given credentials with the cached ones when
 * local work is still pending, and otherwise calls the server and caches the returned auth key and
 * credentials. Device info upload and the app version check subscribe themselves on the io
 * scheduler and only log their outcome. The remaining overrides read or write single preference
 * values.
 */
package com.dalveza.incidentcommander.configurationAndLogin.dataManager

import android.content.pm.PackageManager
import android.os.Build

import com.dalveza.incidentcommander.base.ICRPrefManager
import com.dalveza.incidentcommander.configurationAndLogin.apiManager.ConfigAPI
import com.dalveza.incidentcommander.database.ICRDb
import com.dalveza.incidentcommander.main_base.GetRetrofitClient
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.utils.CommonUtils
import com.dalveza.incidentcommander.utils.FNRConstants

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DMConfigLoginImpl : DMConfigLogin() {
    private var apiManager: ConfigAPI = GetRetrofitClient.client.create(ConfigAPI::class.java)
    private var prefManager: ICRPrefManager = ICRPrefManager(ICRApplication.applicationContext())
    private val db = ICRDb.getICRDb(ICRApplication.applicationContext())

    override fun getLoginAuthId(email: String, password: String): Observable<Boolean> {
        // The pending check runs eagerly, on the caller's thread, when getLoginAuthId is called,
        // not when the stream is subscribed.
        return Observable.just(
            anyDataPendingForUpload())
            .flatMap {
                // With pending work and both cached values non-empty, the server is skipped and
                // the result is simply whether email and password equal the cached pair.
                if (it && prefManager.getEmail()?.isNotEmpty()!! && prefManager.getPassword()?.isNotEmpty()!!) {
                    Observable.just(email == prefManager.getEmail() && password == prefManager.getPassword())
                        .map {
                            // The login time is stored only on a matching offline login.
                            if (it) prefManager.setLoginTime(System.currentTimeMillis())
                            return@map it
                        }
                } else apiManager.loginCall(email, password).map {
                    prefManager.setAuthId(it.authkey!!)
                    if (null != it.authkey) {
                        //login success
                        prefManager.setEmail(email)
                        prefManager.setPassword(password)
                        prefManager.setLoginTime(System.currentTimeMillis())
                    }
                    // The server branch always emits true; a failed call ends the stream with an
                    // error instead.
                    return@map true
                }
            }
    }

    /**
     * Work counts as pending if there is an executed ICB row, a step in IN_PROGRESS state, an ICB
     * queued to stop, or a stored ICB id other than -1.
     */
    private fun anyDataPendingForUpload(): Boolean {
        val getIcbPendingForUpload = db?.IcbQueueDao()?.getIcbExecutedData()
        val getStepPendingForUpload = db?.icbStepsDao()?.getStepSingleEntry(FNRConstants.IN_PROGRESS)
        val getIcbPendingForStop = db?.IcbQueueDao()?.getIcbToStop()
        return getIcbPendingForUpload != null
                || getStepPendingForUpload != null
                || getIcbPendingForStop != null || prefManager.getICBId() != -1L
    }

    override fun userDeviceInformation() {







System.out.println("TOKEN AAYUU" + (if (prefManager.getFCMToken().isNullOrEmpty()) "" else "***"))
        val email = prefManager.getEmail()!!
        val authCode = prefManager.getAuthCode()!!
        // The filter drops unsuccessful responses, so the device-info time is saved only on
        // success; otherwise the stream completes without emitting.
        apiManager.userDeviceInfo(email, authCode, getBodyData())
            .filter { it.isSuccessful }
            .map {
                prefManager.setDeviceInfoTime(CommonUtils.getTime())
                return@map true
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                print("userDeviceInformation:::$it")
            }, {
                it.printStackTrace()
                print("userDeviceInformation:::${Unit}")
            })
    }

    /**
     * Builds the device info body; an FCM token must already be stored, because the !! on a
     * missing token throws.
     */
    private fun getBodyData(): MutableMap<String, String> {
        val fcmToken=prefManager.getFCMToken()!!
        val map = mutableMapOf<String, String>()
        map["DeviceId"] = CommonUtils.getDeviceId(ICRApplication.applicationContext())
        map["Model"] = "${Build.MODEL} (${Build.VERSION.SDK_INT}) "
        map["UpdatedTime"] = "${CommonUtils.getTime()}"
        map["version"] = "${CommonUtils.getAppVersion(ICRApplication.applicationContext())}"
        map["fcmToken"] = fcmToken
        return map
    }

    override fun getCachedUser(): Observable<Pair<String, String>> {
        // The callable defers the preference reads until subscription, so a missing email or
        // password ends the stream with an error.
        return Observable.fromCallable {
            val email = prefManager.getEmail()!!
            val password = prefManager.getPassword()!!
            return@fromCallable Pair(email, password)
        }
    }

    override fun getPrefUserEmail(): String {
        // A missing value comes back as the text "null", not as an empty string.
        return prefManager.getEmail().toString()
    }

    override fun getPrefUserPassword(): String {
        return prefManager.getPassword().toString()
    }

    override fun setFullSiteinPref(fullsite: String) {
        prefManager.setFullSite(fullsite)
    }

    override fun getPrefAuthCode(): String {
        return prefManager.getAuthCode().toString()
    }

    override fun getPrefFullSite(): String {
        return prefManager.getFullSite().toString()
    }

    /**
     * Example: with 5 stored and 6 installed, 6 is stored, the device-info time is reset and 6 is
     * emitted; with 6 installed and 6 stored nothing changes. A missing package yields -1.
     */
    override fun checkAppVersion() {
        Observable.fromCallable {
            try {
                val pInfo = ICRApplication.applicationContext().packageManager.getPackageInfo(ICRApplication.applicationContext().packageName,0)
                return@fromCallable pInfo.versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return@fromCallable -1
        }.map {
            if (prefManager.getAppVersionCode() < it) {
                prefManager.setAppVersionCode(it)
                prefManager.setDeviceInfoTime("")
            }
            return@map prefManager.getAppVersionCode()
        }.subscribeOn(Schedulers.io())
            .subscribe({
                print("checkAppVersion:::$it")
            }, {
                it.printStackTrace()
                print("checkAppVersion:::${Unit}")
            })
    }



}
