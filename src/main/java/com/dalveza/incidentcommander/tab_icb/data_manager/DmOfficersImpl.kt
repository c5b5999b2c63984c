package com.dalveza.incidentcommander.tab_icb.data_manager

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.FireServiceStaffResponse
import com.dalveza.incidentcommander.base.ICRPrefManager
import com.dalveza.incidentcommander.database.ICRDb
import com.dalveza.incidentcommander.database.pojo.IcbOfficersQueue
import com.dalveza.incidentcommander.database.pojo.IcbSteps
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.utils.CommonUtils
import com.dalveza.incidentcommander.utils.FNRConstants

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class DmOfficersImpl : DmOfficers {
    private var icrPrefs: ICRPrefManager = ICRPrefManager(ICRApplication.applicationContext())
    var staNotEqList: List<FireServiceStaffResponse>
    var db: ICRDb

    init {
        staNotEqList = ArrayList()

        // Throws at construction if the database instance is null.
        db = ICRDb.getICRDb(ICRApplication.applicationContext())!!
    }

    fun getStationEqual(): Observable<List<FireServiceStaffResponse>> {
        return Observable.just(icrPrefs.getApplianceStations())
                .map {
                    val getAllappliances = ArrayList(icrPrefs.getApplianceStations().keys)
                    return@map db.fireServiceStaffDao().getAllFireServiceStaffN(getAllappliances)
                }
                .flatMap { it ->
                    return@flatMap Observable.fromIterable(it)
                            .map {
                                // Mutates the returned staff objects in place and appends the
                                // suffix to each name that is in attendance.
                                if (it.getInAttendance()) it.setName(it.getName() + " (In Attendance)")
                                it
                            }
                            .toList()
                            .toObservable()
                }

    }

    override fun getOrderByStation(): Observable<List<FireServiceStaffResponse>> {
        // Both sources emit a single list, so zip emits exactly one combined list: "None" first,
        // then the staff of the appliance stations.
        return Observable.zip(initiateList(), getStationEqual(), BiFunction<List<FireServiceStaffResponse>, List<FireServiceStaffResponse>, List<FireServiceStaffResponse>> { t1, t2 ->
            var combineList = ArrayList<FireServiceStaffResponse>()
            combineList.addAll(t1)
            combineList.addAll(t2)
            return@BiFunction combineList
        })
    }

    override fun getOrderByStationN(): Observable<List<FireServiceStaffResponse>> {
        return Observable.zip(initiateList(), getStationEqual(), BiFunction<List<FireServiceStaffResponse>, List<FireServiceStaffResponse>, List<FireServiceStaffResponse>> { t1, t2 ->
            var combineList = ArrayList<FireServiceStaffResponse>()
            combineList.addAll(t1)
            combineList.addAll(t2)
            return@BiFunction combineList
        })
    }

    /**
     * Builds the one-item "None" entry with id -1. It is zipped in ahead of the staff so it always
     * sits at spinner index 0, and -1 is the id setOfficersState writes for "no officer".
     */
    private fun initiateList(): Observable<List<FireServiceStaffResponse>> {
        val fireServiceStaffResponse = FireServiceStaffResponse()
        val fireServiceStaffResponses: MutableList<FireServiceStaffResponse> = ArrayList()
        fireServiceStaffResponse.setId(-1)
        fireServiceStaffResponse.setName("None")
        fireServiceStaffResponses.add(fireServiceStaffResponse)
        return Observable.just(fireServiceStaffResponses)
    }

    /**
     * Clears every officer role back to -1, the id of the "None" entry.
     */
    override fun setOfficersState() {
        icrPrefs.setICBSectorCommander1Id(-1)
        icrPrefs.setICBSectorCommander2Id(-1)
        icrPrefs.setICBSectorCommander3Id(-1)
        icrPrefs.setICBSectorCommander4Id(-1)
        icrPrefs.setICBSafetyOfficerId(-1)
        icrPrefs.setICBBAOfficerId(-1)
        icrPrefs.setICBWaterOfficerId(-1)
        icrPrefs.setICBOperationsCommanderId(-1)
        icrPrefs.setICBCommunicationsOId(-1)

        icrPrefs.setICBHazmatOfficerId(-1)
        icrPrefs.setICBDeconOfficerId(-1)
        icrPrefs.setICBHoldingAreaOfficerId(-1)
        icrPrefs.setICBFoamOfficerId(-1)
        icrPrefs.setICBPressOfficerId(-1)
        icrPrefs.setICBBaMainOfficerId(-1)
        icrPrefs.setICBSalvageOfficerId(-1)
        icrPrefs.setICBEquipmentOfficerId(-1)
        icrPrefs.setICBFireInvesOfficerId(-1)


    }

    override fun saveSpinnerState(spinnerOfficersSC1Id: Int, spinnerOfficerSC2Id: Int, spinnerOfficersSC3Id: Int, spinnerOfficersSC4Id: Int, spinnerSafetyOfficer: Int, spinnerBaeCoId: Int, spinnerWaterId: Int, spinnerOperationCommId: Int, spinnerCommOfficerId: Int, spinnerHazmatId: Int, spinnerDeconOffId: Int, spinnerHoldingAreaOffId: Int, spinnerFoamOffId: Int, spinnerPressOffId: Int, spinnerBaMainOffId: Int, spinnerSalvageOffId: Int, spinnerEquipmentOffId: Int, spinnerFireInvesOffId: Int, value: List<FireServiceStaffResponse>): Observable<Pair<List<FireServiceStaffResponse>, Int>> {

        var IcbOfficersQueue = IcbOfficersQueue()
        // Read before the BA officer pref is overwritten below, so the caller receives the
        // previous BA officer id alongside the refreshed list.
        var prevSelectedBACO = icrPrefs.getICBBAOfficerId() ?: -1

        icrPrefs.setICBSectorCommander1Id(spinnerOfficersSC1Id)
        IcbOfficersQueue.setSectorCommanderId(spinnerOfficersSC1Id)


        icrPrefs.setICBSectorCommander2Id(spinnerOfficerSC2Id)
        IcbOfficersQueue.setSectorCommander2Id(spinnerOfficerSC2Id)

        IcbOfficersQueue.setSectorCommander3Id(spinnerOfficersSC3Id)
        icrPrefs.setICBSectorCommander3Id(spinnerOfficersSC3Id)

        IcbOfficersQueue.setSectorCommander4Id(spinnerOfficersSC4Id)
        icrPrefs.setICBSectorCommander4Id(spinnerOfficersSC4Id)

        icrPrefs.setICBSafetyOfficerId(spinnerSafetyOfficer)
        IcbOfficersQueue.setSafetyOfficerId(spinnerSafetyOfficer)

        icrPrefs.setICBBAOfficerId(spinnerBaeCoId)
        IcbOfficersQueue.setBaOfficerId(spinnerBaeCoId)

        icrPrefs.setICBWaterOfficerId(spinnerWaterId)

        IcbOfficersQueue.setWaterOfficerId(spinnerWaterId)
        icrPrefs.setICBOperationsCommanderId(spinnerOperationCommId)


        IcbOfficersQueue.setOperationsCommanderId(spinnerOperationCommId)
        icrPrefs.setICBCommunicationsOId(spinnerCommOfficerId)


        IcbOfficersQueue.setCommunicationsOfficerId(spinnerCommOfficerId)
        icrPrefs.setICBHazmatOfficerId(spinnerHazmatId)
        IcbOfficersQueue.setHazmatOfficerId(spinnerHazmatId)

        icrPrefs.setICBDeconOfficerId(spinnerDeconOffId)

        IcbOfficersQueue.setDeconOfficerId(spinnerDeconOffId)
        icrPrefs.setICBHoldingAreaOfficerId(spinnerHoldingAreaOffId)


        IcbOfficersQueue.setHoldingAreaOfficerId(spinnerHoldingAreaOffId)
        icrPrefs.setICBFoamOfficerId(spinnerFoamOffId)

        IcbOfficersQueue.setFoamOfficerId(spinnerFoamOffId)
        icrPrefs.setICBPressOfficerId(spinnerPressOffId)
        IcbOfficersQueue.setPressOfficerId(spinnerPressOffId)
        icrPrefs.setICBBaMainOfficerId(spinnerBaMainOffId)

        IcbOfficersQueue.setBaMainControlOfficerId(spinnerBaMainOffId)
        icrPrefs.setICBSalvageOfficerId(spinnerSalvageOffId)
        IcbOfficersQueue.setSalvageOfficerId(spinnerSalvageOffId)
        icrPrefs.setICBEquipmentOfficerId(spinnerEquipmentOffId)

        IcbOfficersQueue.setEquipmentOfficerId(spinnerEquipmentOffId)
        icrPrefs.setICBFireInvesOfficerId(spinnerFireInvesOffId)
        IcbOfficersQueue.setFireInvestigationOfficerId(spinnerFireInvesOffId)


        IcbOfficersQueue.setIcbId(icrPrefs.getICBId())
        IcbOfficersQueue.setTime(CommonUtils.getTime())
        IcbOfficersQueue.setGuid(CommonUtils.getGUID())


        icrPrefs.setOfficersTicked(true)
        // The queue row must be inserted before getStepsData runs, because getStepsData looks up
        // the row id by this guid. The guid is set just above, so the !! cannot fail here.
        db.IcbOfficersQueueDao().insertOfficers(IcbOfficersQueue)
        // Records the officers section as in progress for the current ICB, linked to the row that
        // was just inserted.
        db.icbStepsDao().insertSteps(getStepsData(IcbOfficersQueue.getGuid()!!, FNRConstants.OFFICERS_TAG))
        // updating staff table, which marks the selected icb officers in attendance
        db.fireServiceStaffDao().UpdateFireStaffInAttendance(IcbOfficersQueue.getSectorCommanderId(), true)
        db.fireServiceStaffDao().UpdateFireStaffInAttendance(IcbOfficersQueue.getSectorCommander2Id(), true)
        db.fireServiceStaffDao().UpdateFireStaffInAttendance(IcbOfficersQueue.getSectorCommander3Id(), true)
        db.fireServiceStaffDao().UpdateFireStaffInAttendance(IcbOfficersQueue.getSectorCommander4Id(), true)
        db.fireServiceStaffDao().UpdateFireStaffInAttendance(IcbOfficersQueue.getSafetyOfficerId(), true)
        db.fireServiceStaffDao().UpdateFireStaffInAttendance(IcbOfficersQueue.getBaOfficerId(), true)
        db.fireServiceStaffDao().UpdateFireStaffInAttendance(IcbOfficersQueue.getWaterOfficerId(), true)
        db.fireServiceStaffDao().UpdateFireStaffInAttendance(IcbOfficersQueue.getOperationsCommanderId(), true)
        db.fireServiceStaffDao().UpdateFireStaffInAttendance(IcbOfficersQueue.getCommunicationsOfficerId(), true)
        db.fireServiceStaffDao().UpdateFireStaffInAttendance(IcbOfficersQueue.getHazmatOfficerId(), true)
        db.fireServiceStaffDao().UpdateFireStaffInAttendance(IcbOfficersQueue.getDeconOfficerId(), true)
        db.fireServiceStaffDao().UpdateFireStaffInAttendance(IcbOfficersQueue.getHoldingAreaOfficerId(), true)
        db.fireServiceStaffDao().UpdateFireStaffInAttendance(IcbOfficersQueue.getFoamOfficerId(), true)
        db.fireServiceStaffDao().UpdateFireStaffInAttendance(IcbOfficersQueue.getPressOfficerId(), true)
        db.fireServiceStaffDao().UpdateFireStaffInAttendance(IcbOfficersQueue.getBaMainControlOfficerId(), true)
        db.fireServiceStaffDao().UpdateFireStaffInAttendance(IcbOfficersQueue.getSalvageOfficerId(), true)
        db.fireServiceStaffDao().UpdateFireStaffInAttendance(IcbOfficersQueue.getEquipmentOfficerId(), true)
        db.fireServiceStaffDao().UpdateFireStaffInAttendance(IcbOfficersQueue.getFireInvestigationOfficerId(), true)


        // Re-reads the staff after the in-attendance updates, so the new selections come back with
        // the " (In Attendance)" suffix.
        return getOrderByStation().map {
            return@map Pair(it, prevSelectedBACO)
        }

    }

    private fun getPositionOfSpinnerSelection(sectorCommanderId: Int): Int {
        var allFireServiceStaff = db.fireServiceStaffDao().getAllFireServiceStaff()
        // single() throws unless exactly one staff member has this id.
        return allFireServiceStaff.indexOf(allFireServiceStaff.single { it.getId() == sectorCommanderId })
    }


    override fun getSavedBAECOOfficer(): Observable<Int> {
        return Observable.just(icrPrefs.getICBBAOfficerId()
        )

    }

    private fun getStepsData(uuId: String, tag: Int): IcbSteps {
        // Resolves the database row id of the queue entry saved under this guid. That entry must
        // already exist, so saveSpinnerState inserts it first.
        var id = db.IcbOfficersQueueDao().getOfficerColId(uuId)
        var icbSteps = IcbSteps()
        icbSteps.setIcbExecId(icrPrefs.getICBId().toInt())
        icbSteps.setSectionPId(id)
        icbSteps.setSectionTag(tag)
        icbSteps.setStatus(FNRConstants.IN_PROGRESS)
        return icbSteps
    }

    /**
     * When no save exists for the current ICB, a blank IcbOfficersQueue is used. getCommander1Pos
     * treats its null guid as "no selection", so every position is 0.
     */
    override fun getLatestSaveData(): Observable<List<Int>> {
        var latestOfficerSave = db.IcbOfficersQueueDao().getLatestOfficerSave(icrPrefs.getICBId())
        return Observable.just(latestOfficerSave ?: IcbOfficersQueue()).flatMap {
            return@flatMap getOrderByStation()
        }.flatMap { allData ->
            var latestOfficerSave = db.IcbOfficersQueueDao().getLatestOfficerSave(icrPrefs.getICBId())

            return@flatMap Observable.just(getCommander1Pos(latestOfficerSave ?: IcbOfficersQueue(), allData))
        }
    }

    // Spinner positions of the saved officers, 0 where an officer is not found in the list
    private fun getCommander1Pos(data: IcbOfficersQueue, list: List<FireServiceStaffResponse>): List<Int> {
        // The returned list is this same shared instance, so a later call clears and refills a
        // list an earlier caller still holds.
        selectedPosList.clear()
        var state1: List<FireServiceStaffResponse> = list.filter { it.getId() == if (data.getGuid() == null) -1 else data.getSectorCommanderId() }
        makeList(state1, list)

        var sectorCommander2Id: List<FireServiceStaffResponse> = list.filter { it.getId() == if (data.getGuid() == null) -1 else data.getSectorCommander2Id() }
        makeList(sectorCommander2Id, list)

        var sectorCommander3Id: List<FireServiceStaffResponse> = list.filter { it.getId() == if (data.getGuid() == null) -1 else data.getSectorCommander3Id() }
        makeList(sectorCommander3Id, list)

        var sectorCommander4Id: List<FireServiceStaffResponse> = list.filter { it.getId() == if (data.getGuid() == null) -1 else data.getSectorCommander4Id() }
        makeList(sectorCommander4Id, list)

        var safetyOfficerId: List<FireServiceStaffResponse> = list.filter { it.getId() == if (data.getGuid() == null) -1 else data.getSafetyOfficerId() }
        makeList(safetyOfficerId, list)

        var baOfficerId: List<FireServiceStaffResponse> = list.filter { it.getId() == if (data.getGuid() == null) -1 else data.getBaOfficerId() }
        makeList(baOfficerId, list)

        var waterOfficerId: List<FireServiceStaffResponse> = list.filter { it.getId() == if (data.getGuid() == null) -1 else data.getWaterOfficerId() }
        makeList(waterOfficerId, list)

        var operationsCommanderId: List<FireServiceStaffResponse> = list.filter { it.getId() == if (data.getGuid() == null) -1 else data.getOperationsCommanderId() }
        makeList(operationsCommanderId, list)

        var communicationsOfficerId: List<FireServiceStaffResponse> = list.filter { it.getId() == if (data.getGuid() == null) -1 else data.getCommunicationsOfficerId() }
        makeList(communicationsOfficerId, list)

        var hazmatOfficerId: List<FireServiceStaffResponse> = list.filter { it.getId() == if (data.getGuid() == null) -1 else data.getHazmatOfficerId() }
        makeList(hazmatOfficerId, list)

        var deconOfficerId: List<FireServiceStaffResponse> = list.filter { it.getId() == if (data.getGuid() == null) -1 else data.getDeconOfficerId() }
        makeList(deconOfficerId, list)

        var holdingAreaOfficerId: List<FireServiceStaffResponse> = list.filter { it.getId() == if (data.getGuid() == null) -1 else data.getHoldingAreaOfficerId() }
        makeList(holdingAreaOfficerId, list)

        var foamOfficerId: List<FireServiceStaffResponse> = list.filter { it.getId() == if (data.getGuid() == null) -1 else data.getFoamOfficerId() }
        makeList(foamOfficerId, list)

        var pressOfficerId: List<FireServiceStaffResponse> = list.filter { it.getId() == if (data.getGuid() == null) -1 else data.getPressOfficerId() }
        makeList(pressOfficerId, list)

        var baMainControlOfficerId: List<FireServiceStaffResponse> = list.filter { it.getId() == if (data.getGuid() == null) -1 else data.getBaMainControlOfficerId() }
        makeList(baMainControlOfficerId, list)

        var salvageOfficerId: List<FireServiceStaffResponse> = list.filter { it.getId() == if (data.getGuid() == null) -1 else data.getSalvageOfficerId() }
        makeList(salvageOfficerId, list)

        var equipmentOfficerId: List<FireServiceStaffResponse> = list.filter { it.getId() == if (data.getGuid() == null) -1 else data.getEquipmentOfficerId() }
        makeList(equipmentOfficerId, list)

        var fireInvestigationOfficerId: List<FireServiceStaffResponse> = list.filter { it.getId() == if (data.getGuid() == null) -1 else data.getFireInvestigationOfficerId() }
        makeList(fireInvestigationOfficerId, list)

        println("ERRRORRRgetCommander1Pos" + list.size)
        return selectedPosList
    }

    fun makeList(list: List<FireServiceStaffResponse>, list1: List<FireServiceStaffResponse>) {

        if (list.size > 0)
            // single() needs exactly one match, so a staff id that appears twice in list1 throws
            // here. An id that is not found falls back to 0, the same position as "None".
            selectedPosList.add(list1.indexOf(list.single()))
        else
            selectedPosList.add(0)
    }

    val selectedPosList: MutableList<Int> = ArrayList()


}
