/*
 * Declares the data operations for saving the eight aide-memoire checkbox states and for loading
 * the latest saved set.
 */
package com.dalveza.incidentcommander.tab_icb.data_manager

import com.dalveza.incidentcommander.database.pojo.IcbAideMemoireQueue

import io.reactivex.Observable

interface DmAideMemoire{

    fun saveState(gas1: Boolean, electricity2: Boolean, pollution3: Boolean, ambulance4: Boolean, police5: Boolean,
                  council6: Boolean, photo7: Boolean, hazmat8: Boolean): Observable<IcbAideMemoireQueue>

    fun getLatestSaveData() : Observable<IcbAideMemoireQueue>
}
