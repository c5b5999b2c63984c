/*
 * Downloads the documents that the local database marks as pending, one at a time, into the app's
 * files directory, and reports how many remain. downloadDocuments looks up the next pending row.
 * For a folder it only marks the row done. For a file it requests the content with a Range header
 * built from the bytes already on disk, appends the body and marks the row downloaded, then
 * resubscribes until no row is left. The shared localDoc carries the last lookup to repeatUntil,
 * so each round must refresh it after marking a row. HTTP, space and write failures end the stream
 * with an error.
 */
package com.dalveza.incidentcommander.dashboard.data_manager

import android.content.Context
import android.os.Build
import android.util.Log

import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Document
import com.dalveza.incidentcommander.base.ICRPrefManager
import com.dalveza.incidentcommander.base.NoSpaceFoundException
import com.dalveza.incidentcommander.database.ICRDb
import com.dalveza.incidentcommander.database.dao.DocumentsDao
import com.dalveza.incidentcommander.documents.data_manager.api_manager.APIDocuments
import com.dalveza.incidentcommander.main_base.GetRetrofitClient
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.utils.CommonUtils
import com.dalveza.incidentcommander.utils.FNRConstants

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import okhttp3.ResponseBody

import retrofit2.Response

class DMMainTabImpl : DMMainTab {
    var prefManager = ICRPrefManager(ICRApplication.applicationContext())
    private var db = ICRDb.getICRDb(ICRApplication.applicationContext())
    /**
     * This is taken from db in init. When db is null it stays null, every DAO call below is
     * skipped, and getSingleDoc yields null, so downloadDocuments emits nothing.
     */
    private var documentsDao: DocumentsDao? = null

    init {
        documentsDao = db?.documentsDao()
    }
    private val docAPI: APIDocuments = GetRetrofitClient.client.create(APIDocuments::class.java)
    /**
     * Observable.just takes the pending list when this method is called; only the size mapping
     * runs after subscription on the io scheduler.
     */
    override fun downloadDocSize(): Observable<Int> {
        return Observable.just(documentsDao?.getDocumentsToDownload())
                .map {
                    it!!.size
                }
                .subscribeOn(Schedulers.io())
    }

    override fun downloadDocuments(): Observable<Pair<Document, Boolean>> {
        // Holds the last document looked up; repeatUntil reads it after each round to decide
        // whether to subscribe again.
        var localDoc: Document? = null
        // defer runs the lookup again on each subscription, so each repeat picks up the next
        // pending row; with none left it completes empty and leaves localDoc null, which stops the
        // repeat.
        return Observable.defer<Document> {
            localDoc = getSingleDoc()
            println("KHATAM STEP 1: ${localDoc?.id}")
            val current = localDoc
            if (current == null) Observable.empty<Document>() else Observable.just(current)
        }
                .concatMap {
                    // A null docType counts as a file; only TYPE_FOLDER rows skip the download.
                    if (it.docType==null || it.docType!=FNRConstants.TYPE_FOLDER){
                        return@concatMap startDownloadingFiles(it).map {
                            if (it.second) {
                                println("KHATAM STEP 4 FILE WRITTEN: ${it.first.id}")
                                // The row is marked before the next lookup so getSingleDoc does
                                // not return the same document; while second is false, localDoc
                                // keeps this document and the next round requests it again.
                                db?.documentsDao()?.updateDocumentDownloaded(it.first.id, 1)
                                localDoc= getSingleDoc()
                            }
                            println("KHATAM STEP 4 FILE ABORT SO REPEAT: ${it.first.id}")
                            return@map it
                        }
                    }
                    else{
                      return@concatMap updateFolder(it).map {
                            localDoc = getSingleDoc()
                            println("KHATAM STEP 1.1 Folder: ${localDoc?.id}")
                            return@map Pair(it, true)
                        }

                    }
                }
                .repeatUntil {
                    // stop once no document is left to download
                    return@repeatUntil localDoc==null
                }
    }

    /**
     * A folder has no content to fetch, so its row is only marked downloaded and passed on
     * unchanged.
     */
    internal fun updateFolder(doc: Document): Observable<Document> {
        documentsDao?.updateDocumentDownloaded(doc.id, 1)
        println("NIDZ::Folder Updates ${doc.filename}")


        return Observable.just(doc)
    }

    /**
     * Emits one Pair(doc, true) once all of the document's bytes are on disk; lack of space or any
     * failing status other than 416 ends the stream with an error instead.
     */
    internal fun startDownloadingFiles(doc: Document): Observable<Pair<Document, Boolean>> {
        return downloadDocApi(doc)
                .filter { response ->
                    if(response.isSuccessful){
                        // contentLength is the size of the remaining range, or -1 when the server
                        // sends none, in which case the space check never trips.
                        val contentLength = response.body()!!.contentLength()
                        if (contentLength > CommonUtils.getAvailableInternalMemorySize())
                            throw NoSpaceFoundException(ICRApplication.applicationContext().resources.getString(R.string.no_space_available_err))
                    }
                    // Because this throws, the filter never drops an item: it passes a success or
                    // a 416 and fails the stream on any other status.
                    if (!response.isSuccessful && response.code() != 416)
                        throw IOException("Document download failed with status ${response.code()}")
                    return@filter response.isSuccessful || response.code() == 416 }
                .concatMap { response ->
                    Observable.create<Pair<Document, Boolean>> { emitter ->
                        try {
                            // 416: nothing lies past the bytes on disk, so the file is complete
                            if (response.code() == 416) emitter.onNext(Pair(doc, true))
                            else {
                                println("KHATAM STEP 3 API Response CL: ${doc.id} ,, ${response.body()?.contentLength()}")
                                emitter.onNext(writeResponseBodyToDisk(response.body(), doc))
                            }
                            emitter.onComplete()
                        } catch (e: Exception) {
                            // A run cancelled mid-file (by a newer run or onCleared) fails its read
                            // with nobody left to tell; tryOnError drops that error.
                            emitter.tryOnError(e)
                        }
                    }
                }
    }
    /**
     * Appends the body to the document's file so that a resumed range follows the bytes already
     * stored; returns true, or logs and rethrows any failure so the emitter reports it.
     */
    private fun writeResponseBodyToDisk(body: ResponseBody?, doc: Document): Pair<Document, Boolean> {

        try {
            val context = ICRApplication.applicationContext()
            val mOutputStream: FileOutputStream?

            val file = documentFile(context.filesDir, doc)

            // Both branches open the same file in append mode under filesDir, since openFileOutput
            // resolves names there.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {

                mOutputStream = FileOutputStream(file, true)
            } else {

                mOutputStream = context.openFileOutput(file.name, Context.MODE_WORLD_READABLE or Context.MODE_APPEND)
            }

            val `is` = body?.byteStream()
            val inPut = BufferedInputStream(`is`)

            val oss = ByteArrayOutputStream()
            val output = BufferedOutputStream(mOutputStream)
            val data = ByteArray(1024)
            // Copies in 1 KB chunks until read returns -1 at the end of the body; use closes both
            // streams even when a read fails.
            output.use {
                inPut.use {
                    var count: Int = inPut.read(data)

                    while (count > 0) {
                        output.write(data, 0, count)
                        count = inPut.read(data)
                    }
                }
            }

            oss.close()

            mOutputStream!!.flush()
            mOutputStream.close()

            return Pair(doc, true)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Exception:invalid FILE:", doc.filename)
            println("DOCUMENT :::: Step 4 Error")
            throw e
        }
    }
    /**
     * Names the file "<id>_<filename>" inside dir, e.g. id 12 with "report.pdf" gives
     * 12_report.pdf. The canonical check rejects names that resolve outside dir: "a/../../x"
     * becomes dir/12_a/../../x, which lands beside dir and throws IOException.
     */
    private fun documentFile(dir: File, doc: Document): File {
        val file = File(dir, doc.id.toString() + "_" + doc.filename)
        if (!file.canonicalPath.startsWith(dir.canonicalPath + File.separator)) {
            throw IOException("Invalid document file name: ${doc.filename}")
        }
        return file
    }

    /**
     * Returns the next row the DAO reports as pending, or null when none is left or there is no
     * DAO.
     */
    internal fun getSingleDoc(): Document? {
        return documentsDao?.getDocumentsToDownloadSingle()
    }
    /**
     * The !! on email and auth code throws when either preference is unset, which fails the
     * current round.
     */
    private fun downloadDocApi(doc: Document): Observable<Response<ResponseBody>> {
        val header = setupPartialDownloadedDataHeader(doc)
        return docAPI.downloadDocById(header, prefManager.getEmail()!!, prefManager.getAuthCode()!!, doc.id)
    }

    /**
     * Builds an open-ended Range from the length already stored. With no file the header is
     * "bytes=0-", which asks for the whole body. With 4096 stored bytes it is "bytes=4096-", so
     * only the rest is sent and then appended.
     */
    private fun setupPartialDownloadedDataHeader(doc: Document): Map<String, String> {
        val header = HashMap<String, String>()

        val dir = ICRApplication.applicationContext().filesDir

        // check if file exists
        var iniLen: Long = 0
        // documentFile throws here for a name that escapes filesDir, before any request is made.
        val file: File = documentFile(dir, doc)
        if (file.exists()) {
            iniLen = file.length()
        }
        println("KHATAM STEP 2 API FILE SIZE: ${iniLen}")
        // resume the download after the bytes already on disk
        header["Range"] = "bytes=$iniLen-"

        return header
    }
}
