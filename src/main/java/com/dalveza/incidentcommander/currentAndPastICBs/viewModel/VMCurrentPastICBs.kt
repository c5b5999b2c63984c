/*
 * Declares the contract between a screen and its data for current and past ICBs: each get call
 * returns nothing and starts a request, and its result arrives later through the LiveData handed
 * out by the matching live accessor. White board lookups take an ICB id, and loading, error and
 * display data streams sit alongside them.
 */
package com.dalveza.incidentcommander.currentAndPastICBs.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.ICB
import com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse.PastICBWhiteBoardresponse
import com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse.WhiteBoardDisplayData
import com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse.WhiteBoardResponse
import com.dalveza.incidentcommander.utils.SingleLiveData

abstract class VMCurrentPastICBs : ViewModel() {
    abstract fun getCurrentICB()
    abstract fun getLatestStoppedICB()
    abstract fun liveGetLatestStoppedICB(): MutableLiveData<List<ICB>>
    abstract fun liveGetCurrentICB(): MutableLiveData<List<ICB>>
    abstract fun liveGetWhiteBoardByID(): SingleLiveData<WhiteBoardResponse>
    abstract fun livePastIcbWhiteBoard(): SingleLiveData<PastICBWhiteBoardresponse>
    abstract fun getWhiteBoardByID(icbId:Int)
    abstract fun getWhiteBoardByPastIcbID(icbId:Int)
    abstract fun isLiveLoading():MutableLiveData<Boolean>
    abstract fun isError():MutableLiveData<String>
    abstract fun liveDisplayData():SingleLiveData<WhiteBoardDisplayData>

}
