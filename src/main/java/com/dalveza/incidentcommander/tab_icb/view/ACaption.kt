/*
 * Shows a picture from the "imageUri" extra, downscaled to the screen and turned upright from its
 * EXIF orientation, lets the user type a caption, and on save renders imageparentParent into a
 * JPEG under DCIM. onCreate loads the picture through getThumbnail, which sizes the decode with
 * calculateInSampleSize, then handleClick wires both buttons. The save path runs
 * getBitmapFromView, whose callback writes the file and returns an IcbPhotoQueue through
 * setResult. The storageDir, bitmap and uri1 fields and the companion imgFileName are only set in
 * the save handler and keep the last save's values.
 */
package com.dalveza.incidentcommander.tab_icb.view

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.util.DisplayMetrics
import android.util.Log
import android.view.PixelCopy
import android.view.View
import android.view.WindowManager

import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.base.ABaseICR
import com.dalveza.incidentcommander.base.ICRPrefManager
import com.dalveza.incidentcommander.database.pojo.IcbPhotoQueue
import com.dalveza.incidentcommander.utils.CommonUtils

import kotlinx.android.synthetic.main.activity_caption.*

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ACaption : ABaseICR() {
    /**
     * Holds the output JPEG file itself, DCIM/IMG_<timestamp>.jpg, not a directory.
     */
    var storageDir: File? = null
    var bitmap: Bitmap? = null
    var icrPrefs: ICRPrefManager? = null
    /**
     * Stays false unless the launching intent carries "isDRA", and is copied unchanged into the
     * returned queue entry.
     */
    var isDRA = false
    var uri1: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_caption)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        icrPrefs = ICRPrefManager(this)
        imageTextInput.setMinLines(2)
        val mBitmapPath1: Uri = Uri.parse(intent.getStringExtra("imageUri"))
        if (intent.hasExtra("isDRA")) {
            isDRA = intent.getBooleanExtra("isDRA", false)
        }
        // A failed load is only logged, so the screen opens with an empty image view and saving
        // still works.
        try {
            imagecamerausephoto.setImageBitmap(getThumbnail(mBitmapPath1))
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (ioThumbException: IOException) {
            ioThumbException.printStackTrace()
        }

        handleClick()
    }

    private fun handleClick() {
        imageCancelBtn.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        imageSaveBtn.setOnClickListener { v ->
            if (imageTextInput == null) throw NullPointerException()
            // An empty caption also loses its hint, so no placeholder text is visible when the
            // views are rendered below.
            if (imageTextInput?.text.toString() == "") {
                if (imageTextInput == null) throw NullPointerException()
                imageTextInput?.setHint("")
            }

            // The stamp has one-second resolution, so two saves in the same second reuse one name
            // and the second write overwrites the first file.
            val timeStamp: String = SimpleDateFormat("yyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            // Kept in the companion object, so the name is shared by every instance of this screen
            // and outlives it.
            imgFileName = "IMG_$timeStamp.jpg"

            storageDir = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                    imgFileName!!)

            try {
                if (storageDir == null) {
                    throw NullPointerException()
                }
                // Creates DCIM and an empty file only when missing; failures are just logged, and
                // the write below then fails and is logged too.
                if (!storageDir!!.exists()) {
                    if (storageDir == null) throw NullPointerException()
                    storageDir!!.parentFile.mkdirs()
                    if (storageDir == null) throw NullPointerException()
                    storageDir!!.createNewFile()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // The callback runs synchronously inside getBitmapFromView, so the file is written
                // and the screen finished before this click handler returns.
                getBitmapFromView(imageparentParent, { bitmap ->
                    this.bitmap = bitmap
                    try {
                        FileOutputStream(storageDir!!).use { fileOutputStream ->
                        bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                        fileOutputStream.flush()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Leaves only the lambda: no result is set and the screen stays open after
                        // a failed write.
                        return@getBitmapFromView
                    }
                    uri1 = Uri.fromFile(storageDir)
                    icrPrefs?.setImageUri(uri1.toString())
                    val photoQueue = IcbPhotoQueue()
                    // Throws if the preferences object or the stored ICB id is null.
                    photoQueue.icbId = icrPrefs?.getICBId()!!
                    photoQueue.guid = CommonUtils.getGUID()
                    photoQueue.time = CommonUtils.getTime()
                    // Since uri1 came from Uri.fromFile, its path is the absolute path of the
                    // saved JPEG.
                    photoQueue.imgUri = uri1?.path
                    photoQueue.isDRA = isDRA
                    val intent1 = Intent()
                    intent1.putExtra("data", photoQueue)
                    setResult(Activity.RESULT_OK, intent1)
                    super.finish()
                })
            } catch (e: OutOfMemoryError) {
                System.gc()
                e.printStackTrace()
            }

        }
    }

    /*
    * Functions to get Bitmap from view
    * */
    fun getBitmapFromView1(view: View, callback: (Bitmap) -> Unit) {
        // On API 26 and later PixelCopy copies the window region at the view's window location
        // into the bitmap asynchronously, posting to a Handler on the calling thread's looper; the
        // callback fires only on SUCCESS, so a failed copy is silent.
        val bitmap1 = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)
        val location = IntArray(2)
        view.getLocationInWindow(location)
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PixelCopy.request(window, Rect(location[0], location[1], location[0] + view.width, location[1] + view.height), bitmap1, PixelCopy.OnPixelCopyFinishedListener { copyResult ->
                    if (copyResult == PixelCopy.SUCCESS) {
                        callback.invoke(bitmap1)
                    }
                }, Handler())
            } else {
                // Uses imageparentParent's drawing cache whatever view was passed in.
                val cachedBitmap = imageparentParent.drawingCache
                callback(cachedBitmap)
            }

        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

    }

    fun getBitmapFromView(view: View, callback: (Bitmap) -> Unit) {
        // Sized to the view's current layout; createBitmap throws if the view has not been
        // measured and either side is zero.
        val returnedBitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(returnedBitmap)
        val bgDrawable = view.background
        // Without a background, white fills the canvas so transparent areas are not left
        // transparent in the JPEG.
        if (bgDrawable != null)
            bgDrawable.draw(canvas)
        else
            canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        callback.invoke(returnedBitmap)

    }

    @Throws(FileNotFoundException::class, IOException::class)
    fun getThumbnail(uri: Uri): Bitmap? {
        var `is`: InputStream? = null
        var bitmap: Bitmap? = null
        val displaymetrics = DisplayMetrics()
        // The screen size decides the decode target below.
        windowManager.defaultDisplay.getMetrics(displaymetrics)
        `is` = contentResolver.openInputStream(uri)
        val onlyBoundsOptions = BitmapFactory.Options()
        onlyBoundsOptions.inJustDecodeBounds = true
        // Bounds-only decode fills outWidth/outHeight without pixels; it consumes the stream,
        // which is why it is reopened for the real decode.
        BitmapFactory.decodeStream(`is`, null, onlyBoundsOptions)

        if (`is` != null) {
            `is`.close()
        }
        val bitmapOptions = BitmapFactory.Options()
        // Both requested sides use the screen's shorter edge, e.g. 1080x1920 portrait asks for
        // 1080x1080.
        if (displaymetrics.heightPixels > displaymetrics.widthPixels) {
            bitmapOptions.inSampleSize = calculateInSampleSize(onlyBoundsOptions, displaymetrics.widthPixels, displaymetrics.widthPixels)
        } else {
            bitmapOptions.inSampleSize = calculateInSampleSize(onlyBoundsOptions, displaymetrics.heightPixels, displaymetrics.heightPixels)
        }
        bitmapOptions.inJustDecodeBounds = false
        `is` = contentResolver.openInputStream(uri)
        bitmap = BitmapFactory.decodeStream(`is`, null, bitmapOptions)
        if (`is` != null) {
            `is`.close()
        }
        val exifInterface: ExifInterface
        // Orientation is read from uri.path as a file path rather than through the content
        // resolver.
        exifInterface = ExifInterface(uri.path)
        val orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        Log.e("ExifInteface .........", "rotation =$orientation")
        Log.e("orientation", orientation.toString() + "")
        val m = Matrix()
        // Only the three pure rotations are handled; mirrored and normal orientations leave the
        // bitmap as decoded.
        if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            m.postRotate(180f)
            Log.e("in orientation", orientation.toString() + "")
            if (bitmap == null) throw NullPointerException()
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, m, true)
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            m.postRotate(90f)
            Log.e("in orientation", orientation.toString() + "")
            if (bitmap == null) throw NullPointerException()
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, m, true)
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            m.postRotate(270f)
            Log.e("in orientation", orientation.toString() + "")
            if (bitmap == null) throw NullPointerException()
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, m, true)

        }

        return bitmap
    }

    /**
     * Example: a 4000x3000 picture with 1080x1080 requested gives halves 2000 and 1500; at 1 both
     * exceed 1080 so it becomes 2, then 1000 and 750 fail, returning 2 for a 2000x1500 decode.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        // Raw height and width of image
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            // Largest power of two that keeps both halved dimensions above the requested size
            while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    companion object {
        /**
         * Written on each save and read by nothing shown here.
         */
        var imgFileName: String? = null
    }
}
