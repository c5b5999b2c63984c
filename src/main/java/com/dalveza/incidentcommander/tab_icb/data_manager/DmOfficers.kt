/*
 * Declares data operations for officer role assignments over FireServiceStaffResponse staff lists;
 * every member but setOfficersState returns an RxJava Observable, so results and errors arrive
 * through subscription.
 */
package com.dalveza.incidentcommander.tab_icb.data_manager

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.FireServiceStaffResponse
import io.reactivex.Observable

interface DmOfficers{

    /**
     * Takes eighteen Int values, one per role parameter, plus a staff list, and emits a staff list
     * paired with an Int; since every Int shares one type, misordered arguments still compile.
     */
    fun saveSpinnerState(sp_officer_sector_commander1: Int,
                         sp_officer_sector_commander2: Int,
                         sp_officer_sector_commander3: Int,
                         sp_officer_sector_commander4: Int,
                         sp_safety_officer: Int,
                         sp_baeco: Int,
                         sp_water: Int,
                         sp_operation_commander: Int,
                         sp_communication_officer: Int,
                         sp_hazmat_officer: Int,
                         sp_decontamination_officer: Int,
                         sp_holdingarea_officer: Int,
                         sp_foam_officer: Int,
                         sp_press_officer: Int,
                         sp_baMainControl_officer: Int,
                         sp_salvage_officer: Int,
                         sp_equipment_officer: Int,
                         sp_fire_investigation_officer: Int,
                         value: List<FireServiceStaffResponse>): Observable<Pair<List<FireServiceStaffResponse>, Int>>

    fun getLatestSaveData(): Observable<List<Int>>

    fun getOrderByStation(): Observable<List<FireServiceStaffResponse>>

    fun getOrderByStationN(): Observable<List<FireServiceStaffResponse>>

    fun getSavedBAECOOfficer(): Observable<Int>

    /**
     * Returns nothing to subscribe to, so callers get no result or error signal from it.
     */
    fun setOfficersState()

}
