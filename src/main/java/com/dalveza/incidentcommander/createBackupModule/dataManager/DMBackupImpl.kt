/*
 * Builds a cold Observable that does all of its work on subscription. Each subscription zips the
 * database folder's matching files into a new backup_<millis>.zip in the cache folder. It then
 * posts that zip as the multipart part "files", with the recipients and the stored auth code, and
 * emits whether the response reports success. The zip is deleted once the upload completes, fails
 * or is disposed. A missing or empty database folder reaches the subscriber as an
 * IllegalStateException.
 */
package com.dalveza.incidentcommander.createBackupModule.dataManager

import com.dalveza.incidentcommander.base.ICRPrefManager
import com.dalveza.incidentcommander.createBackupModule.apiManager.BackupApi
import com.dalveza.incidentcommander.main_base.GetRetrofitClient
import com.dalveza.incidentcommander.main_base.ICRApplication

import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Zips the app's database files (the Room file with its journal/WAL files) into the cache folder
 * and uploads the zip to /Mobile/UploadZip for the given recipients.
 */
class DMBackupImpl : DMBackup {
    /**
     * Read for its auth code on every send, so a code stored after construction is still used.
     */
    private var prefManager: ICRPrefManager = ICRPrefManager(ICRApplication.applicationContext())

    override fun sendBackupZip(toEmails: String): Observable<Boolean> {
        // fromCallable runs the zipping only when subscribed, on whichever thread subscribes;
        // anything it throws becomes onError.
        return Observable.fromCallable { zipDatabase() }
            .flatMap { zip ->
                val body = RequestBody.create(MediaType.parse("application/zip"), zip)
                val part = MultipartBody.Part.createFormData("files", zip.name, body)
                GetRetrofitClient.client.create(BackupApi::class.java)
                    .postBackupFile(toEmails, prefManager.getAuthCode(), part)
                    .doFinally { zip.delete() }
            }
            .map { it.isSuccessful }
    }

    private fun zipDatabase(): File {
        val context = ICRApplication.applicationContext()
        val dbFolder = context.getDatabasePath(DB_NAME).parentFile
        // The prefix match takes the main file and any side files next to it, e.g. ICR_FNR_DB,
        // ICR_FNR_DB-wal and ICR_FNR_DB-shm.
        val files = dbFolder?.listFiles { file -> file.isFile && file.name.startsWith(DB_NAME) }
        // listFiles gives null when the folder is missing or unreadable; that case and no match
        // both stop here.
        if (files.isNullOrEmpty()) throw IllegalStateException("No database files in $dbFolder")
        val zip = File(context.cacheDir, "backup_" + System.currentTimeMillis() + ".zip")
        ZipOutputStream(FileOutputStream(zip)).use { out ->
            for (file in files) {
                // Entries use bare file names, so the archive is flat.
                out.putNextEntry(ZipEntry(file.name))
                FileInputStream(file).use { it.copyTo(out) }
                out.closeEntry()
            }
        }
        return zip
    }

    companion object {
        /** File name given to Room in ICRDb.getICRDb. */
        private const val DB_NAME = "ICR_FNR_DB"
    }
}
