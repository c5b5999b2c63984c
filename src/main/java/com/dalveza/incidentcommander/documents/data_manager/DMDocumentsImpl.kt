package com.dalveza.incidentcommander.documents.data_manager

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Document
import com.dalveza.incidentcommander.base.ICRPrefManager
import com.dalveza.incidentcommander.database.ICRDb
import com.dalveza.incidentcommander.database.dao.DocumentsDao
import com.dalveza.incidentcommander.documents.data_manager.api_manager.APIDocuments
import com.dalveza.incidentcommander.main_base.GetRetrofitClient
import com.dalveza.incidentcommander.main_base.ICRApplication
import io.reactivex.Observable

/**
 * Answers document queries from the local database's documents DAO, which it fetches once when
 * constructed. Each Observable method runs its DAO query right away on the calling thread, because
 * Observable.just takes an already computed value, and then wraps the result so that subscribers
 * get it later.
 */
class DMDocumentsImpl : DMDocuments {

    var prefManager = ICRPrefManager(ICRApplication.applicationContext())

    private var dataBase: ICRDb? = ICRDb.getICRDb(ICRApplication.applicationContext())

    /**
     * Stays null when getICRDb returns null, and every query below then sees a null DAO.
     */
    private var documentsDao: DocumentsDao? = dataBase?.documentsDao()

    private val docAPI =
        GetRetrofitClient.client.create(APIDocuments::class.java)

    override fun getAllDocuments(): Observable<List<Document>> {
        return Observable.just(documentsDao?.getAllDocuments())
    }


    override fun getDocumentByParentId(parentId: Int): Observable<List<Document>> {
        return Observable.just(documentsDao?.getDocumentsByParentId(parentId))
    }


    override fun getDocumentByDocId(docId: Int): Observable<Document> {
        // Emits the single matching Document, or completes with no items when the DAO is null or
        // returns no document.
        return documentsDao?.getDocumentByDocId(docId)?.let { Observable.just(it) } ?: Observable.empty()
    }

    override fun getDocumentsToDownloads(): Observable<List<Document>> {
        return Observable.just(documentsDao?.getDocumentsToDownload())
    }

    override fun getSearchDocumentList(string: String): List<Document> {
        // The !! operator throws a NullPointerException when the DAO is null, unlike the
        // Observable methods.
        return documentsDao?.getSearchDocument(string)!!
    }
}
