package com.dalveza.incidentcommander.workManager.data_manager

import android.net.Uri
import com.dalveza.incidentcommander.base.ICRPrefManager
import com.dalveza.incidentcommander.database.ICRDb
import com.dalveza.incidentcommander.database.pojo.IcbApplianceAssociation
import com.dalveza.incidentcommander.database.pojo.IcbQueue
import com.dalveza.incidentcommander.database.pojo.IcbSteps
import com.dalveza.incidentcommander.database.pojo.Note
import com.dalveza.incidentcommander.main_base.GetRetrofitClient
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.DataChecklistPhotos
import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.EventCheckList
import com.dalveza.incidentcommander.tab_inspection.inspection_response_pojo.StepEventEntry
import com.dalveza.incidentcommander.utils.FNRConstants
import com.dalveza.incidentcommander.workManager.api_interface.UploadAPI
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONObject
import java.io.File

class DMUploadImpl1 : DMUpload {

    /**
     * Every method reads the auth code through `!!`, so calling any upload before a code is stored
     * throws instead of sending a request.
     */
    var prefManager: ICRPrefManager = ICRPrefManager(ICRApplication.applicationContext())
    /**
     * The database is nullable. If it is null, every lookup yields null and the `it.second!!`
     * reads throw, while the stop and delete paths skip their local writes and still report
     * success.
     */
    private var db: ICRDb? = ICRDb.getICRDb(ICRApplication.applicationContext())
    private var asyncApi: UploadAPI = GetRetrofitClient.client.create(UploadAPI::class.java)

    override fun postIcbOverview(stepData: IcbSteps): Observable<Int> {
        return Observable.just(stepData)
            .map {
                val overViewEntry = db?.OverViewDao()?.getOverviewDataFromColId(stepData.sectionPId)
                Pair(stepData, overViewEntry)
            }.flatMap {
            // The request is built only on subscription. A missing local row for sectionPId throws
            // at `it.second!!` inside defer, so it reaches the subscriber as an error, and the
            // step row is not touched.
            Observable.defer {
                asyncApi.postIcbOverview(
                    prefManager.getAuthCode()!!,
                    it.second!!.csg.toString(),
                    it.second!!.operator,
                    it.second!!.operationType,
                    it.second!!.overAll,
                    it.second!!.mainActivity,
                    it.second!!.equipInUse,
                    it.second!!.relevantLocations,
                    it.second!!.top,
                    it.second!!.closestWater,
                    it.second!!.moRisk,
                    it.second!!.drmpRisk,
                    it.second!!.healthConcerns,
                    it.second!!.sysRequests,
                    it.second!!.lessonLearnt)
            }.map { it1 ->
                val res = it1.body()
                // Retrofit returns a null body for non-2xx replies, so `!!` errors the stream
                // here. A step only becomes FAILED when the server answers 2xx without a usable
                // Id.
                parseResponse(res!!.string())
            }.map { it2 ->
                if (it2 != -1 && it2 != 0) {
                    stepData.status = FNRConstants.SUCCESS
                    stepData.id = it2
                    stepData.sync = true
                    updateStepTable(stepData)
                } else {
                    updateStepTable(stepData, FNRConstants.FAILED)
                }
                it2
            }
        }
    }

    /**
     * sync is set to true even when statusType is FAILED, so only status tells a failed upload
     * from a successful one.
     */
    internal fun updateStepTable(
        steps: IcbSteps, statusType: Int = FNRConstants.SUCCESS
    ) {
        steps.status = statusType
        steps.sync = true
        db?.icbStepsDao()?.updateStepData(steps)
    }

    override fun postIcbApplianceResource(stepData: IcbSteps): Observable<Int> {
        return Observable.just(stepData)
            .map {
                val entity = db?.icbApplianceAssociationDao()?.getApplianceAssoDataFromColId(it.sectionPId)
                Pair(stepData, entity)
            }.flatMap {
            Observable.defer {
                // Unlike the update call, this sends the rider list from getRiders as well as the
                // individual rider fields.
                asyncApi.postIcbApplianceAssociation(it.second!!.vycIcbId,
                    prefManager.getAuthCode()!!,
                    it.second!!.vycApplianceId,
                    it.second!!.riderOperator,
                    it.second!!.riderRireFighter,
                    it.second!!.riderFloatCollar,
                    it.second!!.riderLifeJacket,
                    it.second!!.riderHelmet,
                    it.second!!.riderCowl,
                    it.second!!.riderGloves,
                    it.second!!.trailerId,
                    it.second!!.trailerRegNum,
                    getRiders(it.second).toList())
            }.map { it1 ->
                val res = it1.body()
                parseResponse(res!!.string())
            }.map { it2 ->
                if (it2 != -1 && it2 != 0) {
                    stepData.status = FNRConstants.SUCCESS
                    stepData.id = it2
                    stepData.sync = true
                    updateStepTable(stepData)
                } else {
                    updateStepTable(stepData, FNRConstants.FAILED)
                }

                it2
            }
        }

    }

    /**
     * Returns the server "Id" only when "result" equals "ok", ignoring case; every other reply
     * gives -1. For example, {"result":"OK","Id":17} gives 17, {"result":"ok"} gives -1 and
     * {"result":"error","Id":5} gives -1. A null or non-JSON body throws instead of returning -1.
     */
    internal fun parseResponse(raw: String?): Int {
        val jsonObj = JSONObject(raw)
        return if (jsonObj.has("result") && jsonObj.optString("result").equals("ok", true)) {
            if (jsonObj.has("Id"))
                jsonObj.getInt("Id")
            else -1
        } else
            -1

    }

    /**
     * Unlike parseResponse, this does not check "result"; the presence of "icbId" alone decides.
     * {"icbId":9} gives 9 and {} gives -1.
     */
    private fun parseIcbResponse(raw: String?): Int {
        val `object` = JSONObject(raw)
        return if (`object`.has("icbId")) {
            `object`.getInt("icbId")
        } else -1
    }

    /**
     * Same rule keyed on "eventId": {"eventId":4} gives 4, anything without it gives -1.
     */
    private fun parseCheckListResponse(raw: String?): Int {
        val `object` = JSONObject(raw)
        return if (`object`.has("eventId")) {
            `object`.getInt("eventId")
        } else -1
    }

    // Splits the "|"-separated riders, skipping the first segment and empty ones.
    fun getRiders(icbEvent: IcbApplianceAssociation?): ArrayList<String> {
        var result = ArrayList<String>()
        // Example: riders "x|A||B" gives [A, B]. A null entity or null riders string throws at
        // `r!!`.
        var r = icbEvent?.riders?.split("|")
        for ((pos, s) in r!!.withIndex()) {
            if (pos != 0 && r.get(pos).length != 0) {
                result.add(r.get(pos))
            }
        }
        return result
    }

    override fun UpdateIcbApplianceResource(stepData: IcbSteps): Observable<Int> {
        return Observable.just(stepData)
            .map {
                val entity =
                    db?.icbApplianceAssociationDao()?.getApplianceAssoDataFromColId(it.sectionPId)
                Pair(stepData, entity)
            }.flatMap {
            Observable.defer {
                asyncApi.updateIcbApplianceAssociation(it.second!!.vycIcbId,
                    it.second!!.id,
                    prefManager.getAuthCode()!!,
                    it.second!!.riderOperator,
                    it.second!!.riderRireFighter,
                    it.second!!.riderFloatCollar,
                    it.second!!.riderLifeJacket,
                    it.second!!.riderHelmet,
                    it.second!!.riderCowl,
                    it.second!!.riderGloves,
                    it.second!!.trailerId,
                    it.second!!.trailerRegNum)
            }.map { it1 ->
                val res = it1.body()
                parseResponse(res!!.string())
            }.map { it2 ->
                if (it2 != -1 && it2 != 0) {
                    stepData.status = FNRConstants.SUCCESS
                    stepData.id = it2
                    stepData.sync = true
                    updateStepTable(stepData)
                } else {
                    updateStepTable(stepData, FNRConstants.FAILED)
                }
                it2
            }
        }

    }

    override fun DeleteIcbApplianceResource(stepData: IcbSteps): Observable<Int> {
        return Observable.just(stepData)
            .map {
                val entity2 =
                    db?.icbApplianceAssociationDao()?.getApplianceAssoDataFromColId(it.sectionPId)
                Pair(stepData, entity2)
            }.flatMap {
            Observable.defer {
                asyncApi.deleteIcbApplianceAssociation(it.second!!.vycIcbId,
                    it.second!!.id,
                    prefManager.getAuthCode()!!,
                    it.second!!.id)
            }.map { it1 ->
                val res1 = it1.body()
                try {
                    var jsonObject = JSONObject(res1!!.string())
                } catch (e: Exception) {

                }
                // The step type alone picks the local table to clear: 43 clears the association
                // rows and 55 the resource rows for stepData.icbId. Any other type clears nothing
                // but is still marked SUCCESS below.
                if (stepData.type == 43) {
                    db?.icbApplianceAssociationDao()?.deleteApplianceAso(stepData.icbId)
                } else if (stepData.type == 55) {
                    db?.icbApplianceResourceDao()?.deleteApplianceData(stepData.icbId)
                }

                stepData.status = FNRConstants.SUCCESS
                stepData.sync = true
                db?.icbStepsDao()!!.updateStepData(stepData)

                // Returns the step's existing id, not an id from the server reply.
                stepData.id
            }
        }

    }


    override fun postIcbofficers(stepData: IcbSteps): Observable<Int> {
        return Observable.just(stepData)
            .map {
                val entity =
                    db?.IcbOfficersQueueDao()?.getOverviewDataFromColId(it.sectionPId)
                Pair(stepData, entity)
            }.flatMap {
            Observable.defer {
                asyncApi.postIcbOfficer(prefManager.getAuthCode()!!,
                    it.second!!.vycIcbId.toString(),
                    it.second!!.callSign,
                    it.second!!.callSignSmc,
                    it.second!!.channel,
                    it.second!!.crewWellBeing,
                    it.second!!.medicalCase,
                    it.second!!.type,
                    it.second!!.personnelId,
                    it.second!!.name,
                    it.second!!.surname,
                    it.second!!.activity)
            }.map { it1 ->
                val res = it1.body()
                parseResponse(res!!.string())
            }.map { it2 ->
                if (it2 != -1 && it2 != 0) {
                    stepData.status = FNRConstants.SUCCESS
                    stepData.id = it2
                    stepData.sync = true
                    updateStepTable(stepData)
                } else {
                    updateStepTable(stepData, FNRConstants.FAILED)
                }
                it2
            }
        }
    }

    override fun postTacticalMode(stepData: IcbSteps): Observable<Int> {
        return Observable.just(stepData)
            .map {
                val entity =
                    db?.icbTacticalModeDao()?.getTacticalModeDataFromColId(it.sectionPId)
                Pair(stepData, entity)
            }.flatMap {
            Observable.defer {
                asyncApi.postIcbTacticalMode(prefManager.getAuthCode()!!,
                    it.second!!.vycIcbId.toString(),
                    it.second!!.icbModeId,
                    it.second!!.icbModeValue)
            }.map {
                val res = it.body()
                parseResponse(res!!.string())
            }.map {
                if (it != -1 && it != 0) {
                    stepData.status = FNRConstants.SUCCESS
                    stepData.id = it
                    stepData.sync = true
                    updateStepTable(stepData)
                } else {
                    updateStepTable(stepData, FNRConstants.FAILED)
                }
                it
            }
        }
    }

    override fun postIcbDetails(stepData: IcbSteps): Observable<Int> {
        return Observable.just(stepData)
            .map {
                val entity = db?.icbDetailsDao()?.getNoteDataFromColId(it.sectionPId)
                Pair(stepData, entity)
            }.flatMap {
            Observable.defer {
                asyncApi.postIcbAppliancesDetails(prefManager.getAuthCode()!!,
                    it.second!!.appliance.toString(),
                    it.second!!.boatId,
                    it.second!!.registeration,
                    it.second!!.name,
                    it.second!!.country,
                    it.second!!.operationalLocation,
                    it.second!!.makeId,
                    it.second!!.modelId,
                    it.second!!.buildYear,
                    it.second!!.engines,
                    it.second!!.maxSea,
                    it.second!!.primaryColor,
                    it.second!!.secondaryColor)
            }.map {
                val res = it.body()
                parseResponse(res!!.string())
            }.map {
                if (it != -1 && it != 0) {
                    stepData.status = FNRConstants.SUCCESS
                    stepData.id = it
                    stepData.sync = true

                    updateStepTable(stepData)

                } else {
                    updateStepTable(stepData, FNRConstants.FAILED)
                }
                it
            }
        }
    }

    override fun postTacticalGoal(stepData: IcbSteps): Observable<Int> {
        return Observable.just(stepData)
            .map {
                val entity = db?.IcbTacticalGoalsQueueDao()?.getTacticalGoalDataFromColId(it.sectionPId)
                Pair(stepData, entity)
            }.flatMap {
            Observable.defer {
                asyncApi.postIcbTacticalGoal(prefManager.getAuthCode()!!,
                    it.second!!.vycIcbId.toString(),
                    it.second!!.objectiveType,
                    it.second!!.info,
                    it.second!!.status)
            }.map { res ->
                val res = res.body()
                parseResponse(res!!.string())
            }.map {
                if (it != -1 && it != 0) {
                    stepData.status = FNRConstants.SUCCESS
                    stepData.id = it
                    stepData.sync = true

                    updateStepTable(stepData)

                } else {
                    updateStepTable(stepData, FNRConstants.FAILED)
                }
                it
            }
        }
    }

    override fun postAideMemoire(stepData: IcbSteps): Observable<Int> {
        return Observable.just(stepData)
            .map {
                val entity = db?.IcbAideMemoireQueueDao()?.getAideMemorieDataFromColId(it.sectionPId)
                Pair(stepData, entity)
            }.flatMap {
            Observable.defer {
                asyncApi.postIcbAideMemoire(prefManager.getAuthCode()!!,
                    it.second!!.vycIcbId.toString(),
                    it.second!!.timePosnTaken,
                    it.second!!.timeDeparted,
                    it.second!!.officer,
                    it.second!!.offCode,
                    it.second!!.localAuth,
                    it.second!!.redStarAction,
                    it.second!!.srhHero,
                    it.second!!.srhSt,
                    it.second!!.srhOt,
                    it.second!!.srhK9,
                    it.second!!.srhHeli,
                    it.second!!.srhLand,
                    it.second!!.srhDone,
                    it.second!!.srhClear,
                    it.second!!.srhPic,
                    it.second!!.srhNot,
                    it.second!!.crewPerm,
                    it.second!!.pob,
                    it.second!!.casCheck,
                    it.second!!.rs,
                    it.second!!.dipMon)
            }.map {
                val res = it.body()
                parseResponse(res!!.string())
            }.map {
                if (it != -1 && it != 0) {
                    stepData.status = FNRConstants.SUCCESS
                    stepData.id = it
                    stepData.sync = true

                    updateStepTable(stepData)

                } else {
                    updateStepTable(stepData, FNRConstants.FAILED)
                }
                it
            }
        }
    }

    override fun postIcbPhoto(stepData: IcbSteps): Observable<Int> {
        return Observable.just(stepData)
            .map {
                val entity = db?.photoQueueDao()?.getImageDataFromColId(it.sectionPId)
                Pair(stepData, entity)
            }.flatMap {
            Observable.defer {
                val entity = it.second
                val filename = entity!!.uriLocal?.substring(entity.uriLocal!!.lastIndexOf("/") + 1)
                asyncApi.postIcbPhoto(prefManager.getAuthCode()!!,
                    entity.vycIcbId.toString(),
                    entity.paperId,
                    if (filename.isNullOrEmpty()) " " else filename,
                    createMultipartBody(entity.uriLocal!!))
            }.map { res ->
                val res = res.body()
                parseResponse(res!!.string())
            }.map { successId ->
                if (successId != -1 && successId != 0) {
                    stepData.status = FNRConstants.SUCCESS
                    stepData.id = successId
                    stepData.sync = true
                } else {
                    stepData.status = FNRConstants.FAILED
                }
                db?.icbStepsDao()!!.updateStepData(stepData)
                successId
            }
        }
    }

    override fun postIcbSketch(stepData: IcbSteps): Observable<Int> {
        return Observable.just(stepData)
            .map {
                val entity = db?.icbSketchDao()?.getSketchDataFromColId(it.sectionPId)
                Pair(stepData, entity)
            }.flatMap {
            Observable.defer {
                asyncApi.postIcbSketch(prefManager.getAuthCode()!!,
                    it.second!!.vycIcbId.toString(),
                    it.second!!.sketchDescription,
                    it.second!!.filename,
                    createMultipartBody(it.second!!.uriLocal))
            }.map { res ->
                val res = res.body()
                parseResponse(res!!.string())
            }.map { it2 ->
                if (it2 != -1 && it2 != 0) {
                    stepData.status = FNRConstants.SUCCESS
                    stepData.id = it2
                    stepData.sync = true
                    updateStepTable(stepData)
                } else {
                    updateStepTable(stepData, FNRConstants.FAILED)
                }

                it2
            }
        }
    }

    /**
     * The operation is started on the server in a single call; the returned icbId becomes the key
     * later used by stopIcbOperation for cleanup.
     */
    override fun startIcbOperation(icbEvent: IcbQueue): Observable<Int> {
        return Observable.defer {
            asyncApi.postICBIcbOperations(prefManager.getAuthCode()!!,
                icbEvent.callSign,
                icbEvent.incidentypeID.toString(),
                icbEvent.requirements,
                icbEvent.requirementcomment,
                icbEvent.equipments,
                icbEvent.equipmentcomment,
                icbEvent.colleagues,
                icbEvent.colleaguesscomment,
                icbEvent.accident,
                icbEvent.accidentscomment,
                icbEvent.timeStarted,
                icbEvent.guid)
                .map { it1 ->
                    val res = it1.body()
                    parseIcbResponse(res!!.string())
                }.map { id ->
                    if (id != 0 && id != -1) {
                        icbEvent.serverIcbId = id
                    }
                    icbEvent.isSync = true
                    icbEvent.vycEventId = id
                    db?.IcbQueueDao()?.updateIcbIcbEvent(icbEvent)
                    id
                }
        }
    }

    /**
     * Local cleanup does not depend on the id in the reply. Any parseable JSON body deletes the
     * ICB's data, while a null or non-JSON body throws in parseIcbResponse and leaves every row in
     * place.
     */
    override fun stopIcbOperation(icbEvent: IcbQueue): Observable<Int> {
        return Observable.defer {
            asyncApi.StopICBOperation(
                getStopIcbParams(icbEvent)
            )
        }.map { icbId ->
            val body = icbId.body()
            val resultStr = body?.string()
            val id = parseIcbResponse(resultStr)
            println("stopIcbOperation::${id}")
            id
        }.map { icbid ->
            println("stopIcbOperation Delete::${icbEvent.toString()}.serverIcbId")
            // Child tables are keyed by serverIcbId, while the queue row itself is removed by its
            // local colId.
            db?.OverViewDao()?.deleteOverViewDataOfIcb(icbEvent.serverIcbId)
            db?.IcbOfficersQueueDao()?.deleteOfficerDataOfIcb(icbEvent.serverIcbId)
            db?.icbTacticalModeDao()?.deleteTacticalModeDataOfIcb(icbEvent.serverIcbId)
            db?.IcbTacticalGoalsQueueDao()?.deleteTacticalGoalDataOdIcb(icbEvent.serverIcbId)
            db?.IcbAideMemoireQueueDao()?.deleteAideMemorieDataOfIcb(icbEvent.serverIcbId)
            db?.photoQueueDao()?.deletePhotoDataOfIcb(icbEvent.serverIcbId)
            db?.icbSketchDao()?.deleteSketchDataOfIcb(icbEvent.serverIcbId)
            db?.icbStepsDao()?.deleteExecutedStepOfIcb(icbEvent.serverIcbId)
            db?.IcbQueueDao()?.deleteIcbFromQueue(icbEvent.colId)
            icbid
        }
    }

    /**
     * Email and auth code go through `!!`, so a signed-out state throws before the request is
     * built. The answers are sent as stored, without conversion.
     */
    fun getStopIcbParams(icbEvent: IcbQueue): HashMap<String, String> {
        var map: HashMap<String, String> = HashMap<String, String>()
        map.put("email", prefManager.getEmail()!!)
        map.put("authcode", prefManager.getAuthCode()!!)
        map.put("icbId", icbEvent.serverIcbId.toString())
        map.put("incidentTypeId", icbEvent.incidentypeID.toString())
        map.put("isThereRequirement", icbEvent.requirements)
        map.put("isEquipmentAtOperational", icbEvent.equipments)
        map.put("areColleaguesFitAndWell", icbEvent.colleagues)
        map.put("areThereAnyAccidents", icbEvent.accident)

        // Comments for unanswered questions are stored under an empty key
        if (icbEvent.requirements.length == 0)
            map.put("", icbEvent.requirementcomment)
        else
            map.put("isThereRequirementComment", icbEvent.requirementcomment)

        if (icbEvent.equipments.length == 0)
            map.put("", icbEvent.equipmentcomment)
        else
            map.put("isEquipmentAtOperationalComment", icbEvent.equipmentcomment)

        if (icbEvent.colleagues.length == 0)
            map.put("", icbEvent.colleaguesscomment)
        else
            map.put("areColleaguesFitAndWellComment", icbEvent.colleaguesscomment)

        if (icbEvent.accident.length == 0)
            map.put("", icbEvent.accidentscomment)
        else
            map.put("areThereAnyAccidentsComment", icbEvent.accidentscomment)


        map.put("at", icbEvent.timeStarted)
        map.put("guID", icbEvent.guid)

        return map
    }

    override fun startCheckListOperation(checkListEvent: EventCheckList): Observable<Int> {
        return Observable.defer {
            asyncApi.startChecklistAPI(prefManager.getEmail()!!,
                prefManager.getAuthCode()!!,
                checkListEvent.scriptServerId,
                checkListEvent.stationId,
                checkListEvent.initiatorId,
                checkListEvent.location,
                checkListEvent.time,
                checkListEvent.GUID,
                checkListEvent.initiatorName

            )
        }.map { result ->
            val res = result.body()
            parseCheckListResponse(res?.string())
        }.map { id ->
            val scriptId = checkListEvent._id
            checkListEvent.sync = true
            // serverId takes the parsed value even when it is -1, and sync is set to true in both
            // cases.
            checkListEvent.serverId = id
            db?.checklistExecDao()?.updateCheckListEventFull(checkListEvent)
            db?.checklistExecDao()?.updateCheckListServerId(id, scriptId)
            id
        }
    }

    override fun startSyncingSteps(stepEventEntry: StepEventEntry): Observable<Int> {
        // No request is made when status is 1 or either server-side id is 0. The step is only
        // marked synced locally, and the local _id is returned instead of a server id.
        if (stepEventEntry.status == 1 || stepEventEntry.entryId == 0 || stepEventEntry.serverId_1 == 0)
            return Observable.just(stepEventEntry)
                .map {
                    stepEventEntry.stepSync = true
                    db?.checklistExecDao()?.updateCheckListStepsSync(stepEventEntry)
                    stepEventEntry._id
                }
        else {
            return Observable.defer {
                asyncApi.updateChecklistEntriesAPI(prefManager.getEmail()!!,
                    prefManager.getAuthCode()!!,
                    stepEventEntry.entryId,
                    stepEventEntry.serverId_1,
                    stepEventEntry.status,
                    createMultipartBodyNew("action", stepEventEntry.status.toString()),
                    stepEventEntry.time,
                    stepEventEntry.guid,
                    "-"
                )
            }.map { result ->
                val res = result.body()
                val `object` = JSONObject(res?.string())
                var id = -1
                // Without "id" in the reply, the step stays unsynced and -1 is returned.
                if (`object`.has("id")) {
                    id = `object`.getInt("id")
                    stepEventEntry.stepSync = true
                    db?.checklistExecDao()?.updateCheckListStepsSync(
                        stepEventEntry
                    )
                }
                id
            }
        }

    }


    override fun UploadNoteDetailApi(note: Note): Observable<Int> {
        return Observable.just(note)
            .flatMap {
                Observable.defer {
                    asyncApi.updateNoteAPI(
                        prefManager.getEmail()!!,
                        prefManager.getAuthCode()!!,
                        note.eventId,
                        note.serverEventId,
                        note.timeAdded,
                        note.author,
                        note.authorName,
                        note.guide
                    )
                }.map { result ->
                    val res = result.body()
                    var string = res!!.string()
                    // getInt throws if "noteId" is missing, which errors the stream before the
                    // note is marked synced.
                    JSONObject(string).getInt("noteId")
                }.map { id ->
                    if(id == 0) {
                        db?.noteDao()?.updateNoteIsSyncById(note._id)
                    }
                    note.sync = true
                    db?.noteDao()?.updateNoteDetails(note)
                    id
                }
            }
    }


    override fun UploadPhotoDetailApi(photo: DataChecklistPhotos?): Observable<Int> {
        return Observable.just(photo)
            .flatMap {
                // Every field below is read with `!!`, so a photo missing any of them throws
                // before the request is made.
                val item = photo!!
                Observable.defer {
                    asyncApi.updatePhotoAPI(prefManager.getEmail()!!,
                        prefManager.getAuthCode()!!,
                        item.eventId!!,
                        item.cloudEventId!!,
                        item.timeAdded!!,
                        item.addedBy!!,
                        item.name!!,
                        item.guideId!!,
                        createMultipartBody(item.uriLocal!!))
                }.map { result ->
                    val res = result.body()
                    val `object` = JSONObject(res!!.string())
                    var id = -1
                    // Success is signalled by the presence of "uri", and 0 is returned for
                    // success, -1 otherwise. This is the reverse of the step uploads, where a
                    // positive id means success.
                    if (`object`.has("uri")) {
                        item.cloudUri = `object`.getString("uri")
                        item.sync = true
                        db?.checklistExecDao()?.updateCheckPointPhotoDetails(item)
                        id = 0
                    }
                    id
                }
            }
    }

    override fun UploadSignatureApi(event: DataChecklistPhotos?): Observable<Int> {
        return Observable.just(event)
            .flatMap {
                val signature = it!!
                Observable.defer {
                    asyncApi.updateSignatureAPI(prefManager.getEmail()!!,
                        prefManager.getAuthCode()!!,
                        signature.eventId!!,
                        signature.cloudEventId!!,
                        signature.timeAdded!!,
                        signature.addedBy!!,
                        signature.name!!,
                        signature.guideId!!,
                        createMultipartBody(signature.uriLocal!!))
                }.map { result ->
                    val res = result.body()
                    val `object` = JSONObject(res!!.string())
                    var id = -1
                    // Same rule as photos: the cloud uri is stored and 0 returned only when "uri"
                    // is present.
                    if (`object`.has("uri")) {
                        signature.cloudUri = `object`.getString("uri")
                        signature.sync = true
                        db?.checklistExecDao()?.updateCheckPointPhotoDetails(signature)
                        id = 0
                    }
                    id
                }
            }
    }

    override fun stopCheckList(steps: StepEventEntry, event: EventCheckList): Observable<Int> {
        // Without both server ids, the checklist is finished locally and its data is deleted, but
        // -1 is returned.
        if (event.scriptServerId == 0 || steps.serverId_1 == 0)
            return Observable.just(steps)
                .map {
                    steps.stepSync = true
                    db?.checklistExecDao()?.updateCheckListStepsSync(steps)
                    deleteDataOnCheckListFinish(event)
                    -1
                }
        else {
            return Observable.defer {
                asyncApi.checklistFinishOnly(prefManager.getEmail()!!,
                    prefManager.getAuthCode()!!,
                    event.scriptServerId,
                    steps.serverId_1,
                    event.stopTime,
                    steps.guid)
            }.map { args ->
                val res = args.body()
                val id = parseCheckListResponse(res?.string())
                // Local data is deleted only when the reply carries an eventId; otherwise the step
                // stays unsynced.
                if (id != -1) {
                    steps.stepSync = true
                    db?.checklistExecDao()?.updateCheckListStepsSync(
                        steps
                    )

                    //delete Data
                    deleteDataOnCheckListFinish(event)
                }
                id
            }
        }
    }

    private fun getNote(entry: EventCheckList): String {
        // The check is on the untrimmed message, so trimming only applies once the message is
        // known to be non-empty.
        if (entry.message.length == 0)
            return "-"
        else
            return entry.message!!.trim()
    }

    override fun stopCheckListWithEmail(
        entries: StepEventEntry,
        event: EventCheckList
    ): Observable<Int> {
        // This checks event.serverId, whereas stopCheckList checks the step's serverId_1.
        if (event.scriptServerId == 0 || event.serverId == 0)
            return Observable.just(entries)
                .map {

                    entries.stepSync = true
                    db?.checklistExecDao()?.updateCheckListStepsSync(entries)
                    deleteDataOnCheckListFinish(event)
                    -1
                }
        else {
            return Observable.defer {
                asyncApi.checklistFinishWithEmailAPI(
                    prefManager.getEmail()!!,
                    prefManager.getAuthCode()!!,
                    event.scriptServerId,
                    event.serverId,
                    event.stopTime,
                    event.toMail,
                    getNote(event),
                    createMultipartBodyNew("note", getNote(event)),
                    entries.guid
                )
            }.map {
                // The reply body is not read. Any completed call syncs the step, deletes the
                // checklist and returns its local _id.
                entries.stepSync = true
                db?.checklistExecDao()?.updateCheckListStepsSync(entries)
                deleteDataOnCheckListFinish(event)
                event._id
            }
        }
    }

    internal fun createMultipartBody(filePath: String): MultipartBody.Part {
        var file = File(Uri.parse(filePath).path)
        val requestBody = RequestBody.create(
            MediaType.parse("multipart/form-data"),
            file
        )
        // The part is always named "image0" with filename "image.jpeg", whatever the real file is.
        // OkHttp reads the file only while sending, so a missing file fails the request rather
        // than this call.
        return MultipartBody.Part.createFormData(
            "image" + 0,
            "image.jpeg",
            requestBody
        )
    }

    internal fun createMultipartBodyNew(key: String, value: String): MultipartBody.Part {
        return MultipartBody.Part.createFormData(key, value)

    }

    /**
     * The event row is deleted by its server id; notes, photos and step entries are deleted by the
     * local _id.
     */
    private fun deleteDataOnCheckListFinish(event: EventCheckList) {
        db?.checklistExecDao()?.deleteEventFromDB(event.serverId)
        db?.noteDao()?.deleteNoteData(event._id)
        db?.checklistExecDao()?.deletePhotoData(event._id)
        db?.checklistExecDao()?.deleteStepEntryFromDB(event._id)
    }
}
