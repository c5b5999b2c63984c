/*
 * Loads documents through a DMDocuments data manager and republishes them into three
 * MutableLiveData holders, which callers read through the live accessors. Each get call subscribes
 * on the io scheduler and observes on the Android main thread. Every emitted value is posted into
 * its holder, and errors are only printed. All subscriptions go into one CompositeDisposable,
 * which onCleared disposes.
 */
package com.dalveza.incidentcommander.documents.data_manager.view_model

import androidx.lifecycle.MutableLiveData
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Document
import com.dalveza.incidentcommander.database.ICRDb
import com.dalveza.incidentcommander.documents.data_manager.DMDocuments
import com.dalveza.incidentcommander.documents.data_manager.DMDocumentsImpl
import com.dalveza.incidentcommander.main_base.ICRApplication
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class VMDocumentsImpl : VMDocuments() {
    /**
     * This is public and mutable, so the stream source can be replaced before a get call; each get
     * method reads it at call time.
     */
    var dmDocuments: DMDocuments = DMDocumentsImpl()

    private val listAllDocuments = MutableLiveData<List<Document>>()
    private val documentByDocId = MutableLiveData<Document>()
    private val documentByParentId = MutableLiveData<List<Document>>()
    private var db: ICRDb = ICRDb.getICRDb(ICRApplication.applicationContext())!!
    private val compositeDisposable = CompositeDisposable()

    /**
     * If the data manager returns null, the safe calls skip the whole chain: nothing subscribes
     * and documentByDocId keeps its previous value.
     */
    override fun getDocumentByDocIdFromDB(docId: Int) {
        dmDocuments.getDocumentByDocId(docId)
            ?.subscribeOn(Schedulers.io())
            ?.doOnSubscribe {
                // Registering each subscription here lets onCleared cancel a load that is still
                // running.
                compositeDisposable.add(it)
            }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeBy(
                onError = {
                    it.printStackTrace()
                },
                onComplete = {

                },
                onNext = {
                    println(it)
                    documentByDocId.postValue(it)
                }
            )
    }

    /**
     * Each call adds another subscription, so several calls with different parent ids all post
     * into the one documentByParentId holder, and the last emission wins.
     */
    override fun getDocumentByParentId(parentId: Int) {
        dmDocuments.getDocumentByParentId(parentId)
            ?.subscribeOn(Schedulers.io())
            ?.doOnSubscribe {
                compositeDisposable.add(it)
            }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeBy(
                onError = {
                    it.printStackTrace()
                },
                onComplete = {

                },
                onNext = {
                    documentByParentId.postValue(it)
                }
            )
    }

    override fun getAllDocuments() {
        dmDocuments.getAllDocuments()
            ?.subscribeOn(Schedulers.io())
            ?.doOnSubscribe {
                compositeDisposable.add(it)
            }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeBy(
                onError = {
                    it.printStackTrace()
                },
                onComplete = {

                },
                onNext = {
                    listAllDocuments.postValue(it)
                }
            )
    }

    /**
     * Returns the same holder on every call, so an observer attached before a load still receives
     * its later result.
     */
    override fun liveDocumentByDocIdFromDB(): MutableLiveData<Document> {
        return documentByDocId
    }

    override fun liveDocumentByParentId(): MutableLiveData<List<Document>> {
        return documentByParentId
    }

    override fun liveAllDocuments(): MutableLiveData<List<Document>> {
        return listAllDocuments
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing the composite cancels every subscription that the get methods added through
        // doOnSubscribe.
        if (!compositeDisposable.isDisposed) compositeDisposable.dispose()
    }

}
