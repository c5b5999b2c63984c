/*
 * Implements DMAppliance on top of the local ICRDb and ICRPrefManager, returning RxJava
 * Observables for appliance, station and staff data. An appliance association is never
 * overwritten: saving or deleting tags the earlier row and its display-name row with
 * SOFT_DELETE_TAG, then inserts a new row whose refId points back, plus a new
 * IcbApplianceAssociationName row with names resolved from the database and an IcbSteps row
 * marking the section in progress. Preferences supply the current ICB id and a map of appliance
 * station ids, which saves add to and deletes may remove from. Arguments passed to Observable.just
 * are computed when the method is called, so those DAO calls run before anything subscribes.
 */
package com.dalveza.incidentcommander.tab_icb.data_manager

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.AppliancesResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.FireServiceStaffResponse
import com.dalveza.incidentcommander.base.ICRPrefManager
import com.dalveza.incidentcommander.database.ICRDb
import com.dalveza.incidentcommander.database.pojo.IcbApplianceAssociation
import com.dalveza.incidentcommander.database.pojo.IcbApplianceAssociationName
import com.dalveza.incidentcommander.database.pojo.IcbSteps
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.utils.CommonUtils
import com.dalveza.incidentcommander.utils.FNRConstants
import io.reactivex.Observable
import io.reactivex.functions.Function4

class DMApplianceImpl : DMAppliance
{
    // pref and prefManager are two separate ICRPrefManager instances on the same application
    // context; only deleteSelectedApplianceStation reads through prefManager.
    private var pref : ICRPrefManager
    var db : ICRDb
    var prefManager : ICRPrefManager

    init
    {
        pref = ICRPrefManager(ICRApplication.applicationContext())
        prefManager = ICRPrefManager(ICRApplication.applicationContext())
        // The !! makes construction throw if getICRDb returns null, so every other method can use
        // db without null checks.
        db = ICRDb.getICRDb(ICRApplication.applicationContext())!!
    }

    override fun getAppliancesForStationId(stationId: Int): Observable<List<AppliancesResponse>>
    {
        // The DAO query runs when this method is called. The map then prepends a placeholder with
        // id -1 named "None", so three stored appliances give a list of four with the real ones at
        // indices 1 to 3.
        return Observable.just(db.applianceDao().getAppliancesForStationId(stationId))
                .map {
                    val list = ArrayList<AppliancesResponse>()
                    val response =AppliancesResponse()
                    response.id=-1
                    response.name="None"
                    list.add(0,response)
                    list.addAll(it)
                    list
                }
    }

    override fun getRidersByStation(stationId: Int, editRidersList: List<Int>?): Observable<List<FireServiceStaffResponse>>
    {
        // A null editRidersList leaves every staff member unselected. The objects returned by the
        // DAO are changed in place.
        return Observable.fromIterable(db.fireServiceStaffDao().getFireServiceStaffByStationID(stationId))
                .map {
                    if (editRidersList != null && editRidersList.any { num -> num == it.id })
                    {
                        it.isSelected = true
                    }
                    it
                }
                .map {
                    if (it.inAttendance)
                    {
                        // The suffix goes on the display name of the emitted object, so callers
                        // get names such as "Ann (In Attendance)".
                        it.name = it.name+" (In Attendance)"
                    }
                    it
                }
                .flatMap { Observable.just(it) }
                .toList()
                .toObservable()
    }

    override fun saveData(stationId: Int, applianceId: Int, selectedRiderList: ArrayList<Int>, location: String, supervisorId: Int, data: IcbApplianceAssociation?): Observable<IcbApplianceAssociationName>
    {
        // getData runs now, not on subscription, so any earlier row is already soft-deleted when
        // this method returns.
        return Observable.just(getData(stationId, applianceId, location, supervisorId,data))
                .map{
                    setApplianceStationIds(stationId)
                    db.fireServiceStaffDao().UpdateFireStaffInAttendance(supervisorId,true)
                    // getRiders returns an Observable, so this map emits an Observable that the
                    // flatMap below unwraps.
                    getRiders(it,selectedRiderList)
                }
                .flatMap{
                    it.map ({

                        pref.setApplianceTicked(true)

                        // colId here is the id that getRiders assigned from the insert, so the
                        // step row refers to the new association.
                        db.icbStepsDao().insertSteps(getStepsData(it.colId))

                        // Rider names are joined with a leading "|", for example "|Ann|Bob".
                        val icbApplianceAssociationName = getRidersName(selectedRiderList)
                        icbApplianceAssociationName.applianceName = db.applianceDao().getApplianceName(it.applianceID)
                        icbApplianceAssociationName.colId = it.colId
                        icbApplianceAssociationName.stationName = db.stationInfoDao().getStationName(it.stationID)
                        icbApplianceAssociationName.guid = it.guid
                        icbApplianceAssociationName.time = it.time
                        icbApplianceAssociationName.actionTag = it.actionTag
                        icbApplianceAssociationName.icbId = it.icbId
                        icbApplianceAssociationName.resourceId = it.resourceId
                        icbApplianceAssociationName.location = it.location

                        // A supervisorId of -1 means none was chosen, so no name is looked up.
                        if(it.supervisorID != -1 && db.fireServiceStaffDao().getRidersName(it.supervisorID) != null)
                        {
                            icbApplianceAssociationName.supervisorName = db.fireServiceStaffDao().getRidersName(it.supervisorID).replace("|", "-")
                        }

                        // The name row is stored while riders still uses "|". Only the object
                        // emitted to the caller gets "-", so "|Ann|Bob" is stored and "-Ann-Bob"
                        // is returned.
                        db.icbApplianceAssociationDao().insertIcbApplianceAssociationName(icbApplianceAssociationName)
                        icbApplianceAssociationName.riders = icbApplianceAssociationName.riders!!.replace("|", "-")

                        return@map icbApplianceAssociationName
                    })
                }
    }

    // Builds the IN_PROGRESS step for the appliance section of the current ICB. The ICB id from
    // preferences is converted with toInt.
    internal fun getStepsData(colId: Int): IcbSteps
    {
        val icbSteps = IcbSteps()
        icbSteps.icbExecId = pref.getICBId().toInt()
        icbSteps.sectionPId = colId
        icbSteps.sectionTag = FNRConstants.APPLIANCE_TAG
        icbSteps.status = FNRConstants.IN_PROGRESS
        return icbSteps
    }

    // Looks up the active (UPDATE_TAG) row for this station and appliance in the current ICB. If
    // none exists, it emits a new empty IcbApplianceAssociation, and callers pass that on to
    // saveData as data.
    override fun checkAlreadyData(stationId: Int, applianceId: Int): Observable<IcbApplianceAssociation>
    {
        val mydata = db.icbApplianceAssociationDao().getIcbApplianceAssociationByTag(stationId, applianceId, pref.getICBId(), FNRConstants.UPDATE_TAG)
        if (mydata != null)
        {
            return Observable.just(mydata)
        }
        else
        {
            return Observable.just(IcbApplianceAssociation())
        }


    }

    private fun getData(stationId: Int, applianceId: Int, location: String, supervisorId: Int, mydata: IcbApplianceAssociation?): IcbApplianceAssociation
    {
        val icbApplianceAssociation = IcbApplianceAssociation()
        // An already stored entry is soft-deleted and the new record refers back to it
        if (mydata != null  && mydata.colId!=0)
        {
            // The old row and its name row are tagged before the new row is inserted. This leaves
            // only the replacement active under UPDATE_TAG.
            db.icbApplianceAssociationDao().updateIcbApplianceAssociation(mydata!!.colId, FNRConstants.SOFT_DELETE_TAG)
            db.icbApplianceAssociationDao().updateIcbApplianceAssociationName(mydata.colId, FNRConstants.SOFT_DELETE_TAG)
            icbApplianceAssociation.refId = mydata.colId
            icbApplianceAssociation.actionTag = FNRConstants.UPDATE_TAG
            // guid and resourceId carry over, so the replacement keeps the identity of the entry
            // it supersedes.
            icbApplianceAssociation.guid = mydata.guid
            icbApplianceAssociation.resourceId = mydata.resourceId
        }
        else
        {
            // A new guid is created only for a first-time entry.
            icbApplianceAssociation.guid = CommonUtils.getGUID()
        }

        icbApplianceAssociation.applianceID = applianceId
        icbApplianceAssociation.stationID = stationId
        icbApplianceAssociation.location = location
        icbApplianceAssociation.supervisorID = supervisorId
        // The ICB id and timestamp are set fresh on every save, whether the entry is new or a
        // replacement.
        icbApplianceAssociation.icbId = (pref.getICBId())
        icbApplianceAssociation.time = CommonUtils.getTime()
        return icbApplianceAssociation
    }

    // subscribe() runs synchronously on the calling thread, so riders is set before the return.
    // Each emission carries the text built so far, and the last one wins: ids [4, 7] with names
    // Ann and Bob give "|Ann" and then "|Ann|Bob". An empty list never assigns riders.
    internal fun getRidersName(selectedRiderList: ArrayList<Int>): IcbApplianceAssociationName
    {
        var concatRiders = ""
        val applianceAssociationName = IcbApplianceAssociationName()
        Observable.fromIterable<Int>(selectedRiderList)
                .map {
                    val riderName = db.fireServiceStaffDao().getRidersName(it)
                    concatRiders = "$concatRiders|$riderName"
                    concatRiders
                }
                .map {
                    applianceAssociationName.riders = it
                    applianceAssociationName
                }
                .subscribe()
        return applianceAssociationName
    }

    // Marks each selected rider as in attendance and builds riders from the ids themselves, for
    // example [4, 7] gives "|4|7". getRidersList later parses this format back.
    private fun getRiders(data: IcbApplianceAssociation , selectedRiderList: ArrayList<Int>): Observable<IcbApplianceAssociation>
    {
        var concatRiders = ""
        Observable.fromIterable<Int>(selectedRiderList)
                .map {
                    db.fireServiceStaffDao().UpdateFireStaffInAttendance(it,true)
                    concatRiders = "$concatRiders|$it"
                    concatRiders
                }
                .map {
                    data.riders = it
                    data
                }
                .subscribe()

        // The insert runs only when the returned Observable is subscribed. The returned row id is
        // stored as colId so later steps can reference it.
        return Observable.just(data)
                .map {
                    data.colId=(db.icbApplianceAssociationDao().insertIcbApplianceAssociation(it).toInt())
                    it
                }
    }

    override fun getApplianceAssociationAllData(): Observable<List<IcbApplianceAssociationName>>
    {
        return Observable.just(db.icbApplianceAssociationDao().getApplianceAssociation(pref.getICBId(), FNRConstants.UPDATE_TAG))
    }

    // getDeleteData runs at call time. The chain then soft-deletes the original and its name row,
    // inserts a HARD_DELETE copy, records a step and a name row for it, and finally emits the
    // caller's list position.
    override fun deleteApplianceAssociation(position: Int, id: Int): Observable<Int>
    {
        return Observable.just(getDeleteData(id))
                .map {
                    db.icbApplianceAssociationDao().updateIcbApplianceAssociation(id, FNRConstants.SOFT_DELETE_TAG)
                    db.icbApplianceAssociationDao().updateIcbApplianceAssociationName(id, FNRConstants.SOFT_DELETE_TAG)
                    it.guid = CommonUtils.getGUID()
                    it.time = CommonUtils.getTime()
                    // This runs after the two soft-delete updates and before the new copy is
                    // inserted, so the station check sees that state.
                    deleteSelectedApplianceStation(it.stationID)
                    db.icbApplianceAssociationDao().insertIcbApplianceAssociation(it)
                    return@map it
                }
                .flatMap {
                    // Reloads the association for this station, appliance and ICB, so the
                    // following steps use the colId stored in the database.
                    Observable.just(db.icbApplianceAssociationDao().getIcbApplianceAssociation(it.stationID, it.applianceID, pref.getICBId()))
                }
                .map {
                    db.icbStepsDao().insertSteps(getStepsData(it.colId))
                    return@map  it
                }
                .map {
                    val applianceAssociationName = IcbApplianceAssociationName()
                    applianceAssociationName.applianceName = db.applianceDao().getApplianceName(it.applianceID)
                    applianceAssociationName.colId = it.colId
                    applianceAssociationName.icbId = it.icbId
                    applianceAssociationName.actionTag = it.actionTag
                    applianceAssociationName.refId = it.refId
                    applianceAssociationName.stationName = db.stationInfoDao().getStationName(it.stationID)
                    applianceAssociationName.guid = it.guid
                    applianceAssociationName.time = it.time
                    applianceAssociationName.resourceId = it.resourceId
                    applianceAssociationName.location = it.location
                    if (db.fireServiceStaffDao().getRidersName(it.supervisorID) != null)
                    {
                        // The supervisor name is stored as the DAO returns it. saveData, by
                        // contrast, replaces "|" with "-".
                        applianceAssociationName.supervisorName = db.fireServiceStaffDao().getRidersName(it.supervisorID)
                    }
                    db.icbApplianceAssociationDao().insertIcbApplianceAssociationName(applianceAssociationName)
                    return@map applianceAssociationName
                }
                .map {
                    // The position is emitted so the caller can remove that item from its list.
                    return@map position
                }
    }

    // Copies the stored row as a hard-delete record that points back to id. colId is reset to 0 so
    // the insert does not reuse the original key. The !! requires that a row with this id exists.
    private fun getDeleteData(id: Int): IcbApplianceAssociation
    {
        val mydata = db.icbApplianceAssociationDao().getApplianceAssociationFromId(id)!!
        mydata.actionTag = FNRConstants.HARD_DELETE_TAG
        mydata.refId = id
        mydata.colId = 0
        return mydata
    }

    private fun deleteSelectedApplianceStation(stationId: Int)
    {
        val data=db.icbApplianceAssociationDao().getApplianceStationData(stationId, prefManager.getICBId())
        val  size=data.size

        // The return inside the if branch exits the whole method, so a station that still has
        // associations in this ICB stays in the map.
        val map = if (size != 0)
        {
            return
        }
        else
        {
            prefManager.getApplianceStations()
        }

        // The user's own station is never removed from the appliance stations
        if (prefManager.getStationId() == stationId)
        {
            return
        }
        else
        {
            // Removes the station by key and writes the map back to preferences.
            map.remove(stationId)
            prefManager.setApplianceStations(map)
        }
    }

    // zip pairs the single emission of each of the four sources into one list of six: station
    // index+1, appliance index+1, location, supervisor index+1, rider ids, and station staff with
    // those riders selected. The +1 matches the "None" placeholder at index 0 of
    // getAppliancesForStationId: an appliance at DAO index 2 becomes 3. A supervisor that is not
    // found (-1) becomes 0.
    override fun liveEditApplianceData(id: Int): Observable<List<Any>>
    {
        return Observable.just(db.icbApplianceAssociationDao().getApplianceAssociationFromId(id))
                .flatMap {
                    Observable.zip(getStationPosition(it.stationID), getAppliancePosition(it.stationID,
                            it.applianceID), getSupervisorPosition(it.stationID, it.supervisorID), getRidersList(it.riders ?: ""),
                            Function4<Int,Int,Int,List<Int>,List<Any>>
                            { station, appliance, supervisor, ridersIDList ->
                                val mydata: MutableList<Any> = mutableListOf(station + 1, appliance + 1,
                                        getLocation(it), supervisor + 1, ridersIDList,
                                        getRidersNameList(it.stationID,ridersIDList))
                                return@Function4 mydata
                            })
                }
                .map {
                    // Copies the zipped list into a new mutable list.
                    it.toMutableList()
                }
    }

    internal fun getRidersNameList(stationId: Int, ridersIdList: List<Int>) :  List<FireServiceStaffResponse>
    {
        val list = db.fireServiceStaffDao().getFireServiceStaffByStationID(stationId)

        for(num in ridersIdList)
        {
            // Each rider id must match exactly one staff member of the station, otherwise single()
            // throws.
            list.filter { staff -> staff.id == num  }.single().isSelected = true
        }

        return list

    }

    internal fun getLocation(icbApplianceAssociation: IcbApplianceAssociation) : String
    {
        return icbApplianceAssociation.location
    }

    internal fun getRidersList(riders: String) : Observable<MutableList<Int>>
    {
        return Observable.just(riders)
                .map {
                    // For "|4|7", split gives ["", "4", "7"], and the filter drops the empty
                    // entry. An empty riders string gives an empty list, and a non-numeric part
                    // makes toInt throw.
                    return@map it.split("|").filter{num -> num != ""}.toMutableList()
                }
                .flatMapIterable {
                    return@flatMapIterable it
                }
                .map {
                    return@map it.toInt()
                }
                .toList()
                .map {
                    return@map it.toMutableList()
                }
                .toObservable()
    }

    internal fun getSupervisorPosition(stationId: Int, supervisorID: Int) : Observable<Int>
    {
        val list = db.fireServiceStaffDao().getFireServiceStaffByStationID(stationId)
        return Observable.just(list)
                .map {
                    // Returns -1 when the supervisor is not on this station's staff, otherwise
                    // their index.
                    if (list.none { staff -> staff.id == supervisorID })
                        -1
                    else
                    list.indexOf(list.single { staff -> staff.id == supervisorID }) }
    }
    internal fun getAppliancePosition(stationId: Int, applianceID: Int) : Observable<Int>
    {
        val list = db.applianceDao().getAppliancesForStationId(stationId)
        return Observable.just(list)
                .map {
                    // single() requires exactly one appliance with this id in the station's list,
                    // otherwise it throws.
                    it.indexOf(it.single { app -> app.id == applianceID })
                }

    }

    internal fun getStationPosition(stationID: Int) : Observable<Int>
    {
        val list = db.stationInfoDao().getStationList()
        return Observable.just(list)
                .map { list.indexOf(list.single { site -> site.id == stationID }) }
    }

    override fun getStaffInAttendance(): Observable<List<FireServiceStaffResponse>>
    {
        return Observable.fromIterable(db.fireServiceStaffDao().getAllFireServiceStaff())
                .filter {
                    // Keeps only staff of the user's own station, as stored in preferences.
                    it.stationId == pref.getStationId()
                }
                .map {
                    if (it.inAttendance)
                    {
                        it.name = it.name+" (In Attendance)"
                    }
                    it
                }
                .toList().toObservable()
    }

    // The map uses the station id as both key and value, so saving the same station again changes
    // nothing. The map is read back from preferences after it is written.
    override fun setApplianceStationIds(stationId: Int): HashMap<Int, Any>
    {
        val map = pref.getApplianceStations()
        map.put(stationId, stationId)
        pref.setApplianceStations(map)
        return pref.getApplianceStations()
    }
}
