/*
 * Pairs a photo upload's HTTP response with the photo row it was sent for, so
 * UploadSignatureParser can mark that row synced after reading the body.
 */
package com.dalveza.incidentcommander.workManager.data_manager

import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.DataChecklistPhotos
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import retrofit2.Response

class PhotoResponsePair(
    private val photos: DataChecklistPhotos
) : Function<Response<ResponseBody>, Pair<DataChecklistPhotos, Response<ResponseBody>>> {

    override fun apply(it: Response<ResponseBody>): Pair<DataChecklistPhotos, Response<ResponseBody>> {
        return Pair(photos, it)
    }
}
