/*
 * Base ViewModel holding LiveData for toast text, error text and a progress flag, for subclasses
 * to post to.
 */
package com.dalveza.incidentcommander.main_base.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

abstract class BaseVM: ViewModel() {
    var toastMsg: MutableLiveData<String> = MutableLiveData()
    var errorMsg: MutableLiveData<String> = MutableLiveData()
    var isShowingProgress: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Returns the same object as the public toastMsg property, so both reach one LiveData.
     */
    fun toastMsg(): MutableLiveData<String> {
        return toastMsg
    }

    fun errorMsg(): MutableLiveData<String> {
        return errorMsg
    }

}
