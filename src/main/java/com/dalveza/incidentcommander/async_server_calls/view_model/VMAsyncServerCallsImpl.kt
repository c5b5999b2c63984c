/*
 * Runs the data manager's server calls as RxJava streams, combines their Boolean outcomes with
 * zip, and reports them through LiveData. apiCallZip builds four groups (five setup calls,
 * contacts with staff, teams, suppliers and stations, documents paired with socials, and scripts)
 * and joins them in a final zip whose AND result goes to liveNext. Several calls also post their
 * own result as it arrives, so observers see partial progress. siteName fetches the site name on
 * its own. Both methods add their subscriptions to one CompositeDisposable, which onCleared
 * disposes so unfinished calls are cancelled.
 */
package com.dalveza.incidentcommander.async_server_calls.view_model

import androidx.lifecycle.MutableLiveData

import com.dalveza.incidentcommander.async_server_calls.data_manager.DMAsync
import com.dalveza.incidentcommander.async_server_calls.data_manager.DMAsyncImpl
import com.dalveza.incidentcommander.database.ICRDb
import com.dalveza.incidentcommander.database.dao.StationInfoDao
import com.dalveza.incidentcommander.main_base.ICRApplication

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4
import io.reactivex.functions.Function5
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class VMAsyncServerCallsImpl: VMAsyncServerCalls() {

    override val liveGetContactsResponse: MutableLiveData<Boolean> = MutableLiveData()
    override val liveGetStaffResponse: MutableLiveData<Boolean> = MutableLiveData()
    override val liveGetScriptsResponse: MutableLiveData<Boolean> = MutableLiveData()
    override val liveNext: MutableLiveData<Boolean> = MutableLiveData()
    override val liveGetSuppliersResponse: MutableLiveData<Boolean> = MutableLiveData()
    override val liveGetTeamsResponse: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Carries an Int, because documents() emits Int rather than Boolean.
     */
    override val liveGetDocResponse: MutableLiveData<Int> = MutableLiveData()
    override val liveSiteName: MutableLiveData<String> = MutableLiveData()

    private val compositeDisposable = CompositeDisposable()
    /**
     * Public and mutable, so another DMAsync can be assigned before the call methods run.
     */
    var dmAsync: DMAsync = DMAsyncImpl()
    private var db: ICRDb? = null
    private var stationInfoDao: StationInfoDao? = null

    init {
       // If getICRDb returns null, stationInfoDao stays null.
       db = ICRDb.getICRDb(ICRApplication.applicationContext())
        db?.let {
            stationInfoDao = db?.stationInfoDao()
        }
    }



    override fun apiCallZip() {

        var userLogin = dmAsync.userLogins()
        var icb = dmAsync.ICBs()
        var type = dmAsync.incidentTypes()
        var fireServiceStaffs = dmAsync.fireServiceStaffs().subscribeOn(Schedulers.io())
        var appliance = dmAsync.appliances()

        // zip pairs the nth item of each source, so it emits only after all five have emitted; for
        // example, true, true, false, true, true yields false.
        var zip1 = Observable.zip(  userLogin,
                icb,
                type,
                fireServiceStaffs,
                appliance,
                Function5<Boolean, Boolean, Boolean, Boolean,Boolean,Boolean> { response1, response2, response3, response4,response5 ->
                    return@Function5 response1 && response2 && response3 && response4 && response5
                })


        // Posts each contacts result before zipping, so this LiveData updates even if another call
        // later makes the overall result false.
        var contact = dmAsync.contacts().doOnNext {
            liveGetContactsResponse.postValue(it)
        }


        val staff = dmAsync.staffs().doOnNext {
            liveGetStaffResponse.postValue(it)
        }

        val teams = dmAsync.teams().doOnNext {
            liveGetTeamsResponse.postValue(it)
        }

        val suppliers = dmAsync.suppliers().doOnNext {
            liveGetSuppliersResponse.postValue(it)
        }

        val stations = dmAsync.stations()


        var zip = Observable.zip(contact,staff,teams,suppliers,stations,Function5<Boolean, Boolean, Boolean, Boolean,Boolean,Boolean> { response1, response2, response3, response4 , response5 ->
            return@Function5 response1 && response2 && response3 && response4 && response5
        } )



        var docs  = dmAsync.documents().doOnNext{
            liveGetDocResponse.postValue(it)
        }
        var socials = dmAsync.socials()
        // Only the socials result decides the outcome of this pair
        val docsZip = Observable.zip(docs, socials,
                BiFunction<Int, Boolean, Boolean> { response1, response2 -> return@BiFunction response2 })

        val scripts =
        dmAsync.scripts().doOnNext {
            liveGetScriptsResponse.postValue(it)
        }
            // The overall result is true only when all four groups are true. Without observeOn,
            // callbacks may run off the main thread, which is why postValue is used.
            val finalZip = Observable.zip(zip1,scripts,zip,docsZip,
                    Function4<Boolean,Boolean,Boolean, Boolean, Boolean> {
                        r1,r2,r3,r4 -> return@Function4 r1 && r2 && r3 && r4
                    }).subscribeOn(Schedulers.io())
                    .doOnSubscribe {

                            // Stores the subscription so onCleared can cancel it.
                            compositeDisposable.add(it)
                    }

            // An error in any source ends the combined stream and posts false. Per-call values
            // that were already posted stay as they are.
            finalZip.subscribeBy(

                onError = {
                    it.printStackTrace()

                    liveNext.postValue(false)

                },
                onNext = {


                    liveNext.postValue(it)

                },
                onComplete = {
                    System.out.println ("Done!")

                }
            )

    }

    override fun siteName() {

        val siteName = dmAsync.siteName().subscribeOn(Schedulers.io())
            .doOnSubscribe {
                compositeDisposable.add(it)
            }
            .observeOn(AndroidSchedulers.mainThread())

        siteName.subscribeBy(
            onError = {it.printStackTrace()},
            onNext = {
                  System.out.println(it)
                liveSiteName.postValue(it)
            },
            onComplete =  { System.out.println ("Done!")}
        )

    }


    override fun onCleared() {
        super.onCleared()
        // Disposing cancels every subscription still running from both methods.
        if(!compositeDisposable.isDisposed){
            compositeDisposable.dispose()
        }
    }
}
