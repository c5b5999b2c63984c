/*
 * Declares the operations for queuing ICB notes and sketches and for reading them back, each
 * returning an RxJava Observable.
 */
package com.dalveza.incidentcommander.tab_icb.data_manager

import com.dalveza.incidentcommander.database.pojo.IcbDetailsQueue
import com.dalveza.incidentcommander.database.pojo.IcbSketchQueue

import io.reactivex.Observable

interface DMAddDetails {

    fun insertIcbDetailsQueueRow(photo: String?): Observable<IcbDetailsQueue>

    fun getOfflineIcbDetailsQueueRow(): Observable<List<Any>>

    fun insertIcbSketchQueueRow(photo: String?): Observable<IcbSketchQueue>
}
