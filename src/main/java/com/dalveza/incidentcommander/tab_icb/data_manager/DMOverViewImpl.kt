/*
 * Serves the incident overview screen by reading stations, fire staff and incident types from
 * ICRDb's DAOs and wrapping the results in RxJava Observables. Lists meant for selection get a
 * "None" entry with id -1 at index 0, so a stored id is turned into a position by taking its DAO
 * index and adding one. Saving an overview or an ICB record also marks staff as in attendance,
 * records an in-progress overview step and updates the current station and appliance-station map
 * in ICRPrefManager. Reading back uses the latest saved overview for the ICB id held in
 * preferences, or else builds one from that ICB's queue record.
 */
package com.dalveza.incidentcommander.tab_icb.data_manager

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.FireServiceStaffResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.IncidentTypeResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.StationResponse
import com.dalveza.incidentcommander.base.ICRPrefManager
import com.dalveza.incidentcommander.database.ICRDb
import com.dalveza.incidentcommander.database.dao.StationInfoDao
import com.dalveza.incidentcommander.database.pojo.IcbOverviewQueue
import com.dalveza.incidentcommander.database.pojo.IcbQueue
import com.dalveza.incidentcommander.database.pojo.IcbSteps
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.utils.CommonUtils
import com.dalveza.incidentcommander.utils.FNRConstants
import io.reactivex.Observable

/**
 * Most methods wrap their result with Observable.just, so the DAO query runs when the method is
 * called, not when the Observable is subscribed.
 */
class DMOverViewImpl: DMOverView {

    var stationinfoDao: StationInfoDao?
    private var db: ICRDb = ICRDb.getICRDb(ICRApplication.applicationContext())?:throw NullPointerException()
    var prefManager: ICRPrefManager = ICRPrefManager(ICRApplication.applicationContext())

    init {
        stationinfoDao = db.stationInfoDao()
    }
    override fun getAllStations(): Observable<List<StationResponse>> {
        return Observable.just(db.stationInfoDao().getStationList())
    }

    override fun getAllFireStaff(): Observable<List<FireServiceStaffResponse>> {
        return Observable.just(db.fireServiceStaffDao().getAllFireServiceStaff())
    }

    override fun getAllIncidents(): Observable<List<IncidentTypeResponse>> {
       // The result is the DAO list with a "None" entry (id -1) put first, e.g. DAO [A, B] becomes
       // [None, A, B], so every real type sits one index later.
       return Observable.just(db.incidentTypeDao().getAllIncidentType())
                .map {t->
                    val incidentTypeResponse: MutableList<IncidentTypeResponse> = ArrayList()
                    val incidentresponse = IncidentTypeResponse()
                    incidentresponse.id = -1
                    incidentresponse.name = "None"
                    incidentTypeResponse.add(0, incidentresponse)
                    incidentTypeResponse.addAll(t)
                    incidentTypeResponse
                }
    }

    /**
     * Returns the index in the DAO list without the "None" entry, or -1 when there is no saved
     * overview or its type id is -1; single throws when the saved id matches no type or more than
     * one.
     */
    override fun getincidenttypeselected(): Observable<Int> {
        val incidentList = db.incidentTypeDao().getAllIncidentType()
        val incidentTypeID = db.OverViewDao().getLatestOverviewSave(prefManager.getICBId())?.incidenttypeID
        return if (incidentTypeID != null&&incidentTypeID!=-1) {
            val incidenttypelist = incidentList.single {
                it.id == incidentTypeID
            }
            Observable.just(incidentList.indexOf(incidenttypelist))
        } else
            Observable.just(-1)

    }


    override fun getOrderByStation(id: Int): Observable<List<FireServiceStaffResponse>> {
        // Keeps only staff of the given station, appends " (In Attendance)" to the names of
        // attending staff on the returned objects, then puts the "None" placeholder first, e.g. [X
        // attending, Y] becomes [None, "X (In Attendance)", Y].
        return Observable.fromIterable(db.fireServiceStaffDao().getAllFireServiceStaff())
                .filter { t -> t.stationId == id }.map { fireServiceStaffResponse->
                    if(fireServiceStaffResponse.inAttendance){
                        fireServiceStaffResponse.name = fireServiceStaffResponse.name+" (In Attendance)"
                    }
                    fireServiceStaffResponse
                }.toList()
                .map {t->
                    t.add(0,initiateList())
                   t
                }.toObservable()
    }

    private fun initiateList(): FireServiceStaffResponse {
        val fireServiceStaffResponse = FireServiceStaffResponse()
        fireServiceStaffResponse.id = -1
        fireServiceStaffResponse.name = "None"
        return fireServiceStaffResponse
    }


    override fun updateIncidentCommander(): Observable<List<FireServiceStaffResponse>> {
       // Marks every staff member as in attendance, one update per row; each update then maps to a
       // fresh full staff list, so N staff give N emissions and an empty table gives none.
       return Observable.fromIterable(db.fireServiceStaffDao().getAllFireServiceStaff())
                .map { t->
                    db.fireServiceStaffDao().UpdateFireStaffInAttendance(t.id, true)
                }
               .flatMap {
                   Observable.just(db.fireServiceStaffDao().getAllFireServiceStaff())
               }.map { t->
                   db.fireServiceStaffDao().getAllFireServiceStaff()
               }
    }

    /**
     * single throws unless exactly one staff member has the commander id stored in preferences.
     */
    private fun getIncidentCommanderPosition():Int{
        val allFireServiceStaff = db.fireServiceStaffDao().getAllFireServiceStaff()
        val incidentcommanderlist = allFireServiceStaff.single {
            it.id == prefManager.getICBIncCommanderId()
        }
        return allFireServiceStaff.indexOf(incidentcommanderlist)
    }

    private fun getStationEqual(id: Int): Observable<List<FireServiceStaffResponse>> {
        return Observable.fromIterable(db.fireServiceStaffDao().getAllFireServiceStaff())
                .filter { t -> t.stationId == id }.map { fireServiceStaffResponse->
                    if(fireServiceStaffResponse.inAttendance){
                        fireServiceStaffResponse.name = fireServiceStaffResponse.name+" (In Attendance)"
                    }
                    fireServiceStaffResponse
                }.toList().toObservable()
    }

    private fun getStationIdNotEqual(id: Int): Observable<List<FireServiceStaffResponse>> {
        return Observable.fromIterable(db.fireServiceStaffDao().getAllFireServiceStaff())
                .filter { t -> t.stationId != id }.map { fireServiceStaffResponse->
                    if(fireServiceStaffResponse.inAttendance){
                        fireServiceStaffResponse.name = fireServiceStaffResponse.name+" (In Attendance)"
                    }
                    fireServiceStaffResponse
                }.toList().toObservable()
    }


    /**
     * The overview row is inserted as soon as this is called; the steps in the maps below only run
     * when the result is subscribed.
     */
    override fun insertOverViewData(fillOverviewQueue: IcbOverviewQueue): Observable<List<FireServiceStaffResponse>> {
       return Observable.just(db.OverViewDao().insertOverView(fillOverviewQueue))
                .map {
                    // Runs before the attendance updates and sets the chosen station as current in
                    // preferences. The Guid must be non-null or the step insert throws
                    // NullPointerException.
                    setStationsInPref(fillOverviewQueue.stationID)
                    db.fireServiceStaffDao().UpdateFireStaffInAttendance(fillOverviewQueue.commanderID, true)
                    db.fireServiceStaffDao().UpdateFireStaffInAttendance(fillOverviewQueue.supportOfficerID, true)
                    db.icbStepsDao().insertSteps(getStepsData(fillOverviewQueue.Guid ?: throw NullPointerException(), FNRConstants.OVERVIEW_TAG))
                    prefManager.setOverViewTicked(true)
                }.map {
                   // Reloads staff after the attendance updates so the returned list shows the new
                   // flags, and records the commander's and then the support officer's positions.
                   val stafflist = db.fireServiceStaffDao().getAllFireServiceStaff()
                    val commanderList = stafflist.filter { it.id == fillOverviewQueue.commanderID }

                    makeList(commanderList,stafflist)
                    val supportOfficerList = stafflist.filter { it.id == fillOverviewQueue.supportOfficerID }
                    makeList(supportOfficerList,stafflist)
                    stafflist
                }
    }
    /**
     * Only ever appended to in this class, so positions from earlier saves stay in the list.
     */
    private val selectedPosList = mutableListOf<Int>()
    private fun makeList(commanderList: List<FireServiceStaffResponse>,stafflist: List<FireServiceStaffResponse>) {
        if (commanderList.isNotEmpty()) {
            // Adds one to the staff index to allow for the "None" entry at position 0; an id not
            // in the list adds 0. single throws if more than one row has that id.
            selectedPosList.add(
                    stafflist.indexOf(
                            commanderList.single()
                    ) + 1
            )
        } else {
            selectedPosList.add(0)
        }

    }

    private fun getStepsData(value: String, sectionTag: Int): IcbSteps {
        // Looks up the section key of the overview row by its Guid, so the overview must already
        // be inserted.
        val sectionId = db.OverViewDao().getOverviewColId(value)
        val icbSteps = IcbSteps()
        icbSteps.icbExecId = prefManager.getICBId().toInt()
        icbSteps.sectionPId = sectionId
        icbSteps.sectionTag = sectionTag
        icbSteps.status = FNRConstants.IN_PROGRESS
        return icbSteps
    }

    override fun getLatestSaveData(value: List<FireServiceStaffResponse>): Observable<IcbOverviewQueue> {
       // Uses the latest saved overview for the current ICB. Without one, it builds one from the
       // ICB queue record with level and support officer 0 and a new GUID; without either, it
       // returns an empty IcbOverviewQueue.
       return Observable.just(prefManager.getICBId()).map { t ->
           db.OverViewDao().getLatestOverviewSave(t)
                    ?: (db.IcbQueueDao().getCurrentIcbDetails(t.toInt())
                            ?.let { IcbOverviewQueue(0, it.location, t, it.stationID, it.incidentCommanderId, 0, 0, it.incidentypeID, null, CommonUtils.getGUID()) }
                            ?: IcbOverviewQueue())

        }
    }

    override fun getStationPosition(t: List<FireServiceStaffResponse>): Observable<List<Any>> {
        // Uses the same fallback order as getLatestSaveData before working out the positions.
        return Observable.just(prefManager.getICBId()).map { t1 ->
            val latestoverview = db.OverViewDao().getLatestOverviewSave(t1)
            if (latestoverview != null) {
                getStationPositions(latestoverview, t)
            } else {
                val icbqueue = db.IcbQueueDao().getCurrentIcbDetails(t1.toInt())
                if (icbqueue != null) getStationPositions(IcbOverviewQueue(0, icbqueue.location, t1, icbqueue.stationID, icbqueue.incidentCommanderId,0,
                        0, icbqueue.incidentypeID, null, CommonUtils.getGUID()), t) else
                    getStationPositions(IcbOverviewQueue(), t)
            }
        }
    }
    /**
     * With a Guid, the list holds in order: station index, level minus one, commander index,
     * support officer index, location, incident type position and the staff list; without one it
     * is empty.
     */
    fun getStationPositions(t: IcbOverviewQueue,value : List<FireServiceStaffResponse>): List<Any> {
        // the location entry may be null
        val stationlist = mutableListOf<Any?>()
        if(t.Guid!=null){
            val stationinfoList = db.stationInfoDao().getStationList()

            // single throws unless exactly one station has the overview's station id.
            stationinfoList.single {
                it.id == t.stationID
            }.let { stationinfoList.indexOf(it) }.apply { stationlist.add(this) }
            // A fallback overview built with level 0 gives -1 here.
            stationlist.add(t.level - 1)
            // Commander and support officer positions are indices in the given staff list as
            // passed in, with 0 when the id is -1 or not found.
            if(t.commanderID!=-1){
                val positionMap = value.firstOrNull{
                    it.id == t.commanderID
                }?.let { value.indexOf(it) }
                if(positionMap!=null){
                    stationlist.add(positionMap)
                }else stationlist.add(0)
            }else stationlist.add(0)
            if(t.supportOfficerID!=-1){
                val positionMap = value.firstOrNull{
                    it.id == t.supportOfficerID
                }?.let { value.indexOf(it) }
                if(positionMap!=null){
                    stationlist.add(positionMap)
                }else stationlist.add(0)
            }else stationlist.add(0)
            stationlist.add(t.location)
            if(t.incidenttypeID!=-1){
                val incidentTypeSpinnerList = db.incidentTypeDao().getAllIncidentType()
                val incidentpos = incidentTypeSpinnerList.find { it.id == t.incidenttypeID }?.let { incidentTypeSpinnerList.indexOf(it) }
                if(incidentpos!=null){
                    // Adds one to match the "None" entry that getAllIncidents puts first, e.g.
                    // types [A(5), B(7)] with id 7 give 2.
                    stationlist.add(incidentpos + 1)
                }else stationlist.add(0)
            }else
                stationlist.add(0)
            stationlist.add(value)
        }

        // The list can hold a null location, so it is cast from List<Any?>.
        @Suppress("UNCHECKED_CAST")
        return stationlist as List<Any>
    }


    override fun inserticb(icbQueue: IcbQueue): Observable<IcbQueue> {
        return Observable.just(icbQueue).map {t->
            val icbId = db.IcbQueueDao().inserticb(t)
            prefManager.setICBId(icbId)
            prefManager.setServerICBId(icbId)
            t
        }.map {
            // Marks the ICB's incident commander as in attendance before the location is stored.
            db.fireServiceStaffDao().UpdateFireStaffInAttendance(it.incidentCommanderId,true)
            it
        }.map {t->
            prefManager.setIcbLocation(t.location)
            t
        }
    }

    override fun getIcbDetails(): Observable<IcbQueue> {
        // fromCallable defers the query to subscription; a missing record becomes an empty
        // IcbQueue.
        return Observable.fromCallable {
            db.IcbQueueDao().getCurrentIcbDetails(prefManager.getICBId().toInt())?:IcbQueue()
        }.map {
            // Each fetch also clears the appliance-station map in preferences.
            val stations = prefManager.getApplianceStations()
            stations.clear()
            prefManager.setApplianceStations(stations)
            it
        }
    }

    /**
     * Runs at call time. single throws unless the station and the commander each match exactly one
     * entry; the positions are plain indices with no "None" offset.
     */
    override fun getPositionCommander(data: IcbQueue, staffList: List<FireServiceStaffResponse>): Observable<Pair<List<Int>, List<FireServiceStaffResponse>>> {
        val positionList = mutableListOf<Int>()
        val stationList = db.stationInfoDao().getStationList()
        stationList.single {
            it.id == data.stationID
        }.apply {
            positionList.add(stationList.indexOf(this))
        }
        staffList.single {
            it.id == data.incidentCommanderId
        }.apply {
            positionList.add(staffList.indexOf(this))
        }
        return Observable.just(Pair(positionList,staffList))
    }

    override fun setStationsInPref(stationId: Int) {
        // Reads appliance associations for the previous station before setStationId overwrites it.
        val apps = db.icbApplianceAssociationDao().getApplianceStationData(prefManager.getStationId(),prefManager.getICBId())
        val size = apps.size
        // If the previous station is non-zero and has no appliances for this ICB, it is dropped
        // from the map; e.g. previous 4 and new 9 turn {4:4} into {9:9}.
        if(prefManager.getStationId() != 0&&size ==0 ){
            val hashMap: HashMap<Int, Any> = prefManager.getApplianceStations()
            hashMap.remove(prefManager.getStationId()) //here u can remove default or current station
            prefManager.setApplianceStations(hashMap)
        }
        prefManager.setStationId(stationId)
        val hashMap: HashMap<Int, Any> = prefManager.getApplianceStations()
        // The map stores each station id as both key and value.
        hashMap[stationId]=stationId
        prefManager.setApplianceStations(hashMap)

    }

}
