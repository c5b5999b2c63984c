/*
 * Shows the photos attached to one checklist entry of an event and lets the user add more from the
 * camera or the gallery. The ids come from the launching intent in onCreate. onStart and each
 * added photo ask the view model to reload photos for entryId and eventId, and the LiveData
 * observer copies the result into lstAllPhotos and refreshes the adapter. Adding runs: button,
 * then dialog, then RxPermissions request, then camera or picker intent, then onActivityResult,
 * which resolves an image Uri, saves a bitmap through CommonUtils, inserts a DataChecklistPhotos
 * row and reloads. Back returns the ids with RESULT_OK once a photo was added.
 */
package com.dalveza.incidentcommander.tab_inspection.view

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.base.ABaseICR
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.tab_contacts.view_model.VMCheckList
import com.dalveza.incidentcommander.tab_contacts.view_model.VMChecklistImpl
import com.dalveza.incidentcommander.tab_inspection.adapters.ADChecklistPhotos
import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.DataChecklistPhotos
import com.dalveza.incidentcommander.utils.CommonUtils
import com.dalveza.incidentcommander.utils.FNRConstants
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.a_checklist_photos.*
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AChecklistPhotos : ABaseICR() {

    /**
     * These defaults of 0 are replaced in getIntentData, which stores -1 for any missing extra.
     */
    var eventId: Int = 0
    var entryId: Int = 0
    var scriptId: Int = 0
    var imgUri: Uri? = null
    /**
     * Despite the name, this holds the camera output file itself, set by addPhotoCamera.
     * onActivityResult treats null as meaning no file was prepared.
     */
    private var storageDir: File? = null
    /**
     * Set only after a photo row is inserted; it decides whether onBackPressed returns a result.
     */
    private var hasPhotoAdded: Boolean = false
    var viewModel: VMCheckList = VMChecklistImpl()

    /**
     * The adapter keeps this same list instance, so the observer clears and refills it instead of
     * replacing it.
     */
    var lstAllPhotos = java.util.ArrayList<DataChecklistPhotos>()
    var imgPath: String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_checklist_photos)
        // Replaces the initial instance with the lifecycle-scoped one; this must happen before
        // observeViewModel subscribes.
        viewModel = ViewModelProviders.of(this).get(VMChecklistImpl::class.java)
        getIntentData()
        observeViewModel()
        setListeners()

    }

    override fun onStart() {
        super.onStart()
        // Runs every time the screen becomes visible, including after returning from the camera or
        // gallery, so the list is reloaded each time.
        viewModel.getAllPhotosByEntryIdAndEventId(entryId, eventId)
    }

    private fun getIntentData() {
        eventId = intent.getIntExtra("eventId", -1)
        entryId = intent.getIntExtra("entryId", -1)
        scriptId = intent.getIntExtra("scriptId", -1)
    }

    private fun observeViewModel() {
        setRecyclerView()
        // setRecyclerView has already set the adapter, so the cast inside this observer finds an
        // ADChecklistPhotos.
        viewModel.liveGetAllPhotosByEntryIdAndEventId().observe(this, Observer<List<DataChecklistPhotos>> {
            lstAllPhotos.clear()
            // Throws if the LiveData ever emits null.
            lstAllPhotos.addAll(it!!)
            (rv_checklistPhotos.adapter as ADChecklistPhotos).refreshList(lstAllPhotos)
        })
    }

    private fun setRecyclerView() {
        rv_checklistPhotos.layoutManager = LinearLayoutManager(applicationContext)
        rv_checklistPhotos.adapter = ADChecklistPhotos(lstAllPhotos) { adapterPosition ->
            val fileName = lstAllPhotos[adapterPosition].fileName
            openViewImageChooser(fileName)

        }
    }

    private fun openViewImageChooser(fileName: String) {
        Intent().apply {
            action = Intent.ACTION_VIEW
            setDataAndType(Uri.parse("file://$fileName"), "image/*")
        }.also { ints -> startActivity(ints) }

    }

    private fun setListeners() {


        btn_addPhoto.setOnClickListener { view: View? ->
            openCameraGalleryDialog()
        }
    }

    private fun openCameraGalleryDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Choose Action")
        builder.setMessage("Take a new Photo or Select from Gallery")
        builder.setPositiveButton("Take Photo") { _, _ ->
            checkCameraPermission()

        }
        builder.setNegativeButton("Photo Gallery") { dialog, which ->
            checkGalleryPermission()

        }

        builder.setNeutralButton("Cancel") { dialog, which ->
        }
        val dialog: AlertDialog = builder.create()
        // Display the alert dialog on app interface
        dialog.show()
    }

    private fun openGallery() {
        startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), FNRConstants.SELECT_PICTURE)
    }


    @SuppressLint("CheckResult")
    private fun checkGalleryPermission() {
        val rxPermissions = RxPermissions(this)
        // One Permission is emitted for the single request. The rationale flag is true after a
        // plain denial; false with no grant means the user blocked further prompts, hence the
        // pointer to settings.
        rxPermissions.requestEach("android.permission.READ_EXTERNAL_STORAGE").subscribe { permission ->
            if (permission.granted) {
                openGallery()
            } else if (permission.shouldShowRequestPermissionRationale) {
                Toast.makeText(this, "You have denied the permission", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, "To grant the permission, Please go to setting", Toast.LENGTH_SHORT).show()
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun checkCameraPermission() {
        val rxPermissions = RxPermissions(this)
        // requestEachCombined emits one Permission that is granted only when both camera and
        // storage are granted.
        rxPermissions.requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe { permission ->
            if (permission.granted) {
                addPhotoCamera()
            } else if (permission.shouldShowRequestPermissionRationale) {
                Toast.makeText(this, "You have denied the permission", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, "To grant the permission, Please go to setting", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun addPhotoCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // "yyy" prints the full year just as "yyyy" would, so names differ only by second; two
        // captures in the same second share a name.
        val imageFileName = "IMG_" + SimpleDateFormat("yyyMMdd_HHmmss", Locale.getDefault()).format(Date()) + ".jpg"
        // The file lives directly in public DCIM; its parent is created below if missing.
        val storageDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "$imageFileName")

        this.storageDir = storageDir
        // Creation failures are only printed, and the capture intent is still launched.
        try {
            if (!this.storageDir!!.exists()) {
                this.storageDir?.parentFile?.mkdirs()
                this.storageDir?.createNewFile()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // On API 18 and up the output is a content Uri that needs a FileProvider declared with
        // this authority. Older versions get a plain file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.dalveza.incidentcommander.fileprovider", this.storageDir!!)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        else takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(this.storageDir))

        startActivityForResult(takePictureIntent, FNRConstants.SELECT_CAMERA)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored entirely, leaving the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == FNRConstants.SELECT_CAMERA) {
                // Without a prepared file, the Uri comes from the returned intent if it has one,
                // otherwise from CommonUtils.getLastImageTakenUri.
                if (storageDir == null) {
                    imgUri = if (data != null) {
                        if (data.data != null) {
                            data.data
                        } else {
                            CommonUtils.getLastImageTakenUri(ICRApplication.applicationContext())
                        }
                    } else {
                        CommonUtils.getLastImageTakenUri(ICRApplication.applicationContext())
                    }
                } else {
                    imgUri = Uri.fromFile(storageDir)
                }
            } else if (requestCode == FNRConstants.SELECT_PICTURE) {
                // The picker's content Uri is resolved to a filesystem path and wrapped as a file
                // Uri, so imgUri.path below is a real path for both sources.
                val uri = data?.data
                val path = CommonUtils.getPathFromUri(ICRApplication.applicationContext(), uri!!)
                val file = File(path)
                println("image path$file")
                imgUri = Uri.fromFile(file)
            }

            // Relies on imgUri having been set by one of the branches above.
            val bitmap = CommonUtils.getThumbnail(imgUri!!, this)

            if (bitmap != null) {


                // The path returned by saveImage, not the source path, becomes the stored
                // fileName. A null bitmap skips the insert and reload silently.
                imgPath = CommonUtils.saveImage(imgUri?.path!!, bitmap)


                hasPhotoAdded = true
                addPhotoEntryToDB()
                updatePhotoList()
            }

        }

    }

    private fun updatePhotoList() {
        viewModel.getAllPhotosByEntryIdAndEventId(entryId, eventId)

    }

    private fun addPhotoEntryToDB() {

        val data = DataChecklistPhotos().apply {
            eventEntryId = entryId
            // The qualifier is needed because, inside apply, a bare eventId would refer to the
            // DataChecklistPhotos property.
            eventId = this@AChecklistPhotos.eventId
            // A null path is stored as an empty fileName instead of failing.
            fileName = imgPath ?: ""
            time = CommonUtils.getTime()
            uploaded = CommonUtils.getTime()
            guid = CommonUtils.getGUID()
        }
        viewModel.insertPhotoToDataChecklistPhotos(data)

    }

    /**
     * Without an added photo the default back handling runs and no result is set.
     */
    override fun onBackPressed() {
        if (hasPhotoAdded) {
            val intent = Intent()
            intent.putExtra("entryId", entryId)
            intent.putExtra("eventId", eventId)
            intent.putExtra("scriptId", scriptId)
            intent.putExtra("hasPhotoAdded", hasPhotoAdded)
            setResult(Activity.RESULT_OK, intent)
            super.finish()

        } else
            super.onBackPressed()

    }
}
