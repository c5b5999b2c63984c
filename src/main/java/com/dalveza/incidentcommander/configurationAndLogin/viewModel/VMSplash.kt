/*
 * Defines the splash-screen contract: validator decides which screen comes next and posts one of
 * the companion codes on showNext, using a pref manager available to subclasses.
 */
package com.dalveza.incidentcommander.configurationAndLogin.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dalveza.incidentcommander.base.ICRPrefManager
import com.dalveza.incidentcommander.main_base.ICRApplication

abstract class VMSplash : ViewModel() {
    abstract fun validator()
    abstract val showNext: MutableLiveData<Int>
    var prefManager = ICRPrefManager(ICRApplication.applicationContext())
    companion object {
        val LOGIN = 2
        val CONFIGURATION = 1
        val DASHBOARD = 3
    }
}
