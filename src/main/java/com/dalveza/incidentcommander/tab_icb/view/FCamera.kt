/*
 * Shows the most recent queued incident photo in an ImageView and lets the user add a new one from
 * the camera or the gallery. View-model signals open a choice dialog, but only while the shared
 * tab selection equals 2. After a permission check, the capture or pick intent is started from the
 * parent fragment, and the result comes back to onActivityResult under a request code. A gallery
 * pick is queued at once through VMCamera. A camera capture first goes to ACaption and is queued
 * when the caption result returns. The storageDir field links addPhoto to onActivityResult by
 * holding the capture's target file between the two calls.
 */
package com.dalveza.incidentcommander.tab_icb.view

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.bumptech.glide.Glide
import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.dashboard.view_model.VMMainTabImpl
import com.dalveza.incidentcommander.database.pojo.IcbPhotoQueue
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.main_base.view.FDalveZa
import com.dalveza.incidentcommander.tab_contacts.view_model.VMMainTab
import com.dalveza.incidentcommander.tab_icb.view_model.VMCamera
import com.dalveza.incidentcommander.tab_icb.view_model.VMCameraImpl
import com.dalveza.incidentcommander.tab_icb.view_model.VMICB
import com.dalveza.incidentcommander.tab_icb.view_model.VMICBImpl
import com.dalveza.incidentcommander.utils.CommonUtils
import com.dalveza.incidentcommander.utils.FNRConstants
import com.tbruyelle.rxpermissions2.RxPermissions

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.jetbrains.anko.alert
import org.jetbrains.anko.internals.AnkoInternals

class FCamera : FDalveZa() {

    companion object {
        var TAG: String = FCamera::class.java.simpleName
        var LABEL_TITLE = "Camera"
        var LABEL_SAVE = "Add Photo"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_camera, container, false)
    }

    lateinit var vmCamera: VMCamera
    lateinit var vmICB: VMICB
    lateinit var vmActivity: VMMainTab
    /**
     * True only while the current selected tab equals 2; both the open signal and the save signal
     * check it, so the dialog only appears for this tab.
     */
    var shouldShow = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // vmCamera is scoped to this fragment, while vmICB and vmActivity are scoped to the
        // activity, so their signals are shared with other fragments of the same activity.
        vmCamera = ViewModelProviders.of(this).get(VMCameraImpl::class.java)
        vmICB = ViewModelProviders.of(activity!!).get(VMICBImpl::class.java)
        vmActivity = ViewModelProviders.of(requireActivity()).get(VMMainTabImpl::class.java)
        // Starts the load of the newest saved row; the result arrives through the
        // liveLatestSaveData observer below, and a null result leaves the image unchanged.
        vmCamera.getLatestSaveData()
        vmCamera.liveLatestSaveData().observe(this, Observer {
            if (it != null) {
                Glide.with(this)
                        .load(it.imgUri)
                        .into(view!!.findViewById<ImageView>(R.id.ivImage))
            }
        })

        // Fires after insertIcbPhotoQueueRow, so a newly queued photo replaces the one on screen.
        vmCamera.liveInsertPhoto().observe(this, Observer {
            if (it != null) {
                Glide.with(this)
                        .load(it.imgUri)
                        .into(view!!.findViewById<ImageView>(R.id.ivImage))
            }
        })

        vmActivity.liveCurrentSelectedTab().observe(viewLifecycleOwner, Observer {
            shouldShow = it != null && it == 2
        })

        vmICB.liveOpenCamera().observe(viewLifecycleOwner, Observer {
            if (it == true && shouldShow) {
                showCameraDialog()
            }
        })
        vmICB.liveSaveCamera().observe(viewLifecycleOwner, Observer {
            if (it == true && shouldShow) {
                showCameraDialog()
            }
        })
        vmICB.liveRefreshCamera().observe(viewLifecycleOwner, Observer {
            // Clears ivImage both by resource and by drawable, so it stays empty until the next
            // row is loaded or inserted.
            view!!.findViewById<ImageView>(R.id.ivImage).setImageResource(0)
            view!!.findViewById<ImageView>(R.id.ivImage).setImageDrawable(null)
        })
    }

    fun showCameraDialog() {
        // The negative button leads to camera capture and the positive button to gallery pick;
        // each dismisses the dialog after starting its permission request.
        requireActivity().alert {
            setTitleResource(R.string.camera_gallery_title)
            negativeButton(R.string.take_photo) { checkCameraPermission();it.dismiss() }
            positiveButton(R.string.photo_gallery) { checkGalleryPermission();it.dismiss() }
            show()
        }
    }

    /**
     * Target file of the latest capture, set by addPhoto and read back in onActivityResult for
     * SELECT_CAMERA; it stays null until a capture is started.
     */
    var storageDir: File? = null
    var imgUri: Uri? = null

    @SuppressLint("CheckResult")
    private fun checkCameraPermission() {
        // requestEachCombined emits one combined result, which is granted only if both camera and
        // storage write are granted; otherwise the rationale flag decides which toast is shown.
        RxPermissions(requireActivity())
                .requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe { permission ->
                    if (permission.granted) {
                        addPhoto()
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        Toast.makeText(requireActivity(), "You have denied the permission", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(requireActivity(), "To grant the permission, Please go to setting", Toast.LENGTH_SHORT).show()
                    }
                }

    }

    @SuppressLint("CheckResult")
    private fun checkGalleryPermission() {
        RxPermissions(requireActivity()).requestEach(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe { permission ->
                    if (permission.granted) {
                        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                        // The pick is started from the parent fragment, so if parentFragment is
                        // null nothing is launched.
                        parentFragment?.startActivityForResult(intent, FNRConstants.SELECT_PICTURE)
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        Toast.makeText(requireActivity(), "You have denied the permission", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(requireActivity(), "To grant the permission, Please go to setting", Toast.LENGTH_SHORT).show()
                    }
                }
    }

    private fun addPhoto() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Names are unique only to the second; a second capture in the same second gets the same
        // name, so the exists check skips creation and the camera writes into the existing file.
        val timestamp = SimpleDateFormat("yyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val amFileName = "IMG_$timestamp.jpg"
        storageDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), amFileName)
        // Creates an empty file in advance; any failure is only printed, and the intent is still
        // sent with the same path.
        try {
            if (!storageDir!!.exists()) {
                storageDir?.parentFile?.mkdirs()
                storageDir?.createNewFile()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // From API 18 a FileProvider content URI with read permission is passed to the camera app;
        // older versions get a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            val uri = FileProvider.getUriForFile(requireActivity(), "com.dalveza.incidentcommander.fileprovider", storageDir!!)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(storageDir))
        }

        parentFragment?.startActivityForResult(intent, FNRConstants.SELECT_CAMERA)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK is ignored for all three request codes.
        if (resultCode == Activity.RESULT_OK) {
            System.out.println("DONE::FCAMERA")
            var selectedPhotoPath: String? = null
            if (requestCode == FNRConstants.SELECT_PICTURE) {
                // A gallery pick skips the caption step: the URI is resolved to a path, wrapped in
                // a new IcbPhotoQueue with a fresh GUID and time, inserted, and background work is
                // scheduled.
                if (data?.data != null) {
                    val selectedImageUrl = data.data

                    if (selectedImageUrl != null) {
                        selectedPhotoPath = CommonUtils.getPathFromUri(ICRApplication.applicationContext(), selectedImageUrl)

                    }
                    val temp = File(selectedPhotoPath)
                    val icb = IcbPhotoQueue()
                    icb.guid = CommonUtils.getGUID()
                    icb.time = CommonUtils.getTime()
                    icb.imgUri = temp.toString()
                    vmCamera.insertIcbPhotoQueueRow(icb)
                    ICRApplication.scheduleWorkManagerForICB()
                }
            } else if (requestCode == FNRConstants.SELECT_CAMERA) {
                // Uses the file chosen in addPhoto first; when storageDir is null it falls back to
                // the returned data URI, and then to the last image taken.
                if (storageDir != null) {
                    imgUri = Uri.fromFile(storageDir)
                } else {
                    imgUri = if (data != null) data.data ?: CommonUtils.getLastImageTakenUri(ICRApplication.applicationContext()) else CommonUtils.getLastImageTakenUri(ICRApplication.applicationContext())
                }
                if (imgUri != null) {
                    parentFragment?.let {
                        // Passes the image URI as a string extra named imageUri; the caption
                        // screen reports back under CAPTION.
                        it.startActivityForResult(AnkoInternals.createIntent(it.requireActivity(), ACaption::class.java,
                                arrayOf("imageUri" to imgUri.toString())), FNRConstants.CAPTION)
                    }
                } else {
                    Toast.makeText(requireActivity(), "Image Loading error", Toast.LENGTH_SHORT).show()
                }
            } else if (requestCode == FNRConstants.CAPTION) {
                // The caption screen returns the finished IcbPhotoQueue row serialized under the
                // key data, and it is queued the same way as a gallery pick.
                val icb = data?.extras?.getSerializable("data") as IcbPhotoQueue
                vmCamera.insertIcbPhotoQueueRow(icb)
                ICRApplication.scheduleWorkManagerForICB()
            }
        }
    }
}
