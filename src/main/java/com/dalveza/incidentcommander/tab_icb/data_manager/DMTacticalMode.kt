/*
 * Declares saving a tactical mode queue row from an Int value and reading back the latest saved
 * row.
 */
package com.dalveza.incidentcommander.tab_icb.data_manager

import com.dalveza.incidentcommander.database.pojo.IcbTacticalModeQueue

import io.reactivex.Observable

interface DMTacticalMode {

    fun insertIcbTactModeQueueRow(photo: Int): Observable<IcbTacticalModeQueue>

    fun getLatestSaveData(): Observable<IcbTacticalModeQueue>
}
