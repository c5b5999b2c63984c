/*
 * Backs the incident command board overview screen. It loads stations, staff, incident types and
 * saved board data from the data managers on the IO scheduler, and publishes each result into its
 * own LiveData for the view to observe. Simple settings such as location, station and incident
 * type are read and written straight through the preference manager. Every subscription is added
 * to one CompositeDisposable, which is disposed in onCleared. Most chains use only subscribeOn and
 * no observeOn, so their results arrive on a background thread and are published with postValue.
 */
package com.dalveza.incidentcommander.tab_icb.view_model

import androidx.lifecycle.MutableLiveData

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.FireServiceStaffResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.IncidentTypeResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.StationResponse
import com.dalveza.incidentcommander.base.ICRPrefManager
import com.dalveza.incidentcommander.database.ICRDb
import com.dalveza.incidentcommander.database.pojo.IcbOverviewQueue
import com.dalveza.incidentcommander.database.pojo.IcbQueue
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.tab_icb.data_manager.DMOverView
import com.dalveza.incidentcommander.tab_icb.data_manager.DMOverViewImpl
import com.dalveza.incidentcommander.tab_icb.data_manager.DmOfficers
import com.dalveza.incidentcommander.tab_icb.data_manager.DmOfficersImpl
import com.dalveza.incidentcommander.utils.SingleLiveData

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

/**
 * Each loader method pairs with an accessor that returns its LiveData; the view must observe the
 * accessor and then call the loader, because nothing is fetched at construction.
 */
class VMOverViewImpl : VMOverView() {

    /**
     * Supplies stations, staff, incident types and board rows, and performs the inserts whose
     * chains follow in this class.
     */
    private var dmTabIcb: DMOverView = DMOverViewImpl()
    /**
     * Used only for getOrderByStationN, whose staff list feeds live_getOrderingByStation,
     * liveStaffInAttendance, liveOverviewAttendance and the getLatestSaveData chain.
     */
    private var dmOfficersImpl: DmOfficers = DmOfficersImpl()

    private val getStations = MutableLiveData<List<StationResponse>>()
    private val getFireStaffService = MutableLiveData<List<FireServiceStaffResponse>>()
    /**
     * Shared by getOrderByStation and getStaffFromSelectedStations, so an observer sees whichever
     * result was posted last and cannot tell the two sources apart; getLatestSaveData also reads
     * its current value.
     */
    private val live_getOrderingByStation = MutableLiveData<List<FireServiceStaffResponse>>()
    private val liveStaffInAttendance = MutableLiveData<List<FireServiceStaffResponse>>()
    private val live_getIncidentTypes = MutableLiveData<List<IncidentTypeResponse>>()
    /**
     * Public and mutable so it can be replaced; the accessors below dereference it with !!, so it
     * must never be set to null.
     */
    var prefManager: ICRPrefManager = ICRPrefManager(ICRApplication.applicationContext())
    /**
     * Holds the stored incident type selection shifted up by one; see getIncidentTypeSelection.
     */
    private val live_getspinnerselected = MutableLiveData<Int>()
    private val live_updated_comm_list = MutableLiveData<List<FireServiceStaffResponse>>()
    private val live_setincCommAttendance = MutableLiveData<List<FireServiceStaffResponse>>()
    private val live_commandOfficer = MutableLiveData<List<FireServiceStaffResponse>>()
    private val liveLatestSaveData = SingleLiveData<List<Any>>()
    private val liveCurrentIcbDetails = MutableLiveData<IcbQueue>()
    /**
     * Carries the pair emitted by getPositionCommander in inserticb: a list of ints and the
     * station's staff list.
     */
    private val liveCommanderAttendance = MutableLiveData<Pair<List<Int>, List<FireServiceStaffResponse>>>()
    private val liveOverviewAttendance = MutableLiveData<List<FireServiceStaffResponse>>()
    private val live_updateIncidentCommanderId = SingleLiveData<Int>()
    private val live_commandSupportId = SingleLiveData<Int>()


    /**
     * Collects every subscription made here, because doOnSubscribe adds each Disposable; disposing
     * it in onCleared stops pending posts once the ViewModel is gone.
     */
    private val compositeDisposable = CompositeDisposable()


    private var db = ICRDb.getICRDb(ICRApplication.applicationContext())

    override fun live_updated_comm_list(): MutableLiveData<List<FireServiceStaffResponse>> {
        return live_updated_comm_list
    }

    override fun getStationsFromDb() {

        // Errors in this and the similar loaders are only printed, so on failure the LiveData
        // keeps its previous value and observers get nothing.
        var observable = dmTabIcb.getAllStations().subscribeOn(Schedulers.io())
        observable = observable.doOnSubscribe { compositeDisposable.add(it) }
        observable.subscribeBy(
                onNext = { postData -> getStations.postValue(postData) },
                onError = { error -> error.printStackTrace() }
        )
    }

    override fun getFireStaffFromDb() {

        var observable = dmTabIcb.getAllFireStaff().subscribeOn(Schedulers.io())
        observable = observable.doOnSubscribe { compositeDisposable.add(it) }
        observable.subscribeBy(
                onNext = { postData -> getFireStaffService.postValue(postData) },
                onError = { error -> error.printStackTrace() }
        )
    }

    override fun getIncidentTypeSelection() {

        // Each emitted value is raised by one before posting, for example a stored 0 is posted as
        // 1 and a stored 4 as 5.
        var observable = dmTabIcb.getincidenttypeselected().subscribeOn(Schedulers.io())
        observable = observable.doOnSubscribe { compositeDisposable.add(it) }
        observable.subscribeBy(
                onNext = { postData -> live_getspinnerselected.postValue(postData.plus(1)) },
                onError = { error -> error.printStackTrace() },
                onComplete = {}

        )
    }

    override fun updateIncidentCommander() {

        // Despite the name, this only reads: it posts whatever list updateIncidentCommander emits
        // into live_updated_comm_list.
        var observable = dmTabIcb.updateIncidentCommander().subscribeOn(Schedulers.io())
        observable = observable.doOnSubscribe { compositeDisposable.add(it) }
        observable.subscribeBy(
                onNext = { postData -> live_updated_comm_list.postValue(postData) },
                onError = { error -> error.printStackTrace() }
        )
    }

    override fun live_setincCommAttendance(): MutableLiveData<List<FireServiceStaffResponse>> {
        return live_setincCommAttendance
    }

    override fun live_CommandOfficer(): MutableLiveData<List<FireServiceStaffResponse>> {
        return live_commandOfficer
    }

    override fun live_getincidenttypeselected(): MutableLiveData<Int> {
        return live_getspinnerselected
    }

    override fun getICBLocation(): String {
        return prefManager!!.getICBloc().toString()
    }

    override fun seticblocation(icblocation: String) {
        prefManager!!.setIcbLocation(icblocation)
    }

    override fun live_getOrderingByStation(): MutableLiveData<List<FireServiceStaffResponse>> {
        return live_getOrderingByStation
    }

    override fun getIcbIncidentTypeId(): Int {
        return prefManager!!.getIcbIncidenttype()
    }

    override fun getOrderByStation(id: Int) {
        // The id picks the station whose staff are ordered; the result overwrites
        // live_getOrderingByStation.
        var observable = dmTabIcb.getOrderByStation(id).subscribeOn(Schedulers.io())
        observable = observable.doOnSubscribe { compositeDisposable.add(it) }
        observable.subscribeBy(
                onNext = { postData -> live_getOrderingByStation.postValue(postData) },
                onError = { error -> error.printStackTrace() }
        )
    }

    override fun getStaffFromSelectedStations() {

        // Takes no station id; the station selection comes from inside getOrderByStationN.
        var observable = dmOfficersImpl.getOrderByStationN().subscribeOn(Schedulers.io())
        observable = observable.doOnSubscribe { compositeDisposable.add(it) }
        observable.subscribeBy(
                onNext = { postData -> live_getOrderingByStation.postValue(postData) },
                onError = { error -> error.printStackTrace() }
        )
    }

    override fun getStaffInAttendance() {

        // Runs the same query as getStaffFromSelectedStations but posts to a separate LiveData, so
        // the two screens' observers do not trigger each other.
        var observable = dmOfficersImpl.getOrderByStationN().subscribeOn(Schedulers.io())
        observable = observable.doOnSubscribe { compositeDisposable.add(it) }
        observable.subscribeBy(
                onNext = { postData -> liveStaffInAttendance.postValue(postData) },
                onError = { error -> error.printStackTrace() }
        )
    }

    override fun liveStaffInAttendance(): MutableLiveData<List<FireServiceStaffResponse>> {
        return liveStaffInAttendance
    }

    override fun getIncidentType() {

        var observable = dmTabIcb.getAllIncidents().subscribeOn(Schedulers.io())
        observable = observable.doOnSubscribe { compositeDisposable.add(it) }
        observable.subscribeBy(
                onNext = { postData -> live_getIncidentTypes.postValue(postData) },
                onError = { error -> error.printStackTrace() }
        )
    }

    override fun insertOverViewData(fillOverviewQueue: IcbOverviewQueue) {
        // The safe calls mean that if insertOverViewData returns null, nothing is subscribed and
        // no list is posted. Otherwise each emission from the insert starts a new staff query, and
        // that query's result is posted to liveOverviewAttendance.
        dmTabIcb.insertOverViewData(fillOverviewQueue)
                ?.flatMap { dmOfficersImpl.getOrderByStationN() }
                ?.subscribeOn(Schedulers.io())
                ?.doOnSubscribe { compositeDisposable.add(it) }
                ?.subscribeBy(
                        onError = { error -> error.printStackTrace() },
                        onNext = { list ->
                            liveOverviewAttendance.postValue(list)
                        }
                )
    }

    override fun liveSaveOverview(): MutableLiveData<List<FireServiceStaffResponse>> {
        return liveOverviewAttendance
    }

    override fun getICBIncidentCommanderId(): Int {
        // The safe call is followed by !!, so a null prefManager still throws here.
        return prefManager?.getICBIncCommanderId()!!
    }

    override fun setICBIncidentCommanderId(incidentcommd: Int) {
        prefManager!!.setICBIncCommanderId(incidentcommd)
    }

    override fun setICBIncidenttypeId(incidenttypeid: Int) {
        prefManager!!.setIcbIncidenttype(incidenttypeid)
    }

    override fun setICBIncidenttype(incidenttypname: String) {
        prefManager!!.setIcbIncidentName(incidenttypname)
    }

    override fun live_getIncidentTypes(): MutableLiveData<List<IncidentTypeResponse>> {
        return live_getIncidentTypes
    }

    override fun live_getFireStaffServices(): MutableLiveData<List<FireServiceStaffResponse>> {
        return getFireStaffService
    }

    override fun live_getStations(): MutableLiveData<List<StationResponse>> {
        return getStations
    }

    override fun setStationIdinPref(stationId: Int) {
        // Unlike the station name, the id is written through the data manager rather than
        // prefManager directly; getStationId then reads it back from prefManager.
        dmTabIcb.setStationsInPref(stationId)
    }

    override fun setStationNameinPref(stationName: String) {
        prefManager!!.setStationName(stationName)
    }

    override fun getStationId(): Int {
        return prefManager!!.getStationId()
    }

    override fun getStationName() {
        prefManager!!.getStationName()
    }

    /**
     * Because postValue delivers later on the main thread, calling this right after
     * getOrderByStation can still read the previous list or an empty one.
     */
    override fun getLatestSaveData() {
        // Passes whatever live_getOrderingByStation holds at call time, or an empty list if no
        // station list has been posted yet.
        dmTabIcb.getLatestSaveData(live_getOrderingByStation.value.orEmpty())
                ?.flatMap {
                    // A saved record with no Guid short-circuits to an empty list, so
                    // getStationPosition is still called and the view still gets a post instead of
                    // silence.
                    if (it.Guid != null)
                        // With a Guid present, the staff list is fetched again, and
                        // getStationPosition turns it into the list of Any posted to the
                        // single-event LiveData.
                        dmOfficersImpl.getOrderByStationN()
                    else
                        Observable.just(ArrayList<FireServiceStaffResponse>())
                }
                ?.flatMap { dmTabIcb.getStationPosition(it) }
                ?.subscribeOn(Schedulers.io())
                ?.doOnSubscribe { compositeDisposable.add(it) }
                ?.subscribeBy(
                        onNext = { list -> liveLatestSaveData.postValue(list) },
                        onError = { error -> println("Sam:: ${error.message}") }
                )
    }

    override fun liveLatestSaveData(): SingleLiveData<List<Any>> {
        return liveLatestSaveData
    }

    override fun liveCommanderAttendance(): MutableLiveData<Pair<List<Int>, List<FireServiceStaffResponse>>> {
        return liveCommanderAttendance
    }

    /**
     * The chain only runs if inserticb emits; a failed insert skips both lookups and is only
     * printed.
     */
    override fun inserticb(fillicb: IcbQueue) {
        // The station id comes from the queue emitted by the insert, but getPositionCommander
        // receives the original fillicb argument. subscribeOn is placed after both flatMaps, yet
        // the subscription still starts upstream on the IO scheduler.
        dmTabIcb.inserticb(fillicb)
                .flatMap { icbQueue -> dmTabIcb.getOrderByStation(icbQueue.stationID) }
                .flatMap { list -> dmTabIcb.getPositionCommander(fillicb, list) }
                .subscribeOn(Schedulers.io())
                ?.doOnSubscribe { compositeDisposable.add(it) }
                ?.subscribeBy(
                        onNext = { pair ->
                            liveCommanderAttendance.postValue(pair)

                        },
                        onError = { error -> error.printStackTrace() },
                        onComplete = {}
                )
    }

    override fun getIcbDetails() {
        // If getIcbDetails returns null, the safe calls skip the subscription and
        // liveCurrentIcbDetails keeps its old value.
        dmTabIcb.getIcbDetails()?.subscribeOn(Schedulers.io())
                ?.doOnSubscribe { compositeDisposable.add(it) }
                ?.subscribeBy(
                        onNext = { queue ->
                            liveCurrentIcbDetails.postValue(queue)

                        },
                        onError = { error -> error.printStackTrace() },
                        onComplete = {}
                )
    }

    override fun liveCurrentIcbDetails(): MutableLiveData<IcbQueue> {
        return liveCurrentIcbDetails
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels every chain above, including any in-flight insert chains, whose later
        // emissions are then never posted.
        if (!compositeDisposable.isDisposed) compositeDisposable?.dispose()
    }
}
