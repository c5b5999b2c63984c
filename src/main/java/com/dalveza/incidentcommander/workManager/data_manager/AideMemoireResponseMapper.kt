package com.dalveza.incidentcommander.workManager.data_manager

import io.reactivex.functions.Function
import okhttp3.ResponseBody
import retrofit2.Response

class AideMemoireResponseMapper(
    private val call: AideMemoireCall
): Function<Response<ResponseBody>, Int> {

    /**
     * A successful response updates the step table for this step and emits the queue row's colId;
     * an error status fails the post.
     */
    override fun apply(it: Response<ResponseBody>): Int {
        if (!it.isSuccessful) throw retrofit2.HttpException(it)
        call.deferred.mapper.uploader.updateStepTable(call.deferred.steps)
        return call.deferred.data.colId
    }
}
