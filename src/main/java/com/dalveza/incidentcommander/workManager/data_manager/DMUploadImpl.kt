/*
 * Implements DMUpload by turning locally queued incident-command (ICB) records and checklist
 * records into RxJava Observables that send them to the server and then update or delete the local
 * rows. The ICB step uploads share one shape: on subscription they load the queued row for the
 * step's sectionPId, pair it with the step, and hand the pair to a mapper object that is also
 * given this instance, whose internal helpers (updateStepTable, parseResponse, the multipart
 * builders, db, asyncApi) it can reach. Start, stop and checklist calls wrap the Retrofit request
 * in defer, parse an id from the JSON reply, and then mark records synced or delete them. All
 * paths share the prefManager credentials and the db handle. Because stopIcbOperation deletes
 * every queued row of the ICB, a step upload subscribed after it finds no row.
 */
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

class DMUploadImpl : DMUpload {

    /**
     * Built at construction from the application context, so ICRApplication must be initialised
     * first; each request built in this class forces the stored email and auth code with !!, so a
     * missing login makes that request throw.
     */
    var prefManager: ICRPrefManager = ICRPrefManager(ICRApplication.applicationContext())
    /**
     * Nullable handle: every DAO call goes through ?., so when it is null, reads give null and
     * writes and deletes do nothing.
     */
    internal var db: ICRDb? = ICRDb.getICRDb(ICRApplication.applicationContext())
    /**
     * One Retrofit service shared by every request made here and by the mappers that receive this
     * instance.
     */
    internal var asyncApi: UploadAPI = GetRetrofitClient.client.create(UploadAPI::class.java)

    override fun postIcbOverview(stepData: IcbSteps): Observable<Int> {
        return Observable.just(stepData)
            .map {
                val overViewEntry = db?.OverViewDao()?.getOverviewDataFromColId(stepData.sectionPId)
                Pair(stepData, overViewEntry)
            }.flatMap(IcbOverviewUploadMapper(this, stepData))
    }

    /**
     * sync is set to true even when statusType is SERVER_ERROR, so only status tells a failed upload
     * from a successful one.
     */
    internal fun updateStepTable(
        steps: IcbSteps, statusType: Int = FNRConstants.SUCCESS
    ) {
        steps.status = statusType
        steps.isSync = true
        db?.icbStepsDao()?.updateStepData(steps)
    }

    override fun postIcbApplianceResource(stepData: IcbSteps): Observable<Int> {
        return Observable.just(stepData)
            .map {
                // The association row is forced with !!: if none exists, map throws, RxJava
                // delivers it to the subscriber as onError and the mapper never runs.
                val entity = db?.icbApplianceAssociationDao()?.getApplianceAssoDataFromColId(it.sectionPId)
                Pair(stepData, entity!!)
            }.flatMap(ApplianceResourceMapper(this, stepData))

    }

    /**
     * Returns Id only when result equals "ok" ignoring case, e.g. {"result":"OK","Id":42} gives
     * 42, while {"result":"ok"} or {"result":"fail","Id":42} give -1.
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
     * Only the presence of icbId matters, with no result check: {"icbId":7} gives 7, anything else
     * -1.
     */
    private fun parseIcbResponse(raw: String?): Int {
        val `object` = JSONObject(raw)
        return if (`object`.has("icbId")) {
            `object`.getInt("icbId")
        } else -1
    }

    /**
     * Same rule for eventId; -1 is the failure value that stopCheckList tests against.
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
        var r = icbEvent?.riders?.split("|")
        // Example: riders "x|a||b" splits to [x, a, "", b]; index 0 and the empty entry are
        // dropped, giving [a, b]. A null event or null riders fails at r!! with a
        // NullPointerException.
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
                // Unlike postIcbApplianceResource, update and delete pass a missing association on
                // as null instead of failing.
                val entity =
                    db?.icbApplianceAssociationDao()?.getApplianceAssoDataFromColId(it.sectionPId)
                Pair(stepData, entity)
            }.flatMap(UpdateIcbApplianceResourceMapper(this, stepData))

    }

    override fun DeleteIcbApplianceResource(stepData: IcbSteps): Observable<Int> {
        return Observable.just(stepData)
            .map {
                val entity2 =
                    db?.icbApplianceAssociationDao()?.getApplianceAssoDataFromColId(it.sectionPId)
                Pair(stepData, entity2)
            }.flatMap(DeleteIcbApplianceResourceMapper(this, stepData))

    }


    override fun postIcbofficers(stepData: IcbSteps): Observable<Int> {
        return Observable.just(stepData)
            .map {
                // The officer row is read with getOverviewDataFromColId on the officers DAO and
                // may be null.
                val entity =
                    db?.IcbOfficersQueueDao()?.getOverviewDataFromColId(it.sectionPId)
                Pair(stepData, entity)
            }.flatMap(IcbOfficersUploadMapper(this, stepData))
    }

    override fun postTacticalMode(stepData: IcbSteps): Observable<Int> {
        return Observable.just(stepData)
            .map {
                val entity =
                    db?.icbTacticalModeDao()?.getTacticalModeDataFromColId(it.sectionPId)
                // Forced with !!, so a missing tactical-mode row ends the stream with onError; the
                // step reaches the mapper only inside the pair.
                Pair(stepData, entity!!)
            }.flatMap(PostTacticalModeFunction(this))
    }

    override fun postIcbDetails(stepData: IcbSteps): Observable<Int> {
        return Observable.just(stepData)
            .map {
                val entity = db?.icbDetailsDao()?.getNoteDataFromColId(it.sectionPId)
                Pair(stepData, entity)
            }.flatMap(IcbDetailsUploadMapper(this, stepData))
    }

    override fun postTacticalGoal(stepData: IcbSteps): Observable<Int> {
        return Observable.just(stepData)
            .map {
                // Tactical goals and aide-memoire rows are also forced with !!, so a missing row
                // errors instead of reaching the mapper.
                val entity = db?.IcbTacticalGoalsQueueDao()?.getTacticalGoalDataFromColId(it.sectionPId)
                Pair(stepData, entity!!)
            }.flatMap(PostTacticalGoalFunction(this, stepData))
    }

    override fun postAideMemoire(stepData: IcbSteps): Observable<Int> {
        return Observable.just(stepData)
            .map {
                val entity = db?.IcbAideMemoireQueueDao()?.getAideMemorieDataFromColId(it.sectionPId)
                Pair(stepData, entity!!)
            }.flatMap(AideMemoirePairMapper(this, stepData))
    }

    override fun postIcbPhoto(stepData: IcbSteps): Observable<Int> {
        return Observable.just(stepData)
            .map {
                // Photo and sketch rows may be null when passed to their mappers.
                val entity = db?.photoQueueDao()?.getImageDataFromColId(it.sectionPId)
                Pair(stepData, entity)
            }.flatMap(IcbPhotoUploadMapper(this, stepData))
    }

    override fun postIcbSketch(stepData: IcbSteps): Observable<Int> {
        return Observable.just(stepData)
            .map {
                val entity = db?.icbSketchDao()?.getSketchDataFromColId(it.sectionPId)
                Pair(stepData, entity)
            }.flatMap(IcbSketchUploadMapper(this, stepData))
    }

    /**
     * The operation is started on the server in a single call; the returned icbId becomes the
     * serverIcbId that stopIcbOperation sends.
     */
    override fun startIcbOperation(icbEvent: IcbQueue): Observable<Int> {
        // defer means no request is sent until subscription, and each resubscription (for example
        // a retry) sends a new start request.
        return Observable.defer(StartIcbOperationCallable(this, icbEvent))
    }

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
            // Runs for any parsed id, -1 included; only an error from the request or the parsing
            // skips this map and keeps the local data.
            deleteIcbData(icbEvent)
            icbid
        }
    }

    /**
     * Deletes the ICB's queued data, its synced steps and its queue row, as after its stop was sent.
     */
    fun deleteIcbData(icbEvent: IcbQueue) {
        // Child tables and steps are keyed by the local colId, as is the queue row itself.
        db?.OverViewDao()?.deleteOverViewDataOfIcb(icbEvent.colId)
        db?.IcbOfficersQueueDao()?.deleteOfficerDataOfIcb(icbEvent.colId)
        db?.icbTacticalModeDao()?.deleteTacticalModeDataOfIcb(icbEvent.colId)
        db?.IcbTacticalGoalsQueueDao()?.deleteTacticalGoalDataOdIcb(icbEvent.colId)
        db?.IcbAideMemoireQueueDao()?.deleteAideMemorieDataOfIcb(icbEvent.colId)
        db?.photoQueueDao()?.deletePhotoDataOfIcb(icbEvent.colId)
        db?.icbSketchDao()?.deleteSketchDataOfIcb(icbEvent.colId)
        db?.icbStepsDao()?.deleteExecutedStepOfIcb(icbEvent.colId)
        // The queue row goes last, after every table keyed to it has been emptied.
        db?.IcbQueueDao()?.deleteIcbFromQueue(icbEvent.colId)
    }

    fun getStopIcbParams(icbEvent: IcbQueue): HashMap<String, String> {
        var map: HashMap<String, String> = HashMap<String, String>()
        map.put("email", prefManager.getEmail()!!)
        map.put("authcode", prefManager.getAuthCode()!!)
        // serverIcbId and incidentypeID are sent as their toString text, and the four yes/no
        // answers as stored.
        map.put("icbId", icbEvent.serverIcbId.toString())
        map.put("incidentTypeId", icbEvent.incidentypeID.toString())
        map.put("isThereRequirement", icbEvent.Requirements)
        map.put("isEquipmentAtOperational", icbEvent.Equipments)
        map.put("areColleaguesFitAndWell", icbEvent.Colleagues)
        map.put("areThereAnyAccidents", icbEvent.Accident)

        // Comments for unanswered questions are stored under an empty key
        if (icbEvent.Requirements.length == 0)
            map.put("", icbEvent.requirementcomment)
        else
            map.put("isThereRequirementComment", icbEvent.requirementcomment)

        if (icbEvent.Equipments.length == 0)
            map.put("", icbEvent.equipmentcomment)
        else
            map.put("isEquipmentAtOperationalComment", icbEvent.equipmentcomment)

        if (icbEvent.Colleagues.length == 0)
            map.put("", icbEvent.colleaguesscomment)
        else
            map.put("areColleaguesFitAndWellComment", icbEvent.colleaguesscomment)

        if (icbEvent.Accident.length == 0)
            map.put("", icbEvent.accidentscomment)
        else
            map.put("areThereAnyAccidentsComment", icbEvent.accidentscomment)


        // The ICB's start time goes under "at" and its Guid under "guID"; every value in the map
        // is a string.
        map.put("at", icbEvent.timeStarted)
        map.put("guID", icbEvent.Guid)

        return map
    }

    override fun startCheckListOperation(checkListEvent: EventCheckList): Observable<Int> {
        return Observable.defer {
            // The request is built at subscription, so the credentials and event fields are read
            // then, not when the Observable is created.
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
            checkListEvent.isSync = true
            // The parsed id, -1 included, becomes serverId and the event is marked synced; the
            // full row is saved and its server id is then set again by local _id.
            checkListEvent.serverId = id
            db?.checklistExecDao()?.updateCheckListEventFull(checkListEvent)
            db?.checklistExecDao()?.updateCheckListServerId(id, scriptId)
            id
        }
    }

    override fun startSyncingSteps(stepEventEntry: StepEventEntry): Observable<Int> {
        // Example: a step with status 1, or with no entryId or serverId_1, sends no request; it is
        // marked synced and its local _id is emitted, not a server id.
        if (stepEventEntry.status == 1 || stepEventEntry.entryId == 0 || stepEventEntry.serverId_1 == 0)
            return Observable.just(stepEventEntry)
                .map {
                    stepEventEntry.isStepSync = true
                    db?.checklistExecDao()?.updateCheckListStepsSync(stepEventEntry)
                    stepEventEntry._id
                }
        else {
            return Observable.defer {
                // The status goes twice, as a field and as the "action" text part; the last
                // argument is always "-".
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
                // Only a reply holding "id" marks the step synced; otherwise -1 is emitted and
                // isStepSync stays as it was.
                if (`object`.has("id")) {
                    id = `object`.getInt("id")
                    stepEventEntry.isStepSync = true
                    db?.checklistExecDao()?.updateCheckListStepsSync(
                        stepEventEntry
                    )
                }
                id
            }
        }

    }


    override fun UploadNoteDetailApi(note: Note): Observable<Int> {
        // Note, photo and signature uploads read nothing here and hand the item straight to their
        // mappers.
        return Observable.just(note)
            .flatMap(UploadNoteDetailApiMapper(this))
    }


    override fun UploadPhotoDetailApi(photo: DataChecklistPhotos): Observable<Int> {
        return Observable.just(photo)
            .flatMap(UploadPhotoDetailApiMapper(this, photo))
    }

    override fun UploadSignatureApi(event: DataChecklistPhotos): Observable<Int> {
        return Observable.just(event)
            .flatMap(UploadSignatureMapper(this))
    }

    override fun stopCheckList(steps: StepEventEntry, event: EventCheckList): Observable<Int> {
        // Without server ids no request is sent: the step is marked synced, the checklist's local
        // data is deleted and -1 is emitted.
        if (event.scriptServerId == 0 || steps.serverId_1 == 0)
            return Observable.just(steps)
                .map {
                    steps.isStepSync = true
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
                // The local data is kept unless the reply holds an eventId.
                if (id != -1) {
                    steps.isStepSync = true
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
        // Example: "" gives "-", "  ok " gives "ok", and "   " gives "" because the length check
        // runs before trimming.
        if (entry.message.length == 0)
            return "-"
        else
            return entry.message!!.trim()
    }

    override fun stopCheckListWithEmail(
        entries: StepEventEntry,
        event: EventCheckList
    ): Observable<Int> {
        // This path tests event.serverId, while stopCheckList tests steps.serverId_1.
        if (event.scriptServerId == 0 || event.serverId == 0)
            return Observable.just(entries)
                .map {

                    entries.isStepSync = true
                    db?.checklistExecDao()?.updateCheckListStepsSync(entries)
                    deleteDataOnCheckListFinish(event)
                    -1
                }
        else {
            return Observable.defer {
                // The note is sent twice, as a plain argument and as the "note" text part, and
                // getNote runs once for each.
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
                // The reply is not read: whenever the call emits, the step is marked synced, the
                // local data is deleted and the local event _id is emitted.
                entries.isStepSync = true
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
        // The part is always named "image0" with the file name "image.jpeg", whatever the real
        // file is called.
        return MultipartBody.Part.createFormData(
            "image" + 0,
            "image.jpeg",
            requestBody
        )
    }

    internal fun createMultipartBodyNew(key: String, value: String): MultipartBody.Part {
        // Text-only form part with no file name, used for the "action" and "note" fields.
        return MultipartBody.Part.createFormData(key, value)

    }

    private fun deleteDataOnCheckListFinish(event: EventCheckList) {
        // The event row is deleted by its server id, while notes, photos and step entries are
        // deleted by the local _id, so the row goes only if its stored serverId matches.
        db?.checklistExecDao()?.deleteEventFromDB(event.serverId)
        db?.noteDao()?.deleteNoteData(event._id)
        db?.checklistExecDao()?.deletePhotoData(event._id)
        db?.checklistExecDao()?.deleteStepEntryFromDB(event._id)
    }
}
