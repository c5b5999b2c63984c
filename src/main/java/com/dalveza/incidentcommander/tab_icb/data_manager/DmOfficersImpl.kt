/*
 * Builds the officer pick-lists for the ICB officers screen and persists the officers chosen
 * there. getOrderByStation zips a single "None" entry (id -1) with the staff of the stations in
 * the appliance-stations preference, so list index 0 always means "no officer". saveSpinnerState
 * writes the 18 role ids to preferences and to a new IcbOfficersQueue row, adds an IcbSteps row
 * for that save, and marks those officers in attendance. getLatestSaveData turns the latest saved
 * row back into 18 spinner indexes. Those indexes are collected in the shared selectedPosList.
 */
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
    /**
     * Preferences hold the current ICB id, the appliance stations and the last chosen id for each
     * officer role; the save and reset methods below both write here.
     */
    private var icrPrefs: ICRPrefManager = ICRPrefManager(ICRApplication.applicationContext())
    var staNotEqList: List<FireServiceStaffResponse>
    var db: ICRDb

    init {
        staNotEqList = ArrayList()

        // The !! makes construction throw if getICRDb returns null, so every later DAO call can
        // assume a database.
        db = ICRDb.getICRDb(ICRApplication.applicationContext())!!
    }

    /**
     * Emits one list: the staff of the stations whose ids are the keys of the appliance-stations
     * map. The value passed to just is ignored, because map reads the keys from preferences again.
     */
    fun getStationEqual(): Observable<List<FireServiceStaffResponse>> {
        return Observable.just(icrPrefs.getApplianceStations())
                .map {
                    val getAllappliances = ArrayList(icrPrefs.getApplianceStations().keys)
                    // Takes a snapshot of the keys in a new list before passing them to the DAO
                    // query; an empty map gives an empty key list.
                    return@map db.fireServiceStaffDao().getAllFireServiceStaffN(getAllappliances)
                }
                .flatMap { it ->
                    return@flatMap Observable.fromIterable(it)
                            .map {
                                // Changes the name on the returned object itself, so the spinner
                                // label shows the attendance state that saveSpinnerState writes to
                                // the staff table.
                                if (it.inAttendance) it.name = it.name + " (In Attendance)"
                                it
                            }
                            .toList()
                            .toObservable()
                }

    }

    /**
     * Each source emits exactly one list, so zip emits once: the "None" entry first, then the
     * station staff. For example, [None(-1), A(5), B(9)] gives B the spinner index 2.
     */
    override fun getOrderByStation(): Observable<List<FireServiceStaffResponse>> {
        return Observable.zip(initiateList(), getStationEqual(), BiFunction<List<FireServiceStaffResponse>, List<FireServiceStaffResponse>, List<FireServiceStaffResponse>> { t1, t2 ->
            var combineList = ArrayList<FireServiceStaffResponse>()
            combineList.addAll(t1)
            combineList.addAll(t2)
            // A new list is built on each run, so callers never share the list emitted by either
            // source.
            return@BiFunction combineList
        })
    }

    /**
     * Builds the same combined list as getOrderByStation, in the same way.
     */
    override fun getOrderByStationN(): Observable<List<FireServiceStaffResponse>> {
        return Observable.zip(initiateList(), getStationEqual(), BiFunction<List<FireServiceStaffResponse>, List<FireServiceStaffResponse>, List<FireServiceStaffResponse>> { t1, t2 ->
            var combineList = ArrayList<FireServiceStaffResponse>()
            combineList.addAll(t1)
            combineList.addAll(t2)
            return@BiFunction combineList
        })
    }

    /**
     * Builds the placeholder at index 0 of the combined list. Its id -1 is the same value that
     * setOfficersState and getOfficerPositions use for "no officer", and it also maps to index 0.
     */
    private fun initiateList(): Observable<List<FireServiceStaffResponse>> {
        val fireServiceStaffResponse = FireServiceStaffResponse()
        val fireServiceStaffResponses: MutableList<FireServiceStaffResponse> = ArrayList()
        fireServiceStaffResponse.id = -1
        fireServiceStaffResponse.name = "None"
        fireServiceStaffResponses.add(fireServiceStaffResponse)
        return Observable.just(fireServiceStaffResponses)
    }

    /**
     * Resets all 18 role ids in preferences to -1, which matches the "None" placeholder. It does
     * not change the saved queue rows or the staff attendance flags.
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

    /**
     * The 18 ids must be given in this order. getOfficerPositions returns its indexes in the same
     * role order, so a screen can pass positions back without remapping them. The result pairs the
     * refreshed staff list with the BA officer id from before this save.
     */
    override fun saveSpinnerState(spinnerOfficersSC1Id: Int, spinnerOfficerSC2Id: Int, spinnerOfficersSC3Id: Int, spinnerOfficersSC4Id: Int, spinnerSafetyOfficer: Int, spinnerBaeCoId: Int, spinnerWaterId: Int, spinnerOperationCommId: Int, spinnerCommOfficerId: Int, spinnerHazmatId: Int, spinnerDeconOffId: Int, spinnerHoldingAreaOffId: Int, spinnerFoamOffId: Int, spinnerPressOffId: Int, spinnerBaMainOffId: Int, spinnerSalvageOffId: Int, spinnerEquipmentOffId: Int, spinnerFireInvesOffId: Int, value: List<FireServiceStaffResponse>): Observable<Pair<List<FireServiceStaffResponse>, Int>> {

        var IcbOfficersQueue = IcbOfficersQueue()
        var prevSelectedBACO = icrPrefs.getICBBAOfficerId() ?: -1

        // Each role is written twice: to preferences, for the current selection, and to the queue
        // row that is inserted below.
        icrPrefs.setICBSectorCommander1Id(spinnerOfficersSC1Id)
        IcbOfficersQueue.sectorCommanderId = spinnerOfficersSC1Id


        icrPrefs.setICBSectorCommander2Id(spinnerOfficerSC2Id)
        IcbOfficersQueue.sectorCommander2Id = spinnerOfficerSC2Id

        IcbOfficersQueue.sectorCommander3Id = spinnerOfficersSC3Id
        icrPrefs.setICBSectorCommander3Id(spinnerOfficersSC3Id)

        IcbOfficersQueue.sectorCommander4Id = spinnerOfficersSC4Id
        icrPrefs.setICBSectorCommander4Id(spinnerOfficersSC4Id)

        icrPrefs.setICBSafetyOfficerId(spinnerSafetyOfficer)
        IcbOfficersQueue.safetyOfficerId = spinnerSafetyOfficer

        icrPrefs.setICBBAOfficerId(spinnerBaeCoId)
        IcbOfficersQueue.baOfficerId = spinnerBaeCoId

        icrPrefs.setICBWaterOfficerId(spinnerWaterId)

        IcbOfficersQueue.waterOfficerId = spinnerWaterId
        icrPrefs.setICBOperationsCommanderId(spinnerOperationCommId)


        IcbOfficersQueue.operationsCommanderId = spinnerOperationCommId
        icrPrefs.setICBCommunicationsOId(spinnerCommOfficerId)


        IcbOfficersQueue.communicationsOfficerId = spinnerCommOfficerId
        icrPrefs.setICBHazmatOfficerId(spinnerHazmatId)
        IcbOfficersQueue.hazmatOfficerId = spinnerHazmatId

        icrPrefs.setICBDeconOfficerId(spinnerDeconOffId)

        IcbOfficersQueue.deconOfficerId = spinnerDeconOffId
        icrPrefs.setICBHoldingAreaOfficerId(spinnerHoldingAreaOffId)


        IcbOfficersQueue.holdingAreaOfficerId = spinnerHoldingAreaOffId
        icrPrefs.setICBFoamOfficerId(spinnerFoamOffId)

        IcbOfficersQueue.foamOfficerId = spinnerFoamOffId
        icrPrefs.setICBPressOfficerId(spinnerPressOffId)
        IcbOfficersQueue.pressOfficerId = spinnerPressOffId
        icrPrefs.setICBBaMainOfficerId(spinnerBaMainOffId)

        IcbOfficersQueue.baMainControlOfficerId = spinnerBaMainOffId
        icrPrefs.setICBSalvageOfficerId(spinnerSalvageOffId)
        IcbOfficersQueue.salvageOfficerId = spinnerSalvageOffId
        icrPrefs.setICBEquipmentOfficerId(spinnerEquipmentOffId)

        IcbOfficersQueue.equipmentOfficerId = spinnerEquipmentOffId
        icrPrefs.setICBFireInvesOfficerId(spinnerFireInvesOffId)
        IcbOfficersQueue.fireInvestigationOfficerId = spinnerFireInvesOffId


        // Ties the row to the ICB that is current in preferences at the moment of saving.
        IcbOfficersQueue.icbId = icrPrefs.getICBId()
        // The upload sends the incident commander and CSO too: those of the latest overview, else
        // the commander the incident was started with.
        val overview = db.OverViewDao().getLatestOverviewSave(icrPrefs.getICBId())
        // Fallback order: commander of the latest overview, then the commander stored in
        // preferences, then -1.
        IcbOfficersQueue.incidentCommanderId = overview?.commanderID ?: icrPrefs.getICBIncCommanderId() ?: -1
        IcbOfficersQueue.commandSupportOfficerId = overview?.supportOfficerID ?: -1
        IcbOfficersQueue.time = CommonUtils.getTime()
        // The GUID must be set before the insert, because getStepsData finds the inserted row's
        // column id by this GUID.
        IcbOfficersQueue.Guid = CommonUtils.getGUID()


        icrPrefs.setOfficersTicked(true)
        // The insert must come before insertSteps. getStepsData looks this row up by GUID, so
        // reversing the order would give the step a missing section id.
        db.IcbOfficersQueueDao().insertOfficers(IcbOfficersQueue)
        db.icbStepsDao().insertSteps(getStepsData(IcbOfficersQueue.Guid!!, FNRConstants.OFFICERS_TAG))
        // updating staff table, which marks the selected icb officers in attendance
        db.fireServiceStaffDao().UpdateFireStaffInAttendance(IcbOfficersQueue.sectorCommanderId, true)
        db.fireServiceStaffDao().UpdateFireStaffInAttendance(IcbOfficersQueue.sectorCommander2Id, true)
        db.fireServiceStaffDao().UpdateFireStaffInAttendance(IcbOfficersQueue.sectorCommander3Id, true)
        db.fireServiceStaffDao().UpdateFireStaffInAttendance(IcbOfficersQueue.sectorCommander4Id, true)
        db.fireServiceStaffDao().UpdateFireStaffInAttendance(IcbOfficersQueue.safetyOfficerId, true)
        db.fireServiceStaffDao().UpdateFireStaffInAttendance(IcbOfficersQueue.baOfficerId, true)
        db.fireServiceStaffDao().UpdateFireStaffInAttendance(IcbOfficersQueue.waterOfficerId, true)
        db.fireServiceStaffDao().UpdateFireStaffInAttendance(IcbOfficersQueue.operationsCommanderId, true)
        db.fireServiceStaffDao().UpdateFireStaffInAttendance(IcbOfficersQueue.communicationsOfficerId, true)
        db.fireServiceStaffDao().UpdateFireStaffInAttendance(IcbOfficersQueue.hazmatOfficerId, true)
        db.fireServiceStaffDao().UpdateFireStaffInAttendance(IcbOfficersQueue.deconOfficerId, true)
        db.fireServiceStaffDao().UpdateFireStaffInAttendance(IcbOfficersQueue.holdingAreaOfficerId, true)
        db.fireServiceStaffDao().UpdateFireStaffInAttendance(IcbOfficersQueue.foamOfficerId, true)
        db.fireServiceStaffDao().UpdateFireStaffInAttendance(IcbOfficersQueue.pressOfficerId, true)
        db.fireServiceStaffDao().UpdateFireStaffInAttendance(IcbOfficersQueue.baMainControlOfficerId, true)
        db.fireServiceStaffDao().UpdateFireStaffInAttendance(IcbOfficersQueue.salvageOfficerId, true)
        db.fireServiceStaffDao().UpdateFireStaffInAttendance(IcbOfficersQueue.equipmentOfficerId, true)
        db.fireServiceStaffDao().UpdateFireStaffInAttendance(IcbOfficersQueue.fireInvestigationOfficerId, true)


        // Fetched after the attendance updates, so the returned names already carry the " (In
        // Attendance)" suffix.
        return getOrderByStation().map {
            return@map Pair(it, prevSelectedBACO)
        }

    }

    /**
     * single throws if no staff row has the id, or if more than one does. The index refers to the
     * full staff table, not to the station list that begins with "None".
     */
    private fun getPositionOfSpinnerSelection(sectorCommanderId: Int): Int {
        var allFireServiceStaff = db.fireServiceStaffDao().getAllFireServiceStaff()
        return allFireServiceStaff.indexOf(allFireServiceStaff.single { it.id == sectorCommanderId })
    }


    /**
     * The preference is read when this method is called, not when the result is subscribed to.
     */
    override fun getSavedBAECOOfficer(): Observable<Int> {
        return Observable.just(icrPrefs.getICBBAOfficerId()
        )

    }

    /**
     * Links a step record to the queue row saved under uuId. The record uses the current ICB id,
     * the section tag and IN_PROGRESS status.
     */
    private fun getStepsData(uuId: String, tag: Int): IcbSteps {
        var id = db.IcbOfficersQueueDao().getOfficerColId(uuId)
        var icbSteps = IcbSteps()
        // The ICB id from preferences is narrowed with toInt to fit the icbExecId field.
        icbSteps.icbExecId = icrPrefs.getICBId().toInt()
        icbSteps.sectionPId = id
        icbSteps.sectionTag = tag
        icbSteps.status = FNRConstants.IN_PROGRESS
        return icbSteps
    }

    /**
     * When no save exists for the current ICB, a blank IcbOfficersQueue is used. getOfficerPositions
     * treats its null guid as "no selection", so every position is 0.
     */
    override fun getLatestSaveData(): Observable<List<Int>> {
        // This lookup only decides which object feeds just; flatMap ignores that value and loads
        // the staff list.
        var latestOfficerSave = db.IcbOfficersQueueDao().getLatestOfficerSave(icrPrefs.getICBId())
        return Observable.just(latestOfficerSave ?: IcbOfficersQueue()).flatMap {
            return@flatMap getOrderByStation()
        }.flatMap { allData ->
            var latestOfficerSave = db.IcbOfficersQueueDao().getLatestOfficerSave(icrPrefs.getICBId())

            // The save is read again after the staff list arrives, so the positions come from the
            // row that is latest at that point.
            return@flatMap Observable.just(getOfficerPositions(latestOfficerSave ?: IcbOfficersQueue(), allData))
        }
    }

    // Spinner positions of the saved officers, 0 where an officer is not found in the list
    private fun getOfficerPositions(data: IcbOfficersQueue, list: List<FireServiceStaffResponse>): List<Int> {
        // The list is cleared and refilled on each call, and this same instance is returned. A
        // second call therefore changes a list that an earlier caller still holds.
        selectedPosList.clear()
        // When the GUID is null, the filter looks for id -1. That finds the "None" entry, so the
        // position is 0. Otherwise it looks for the saved id for this role.
        var sectorCommanderId: List<FireServiceStaffResponse> = list.filter { it.id == if (data.Guid == null) -1 else data.sectorCommanderId }
        makeList(sectorCommanderId, list)

        var sectorCommander2Id: List<FireServiceStaffResponse> = list.filter { it.id == if (data.Guid == null) -1 else data.sectorCommander2Id }
        makeList(sectorCommander2Id, list)

        var sectorCommander3Id: List<FireServiceStaffResponse> = list.filter { it.id == if (data.Guid == null) -1 else data.sectorCommander3Id }
        makeList(sectorCommander3Id, list)

        var sectorCommander4Id: List<FireServiceStaffResponse> = list.filter { it.id == if (data.Guid == null) -1 else data.sectorCommander4Id }
        makeList(sectorCommander4Id, list)

        var safetyOfficerId: List<FireServiceStaffResponse> = list.filter { it.id == if (data.Guid == null) -1 else data.safetyOfficerId }
        makeList(safetyOfficerId, list)

        var baOfficerId: List<FireServiceStaffResponse> = list.filter { it.id == if (data.Guid == null) -1 else data.baOfficerId }
        makeList(baOfficerId, list)

        var waterOfficerId: List<FireServiceStaffResponse> = list.filter { it.id == if (data.Guid == null) -1 else data.waterOfficerId }
        makeList(waterOfficerId, list)

        var operationsCommanderId: List<FireServiceStaffResponse> = list.filter { it.id == if (data.Guid == null) -1 else data.operationsCommanderId }
        makeList(operationsCommanderId, list)

        var communicationsOfficerId: List<FireServiceStaffResponse> = list.filter { it.id == if (data.Guid == null) -1 else data.communicationsOfficerId }
        makeList(communicationsOfficerId, list)

        var hazmatOfficerId: List<FireServiceStaffResponse> = list.filter { it.id == if (data.Guid == null) -1 else data.hazmatOfficerId }
        makeList(hazmatOfficerId, list)

        var deconOfficerId: List<FireServiceStaffResponse> = list.filter { it.id == if (data.Guid == null) -1 else data.deconOfficerId }
        makeList(deconOfficerId, list)

        var holdingAreaOfficerId: List<FireServiceStaffResponse> = list.filter { it.id == if (data.Guid == null) -1 else data.holdingAreaOfficerId }
        makeList(holdingAreaOfficerId, list)

        var foamOfficerId: List<FireServiceStaffResponse> = list.filter { it.id == if (data.Guid == null) -1 else data.foamOfficerId }
        makeList(foamOfficerId, list)

        var pressOfficerId: List<FireServiceStaffResponse> = list.filter { it.id == if (data.Guid == null) -1 else data.pressOfficerId }
        makeList(pressOfficerId, list)

        var baMainControlOfficerId: List<FireServiceStaffResponse> = list.filter { it.id == if (data.Guid == null) -1 else data.baMainControlOfficerId }
        makeList(baMainControlOfficerId, list)

        var salvageOfficerId: List<FireServiceStaffResponse> = list.filter { it.id == if (data.Guid == null) -1 else data.salvageOfficerId }
        makeList(salvageOfficerId, list)

        var equipmentOfficerId: List<FireServiceStaffResponse> = list.filter { it.id == if (data.Guid == null) -1 else data.equipmentOfficerId }
        makeList(equipmentOfficerId, list)

        var fireInvestigationOfficerId: List<FireServiceStaffResponse> = list.filter { it.id == if (data.Guid == null) -1 else data.fireInvestigationOfficerId }
        makeList(fireInvestigationOfficerId, list)

        // Prints the size of the combined list to standard output on each call.
        println("ERRRORRRgetCommander1Pos" + list.size)
        // Always holds 18 entries, one per makeList call, in the role order of saveSpinnerState.
        return selectedPosList
    }

    /**
     * Appends one spinner index: the position of the only match within list1, or 0 when there is
     * no match. single throws if list holds more than one match, as happens when list1 has
     * duplicate ids.
     */
    fun makeList(list: List<FireServiceStaffResponse>, list1: List<FireServiceStaffResponse>) {

        if (list.size > 0)
            selectedPosList.add(list1.indexOf(list.single()))
        else
            selectedPosList.add(0)
    }

    /**
     * Shared by getOfficerPositions and makeList. Kotlin runs this initializer during
     * construction, so it is ready before any method can use it.
     */
    val selectedPosList: MutableList<Int> = ArrayList()


}
