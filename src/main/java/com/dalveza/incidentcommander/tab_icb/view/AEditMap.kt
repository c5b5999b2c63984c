/*
 * Shows a drawing canvas seeded with an image and saves what the user drew. The host passes
 * encoded image bytes through setData, and onViewCreated decodes them onto the canvas, so setData
 * must run before the view is created. clearCanvas and onClickUndo forward to the canvas.
 * saveImage renders the layout into a file under the public DCIM folder, queues that file's path
 * through the view model, and reports the file name to the host activity through
 * EditMapActivityInterface, or an empty string when saving fails. The host activity must implement
 * that interface, because onAttach casts it.
 */
package com.dalveza.incidentcommander.tab_icb.view

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.base.ICRPrefManager
import com.dalveza.incidentcommander.tab_icb.view_model.VMAddDetails
import com.dalveza.incidentcommander.tab_icb.view_model.VMAddDetailsImpl
import com.dalveza.incidentcommander.views.DrawView
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AEditMap : Fragment() {

    /**
     * Bound in initViews, so clearCanvas and onClickUndo throw
     * UninitializedPropertyAccessException if they are called before the view exists.
     */
    lateinit var DrawView: DrawView
    /**
     * The layout whose drawing cache saveImage writes to the file.
     */
    internal lateinit var linearLayout: LinearLayout
    internal var mHeight: Int = 0
    internal var mWidth: Int = 0
    internal var drawable: Drawable? = null
    internal var bmp: Bitmap? = null
    /**
     * Holds the drawing cache taken from linearLayout during saveImage.
     */
    internal lateinit var bitmap: Bitmap
    private var imgUri: Uri? = null
    internal var uri: Uri? = null
    /**
     * Set only after the image file is written; its path is what gets queued as the sketch.
     */
    internal var uri1: Uri? = null
    internal lateinit var icrPrefs: ICRPrefManager
    /**
     * Filled by setData; it must be non-null by onViewCreated, or the !! there throws.
     */
    internal var byteArray: ByteArray? = null
    private var isICBDetails = false

    internal lateinit var editMapActivityInterface: EditMapActivityInterface

    override fun onAttach(context: Activity) {
        super.onAttach(context)

        // Throws ClassCastException if the host activity does not implement
        // EditMapActivityInterface.
        editMapActivityInterface = context as EditMapActivityInterface
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.edit_map_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        icrPrefs = ICRPrefManager(activity!!)


        initViews(view)

        var bitmapImg: Bitmap? = null
        // decodeByteArray returns null for bytes that are not a decodable image; the canvas is
        // then left empty.
        bitmapImg = BitmapFactory.decodeByteArray(byteArray!!, 0, byteArray!!.size)

        if (bitmapImg != null) {
            DrawView.addBitmap(bitmapImg)
        }

    }

    /**
     * Opens the content through the activity's ContentResolver and decodes it, and use closes the
     * stream. Returns null when the stream is null, the file is missing, or the data cannot be
     * decoded.
     */
    fun getBitmap(uri: Uri): Bitmap? {
        var bitmap: Bitmap? = null
        val contentResolver = activity!!.contentResolver
        try {
            val stream = contentResolver.openInputStream(uri)
            bitmap = stream?.use { BitmapFactory.decodeStream(it) }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }

        return bitmap

    }

    interface EditMapActivityInterface {
        /**
         * Receives the saved file name on success and an empty string when saveImage gives up.
         */
        fun getsketchImageFileName(noteTxt: String)
    }

    private fun initViews(view: View) {
        DrawView = view.findViewById<View>(R.id.canvas) as DrawView
        linearLayout = view.findViewById<View>(R.id.frameLayout) as LinearLayout
    }

    /**
     * Holds the target image file that saveImage chose, not a folder.
     */
    private var storageDir: File? = null


    /**
     * Copies the canvas found under the map view and writes it as a JPEG at quality 100 to DCIM,
     * named PAINTIMG_ plus a timestamp; any exception is only printed.
     */
    fun takeScreenshot() {
        val rootView = activity!!.window.decorView.findViewById<View>(R.id.map)
        val bitmap = getScreenShot(rootView)

        if (bitmap != null) {
            var outputStream: FileOutputStream? = null
            try {

                // The pattern yields an eight-digit date, an underscore and a six-digit time, so
                // two saves within the same second get the same name.
                var mDate =
                        SimpleDateFormat("yyyMMdd_HHmmss", Locale.getDefault()).format(Date())

                val mPath = "PAINTIMG_$mDate.jpg"

                val outputFile = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), mPath)
                val outputUri = Uri.fromFile(outputFile)
                outputStream = FileOutputStream(outputFile)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                outputStream.flush()
                outputStream.close();

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


    }


    // Renders the map layout into a PNG in DCIM and registers it as an ICB sketch.
    fun saveImage() {

        var mImageFileName = ""

        val timeStamp = SimpleDateFormat("yyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        mImageFileName = "IMG_$timeStamp.jpg"
        // Stored in the companion, so the name is shared by every instance and is the value later
        // sent to the host.
        imgFileName = mImageFileName


        val file1 = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                , imgFileName)
        storageDir = file1

        try {

            // Creates the parent folders and an empty file if the file is missing; failures are
            // only printed, and the write below is still attempted.
            if (!storageDir!!.exists()) {
                storageDir!!.parentFile.mkdirs()
                storageDir!!.createNewFile()
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            try {

                // The cache must be enabled and built before drawingCache returns the rendered
                // layout; the finally block below turns it off again.
                linearLayout.isDrawingCacheEnabled = true
                linearLayout.buildDrawingCache()
                bitmap = linearLayout.drawingCache

                try {
                    val out = FileOutputStream(storageDir!!)

                    // PNG is lossless, so the quality value 45 is ignored by Bitmap.compress.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 45, out)
                    out.flush()
                    out.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Returns the host callback's Unit, ending saveImage before any row is queued.
                    return editMapActivityInterface.getsketchImageFileName("")
                }

                // Only reached once the file is written; a failure above cancels the sketch
                // before anything is queued.
                uri1 = Uri.fromFile(storageDir)

            } catch (e: OutOfMemoryError) {
                // Large layouts can exhaust memory here; the error is logged and the sketch is
                // cancelled.
                System.gc()
                e.printStackTrace()
                return editMapActivityInterface.getsketchImageFileName("")
            } catch (e: Exception) {
                e.printStackTrace()
                return editMapActivityInterface.getsketchImageFileName("")
            }

        } finally {

            // Runs on every path out of the try, including the early returns.
            linearLayout.isDrawingCacheEnabled = false
        }

        // ViewModelProviders.of(this) scopes the view model to this fragment.
        val addDetailVm: VMAddDetails = ViewModelProviders.of(this).get(VMAddDetailsImpl::class.java)

        // Uri.fromFile produces a file URI, so path is the absolute file path.
        addDetailVm.insertIcbSketchQueueRow(uri1?.path)

        Log.v("ICB_SKETCH", "inserted: $id")
        // The host receives only the bare file name, not the full path.
        editMapActivityInterface.getsketchImageFileName(imgFileName)


    }

    fun setData(uri: ByteArray) {
        // Keeps the reference; the bytes are decoded later in onViewCreated.
        byteArray = uri
    }

    fun clearCanvas() {
        DrawView.clearCanvas()
    }
    fun onClickUndo() {
        DrawView.onClickUndo()
    }
    companion object {

        var TAG: String = AEditMap::class.java.simpleName

        private var imgFileName = ""

        /**
         * Looks up the canvas inside the given view, builds a bitmap from its drawing cache, then
         * turns the cache off again.
         */
        fun getScreenShot(view: View): Bitmap? {

            val screenView = view.findViewById<View>(R.id.canvas)
            screenView.isDrawingCacheEnabled = true
            val bitmap = Bitmap.createBitmap(screenView.drawingCache)

            screenView.isDrawingCacheEnabled = false
            return bitmap
        }

    }

}
