/*
 * Lets the user draw a sketch and save it as an image file in the public DCIM folder. onCreate
 * reads the launching intent's flag and ids, then handleClick wires up the buttons. Saving copies
 * the drawing cache of imageparentParent1 into a bitmap and writes it to a file named with a
 * timestamp. Depending on the isICB extra, it then queues the file path as an ICB sketch row or
 * inserts a checklist photo record. The screen returns RESULT_OK and closes only if the file write
 * succeeds.
 */
package com.dalveza.incidentcommander.tab_icb.view

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.WindowManager
import androidx.lifecycle.ViewModelProviders
import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.base.ABaseICR
import com.dalveza.incidentcommander.base.ICRPrefManager
import com.dalveza.incidentcommander.tab_contacts.view_model.VMCheckList
import com.dalveza.incidentcommander.tab_contacts.view_model.VMChecklistImpl
import com.dalveza.incidentcommander.tab_icb.view_model.VMAddDetailsImpl
import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.DataChecklistPhotos
import com.dalveza.incidentcommander.utils.CommonUtils
import kotlinx.android.synthetic.main.canvaslayout.*
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ACanvas : ABaseICR() {

    /**
     * Both ids come from the launching intent and are 0 when the extra is missing. Only eventId
     * reaches the checklist photo record.
     */
    var eventId: Int =0
    var eventEntryId: Int =0

    /**
     * Used only by the save path that does not handle ICB sketches.
     */
    lateinit var viewModel: VMCheckList

   internal lateinit var bitmap : Bitmap

    private var icrPrefs: ICRPrefManager? = null
    /**
     * When true, the sketch path goes to the ICB queue and the caller gets the file name. When
     * false, a checklist photo record is stored instead.
     */
    private var isICBDetails = false
    /**
     * Despite its name, this holds the output image file itself, not a folder.
     */
    private var storageDir: File? = null
    /**
     * Set only after the bitmap has been written. Every failure returns earlier, so the code after
     * the try block always sees it set.
     */
    internal lateinit var uri1:Uri

    companion object{
        /**
         * Kept in the companion object, so all instances of this activity share the last generated
         * name.
         */
        private var imgFileName : String? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.canvaslayout)

        viewModel = ViewModelProviders.of(this).get(VMChecklistImpl::class.java)

        icrPrefs = ICRPrefManager(this)

        isICBDetails = intent.getBooleanExtra("isICB", false)
        eventId = intent.getIntExtra("eventId",0)
        eventEntryId = intent.getIntExtra("eventEntryId",0)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        handleClick()


    }

    private fun handleClick() {
        canvasCancelBtn.setOnClickListener {
            finish()
        }
        clearCanvasBtn.setOnClickListener {
            signature_canvas.clearCanvas()
        }
        canvasUndoBtn.setOnClickListener {
            signature_canvas.onClickUndo()
        }
        // Saves the drawn sketch to DCIM and records it for the ICB or the checklist
        canvasSaveBtn.setOnClickListener {

            // The timestamp has one-second resolution, so two saves in the same second get the
            // same file name.
            val timeStamp = SimpleDateFormat("yyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            imgFileName = "IMG_$timeStamp.jpg"

            storageDir = File(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM
                ), imgFileName!!
            )
            try {
                // Creates any missing parent folders and an empty file. A failure here is only
                // logged, and saving goes on to the write below.
                if (!storageDir!!.exists()) {
                    storageDir!!.parentFile.mkdirs()
                    storageDir!!.createNewFile()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                try {
                    // Building the drawing cache renders the view's current contents, sketch
                    // included, into a bitmap held by the view.
                    imageparentParent1!!.isDrawingCacheEnabled = true
                    imageparentParent1!!.buildDrawingCache()
                    bitmap = imageparentParent1!!.drawingCache
                    try {
                        // use closes the stream even if compress throws. A failed write is logged
                        // and returns with no result set.
                        FileOutputStream(storageDir!!).use { mFileOutStream ->
                            bitmap.compress(Bitmap.CompressFormat.PNG, 45, mFileOutStream)
                            mFileOutStream.flush()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return@setOnClickListener
                    }
                    uri1 = Uri.fromFile(storageDir)

                } catch (e: OutOfMemoryError) {
                    System.gc()
                    e.printStackTrace()
                    return@setOnClickListener

                } catch (e: Exception) {
                    e.printStackTrace()
                    return@setOnClickListener
                }

            } finally {
                // Runs on every path, including the early returns, so the drawing cache is always
                // turned off again.
                imageparentParent1!!.isDrawingCacheEnabled = false
            }

            if (isICBDetails) {
             // The queue row gets the full file path, but the caller receives only the file name
             // under noteTxt.
             ViewModelProviders.of(this).get(VMAddDetailsImpl::class.java).insertIcbSketchQueueRow(uri1.path)
                val result = Intent()
                val itemId = imgFileName!!.toString()
                result.putExtra("noteTxt", itemId)
                setResult(RESULT_OK, result);
            } else {


                val dataChecklistPhotos = DataChecklistPhotos()
                dataChecklistPhotos.eventId = eventId
                dataChecklistPhotos.eventEntryId = 0
                dataChecklistPhotos.fileName = uri1.path ?: ""
                // Stores the current epoch time in milliseconds as a string.
                dataChecklistPhotos.uploaded = Date().time.toString()
                dataChecklistPhotos.time = CommonUtils.time
                dataChecklistPhotos.guid = CommonUtils.GUID

                viewModel.insertPhotoToDataChecklistPhotos(dataChecklistPhotos)

                val result = Intent()
                setResult(RESULT_OK, result);

            }
            super.finish()
        }
    }
}
