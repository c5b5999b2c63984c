/*
 * Connects the appliance screens to the data manager. Each request method subscribes to an Rx
 * stream from dmAppliance on the io scheduler and posts every emitted value into its own
 * MutableLiveData. The screen calls a request method, then observes the matching live accessor,
 * which returns that holder. Every subscription is held in one CompositeDisposable that is
 * disposed when the ViewModel is cleared. Errors are only printed, so a failed request leaves its
 * holder at the last posted value, or unset.
 */
package com.dalveza.incidentcommander.tab_icb.view_model

import androidx.lifecycle.MutableLiveData

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.AppliancesResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.FireServiceStaffResponse
import com.dalveza.incidentcommander.database.ICRDb
import com.dalveza.incidentcommander.database.pojo.IcbApplianceAssociation
import com.dalveza.incidentcommander.database.pojo.IcbApplianceAssociationName
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.tab_icb.data_manager.DMAppliance
import com.dalveza.incidentcommander.tab_icb.data_manager.DMApplianceImpl

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

class VMApplianceImpl : VMAppliance() {


    /**
     * Public and mutable, so another DMAppliance can be assigned before requests are made. Each
     * request reads this field at call time.
     */
    var dmAppliance:DMAppliance=DMApplianceImpl()
    /**
     * Every holder below is written only with postValue, from the io thread. Observers therefore
     * receive values on the main thread. Rapid consecutive posts may be coalesced, so only the
     * last value is delivered.
     */
    private val liveAppliance:MutableLiveData<List<AppliancesResponse>> =MutableLiveData()
    private val liveRiders:MutableLiveData<List<FireServiceStaffResponse>> =MutableLiveData()
    private val liveInAttendance:MutableLiveData<List<FireServiceStaffResponse>> =MutableLiveData()
    private val liveAddDbData:MutableLiveData<IcbApplianceAssociationName> =MutableLiveData()
    private val liveCheckAlreadyData:MutableLiveData<IcbApplianceAssociation> =MutableLiveData()
    private val liveApplianceAssociation:MutableLiveData<List<IcbApplianceAssociationName>> =MutableLiveData()
    private val liveDeleteAssociation:MutableLiveData<Int> =MutableLiveData()
    /**
     * Holds whatever the edit stream emits for one id as an untyped list. Readers must know the
     * element order and types to cast them.
     */
    private val liveEditApplianceData:MutableLiveData<List<Any>> = MutableLiveData()


    /**
     * Shared by every request method. Its lifetime is tied to this ViewModel through onCleared.
     */
    private val compositeDisposable:CompositeDisposable= CompositeDisposable()
    private var db = ICRDb.getICRDb(ICRApplication.applicationContext())

    override fun getAppliancesForStationId(stationId: Int) {

        // If the data manager returns null, the safe calls skip subscribing and liveAppliance
        // keeps its previous value. There is no observeOn, so onNext runs on the io thread, which
        // is why postValue is used instead of setValue.
        dmAppliance.getAppliancesForStationId(stationId = stationId)?.
            subscribeOn(Schedulers.io())?.
            doOnSubscribe {
                // Registering the Disposable at subscribe time lets onCleared cancel work that is
                // still running on the io thread.
                compositeDisposable.add(it)
            }?.subscribeBy(
                onError = { it.printStackTrace() },
                onComplete = { println("Done!") },
                onNext = {
                    println(it)
                    liveAppliance.postValue(it)
                }
            )
    }

    override fun liveAppliance(): MutableLiveData<List<AppliancesResponse>> {
        return liveAppliance
    }



    override fun getRidersByStation(stationId: Int,editRidersList:List<Int>?) {

        // editRidersList is passed through unchanged, and null is allowed. How it shapes the rider
        // list is decided by the data manager.
        dmAppliance.getRidersByStation(stationId = stationId,editRidersList)?.
            subscribeOn(Schedulers.io())?.
            doOnSubscribe {
                compositeDisposable.add(it)
            }?.subscribeBy(
                onError = { it.printStackTrace() },
                onComplete = {  },
                onNext = {
                    println(it)
                    liveRiders.postValue(it)
                }
            )
    }

    override fun liveRiders(): MutableLiveData<List<FireServiceStaffResponse>> {
        return liveRiders
    }

    override fun saveData(stationId:Int,applianceId:Int,selectedRiderList:ArrayList<Int>,location:String,supervisorId: Int,data: IcbApplianceAssociation?) {

        // The arguments are forwarded in the same order, and data may be null. Whatever the data
        // manager emits after saving arrives on liveAddDbData.
        dmAppliance.saveData(stationId,applianceId,selectedRiderList,location,supervisorId,data)?.
            subscribeOn(Schedulers.io())?.
            doOnSubscribe {
                compositeDisposable.add(it)
            }?.subscribeBy(
                onError = { it.printStackTrace() },
                onComplete = {   },
                onNext = {
                    liveAddDbData.postValue(it)
                }
            )
    }

    override fun liveAddDbData(): MutableLiveData<IcbApplianceAssociationName> {
        return liveAddDbData
    }

    override fun checkAlreadyData(stationId: Int, applianceId: Int) {

        // If this stream completes without emitting, nothing is posted, and observers of
        // liveCheckAlreadyData get no callback for this check.
        dmAppliance.checkAlreadyData(stationId = stationId,applianceId=applianceId)?.
            subscribeOn(Schedulers.io())?.
            doOnSubscribe {
                compositeDisposable.add(it)
            }?.subscribeBy(
                onError = { it.printStackTrace() },
                onComplete = {  },
                onNext = {
                    liveCheckAlreadyData.postValue(it)
                }
            )
    }

    override fun liveCheckAlreadyData(): MutableLiveData<IcbApplianceAssociation> {
        return liveCheckAlreadyData
    }

    override fun liveApplianceAssociation(): MutableLiveData<List<IcbApplianceAssociationName>> {
        return liveApplianceAssociation
    }

    override fun getApplianceAssociationAllData() {
        dmAppliance.getApplianceAssociationAllData()?.
            subscribeOn(Schedulers.io())?.
            doOnSubscribe {
                compositeDisposable.add(it)
            }?.subscribeBy(
                onError = { it.printStackTrace() },
                onComplete = {   },
                onNext = {
                    liveApplianceAssociation.postValue(it)
                }
            )
    }

    override fun deleteApplianceAssociation(position: Int, id: Int) {
     // Both position and id go to the data manager. The Int posted to liveDeleteAssociation is
     // whatever that stream emits.
     dmAppliance.deleteApplianceAssociation(position=position,id=id)?.
         subscribeOn(Schedulers.io())?.
         doOnSubscribe {
             compositeDisposable.add(it)
         }?.subscribeBy(
             onError = { it.printStackTrace() },
             onComplete = {   },
             onNext = {
                 liveDeleteAssociation.postValue(it)
             }
         )
    }

    override fun liveDeleteAssociation(): MutableLiveData<Int> {
        return liveDeleteAssociation
    }

    override fun editApplianceData(id: Int) {
      // The data manager method called here is named liveEditApplianceData, while this method is
      // named editApplianceData. Its emissions fill the holder of the same name.
      dmAppliance.liveEditApplianceData(id = id)?.
          subscribeOn(Schedulers.io())?.
          doOnSubscribe {
              compositeDisposable.add(it)
          }?.subscribeBy(
              onError = { it.printStackTrace() },
              onComplete = {   },
              onNext = {
                  liveEditApplianceData.postValue(it)
              }
          )
    }

    override fun liveEditApplianceData(): MutableLiveData<List<Any>> {
        return liveEditApplianceData
    }

    override fun getStaffInAttendance() {

        // Takes no station argument, unlike getRidersByStation. Results go to liveInAttendance,
        // not liveRiders.
        dmAppliance.getStaffInAttendance()?.
            subscribeOn(Schedulers.io())?.
            doOnSubscribe {
                compositeDisposable.add(it)
            }?.subscribeBy(
                onError = { it.printStackTrace() },
                onComplete = {   },
                onNext = {
                    liveInAttendance.postValue(it)
                }
            )
    }

    override fun liveInAttendance(): MutableLiveData<List<FireServiceStaffResponse>> {
        return liveInAttendance
    }


    override fun onCleared() {
        super.onCleared()
        // After disposal, any Disposable added to a CompositeDisposable is disposed at once. A
        // request made after onCleared would therefore be cancelled as soon as it subscribes.
        if (compositeDisposable.isDisposed ==false)
            compositeDisposable.dispose()
    }
}
