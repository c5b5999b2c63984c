/*
 * Declares the contract a login and site-configuration screen binds to. Its calls check a site
 * URL, sign in online or against stored credentials, and read stored preferences. Its LiveData
 * fields report loading, errors, site validation and the cached user back to the observer.
 */
package com.dalveza.incidentcommander.configurationAndLogin.viewModel

import androidx.lifecycle.MutableLiveData

import com.dalveza.incidentcommander.main_base.viewModel.BaseVM

abstract class VMConfigLogin : BaseVM() {
    abstract fun validateSite(str: String)

    abstract fun loginMe(email: String, password: String)

    abstract fun getLoginAuthId(email: String , password: String)

    abstract fun sendDeviceInformation()

    abstract fun setFullSite(fullsite: String)

    abstract fun getPrefFullSite(): String

    abstract fun getPrefAuthCode(): String

    abstract fun getPrefUserEmail(): String

    abstract fun getPrefPassword(): String

    abstract fun cachedUser()

    abstract fun checkAppVersion()

    abstract val liveDataLoginErrors: MutableLiveData<Int>

    abstract fun liveIsLoginauthId(): MutableLiveData<Boolean>

    abstract val isDataSyncPending: MutableLiveData<Boolean>

    abstract val isLoading: MutableLiveData<Boolean>

    abstract val isError: MutableLiveData<Boolean>

    abstract val liveIsSiteValidated: MutableLiveData<Boolean>

    abstract fun liveCachedUserData(): MutableLiveData<Pair<String, String>>

    companion object {
        // These are result codes posted on liveDataLoginErrors. CONFIGURATION shares the value 1
        // with EMAAIL_CANNOT_BE_EMPTY, so an observer reads a posted number by its value alone.
        val EMAAIL_CANNOT_BE_EMPTY: Int = 1
        val PASSWORD_CANNOT_BE_EMPTY: Int = 2
        val PASSWORD_LENGTH_MISMATCH: Int = 3


        // These are screen codes. VMSplash defines the same two with the same values and adds
        // LOGIN = 2.
        val CONFIGURATION = 1
        val DASHBOARD = 3
    }
}
