/*
 * Declares how a photo queue row is saved and how the latest saved photo is read back.
 */
package com.dalveza.incidentcommander.tab_icb.data_manager

import com.dalveza.incidentcommander.database.pojo.IcbPhotoQueue

import io.reactivex.Observable

interface DMCamera {

    fun insertIcbPhotoQueueRow(photo: IcbPhotoQueue): Observable<IcbPhotoQueue>

    fun getLatestSaveData(): Observable<IcbPhotoQueue>
}
