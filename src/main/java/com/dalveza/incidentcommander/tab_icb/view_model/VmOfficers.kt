/*
 * Defines the officers view model contract. saveSpinnerState takes one Int for each officer role,
 * getOrderByStation and getLatestSaveData start loads whose results arrive through the matching
 * live accessors, and getBAECOOfficer feeds liveBAECOSelectedOfficer.
 */
package com.dalveza.incidentcommander.tab_icb.view_model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.FireServiceStaffResponse

abstract class VmOfficers (application: Application) : AndroidViewModel(application){

    /**
     * Takes eighteen Int parameters in a fixed order, so callers must pass each role's value in
     * exactly this position.
     */
    abstract fun saveSpinnerState(
        sp_officer_sector_commander1: Int,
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
        sp_fire_investigation_officer: Int
    )

    abstract fun setOfficersState()
   abstract fun live_getOrderingByStation() : MutableLiveData<List<FireServiceStaffResponse>>
   abstract fun getOrderByStation()
   abstract fun getLatestSaveData()
   abstract fun liveLatestSaveData(): MutableLiveData<List<Int>>
    abstract fun getBAECOOfficer()
    abstract fun liveBAECOSelectedOfficer() : MutableLiveData<Int>

    /**
     * Carries a staff list paired with one Int, so an observer gets both in a single update.
     */
    abstract fun liveUpdateOfficer(): MutableLiveData<Pair<List<FireServiceStaffResponse>, Int>>

}
