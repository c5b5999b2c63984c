/*
 * Shows an incident's notes and sketches as one growing block of text and lets the user add a
 * note, a scene sketch or a map sketch. On view creation it gets a fragment-scoped VMAddDetails
 * and an activity-scoped VMICB, asks for the queued rows and starts observing their LiveData. A
 * save event from VMICB opens a three-button dialog, and each button checks permissions through
 * RxPermissions if needed, then starts an activity from the parent fragment with a request code.
 * Results come back to onActivityResult, which appends a timestamped entry, stores notes and
 * schedules background work. The icb_details TextView is the shared state: every path appends
 * entries to it, separated by a blank line.
 */
package com.dalveza.incidentcommander.tab_icb.view

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.database.pojo.IcbDetailsQueue
import com.dalveza.incidentcommander.database.pojo.IcbSketchQueue
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.main_base.view.FDalveZa
import com.dalveza.incidentcommander.tab_icb.view_model.VMAddDetails
import com.dalveza.incidentcommander.tab_icb.view_model.VMAddDetailsImpl
import com.dalveza.incidentcommander.tab_icb.view_model.VMICB
import com.dalveza.incidentcommander.tab_icb.view_model.VMICBImpl
import com.dalveza.incidentcommander.utils.FNRConstants
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.io.File
import java.text.SimpleDateFormat

import org.jetbrains.anko.alert
import org.jetbrains.anko.internals.AnkoInternals

import pl.charmas.android.reactivelocation2.ReactiveLocationProvider
import pl.charmas.android.reactivelocation2.ReactiveLocationProviderConfiguration

/**
 * Needs a parent fragment to launch its activities, because every launch goes through
 * parentFragment.
 */
class FAddDetails : FDalveZa() {
    /**
     * Stays null until rxLocation creates it.
     */
    private var locationProvider: ReactiveLocationProvider? = null
    /**
     * Shown by rxLocation and dismissed when the first location update arrives.
     */
    var prograssDialog: ProgressDialog? = null
    lateinit var vmAddDetails: VMAddDetails
    lateinit var vmICB: VMICB
    /**
     * Holds the latest list from liveIcbNotesAndSketchDetails. It mixes IcbDetailsQueue and
     * IcbSketchQueue items, which is why the element type is Any.
     */
    var noteAndSketchDetailList: ArrayList<Any> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_add_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vmAddDetails = ViewModelProviders.of(this).get(VMAddDetailsImpl::class.java)
        // Scoped to the activity so the save and refresh events observed below come from the
        // instance the activity and its other fragments share.
        vmICB = ViewModelProviders.of(activity!!).get(VMICBImpl::class.java)
        // Requested before observing. LiveData delivers its latest value once the observer becomes
        // active, so a result that arrives first is still shown.
        vmAddDetails.getOfflineIcbDetailsQueueRow()
        observeLiveData()
    }

    private fun observeLiveData() {
        // Each emission opens the add dialog. The emitted value is ignored.
        vmICB.liveSaveDetails().observe(this, Observer {
            this.showAddDialog()
        })

        // Clears the text. Later entries are appended to the empty text.
        vmICB.liveRefreshDetails().observe(this, Observer { refresh ->
            requireView().findViewById<TextView>(R.id.icb_details).text = ""
        })

        // For each item, the observer appends two newlines plus "Message added at: <time>" and a
        // second line. Starting from empty text, a note "Hose" at 10:15 gives "\n\nMessage added
        // at: 10:15\nHose".
        vmAddDetails.liveIcbNotesAndSketchDetails().observe(this, Observer { detailList ->
            noteAndSketchDetailList = detailList as ArrayList<Any>
            for (values in noteAndSketchDetailList) {
                if (values is IcbDetailsQueue) {
                    val txt = "Message added at: ${values.time}" + "\n" + "${values.note}"
                    requireView().findViewById<TextView>(R.id.icb_details).text =
                        requireView().findViewById<TextView>(R.id.icb_details).text.toString() + "\n\n" + txt
                } else if (values is IcbSketchQueue) {
                    // Only the last path segment is shown, so "/a/b/sk1.png" appears as "sk1.png".
                    val sketchName = File(values.imgUri).name
                    val txt = "Message added at: ${values.time}" + "\n" + "$sketchName"
                    requireView().findViewById<TextView>(R.id.icb_details).text =
                        requireView().findViewById<TextView>(R.id.icb_details).text.toString() + "\n\n" + txt
                }
            }
        })
    }

    fun showAddDialog() {
        withButtonCentered()
    }

    /**
     * Button mapping: positive checks location permission, then opens ASketchOnMap with
     * SKETCH_MAP. Neutral opens ANote with ADD_NOTE. Negative checks storage permission, then
     * opens ACanvas with ADD_SKETCH. Every launch passes isICB = true.
     */
    fun withButtonCentered() {
        val dialog = AlertDialog.Builder(requireContext()).create()
        dialog.setTitle(R.string.Add_note_sketch)
        dialog.setButton(
            AlertDialog.BUTTON_POSITIVE, "Sketch Map"
        ) { _, _ ->
            checkLocationPermission()
        }
        // The activity is started from the parent fragment, so its result is delivered to the
        // parent's onActivityResult. If there is no parent fragment, the tap does nothing.
        dialog.setButton(
            AlertDialog.BUTTON_NEUTRAL, "Add Note"
        ) { _, _ ->
            parentFragment?.let { parent ->
                parent.startActivityForResult(
                    AnkoInternals.createIntent(parent.requireActivity(), ANote::class.java, arrayOf("isICB" to true)),
                    FNRConstants.ADD_NOTE
                )
            }
        }
        dialog.setButton(
            AlertDialog.BUTTON_NEGATIVE, "Add Sketch"
        ) { _, _ ->
            checkStoragePermission()
        }

        // AlertDialog creates its buttons only when shown, so getButton below would return null if
        // called before show.
        dialog.show()
        val btnPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        val btnNegative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        val btnNeutral = dialog.getButton(AlertDialog.BUTTON_NEUTRAL)
        // Give all three buttons the same weight so they are laid out evenly
        val neutralButtonLL = btnPositive.layoutParams as LinearLayout.LayoutParams
        // The one LayoutParams object read from the positive button is assigned to all three
        // buttons, so they share a single weight value of 2.
        neutralButtonLL.weight = 2f
        btnPositive.layoutParams = neutralButtonLL
        btnNegative.layoutParams = neutralButtonLL
        btnNeutral.layoutParams = neutralButtonLL
    }

    private fun checkLocationPermission() {
        val rxPermission = RxPermissions(this)
        // requestEachCombined emits one result for both permissions. It is granted only if both
        // are granted. The rationale branch covers a denial that can still be asked again. The
        // last branch covers a denial the system will not ask about again, so only Settings can
        // grant it.
        rxPermission
            .requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ permission ->
                if (permission.granted) {
                    parentFragment?.let { parent ->
                        parent.startActivityForResult(
                            AnkoInternals.createIntent(
                                parent.requireActivity(),
                                ASketchOnMap::class.java,
                                arrayOf("isICB" to true)
                            ),
                            FNRConstants.SKETCH_MAP
                        )
                    }
                } else if (permission.shouldShowRequestPermissionRationale) {
                    Toast.makeText(requireActivity(), "You have denied the permission", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(
                        requireActivity(),
                        "To grant the permission, Please go to setting",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
    }

    /**
     * Shows a progress dialog, then checks location settings for a high-accuracy request with a
     * 100 ms interval and at most 5 updates. If the settings need changing, it asks the system to
     * resolve them. It then takes the first location update, closes the progress dialog and opens
     * ASketchOnMap. Errors are only logged.
     */
    fun rxLocation() {
        prograssDialog = ProgressDialog.show(requireActivity(), "", "Please wait")
        locationProvider = ReactiveLocationProvider(
            context,
            ReactiveLocationProviderConfiguration
                .builder()
                .setRetryOnConnectionSuspended(true)
                .build()
        )
        val locationRequest =
            LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setNumUpdates(5)
                .setInterval(100)
        // The settings check runs first. flatMap then switches to location updates, and take(1)
        // ends the stream after the first fix.
        locationProvider!!.checkLocationSettings(
            LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .setAlwaysShow(true)
                .build()
        ).doOnNext { locationSettingsResult ->
            val status = locationSettingsResult.status
            // RESOLUTION_REQUIRED means the current settings cannot satisfy the request.
            // startResolutionForResult shows the system dialog, whose result goes to the activity
            // with request code 0.
            if (status.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                try {
                    status.startResolutionForResult(
                        requireActivity(),
                        0
                    )
                } catch (th: IntentSender.SendIntentException) {
                    Log.e(
                        "MainActivity",
                        "Error opening settings activity.",
                        th
                    )
                }

            }
        }
            .flatMap { locationProvider!!.getUpdatedLocation(locationRequest) }
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { location ->
                if (prograssDialog != null) {
                    if (prograssDialog?.isShowing!!) {
                        prograssDialog?.dismiss()
                    }
                }
                parentFragment?.let { parent ->
                    parent.startActivityForResult(
                        AnkoInternals.createIntent(
                            parent.requireActivity(),
                            ASketchOnMap::class.java,
                            arrayOf("isICB" to true)
                        ),
                        FNRConstants.SKETCH_MAP
                    )
                }
            }
                , Consumer {
                    Log.e("location::::::::::::", "error")
                }
            )
    }

    /**
     * requestEach emits one result per permission. Only one is requested here, so exactly one
     * branch runs per request.
     */
    private fun checkStoragePermission() {
        val rxPermission = RxPermissions(this)
        rxPermission
            .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe { permission ->
                if (permission.granted) {
                    parentFragment?.let { parent ->
                        parent.startActivityForResult(
                            AnkoInternals.createIntent(
                                parent.requireActivity(),
                                ACanvas::class.java,
                                arrayOf("isICB" to true)
                            ),
                            FNRConstants.ADD_SKETCH
                        )
                    }
                } else if (permission.shouldShowRequestPermissionRationale) {
                    Toast.makeText(requireActivity(), "You have denied the permission", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(
                        requireActivity(),
                        "To grant the permission, Please go to setting",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
    }

    private fun showSettingsAlert() {
        requireActivity().alert {
            titleResource = R.string.GPS_setting
            messageResource = R.string.GPS_message
            negativeButton(R.string.cancel) {

            }
            positiveButton("Turn On Location") { dialog_button ->
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                startActivity(intent)
            }
            show()
        }
    }

    /**
     * Only RESULT_OK results are handled. Each branch stamps the current local time and appends an
     * entry with the "noteTxt" extra. The map-sketch branch appends only when the text is not
     * empty.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == FNRConstants.SKETCH_MAP) {
                val txt = data?.getStringExtra("noteTxt")
                val calender = java.util.Calendar.getInstance()
                val calenderTime = calender.time
                // HH gives 24-hour time, so 2:05 pm becomes "14:05".
                val simpleDateFormat = SimpleDateFormat("HH:mm")
                val time = simpleDateFormat.format(calenderTime)
                if (txt?.isNotEmpty()!!) {
                    val message = "Map Sketch added at: $time" + "\n" + "$txt"
                    requireView().findViewById<TextView>(R.id.icb_details).text =
                        requireView().findViewById<TextView>(R.id.icb_details).text.toString() + "\n\n" + message
                }
            } else if (requestCode == FNRConstants.ADD_SKETCH) {
                val txt = if (resultCode == Activity.RESULT_OK) {
                    data?.getStringExtra("noteTxt")
                } else ""
                val calender = java.util.Calendar.getInstance()
                val calenderTime = calender.time
                val simpleDateFormat = SimpleDateFormat("HH:mm")
                val time = simpleDateFormat.format(calenderTime)
                val message = "Scene Sketch/Map Sketch added at: $time" + "\n" + "$txt"
                requireView().findViewById<TextView>(R.id.icb_details).text =
                    requireView().findViewById<TextView>(R.id.icb_details).text.toString() + "\n\n" + message
            } else if (requestCode == FNRConstants.ADD_NOTE) {
                var txt = data?.getStringExtra("noteTxt")
                // Only notes are stored through the view model. The sketch branches change only
                // the displayed text.
                vmAddDetails.insertIcbDetailsQueueRow(txt)
                val calender = java.util.Calendar.getInstance()
                val calenderTime = calender.time
                val simpleDateFormat = SimpleDateFormat("HH:mm")
                val time = simpleDateFormat.format(calenderTime)
                val message = "Message added at: $time" + "\n" + "$txt"
                requireView().findViewById<TextView>(R.id.icb_details).text =
                    requireView().findViewById<TextView>(R.id.icb_details).text.toString() + "\n\n" + message
            }
            // Runs after every RESULT_OK result, including request codes that none of the branches
            // above match.
            ICRApplication.scheduleWorkManagerForICB()
        }
    }

    companion object {
        /**
         * Evaluates to "FAddDetails".
         */
        var TAG: String = FAddDetails::class.java.simpleName
        var LABEL_SAVE: String = "Add"
        var LABEL_TITLE: String = "Messages"
    }
}
