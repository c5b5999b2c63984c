/*
 * Implements the ICB view model by turning each request into an RxJava chain: the data manager
 * call runs on the io scheduler, results are observed on the main thread, and they are then posted
 * into private LiveData fields that the accessor methods hand out. Every subscription is added to
 * one CompositeDisposable when it subscribes, and onCleared disposes it, so pending requests stop
 * when the view model is cleared. A white board response triggers a second request for display
 * data, whose result lands on its own stream after the response itself.
 */
package com.dalveza.incidentcommander.currentAndPastICBs.viewModel

import androidx.lifecycle.MutableLiveData

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.ICB
import com.dalveza.incidentcommander.base.ICRPrefManager
import com.dalveza.incidentcommander.currentAndPastICBs.dmCurrentPastICBs.DMICBs
import com.dalveza.incidentcommander.currentAndPastICBs.dmCurrentPastICBs.DMICBsImpl
import com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse.PastICBWhiteBoardresponse
import com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse.WhiteBoardDisplayData
import com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse.WhiteBoardResponse
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.utils.SingleLiveData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class VMCurrentPastICBsImpl : VMCurrentPastICBs() {
    /**
     * Public and mutable var; a replacement only affects requests started after the assignment.
     */
    var dmIcb: DMICBs = DMICBsImpl()
    /**
     * Built from the application context when the view model is constructed; it supplies the email
     * and auth code that both ICB list requests send.
     */
    var prefManager: ICRPrefManager = ICRPrefManager(ICRApplication.applicationContext())

    private val liveActiveICB = MutableLiveData<List<ICB>>()
    private val liveGetPastICB = MutableLiveData<List<ICB>>()
    private val liveGetWhiteBoardResponse = SingleLiveData<WhiteBoardResponse>()
    private val liveDisplayData = SingleLiveData<WhiteBoardDisplayData>()
    private val livePastIcbWhiteBoard = SingleLiveData<PastICBWhiteBoardresponse>()
    /**
     * Collects every subscription made by this class, so onCleared can cancel them all at once.
     */
    private val compositeDisposable = CompositeDisposable()
    private val liveIsLoading = MutableLiveData<Boolean>()
    private val liveIsError = MutableLiveData<String>()


    override fun getCurrentICB() {
        // Both credentials are unwrapped with !!, so a missing email or auth code throws a
        // NullPointerException here, before any request is made.
        val observable = dmIcb
                .getCurrentICB(prefManager.getEmail()!!,prefManager.getAuthCode()!!)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { compositeDisposable.add(it) }
                .observeOn(AndroidSchedulers.mainThread())
        // Errors are only printed: the list stream keeps its previous value and nothing reaches
        // isError.
        observable.subscribeBy(
                onError = {
                    it.printStackTrace()
                },
                onNext = {
                    liveActiveICB.postValue(it)
                }
        )
    }


    override fun getLatestStoppedICB() {
        // Uses the same credential rule and chain as getCurrentICB, but its results go to the past
        // ICB list.
        val observable = dmIcb
                .getPastICBs(prefManager.getEmail()!!,prefManager.getAuthCode()!!)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { compositeDisposable.add(it) }
                .observeOn(AndroidSchedulers.mainThread())
        observable.subscribeBy(
                onError = {
                    it.printStackTrace()
                },
                onNext = {
                    liveGetPastICB.postValue(it)
                }
        )
    }

    override fun liveGetLatestStoppedICB(): MutableLiveData<List<ICB>> {
        return liveGetPastICB
    }

    override fun liveGetCurrentICB(): MutableLiveData<List<ICB>> {
        return liveActiveICB
    }

    override fun liveGetWhiteBoardByID(): SingleLiveData<WhiteBoardResponse> {
        return liveGetWhiteBoardResponse
    }

    override fun isLiveLoading(): MutableLiveData<Boolean> {
        return liveIsLoading
    }

    override fun isError(): MutableLiveData<String> {
        return liveIsError
    }

    override fun liveDisplayData(): SingleLiveData<WhiteBoardDisplayData> {
        return liveDisplayData
    }

    override fun getWhiteBoardByID(icbId: Int) {
        // Unlike the list calls, this request needs no credentials, only the ICB id.
        val getWhiteBoardInfo =  dmIcb
                .getWhiteBoardForICB(icbId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { compositeDisposable.add(it) }
                .observeOn(AndroidSchedulers.mainThread())
        // This is the only request that reports failure, by clearing loading and posting the fixed
        // message "Error fetching data". On success the raw response is posted first and the
        // display data request is started. Loading is cleared once that request has been started,
        // not when it finishes, so observers see the white board before its display data.
        getWhiteBoardInfo.subscribeBy(
                onError = {
                    liveIsLoading.postValue(false)
                    liveIsError.postValue("Error fetching data")
                },
                onNext = {
                    liveGetWhiteBoardResponse.postValue(it)
                    fetchDisplayData(it)
                    liveIsLoading.postValue(false)
                }
        )
    }

    override fun getWhiteBoardByPastIcbID(icbId: Int) {
        val observable = dmIcb
                .getWhiteBoardForPastICB(icbId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { compositeDisposable.add(it) }
                .observeOn(AndroidSchedulers.mainThread())
        // The past response carries a WhiteBoardResponse in its icb field, which feeds the same
        // display data request as the current board. Errors here are only printed.
        observable.subscribeBy(
                onError = {
                    it.printStackTrace()
                },
                onNext = {
                    livePastIcbWhiteBoard.postValue(it)
                    fetchDisplayData(it.icb)
                }
        )
    }

    override fun livePastIcbWhiteBoard(): SingleLiveData<PastICBWhiteBoardresponse> {
        return livePastIcbWhiteBoard
    }

    /**
     * Shared by both white board lookups, so liveDisplayData holds the result of whichever display
     * request completed last.
     */
    private fun fetchDisplayData(mainResponse: WhiteBoardResponse) {
        val observable = dmIcb
                .fetchDisplayData(mainResponse)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { compositeDisposable.add(it) }
                .observeOn(AndroidSchedulers.mainThread())
        // Errors are printed only, so a failed conversion leaves liveDisplayData unchanged.
        observable.subscribeBy(
                onError = {
                    it.printStackTrace()
                },
                onNext = {
                    liveDisplayData.postValue(it)
                }
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels every request still in flight, so no callback posts into LiveData
        // after the view model is gone. A CompositeDisposable disposed here also disposes anything
        // added to it later.
        if (!compositeDisposable.isDisposed)
            compositeDisposable.dispose()
    }
}
