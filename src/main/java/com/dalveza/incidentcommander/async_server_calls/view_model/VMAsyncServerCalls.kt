/*
 * Abstract contract for the sync screen's view model: the view calls siteName and apiCallZip, then
 * observes these LiveData fields to update its rows and Continue button.
 */
package com.dalveza.incidentcommander.async_server_calls.view_model

import androidx.lifecycle.MutableLiveData

import com.dalveza.incidentcommander.main_base.viewModel.BaseVM

abstract class VMAsyncServerCalls : BaseVM() {
    abstract val liveGetContactsResponse: MutableLiveData<Boolean>
    abstract val liveGetStaffResponse: MutableLiveData<Boolean>
    abstract val liveGetScriptsResponse: MutableLiveData<Boolean>
    abstract val liveGetSuppliersResponse: MutableLiveData<Boolean>
    abstract val liveGetTeamsResponse: MutableLiveData<Boolean>
    /**
     * An Int count rather than a Boolean; the view prints it as documents remaining.
     */
    abstract val liveGetDocResponse: MutableLiveData<Int>
    abstract val liveNext: MutableLiveData<Boolean>
    abstract val liveSiteName: MutableLiveData<String>
    abstract fun apiCallZip()
    abstract fun siteName()
}
