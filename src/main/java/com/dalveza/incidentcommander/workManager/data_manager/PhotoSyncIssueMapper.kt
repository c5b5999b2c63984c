/*
 * Flags a photo that cannot be uploaded as a sync issue in the checklist table and emits -1, the
 * value UploadSignatureParser returns without an id.
 */
package com.dalveza.incidentcommander.workManager.data_manager

import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.DataChecklistPhotos
import io.reactivex.functions.Function

class PhotoSyncIssueMapper(
    private val mapper: UploadSignatureMapper
) : Function<DataChecklistPhotos, Int> {

    override fun apply(it: DataChecklistPhotos): Int {
        mapper.uploader.db?.checklistExecDao()?.updatePhotoSyncIssue(it._id)
        return -1
    }
}
