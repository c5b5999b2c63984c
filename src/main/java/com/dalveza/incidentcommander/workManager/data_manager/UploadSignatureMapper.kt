package com.dalveza.incidentcommander.workManager.data_manager

import android.annotation.SuppressLint
import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.DataChecklistPhotos
import io.reactivex.Observable
import io.reactivex.functions.Function

@SuppressLint("CheckResult")
class UploadSignatureMapper(
    val uploader: DMUploadImpl
) : Function<DataChecklistPhotos, Observable<Int>> {

    // Photos without an event id are not uploaded; they are flagged as a sync issue instead.
    override fun apply(photos: DataChecklistPhotos): Observable<Int> =
        if (photos.eventId != 0)
            /**
             * Deferred so the request and its credential reads happen per subscription. The
             * response is paired with its photo, then parsed to the server id.
             */
            Observable.defer(UploadSignatureCall(this, photos))
                .map(PhotoResponsePair(photos))
                .map(UploadSignatureParser(this))
        else
            Observable.just(photos).map(PhotoSyncIssueMapper(this))

}
