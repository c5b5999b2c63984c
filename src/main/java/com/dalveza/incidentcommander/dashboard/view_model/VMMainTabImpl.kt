/*
 * A shared view model that relays navigation and UI events between the screens of the main tab,
 * and runs a few background jobs through data managers. Most events work in pairs: a setter posts
 * a value into a private live holder, and an accessor returns that same holder for observers.
 * Checklist event creation, the latest tactical save and the document download run on the io
 * scheduler, deliver results on the main thread, and register their subscriptions in
 * compositeDisposable. onCleared disposes compositeDisposable, which stops those subscriptions.
 */
package com.dalveza.incidentcommander.dashboard.view_model

import androidx.lifecycle.MutableLiveData

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.StaffResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.SuppliersResponse
import com.dalveza.incidentcommander.base.NoSpaceFoundException
import com.dalveza.incidentcommander.checkLists.DMCheckList
import com.dalveza.incidentcommander.dashboard.data_manager.DMMainTab
import com.dalveza.incidentcommander.dashboard.data_manager.DMMainTabImpl
import com.dalveza.incidentcommander.database.ICRDb
import com.dalveza.incidentcommander.database.pojo.IcbTacticalModeQueue
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.tab_contacts.data_manager.DMCheckListImpl
import com.dalveza.incidentcommander.tab_contacts.view_model.VMMainTab
import com.dalveza.incidentcommander.tab_icb.data_manager.DMIcb
import com.dalveza.incidentcommander.tab_icb.data_manager.DMTacticalMode
import com.dalveza.incidentcommander.tab_icb.data_manager.DMTacticalModeImpl
import com.dalveza.incidentcommander.tab_icb.data_manager.DmIcbImpl
import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.EventCheckList
import com.dalveza.incidentcommander.utils.SingleLiveData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class VMMainTabImpl : VMMainTab() {
    /**
     * The data managers are public vars, so other implementations can be assigned. Each method
     * reads the current value when it is called.
     */
    var dmChecklist: DMCheckList = DMCheckListImpl()
    var dmICB: DMIcb = DmIcbImpl()
    var dmTacticalMode: DMTacticalMode = DMTacticalModeImpl()
    private val liveOpenFolder = SingleLiveData<Pair<Int, String>>()
    private val liveOpenTeam = SingleLiveData<Pair<Int, String>>()
    private val liveIsOpenUsers = SingleLiveData<Boolean>()
    private val liveIsOpenContacts = SingleLiveData<Boolean>()
    private val liveViewContact = SingleLiveData<StaffResponse>()
    private val liveGetSupplierContact = SingleLiveData<Pair<SuppliersResponse, Int>>()
    private val liveGetViewSupplierContact = SingleLiveData<SuppliersResponse>()
    private val liveOneEntryChecklist = SingleLiveData<Int>()
    private val liveCurrentTab = MutableLiveData<Int>()
    private val liveSwitchTab = SingleLiveData<Int>()
    private val liveIsNetworkConnection = SingleLiveData<Boolean>()
    private val liveOpenDRA = SingleLiveData<Boolean>()
    private val liveSupplierContactBySupplierId = SingleLiveData<Int>()
    /**
     * Returns the holder that getSupplierId feeds.
     */
    override fun liveGetSupplierId(): SingleLiveData<Int> {
        return liveSupplierContactBySupplierId
    }

    override fun getSupplierId(id: Int) {
        liveSupplierContactBySupplierId.postValue(id)
    }
    /**
     * The data manager's -1L means no ICB is running. Any other value, including 0, counts as
     * running.
     */
    override fun isAnyICBRunning(): Boolean = dmICB.isAnyICBRunning() != -1L

    /**
     * Filled only by checkIcbRunning.
     */
    private val liveIcbStatus = MutableLiveData<Boolean>()
    /**
     * Holds both per-file "saved" titles and the final "Download completed" title. Later posts
     * overwrite earlier ones.
     */
    private val liveDocDownloadedTitle = MutableLiveData<String>()
    private val liveDocDownloadedError = MutableLiveData<String>()

    private val liveDocDownloadSize = MutableLiveData<Int>()

    /**
     * Supplies both the size query and the document stream used by downloadDocuments.
     */
    var dmMainTab: DMMainTab = DMMainTabImpl()
    override fun liveSwitchToTab(): SingleLiveData<Int> {
        return liveSwitchTab
    }

    /**
     * Requests a tab switch through liveSwitchTab. This is kept separate from liveCurrentTab,
     * which only records the tab already selected.
     */
    override fun switchToTab(tab: Int) {
        liveSwitchTab.postValue(tab)
    }

    override fun setCurrentSelectedTab(tab: Int) {
        // postValue delivers on the main thread later, so reading the value right after this call
        // may still return the previous tab. If several tabs are posted before delivery, only the
        // last one is delivered.
        liveCurrentTab.postValue(tab)
    }

    override fun liveCurrentSelectedTab(): MutableLiveData<Int> {
        return liveCurrentTab
    }

    override fun isOpenTeam(teamId: Int, teamName: String) {
        liveOpenTeam.postValue(Pair(teamId, teamName))
    }

    override fun liveOpenTeam(): SingleLiveData<Pair<Int, String>> {
        return liveOpenTeam
    }

    override fun openFolderByParentId(parentId: Int, title: String) {
        liveOpenFolder.postValue(Pair(parentId, title))
    }

    override fun liveOpenFolder(): SingleLiveData<Pair<Int, String>> {
        return liveOpenFolder
    }

    /**
     * Posts true on every call. The value carries no data; observers only react to the event.
     */
    override fun isOpenUsers() {
        liveIsOpenUsers.postValue(true)
    }

    override fun liveIsOpenUsers(): SingleLiveData<Boolean> {
        return liveIsOpenUsers
    }

    override fun isOpenContacts() {
        liveIsOpenContacts.postValue(true)
    }

    override fun liveIsOpenContacts(): SingleLiveData<Boolean> {
        return liveIsOpenContacts
    }

    override fun viewContact(staffResponse: StaffResponse) {
        liveViewContact.postValue(staffResponse)
    }

    override fun liveViewContact(): SingleLiveData<StaffResponse> {
        return liveViewContact
    }

    override fun getSupplierContact(suppliersResponse: SuppliersResponse, position: Int) {
        liveGetSupplierContact.postValue(Pair(suppliersResponse, position))
    }

    override fun liveGetSupplierContact(): SingleLiveData<Pair<SuppliersResponse, Int>> {
        return liveGetSupplierContact
    }

    override fun getViewSupplierContact(suppliersResponse: SuppliersResponse) {
        liveGetViewSupplierContact.postValue(suppliersResponse)
    }

    override fun liveGetViewSupplierContact(): SingleLiveData<SuppliersResponse> {
        return liveGetViewSupplierContact
    }

    override fun getOneEntryChecklist(scriptId: Int) {
        liveOneEntryChecklist.postValue(scriptId)
    }

    /**
     * Declared as MutableLiveData, but it returns the SingleLiveData that getOneEntryChecklist
     * feeds.
     */
    override fun liveGetOneEntryChecklist(): MutableLiveData<Int> {
        return liveOneEntryChecklist
    }

    /**
     * The new id from the data manager is narrowed with toInt() and posted together with the
     * event's scriptServerId and eventName. On error, only a message is printed, so observers
     * receive nothing.
     */
    override fun createChecklistEvent(event: EventCheckList) {
        dmChecklist.createChecklistEvent(event).subscribeOn(Schedulers.io()).doOnSubscribe { compositeDisposable.add(it) }
                .observeOn(AndroidSchedulers.mainThread()).subscribeBy(onError = {
                    print("Error creating Event.")
                }, onNext = {
                    print("Newly created EventId::: $it")
                    liveCreatedChecklistEventId.postValue(Triple(it.toInt(), event.scriptServerId, event.eventName))
                })
    }

    /**
     * Declared below its first use, but it is a property, so it is initialised at construction
     * before any method can run.
     */
    private var liveCreatedChecklistEventId = SingleLiveData<Triple<Int, Int, String>>()
    override fun liveCreatedChecklistEventId(): SingleLiveData<Triple<Int, Int, String>> {
        return liveCreatedChecklistEventId
    }

    override fun isNetworkConnectionChanged(isConnected: Boolean) {
        liveIsNetworkConnection.postValue(isConnected)
    }

    override fun liveIsNetworkConnectionChanged(): SingleLiveData<Boolean> {
        return liveIsNetworkConnection
    }

    /**
     * Posts true whatever isDraOpen holds.
     */
    override fun openDRA(isDraOpen: Boolean) {
        liveOpenDRA.postValue(true)
    }

    override fun liveOpenDRA(): SingleLiveData<Boolean> {
        return liveOpenDRA
    }

    override fun liveIcbStatus(): MutableLiveData<Boolean> {
        return liveIcbStatus
    }

    override fun checkIcbRunning() {
        // No schedulers are set, so the callbacks run on whatever thread the source emits on.
        // postValue lets the update come from that thread.
        dmICB.checkIcbRunning().subscribeBy(onNext = { liveIcbStatus.postValue(it) }, onError = { it.printStackTrace() })
    }

    private val db = ICRDb.getICRDb(ICRApplication.applicationContext())
    private val liveLatestSaveData = MutableLiveData<IcbTacticalModeQueue>()
    /**
     * Each emitted save is posted to liveLatestSaveData. Completion and errors are only logged.
     */
    override fun getLatestSaveData() {
        dmTacticalMode.getLatestSaveData().subscribeOn(Schedulers.io()).doOnSubscribe { compositeDisposable.add(it) }
                .observeOn(AndroidSchedulers.mainThread()).subscribeBy(onError = {
                    it.printStackTrace()
                }, onComplete = {
                    println("Done!")
                }, onNext = {
                    liveLatestSaveData.postValue(it)

                })
    }

    override fun liveLatestSaveData(): MutableLiveData<IcbTacticalModeQueue> {
        return liveLatestSaveData
    }

    /**
     * Collects the subscriptions of createChecklistEvent, getLatestSaveData and downloadDocuments.
     * Once disposed in onCleared, any disposable added later is disposed immediately.
     */
    private val compositeDisposable = CompositeDisposable()
    private val liveRemoveSearchFragment = MutableLiveData<Boolean>()
    private val onRefreshViewPager = MutableLiveData<Boolean>()
    /**
     * Holds the latest download subscription, so that a new downloadDocuments call can cancel the
     * one before it.
     */
    private var documentDisposable: Disposable? = null

    override fun liveDocDownloadSize(): MutableLiveData<Int> {
        return liveDocDownloadSize
    }

    override fun downloadDocuments() {
        // Cancel a download that is still running before starting a new one
        if (documentDisposable?.isDisposed == false) {
            println("DOWNLOAD THIS********** documentDisposable Dispossed!!")
            documentDisposable?.dispose()
        }

        // The size query runs first, and its result is posted before flatMap switches to the
        // document stream. For example, a size of 3 reaches liveDocDownloadSize before any file
        // result arrives.
        dmMainTab.downloadDocSize()
                .flatMap {
                    liveDocDownloadSize.postValue(it)
                    dmMainTab.downloadDocuments()
                }
                .doOnSubscribe {
                    // Stores the upstream disposable, so disposing it cancels both the size query
                    // and the downloads. It is also added to compositeDisposable, so onCleared
                    // stops it.
                    documentDisposable = it
                    compositeDisposable.add(documentDisposable!!)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            if (it is NoSpaceFoundException) {
                                liveDocDownloadedError.postValue(it.message)
                            }
                            println("Alex:::::::::" + it.message)
                        },
                        onComplete = {
                            liveDocDownloadedTitle.postValue("Download completed")
                        },
                        onNext = {
                            if (it.second) {
                                liveDocDownloadedTitle.postValue("${it.first?.filename ?: ""} saved")
                            }
                        }
                )
    }

    override fun liveDocDownloadedTitle(): MutableLiveData<String> = liveDocDownloadedTitle

    override fun liveDocDownloadedError(): MutableLiveData<String> = liveDocDownloadedError

    /**
     * Forwards the flag as given, so observers must check whether it is true or false.
     */
    override fun removeSearchFragment(removeFragment: Boolean) {
        liveRemoveSearchFragment.postValue(removeFragment)
    }

    override fun liveRemoveSearchFragment(): MutableLiveData<Boolean> {
        return liveRemoveSearchFragment
    }

    override fun onRefreshViewPager(): MutableLiveData<Boolean> {
        return onRefreshViewPager
    }

    /**
     * Forwards isRefresh unchanged to observers of onRefreshViewPager.
     */
    override fun refreshViewPager(isRefresh: Boolean) {
        onRefreshViewPager.postValue(isRefresh)
    }

    override fun onCleared() {
        super.onCleared()
        // The guard skips a second dispose if onCleared runs again after the holder was already
        // disposed.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }
}
