/*
 * Declares the contacts view model contract: each request returns Unit, and results come only
 * through SingleLiveData getters. FViewTeam shows the pattern, calling openTeamMembers and
 * observing liveOpenTeamMembers.
 */
package com.dalveza.incidentcommander.tab_contacts.view_model

import androidx.lifecycle.ViewModel
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Num
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.StaffResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.SuppliersResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Team
import com.dalveza.incidentcommander.utils.SingleLiveData

abstract class VMContacts : ViewModel() {
    abstract fun getContactsFromDB()
    abstract fun getContactByIdFromDB(contactId: Int)
    abstract fun getTeamById(teamId: Int)
    abstract fun getAllTeams()
    abstract fun getPhoneDetailsById(contactId: Int)
    abstract fun getSupplierContactsById(supplierTeamId: Int)
    abstract fun openUsers()
    abstract fun openContacts()

    /**
     * FViewTeam calls this once per view creation with its team id, before it starts observing.
     */
    abstract fun openTeamMembers(teamId: Int)
    abstract fun liveOpenUsers(): SingleLiveData<List<StaffResponse>>
    abstract fun livePhoneDetails(): SingleLiveData<List<Num>>
    abstract fun liveOpenContacts(): SingleLiveData<List<SuppliersResponse>>
    /**
     * FViewTeam throws if the value here is null and appends every list it receives.
     */
    abstract fun liveOpenTeamMembers(): SingleLiveData<List<StaffResponse>>
    abstract fun liveContactsFromDB(): SingleLiveData<List<SuppliersResponse>>
    abstract fun liveContactByIdFromDB(): SingleLiveData<SuppliersResponse>
    abstract fun liveGetTeamById(): SingleLiveData<Team>
    abstract fun liveGetAllTeams(): SingleLiveData<List<Team>>
    abstract fun liveGetSupplierContactsById(): SingleLiveData<List<SuppliersResponse>>
}
