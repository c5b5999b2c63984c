/*
 * Runs a dynamic risk assessment in a dialog: the user must tick three acknowledgement checkboxes
 * and pick a tactical mode from a radio group before OK saves anything. OK queues the chosen mode
 * as a 1-based position through the tactical-mode view model, refreshes the activity's data,
 * passes the selected button to a visible FTacticalMode fragment, raises the ICB saved flag,
 * schedules work and restarts IcrAlarmService. Side buttons open note, sketch and camera screens,
 * and their results return through onActivityResult. A photo goes on to a caption screen before it
 * is queued. The photo's file path is kept in storageDir and survives recreation, so the camera
 * result can still locate the image.
 */
package com.dalveza.incidentcommander.main_base.view

import android.Manifest
import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Html
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.base.ICRPrefManager
import com.dalveza.incidentcommander.dashboard.view_model.VMMainTabImpl
import com.dalveza.incidentcommander.database.ICRDb
import com.dalveza.incidentcommander.database.pojo.IcbPhotoQueue
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.service.IcrAlarmService
import com.dalveza.incidentcommander.tab_contacts.view_model.VMMainTab
import com.dalveza.incidentcommander.tab_icb.view.ACanvas
import com.dalveza.incidentcommander.tab_icb.view.ACaption
import com.dalveza.incidentcommander.tab_icb.view.ANote
import com.dalveza.incidentcommander.tab_icb.view.FTacticalMode
import com.dalveza.incidentcommander.tab_icb.view_model.VMAddDetails
import com.dalveza.incidentcommander.tab_icb.view_model.VMAddDetailsImpl
import com.dalveza.incidentcommander.tab_icb.view_model.VMCamera
import com.dalveza.incidentcommander.tab_icb.view_model.VMCameraImpl
import com.dalveza.incidentcommander.tab_icb.view_model.VMICBImpl
import com.dalveza.incidentcommander.tab_icb.view_model.VMTacticalMode
import com.dalveza.incidentcommander.tab_icb.view_model.VMTacticalModeImpl
import com.dalveza.incidentcommander.tab_icb.view_model.VmOfficers
import com.dalveza.incidentcommander.tab_icb.view_model.VmOfficersImpl
import com.dalveza.incidentcommander.utils.FNRConstants
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.functions.Consumer

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Shown as a non-cancelable dialog at 90% of the screen width, with no title bar.
 */
class DFDynamicRiskAssesment : DialogFragment() {

    /**
     * These mirror the three checkboxes through their listeners, and OK saves only when all three
     * are true.
     */
    var hazardsCheck: Boolean = false
    var RiskCheck: Boolean = false
    var EvaluateCheck: Boolean = false

    lateinit var vmCamera : VMCamera

    /**
     * Request codes that tell the results apart in onActivityResult; FNRConstants.CAPTION_DRA is
     * used as a fourth, for the caption screen.
     */
    private val ADD_NOTE = 1
    private val ADD_PHOTO = 2
    private val ADD_SKETCH = 3

    /**
     * Assigned only after the camera returns RESULT_OK, and built from storageDir.
     */
    lateinit var imgUri : Uri
    /**
     * Holds the full path of the photo file itself (DCIM/IMG_<timestamp>.jpg), not a folder; set
     * by addPhotoForDRA and read when the ADD_PHOTO result arrives.
     */
    private lateinit var storageDir: File

    /**
     * Can be set through setCheckedId before the view exists; onViewCreated then looks the button
     * up again by id in this dialog's group.
     */
    var rbChecked: RadioButton? = null
    lateinit var viewModelActivity : VMMainTab
    lateinit var pref : ICRPrefManager
    lateinit var vmOfficers: VmOfficers
    lateinit var db : ICRDb
    lateinit var vmTacticalMode : VMTacticalMode
    lateinit var vmAddDetails : VMAddDetails

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The camera may run long enough for this fragment to be recreated, so the photo path
        // saved below is restored here; if none was saved, the field stays uninitialized.
        savedInstanceState?.getString("storageDir")?.let { storageDir = File(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The isInitialized guard is needed because reading an unassigned lateinit field throws,
        // and no photo may have been started yet.
        if (::storageDir.isInitialized) outState.putString("storageDir", storageDir.path)
    }

override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
): View? {
    return inflater.inflate(R.layout.view_risk_assessment, container, false)
}

    override fun onStart() {
        super.onStart()

        val dialog = dialog
        dialog?.let {
            dialog.setCancelable(false)
            val displayMetrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            // For example, a display 1080 px wide gives a dialog 972 px wide; the height wraps the
            // content.
            val width = (displayMetrics.widthPixels * 0.9).toInt()
            dialog.window!!.setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A window feature must be requested before content is set, so this is done while the
        // dialog is built rather than in onStart.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pref = ICRPrefManager(requireActivity())
        db = ICRDb.getICRDb(ICRApplication.applicationContext())!!
        vmAddDetails = ViewModelProviders.of(this).get(VMAddDetailsImpl::class.java)
        // Scoped to the activity: OK dismisses this dialog at once, and a view model of the dialog
        // would be cleared, and its pending save disposed, with it.
        vmTacticalMode = ViewModelProviders.of(activity!!).get(VMTacticalModeImpl::class.java)
        viewModelActivity = ViewModelProviders.of(activity!!).get(VMMainTabImpl::class.java)
        vmOfficers = ViewModelProviders.of(activity!!).get(VmOfficersImpl::class.java)
        // Starts the lookup whose result liveBAECOSelectedOfficer reports to the observer at the
        // end of this method, which shows or hides the prompt.
        vmOfficers.getBAECOOfficer()

        vmCamera = ViewModelProviders.of(this).get(VMCameraImpl::class.java)

        requireView().findViewById<RadioButton>(R.id.rbOffensive).setTextColor(resources.getColor(R.color.black))
        requireView().findViewById<RadioButton>(R.id.rbDefensive).setTextColor(resources.getColor(R.color.black))
        requireView().findViewById<RadioButton>(R.id.rbTransitional).setTextColor(resources.getColor(R.color.black))

        // Html.fromHtml turns the markup in these string resources into styled text.
        requireView().findViewById<TextView>(R.id.lblHazards).text = Html.fromHtml(getString(R.string.Identify_Hazards))
        requireView().findViewById<TextView>(R.id.lblRisk).text =  Html.fromHtml(getString(R.string.Identify_Risk))
        requireView().findViewById<TextView>(R.id.lblEvaluate).text = Html.fromHtml(getString(R.string.Evalute_Risk))
        // The boxes are freshly inflated and unchecked, so the flags are reset to match; the
        // listeners below keep them in step from then on.
        hazardsCheck = false
        RiskCheck = false
        EvaluateCheck = false

        requireView().findViewById<CheckBox>(R.id.cbHazards).setOnCheckedChangeListener { buttonView, isChecked ->
            hazardsCheck = isChecked
        }
        requireView().findViewById<CheckBox>(R.id.cbRisk).setOnCheckedChangeListener { buttonView, isChecked ->
            RiskCheck = isChecked
        }
        requireView().findViewById<CheckBox>(R.id.cbEvaluate).setOnCheckedChangeListener { buttonView, isChecked ->
            EvaluateCheck = isChecked
        }

        requireView().findViewById<TextView>(R.id.risk_assessment_text_view).text = Html.fromHtml(getString(R.string.risk_assessment_html_text))

        // Restore the selected tactical mode, or the one saved in preferences
        if (rbChecked != null) {
            // Looking the button up by id in this view makes the checked button the one on screen;
            // clearCheck first keeps only one button checked. The group listener is not attached
            // yet, so this does not fire it.
            rbChecked = requireView().findViewById<RadioGroup>(R.id.tg_radio_group).findViewById(rbChecked!!.id) as RadioButton
            requireView().findViewById<RadioGroup>(R.id.tg_radio_group).clearCheck()
            rbChecked!!.isChecked = true
        } else if (pref.getICBTacticalMode() != -1) {
            // Preferences store the mode 1-based, with -1 meaning none; for example, a stored 2
            // selects child 1, the second button, matching the idx + 1 saved on OK.
            rbChecked = requireView().findViewById<RadioGroup>(R.id.tg_radio_group).getChildAt(pref.getICBTacticalMode() - 1) as RadioButton
            requireView().findViewById<RadioGroup>(R.id.tg_radio_group).clearCheck()
            rbChecked!!.isChecked = true
        }

        // Records the newly checked button in rbChecked, which OK later passes to FTacticalMode.
        requireView().findViewById<RadioGroup>(R.id.tg_radio_group)
            .setOnCheckedChangeListener { group, checkedId ->
                rbChecked = requireView().findViewById<RadioGroup>(R.id.tg_radio_group)
                    .findViewById<View>(checkedId) as RadioButton
                val intent = Intent("RiskAssessmentIntentFilter")
                intent.putExtra("updateTacticalMode", true)
                intent.putExtra("id", checkedId)

            }

        requireView().findViewById<Button>(R.id.risk_assessment_tact_mode_addnote)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // Started from the fragment so the result returns to this fragment's
                    // onActivityResult under ADD_NOTE.
                    startActivityForResult(
                        Intent(requireActivity(), ANote::class.java).putExtra("isICB", true), ADD_NOTE
                    )
                }
            })

        requireView().findViewById<Button>(R.id.risk_assessment_tact_mode_addPhoto)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // The camera opens only after the permission check below reports a grant.
                    checkForPermission(FNRConstants.SELECT_CAMERA)
                }
            })

        requireView().findViewById<Button>(R.id.risk_assessment_tact_mode_addSketch)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    startActivityForResult(
                        Intent(requireActivity(), ACanvas::class.java).putExtra("isICB", true), ADD_SKETCH
                    )
                }
            })
        requireView().findViewById<Button>(R.id.btnOk).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                try {

                    // All three acknowledgements are required; otherwise only a toast is shown.
                    if(EvaluateCheck && hazardsCheck && RiskCheck) {
                        // The id is -1 when no mode is selected; the lookup then finds nothing and
                        // the cast throws, so the catch below runs, nothing is saved and the
                        // dialog stays open.
                        var selectedRadioButton = requireView().findViewById<RadioGroup>(R.id.tg_radio_group).checkedRadioButtonId
                        var radioButton = requireView().findViewById<RadioGroup>(R.id.tg_radio_group).findViewById<View>(selectedRadioButton) as RadioButton

                        // idx is 0-based; for example, the third button gives idx 2, and mode 3 is
                        // queued.
                        var idx = requireView().findViewById<RadioGroup>(R.id.tg_radio_group).indexOfChild(radioButton)

                        vmTacticalMode.insertIcbTactModeQueueRow(idx + 1)
                        dialog!!.dismiss()
                        viewModelActivity.getLatestSaveData()

                        // If the tactical mode screen is showing, it is given the same button so
                        // it reflects the new selection.
                        val tacticalModeFragment = fragmentManager?.findFragmentByTag(FTacticalMode.TAG)
                        if (tacticalModeFragment != null && tacticalModeFragment is FTacticalMode) {
                            if (rbChecked != null)
                                tacticalModeFragment.setButton(rbChecked!!)
                        }

                        // Sets the saved flag on the activity-scoped ICB view model, so anything
                        // observing it there is notified.
                        ViewModelProviders.of(activity!!).get(VMICBImpl::class.java).tacticalModeSaved.setValue(true)
                        ICRApplication.scheduleWorkManagerForICB()
                        // Stopping and then starting restarts IcrAlarmService.
                        stopService()
                        startService()
                    }
                    else {
                        Toast.makeText(requireActivity(), "Please tick all checkboxes", Toast.LENGTH_SHORT).show()
                    }

                } catch (e: Exception) {
                    // Any failure in the save path is only printed, and the dialog stays as it is.
                    println("eeeeeeee" + e.message)
                }
            }
        })

        // The prompt is hidden only when the officer id is exactly -1; null or any other id shows
        // it.
        vmOfficers.liveBAECOSelectedOfficer().observe(this, Observer { officerId ->
            if (officerId == null || officerId != -1)
            {
                requireView().findViewById<View>(R.id.dra_prompt).visibility = View.VISIBLE
            }
            else requireView().findViewById<View>(R.id.dra_prompt).visibility = View.GONE
        })
    }
    private fun startService() {
        // From API 26, startForegroundService is used to start the service.
        if (Build.VERSION.SDK_INT >= 26) {
            context?.startForegroundService(Intent(context, IcrAlarmService::class.java))
        } else {
            context?.startService(Intent(context, IcrAlarmService::class.java))
        }
    }

    private fun stopService() {
        context?.stopService(Intent(context, IcrAlarmService::class.java))
    }

    private fun checkForPermission(requestCode: Int) {
        if (requestCode == FNRConstants.SELECT_CAMERA) {
            // requestEachCombined emits one Permission for both: granted only if both are granted,
            // and shouldShowRequestPermissionRationale if any was denied without "never ask
            // again".
            RxPermissions(requireActivity())
                .requestEachCombined(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .subscribe(object : Consumer<Permission?> {
                    override fun accept(granted: Permission?) {
                        if (granted!!.granted) // On Allowing permission
                        {
                            addPhotoForDRA()
                        } else if (granted!!.shouldShowRequestPermissionRationale) {
                            Toast.makeText(requireActivity(), "You have denied the permission", Toast.LENGTH_SHORT).show()
                        } else // On Denying with never ask again checked
                        {
                            Toast.makeText(requireActivity(), "To grant the permission, Please go to setting", Toast.LENGTH_SHORT).show()
                        }
                    }
                })

        }
    }

    private fun addPhotoForDRA() {
        val cameraIntent = Intent("android.media.action.IMAGE_CAPTURE")
        var timeStamp =
            SimpleDateFormat("yyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "IMG_$timeStamp.jpg"
        // The photo file is placed in the public DCIM directory.
        storageDir = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM
            ), imageFileName
        )

        try {
            // The parent directories and an empty file are created beforehand. Failures are
            // printed and the camera is still launched.
            if (!storageDir!!.exists()) {
                storageDir!!.parentFile!!.mkdirs()
                storageDir!!.createNewFile()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // From API 18 the camera gets a FileProvider content URI, with read permission granted;
        // the authority string must match the provider declared for this app. Older devices get a
        // plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            val imgUri =
                FileProvider.getUriForFile(requireActivity(), "com.dalveza.incidentcommander.fileprovider", storageDir)
            cameraIntent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                imgUri
            )
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        } else {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(storageDir))

        }
        startActivityForResult(cameraIntent, ADD_PHOTO)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == ADD_NOTE) {
            if (resultCode == RESULT_OK) {
                var note = data?.getStringExtra("noteTxt")

                vmAddDetails.insertIcbDetailsQueueRow(note)
            }
        } else if (requestCode == ADD_PHOTO) {
            if (resultCode == RESULT_OK) {
                // The image is located from the stored path rather than from the result Intent.
                imgUri = Uri.fromFile(storageDir)

                // The caption screen returns its result under CAPTION_DRA, which is handled below.
                startActivityForResult(
                    Intent(requireActivity(), ACaption::class.java)
                        .putExtra("imageUri", imgUri.toString())
                        .putExtra("isDRA", true),
                    FNRConstants.CAPTION_DRA
                )
            }
        } else if (requestCode == ADD_SKETCH) {
            if (resultCode == RESULT_OK && data != null) {
                var note = data?.getStringExtra("noteTxt")
            }
        } else if (requestCode == FNRConstants.CAPTION_DRA) {
            if (resultCode == RESULT_OK) {
                // The caption screen returns a serializable IcbPhotoQueue under "data", which is
                // queued through the camera view model.
                val queue = data?.getExtras()?.getSerializable("data") as IcbPhotoQueue
                vmCamera.insertIcbPhotoQueueRow(queue)
            }
        }

    }


    companion object {
        var TAG: String = DFDynamicRiskAssesment::class.java.simpleName

        /**
         * Lets a caller preselect a tactical mode before showing the dialog; onViewCreated applies
         * it in preference to the saved preference.
         */
        fun setCheckedId(dfDynamicRiskAssesment: DFDynamicRiskAssesment, rbChecked: RadioButton) {
            dfDynamicRiskAssesment.rbChecked = rbChecked
        }
    }
}
