package com.dalveza.incidentcommander.utils

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Environment
import android.os.StatFs
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.Settings
import com.dalveza.incidentcommander.base.ICRPrefManager
import com.dalveza.incidentcommander.main_base.ICRApplication
import java.io.File
import java.io.FileOutputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * Helpers shared across the app: times and ids for queued rows, date text for server times,
 * network and session checks, device details and image files.
 */
class CommonUtils {

    companion object {

        /** Format of every time the app stores and sends (the format Gson uses for the server). */
        const val TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"

        /** Longest side, in pixels, of a bitmap from getThumbnail. */
        private const val THUMBNAIL_SIZE = 1024

        /** Current local time as text, for example "2020-05-04T14:05:09". */
        fun getTime(): String = SimpleDateFormat(TIME_FORMAT, Locale.US).format(Date())

        /** Same as getTime(), read as a property. */
        val time: String
            @JvmName("currentTime") get() = getTime()

        /** A new random GUID, for example "3f2c6a0e-5b1d-4c8e-9a7f-2d4e6b8c0a1f". */
        fun getGUID(): String = UUID.randomUUID().toString()

        /** Same as getGUID(), read as a property. */
        val GUID: String
            @JvmName("newGUID") get() = getGUID()

        /** Milliseconds since the epoch, as text. */
        fun getTimeInMillis(): String = System.currentTimeMillis().toString()

        /**
         * Turns a server time into display text "dd/MM/yyyy HH:mm", with ":ss" when addSecond is
         * set. Server times come as "/Date(1588598709000)/" (digits only are read: milliseconds
         * when addMilli is set, seconds otherwise) or as "yyyy-MM-dd'T'HH:mm:ss" text with
         * optional fraction. A null or unreadable value gives "".
         */
        fun getDateString(s: String?, addSecond: Boolean, addMilli: Boolean): String {
            if (s.isNullOrBlank()) return ""
            val outFormat = SimpleDateFormat(
                if (addSecond) "dd/MM/yyyy HH:mm:ss" else "dd/MM/yyyy HH:mm", Locale.US
            )
            val date: Date? = if (!s.contains("-") || s.contains("Date(")) {
                val digits = s.replace("[^\\d]".toRegex(), "")
                digits.toLongOrNull()?.let { Date(if (addMilli) it else it * 1000) }
            } else {
                parseIsoTime(s)
            }
            return if (date == null) "" else outFormat.format(date)
        }

        private fun parseIsoTime(s: String): Date? {
            val text = s.trim().substringBefore('.').substringBefore('Z').replace(' ', 'T')
            for (pattern in arrayOf(TIME_FORMAT, "yyyy-MM-dd'T'HH:mm", "yyyy-MM-dd")) {
                try {
                    val format = SimpleDateFormat(pattern, Locale.US)
                    format.isLenient = false
                    return format.parse(text)
                } catch (e: ParseException) {
                    // try the next pattern
                }
            }
            return null
        }

        fun isNetworkAvailable(context: Context): Boolean {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val info = manager?.activeNetworkInfo
            return info != null && info.isConnected
        }

        /**
         * True when no login time is stored or the last login is older than
         * FNRConstants.TIMEOUT_LENGTH_MILLIS (8 hours).
         */
        fun isLoggedOut(context: Context): Boolean {
            val loginTime = ICRPrefManager(context).getLoginTime()
            if (loginTime <= 0L) return true
            return System.currentTimeMillis() - loginTime > FNRConstants.TIMEOUT_LENGTH_MILLIS
        }

        fun getDeviceId(context: Context): String {
            return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        }

        /** The installed versionName, or "" when it can't be read. */
        fun getAppVersion(context: Context): String {
            return try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            }
        }

        /** Free bytes on the internal data partition. */
        fun getAvailableInternalMemorySize(): Long {
            val stat = StatFs(Environment.getDataDirectory().path)
            return stat.availableBlocksLong * stat.blockSizeLong
        }

        /** True when some installed app can open a PDF. */
        fun isPDFAppAvail(context: Context): Boolean {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(Uri.parse("file:///sample.pdf"), "application/pdf")
            return context.packageManager
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()
        }

        /** Asks WorkManager to fetch the fire-service staff list again. */
        fun syncFireServiceStaff() {
            ICRApplication.scheduleWorkForFSStaff()
        }

        /** The newest image in the device's media store, or null if there is none. */
        fun getLastImageTakenUri(context: Context): Uri? {
            val projection = arrayOf(MediaStore.Images.Media._ID)
            context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC"
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
                    return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                }
            }
            return null
        }

        /**
         * A file path for the image behind uri: the path itself for a file Uri, the media store's
         * file for a content Uri, else a copy made in the app's cache folder. Null if it can't be
         * read.
         */
        fun getPathFromUri(context: Context, uri: Uri): String? {
            if ("file".equals(uri.scheme, ignoreCase = true)) return uri.path
            var contentUri = uri
            var selection: String? = null
            var selectionArgs: Array<String>? = null
            if (DocumentsContract.isDocumentUri(context, uri)
                && uri.authority == "com.android.providers.media.documents") {
                val split = DocumentsContract.getDocumentId(uri).split(":")
                if (split.size == 2 && split[0] == "image") {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    selection = MediaStore.Images.Media._ID + "=?"
                    selectionArgs = arrayOf(split[1])
                }
            }
            try {
                context.contentResolver.query(
                    contentUri, arrayOf(MediaStore.Images.Media.DATA), selection, selectionArgs, null
                )?.use { cursor ->
                    val column = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                    if (column >= 0 && cursor.moveToFirst()) {
                        val path = cursor.getString(column)
                        if (path != null && File(path).canRead()) return path
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return try {
                context.contentResolver.openInputStream(uri)?.use { input ->
                    val copy = File(context.cacheDir, "IMG_" + System.currentTimeMillis() + ".jpg")
                    FileOutputStream(copy).use { output -> input.copyTo(output) }
                    copy.absolutePath
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * The image at uri, decoded at a reduced size so its longer side is at most 1024 pixels.
         * Null if it can't be read.
         */
        fun getThumbnail(uri: Uri, context: Context): Bitmap? {
            return try {
                val bounds = BitmapFactory.Options()
                bounds.inJustDecodeBounds = true
                context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
                if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
                var sampleSize = 1
                while (Math.max(bounds.outWidth, bounds.outHeight) / sampleSize > THUMBNAIL_SIZE) {
                    sampleSize *= 2
                }
                val options = BitmapFactory.Options()
                options.inSampleSize = sampleSize
                context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Writes bitmap as a JPEG named after the image at path ("THUMB_" + its name) in the DCIM
         * folder, so the original is kept. Returns the new file's path, or null if writing failed.
         */
        fun saveImage(path: String, bitmap: Bitmap): String? {
            val name = File(path).name.ifEmpty { "IMG_" + System.currentTimeMillis() + ".jpg" }
            val target = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "THUMB_$name"
            )
            return try {
                target.parentFile?.mkdirs()
                FileOutputStream(target).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                target.absolutePath
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
