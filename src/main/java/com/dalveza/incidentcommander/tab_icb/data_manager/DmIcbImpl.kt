package com.dalveza.incidentcommander.tab_icb.data_manager

import com.example.ravinapanchal.coordinatelayout.radixBaseArchitecture.PrefKeyDef
import com.dalveza.incidentcommander.async_server_calls.api_interface.AsyncAPI
import com.dalveza.incidentcommander.base.ICRPrefManager
import com.dalveza.incidentcommander.database.ICRDb
import com.dalveza.incidentcommander.database.pojo.IcbQueue
import com.dalveza.incidentcommander.main_base.GetRetrofitClient
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.workManager.data_manager.DMUploadImpl
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * Holds ICB state in shared preferences and the local database; a stored ICB id of -1 means no ICB
 * is running.
 */
class DmIcbImpl : DMIcb {
    private var asyncApi: AsyncAPI = GetRetrofitClient.client.create(AsyncAPI::class.java)



    private var db: ICRDb

    var prefManager: ICRPrefManager

    init{
        // The database handle is force-unwrapped, so construction throws if getICRDb returns null.
        db= ICRDb.getICRDb(ICRApplication.applicationContext())!!
        prefManager= ICRPrefManager(ICRApplication.applicationContext())


    }
    override fun isAnyICBRunning(): Long {
        return prefManager.getICBId()
    }

    override fun inserticb(icbQueue: IcbQueue): Observable<Unit> {

        return Observable.just(null)

    }

    override fun stopicb(icbQueue: IcbQueue): Observable<Unit> {

        // This update runs when stopicb is called, while the preference resets and attendance
        // clearing below run only once the result is subscribed.
        db.IcbQueueDao().updateicb(icbQueue)
        // Every ICB preference goes back to its idle value. With no staff rows, the stream
        // completes without emitting.
        return Observable.just(Unit).map { prefManager.setICBId(-1)
            prefManager.setServerICBId(-1)
            prefManager.setOverViewTicked(false)
            prefManager.setApplianceTicked(false)
            prefManager.setOfficersTicked(false)
            prefManager.setTacticalModeTick(false)
            prefManager.setCameraTick(false)
            prefManager.setAddDetailsTick(false)
            prefManager.setTacticalGoalsTicked(false)
            prefManager.setAideMemoireTicked(false)
            prefManager.setIcbLocation("")
            prefManager.setICBBAOfficerId(PrefKeyDef.BAOFFICERID_V)
        }.map { db.fireServiceStaffDao().getAllFireServiceStaff() }
                // clear the attendance flag of every staff member
                .flatMapIterable { t -> t.map { db.fireServiceStaffDao().UpdateFireStaffInAttendance(it.id,false) } }
    }

    /**
     * With no stored ICB this emits false without a network call.
     */
    override fun checkIcbRunning(): Observable<Boolean> {
        if(isAnyICBRunning().compareTo(-1)!=0){
         return    checkicb()
        }else{
            return Observable.just(false)
        }
    }

    /**
     * Emits whether the server still lists the running ICB (by its server id). When it does not,
     * and its own row was already synced, the ICB is dropped: its queued data and row are deleted
     * as after its stop was sent, and the rest is cleared as stopicb does.
     */
    private fun checkicb(): Observable<Boolean> {

       // Both values are force-unwrapped while the call is built, before subscription. The row is
       // read before the request: a start synced while it is under way is not on the list it
       // returns.
       val email = prefManager.getEmail()!!
       val authCode = prefManager.getAuthCode()!!
       return Observable.fromCallable { db.IcbQueueDao().getCurrentIcbDetails(isAnyICBRunning().toInt()) ?: IcbQueue() }
                .flatMap { icb -> asyncApi.ICBResponse(email, authCode).map {
                    it.ICBs.orEmpty().any { s -> s?.id == prefManager.getServerICBId().toInt() } || !icb.isSync
                }.flatMap {
                    if (!it) {
                        DMUploadImpl().deleteIcbData(icb)
                        return@flatMap stopicb(icb).toList().toObservable().map { false }
                    }
                    return@flatMap Observable.just(it)
                } }
                .onErrorReturn {
                    // Any request or mapping error emits false and leaves the stored ids
                    // unchanged.
                    return@onErrorReturn false
                }.subscribeOn(Schedulers.io())
    }

    /**
     * The tick flag is cleared as soon as this is called, not on subscription.
     */
    override fun changeOfficers(): Observable<Boolean> {
        prefManager.setOfficersTicked(false)
        return Observable.just(Unit)
                                .flatMap { Observable.just(false) }
    }

    override fun changeOverView(): Observable<Boolean> {
        prefManager.setOverViewTicked(false)
        return Observable.just(Unit)
            .flatMap { Observable.just(false) }
    }

    override fun changeAppliance(): Observable<Boolean> {
        prefManager.setApplianceTicked(false)
        return Observable.just(Unit)
            .flatMap { Observable.just(false) }
    }


    override fun changeTacticalGoal(): Observable<Boolean> {
        prefManager.setTacticalGoalsTicked(false)
        return Observable.just(Unit)
            .flatMap { Observable.just(false) }
    }


    override fun changeAideMemoire(): Observable<Boolean> {
        prefManager.setAideMemoireTicked(false)
        return Observable.just(Unit)
            .flatMap { Observable.just(false) }
    }

}
