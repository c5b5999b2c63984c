/*
 * Chooses the first screen from stored preferences. It posts DASHBOARD when a site, email and
 * password are all stored and non-empty, and CONFIGURATION otherwise; LOGIN is never posted.
 */
package com.dalveza.incidentcommander.configurationAndLogin.viewModel

import androidx.lifecycle.MutableLiveData

class VMSplashImpl : VMSplash() {
    override fun validator() {
        val fullSite = prefManager.getFullSite()
        val isFullURLPresent = fullSite!=null && fullSite!!.length>0
        if(isFullURLPresent) {
            var isUsrAndPswPresent = false

            val email = prefManager.getEmail()
            val password = prefManager.getPassword()

            if(email!=null && email!!.length>0){
                if(password != null &&password!!.length>0){
                    isUsrAndPswPresent = true
                }
            }

            // For example, a stored site and email with an empty password leave the flag false, so
            // CONFIGURATION is posted.
            showNext.value = if(isUsrAndPswPresent) DASHBOARD else CONFIGURATION
        }else
        showNext.value = CONFIGURATION
    }

    override val showNext: MutableLiveData<Int> = MutableLiveData()
}
