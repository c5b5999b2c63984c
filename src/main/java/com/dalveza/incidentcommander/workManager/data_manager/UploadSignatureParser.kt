/*
 * Reads a photo upload reply as JSON and returns its id, marking the photo row synced only when an
 * id is present; otherwise it returns -1 and leaves the row unchanged.
 */
package com.dalveza.incidentcommander.workManager.data_manager

import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.DataChecklistPhotos
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

class UploadSignatureParser(
    private val mapper: UploadSignatureMapper
) : Function<Pair<DataChecklistPhotos, Response<ResponseBody>>, Int> {

    override fun apply(it: Pair<DataChecklistPhotos, Response<ResponseBody>>): Int {
        val string = it.second.body()?.string()
        val jsonObject = JSONObject(string)
        var serverRespId = -1
        // For example, a body of {"id":57} returns 57 and marks the row, while {} returns -1.
        if (jsonObject.has("id")) {
            serverRespId = jsonObject.getInt("id")
            mapper.uploader.db?.checklistExecDao()?.updatePhotoSync(it.first._id)
        }
        return serverRespId
    }
}
