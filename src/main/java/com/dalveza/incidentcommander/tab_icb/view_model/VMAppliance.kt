/*
 * Declares the view-model contract for ICB appliance screens: loading appliances by station, staff
 * in attendance and riders, and saving, checking, editing and deleting appliance associations.
 * Every request method returns Unit, so callers can only receive results through the
 * MutableLiveData accessors. Those accessors are mutable, so observers can also set values on
 * them.
 */
package com.dalveza.incidentcommander.tab_icb.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.AppliancesResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.FireServiceStaffResponse
import com.dalveza.incidentcommander.database.pojo.IcbApplianceAssociation
import com.dalveza.incidentcommander.database.pojo.IcbApplianceAssociationName

abstract class VMAppliance: ViewModel() {

    abstract fun getAppliancesForStationId(stationId: Int)
    abstract fun getStaffInAttendance()
    /**
     * editRidersList is nullable, so implementations must accept a call that provides no rider
     * list.
     */
    abstract fun getRidersByStation(stationId: Int, editRidersList: List<Int>?)

    //region Live Data
    abstract fun liveAppliance(): MutableLiveData<List<AppliancesResponse>>
    abstract fun liveInAttendance(): MutableLiveData<List<FireServiceStaffResponse>>
    abstract fun liveRiders(): MutableLiveData<List<FireServiceStaffResponse>>
    //endregion Live Data

    //region ICB Appliance Association
    abstract fun getApplianceAssociationAllData()
    abstract fun liveAddDbData(): MutableLiveData<IcbApplianceAssociationName>
    /**
     * The accessor below carries a single IcbApplianceAssociation, which is the same type saveData
     * accepts as its nullable isAppliance argument.
     */
    abstract fun checkAlreadyData(stationId: Int, applianceId: Int)
    abstract fun liveCheckAlreadyData(): MutableLiveData<IcbApplianceAssociation>
    abstract fun liveApplianceAssociation(): MutableLiveData<List<IcbApplianceAssociationName>>
    /**
     * This carries one Int, while deleteApplianceAssociation takes both a list position and an id.
     */
    abstract fun liveDeleteAssociation(): MutableLiveData<Int>
    /**
     * The element type is Any, so observers must check each item's type before using it.
     */
    abstract fun liveEditApplianceData(): MutableLiveData<List<Any>>
    //endregion ICB Appliance Association

    //region ICB Appliance Association Queue
    abstract fun saveData(selectedAppliance: Int, stationId: Int, selectedRiderList: ArrayList<Int>, stationName: String,
                          memberInCharge: Int, isAppliance: IcbApplianceAssociation?)
    abstract fun editApplianceData(id: Int)
    abstract fun deleteApplianceAssociation(position: Int, id: Int)
    //endregion ICB Appliance Association Queue
}
