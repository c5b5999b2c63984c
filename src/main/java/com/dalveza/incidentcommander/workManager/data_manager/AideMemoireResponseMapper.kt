package com.dalveza.incidentcommander.workManager.data_manager

import io.reactivex.functions.Function
import okhttp3.ResponseBody
import retrofit2.Response

class AideMemoireResponseMapper(
    private val call: AideMemoireCall
): Function<Response<ResponseBody>, Int> {

    /**
     * Any response, whatever its status, updates the step table for this step and emits the queue
     * row's colId.
     */
    override fun apply(it: Response<ResponseBody>): Int {
        call.deferred.mapper.uploader.updateStepTable(call.deferred.steps)
        return call.deferred.data.colId
    }
}
