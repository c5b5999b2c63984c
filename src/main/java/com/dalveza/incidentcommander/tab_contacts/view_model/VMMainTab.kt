/*
 * Declares, as an abstract ViewModel with no state or logic of its own, the contract between the
 * main tab's screens and a subclass that supplies every member. Most actions come as a pair: a
 * function that takes the request, such as isOpenTeam or createChecklistEvent, and a getter
 * returning the LiveData the screen observes for the result. Callers therefore invoke the function
 * and read the answer from its LiveData rather than from a return value. isAnyICBRunning is the
 * only member here that returns its answer directly. Some getters hand out SingleLiveData instead
 * of MutableLiveData.
 */
package com.dalveza.incidentcommander.tab_contacts.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.StaffResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.SuppliersResponse
import com.dalveza.incidentcommander.database.pojo.IcbTacticalModeQueue
import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.EventCheckList
import com.dalveza.incidentcommander.utils.SingleLiveData

import kotlin.Pair
import kotlin.Triple

abstract class VMMainTab:ViewModel() {

    /**
     * Live Data
     */
    abstract fun onRefreshViewPager(): MutableLiveData<Boolean>
    abstract fun liveIsOpenContacts(): MutableLiveData<Boolean>
    abstract fun liveRemoveSearchFragment(): MutableLiveData<Boolean>
    abstract fun liveIsOpenUsers(): MutableLiveData<Boolean>
    /**
     * The Int and String match the parameters of isOpenTeam; liveOpenFolder below has the same
     * shape as openFolderByParentId.
     */
    abstract fun liveOpenTeam(): SingleLiveData<Pair<Int, String>>
    abstract fun liveOpenFolder(): SingleLiveData<Pair<Int, String>>
    abstract fun liveDocDownloadedTitle(): MutableLiveData<String>
    abstract fun liveDocDownloadSize(): MutableLiveData<Int>
    abstract fun liveDocDownloadedError(): MutableLiveData<String>
    abstract fun liveOpenDRA(): SingleLiveData<Boolean>
    abstract fun liveViewContact() : MutableLiveData<StaffResponse>
    abstract fun liveGetSupplierContact() : SingleLiveData<Pair<SuppliersResponse,Int>>
    abstract fun liveGetSupplierId() : SingleLiveData<Int>
    abstract fun liveGetOneEntryChecklist() : MutableLiveData<Int>
    abstract fun liveGetViewSupplierContact() : SingleLiveData<SuppliersResponse>
    abstract fun liveIsNetworkConnectionChanged() : SingleLiveData<Boolean>
    /**
     * Carries two Ints and a String, though createChecklistEvent takes a single EventCheckList;
     * which values fill it is left to the implementation.
     */
    abstract fun liveCreatedChecklistEventId() : SingleLiveData<Triple<Int,Int,String>>
    abstract fun liveSwitchToTab() : SingleLiveData<Int>
    abstract fun liveCurrentSelectedTab(): MutableLiveData<Int>
    /**
     * functions
     */
    abstract fun refreshViewPager(shouldRefresh: Boolean)
    abstract fun isOpenContacts()
    abstract fun removeSearchFragment(remove: Boolean)
    abstract fun isOpenUsers()
    abstract fun isOpenTeam(teamId: Int, teamName: String)
    abstract fun openFolderByParentId(parentId: Int, title: String)
    abstract fun downloadDocuments()
    abstract fun openDRA(open: Boolean)
    abstract fun viewContact(staffResponse: StaffResponse)
    abstract fun getSupplierContact(suppliersResponse:SuppliersResponse,position:Int)
    abstract fun getSupplierId(id:Int)
    abstract fun getOneEntryChecklist(scriptId:Int)
    abstract fun getViewSupplierContact(suppliersResponse:SuppliersResponse)
    /**
     * Answers synchronously, unlike checkIcbRunning, which reports through liveIcbStatus.
     */
    abstract fun isAnyICBRunning(): Boolean
    abstract fun liveIcbStatus(): MutableLiveData<Boolean>
    /** Asks the server whether the running ICB still exists; the answer arrives on liveIcbStatus. */
    abstract fun checkIcbRunning()
    abstract fun getLatestSaveData()
    abstract fun liveLatestSaveData(): MutableLiveData<IcbTacticalModeQueue>
    abstract fun isNetworkConnectionChanged(isConnected:Boolean)
    abstract fun createChecklistEvent(eventChecklist:EventCheckList)
    /**
     * switchToTab and setCurrentSelectedTab both take a tab Int but are observed through separate
     * getters, liveSwitchToTab and liveCurrentSelectedTab.
     */
    abstract fun switchToTab(tab:Int)
    abstract fun setCurrentSelectedTab(tab:Int)
}
