/*
 * Shows a fixed-width dialog that collects the details needed to start an incident and hands them
 * to the parent FICB fragment as an IcbQueue. onViewCreated fills in the current date and time,
 * wires up the listeners and loads stations. Picking a station asks the view model for that
 * station's staff, and the staff observer fills the incident-commander spinner. The date and time
 * pickers write into the shared calendar c, which the start button formats as the time of call.
 * The start button then inserts the record, starts IcrAlarmService, schedules work and dismisses
 * the dialog. A location can be picked in MapActivity, whose result fills the location field.
 */
package com.dalveza.incidentcommander.tab_icb.view

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnMapClickListener
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.FireServiceStaffResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.StationResponse
import com.dalveza.incidentcommander.database.pojo.IcbQueue
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.searchableSpinnerModule.SearchableSpinner
import com.dalveza.incidentcommander.service.IcrAlarmService
import com.dalveza.incidentcommander.tab_icb.adapter.StationSpinnerAdapter
import com.dalveza.incidentcommander.tab_icb.adapters.FireServiceStaffSpinnerAdapter
import com.dalveza.incidentcommander.tab_icb.view_model.VMICB
import com.dalveza.incidentcommander.tab_icb.view_model.VMICBImpl
import com.dalveza.incidentcommander.tab_icb.view_model.VMOverView
import com.dalveza.incidentcommander.tab_icb.view_model.VMOverViewImpl
import com.dalveza.incidentcommander.utils.CommonUtils
import com.dalveza.incidentcommander.utils.FNRConstants
import com.dalveza.incidentcommander.utils.MapActivity
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.functions.Consumer

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DFStartIncident : DialogFragment(), View.OnClickListener, OnMapClickListener, OnMapReadyCallback {


    /**
     * Passed to getErrorDialog so the result of the Play services resolution screen comes back
     * under this request code.
     */
    private val PLAY_SERVICES_RESOLUTION_REQUEST = FNRConstants.PLAY_SERVICES_RESOLUTION_REQUEST
    /**
     * Set only by displayLocation's success callback; both stay 0.0 until a non-null fix arrives.
     */
    internal var latitude: Double = 0.toDouble()
    internal var longitude: Double = 0.toDouble()

    var isGPSEnabled: Boolean = false
    private var mGoogleApiClient: GoogleApiClient? = null
    private var mLastLocation: Location? = null
    private var locManager: LocationManager? = null
    lateinit var mLocationRequest: LocationRequest

    /**
     * Both pickers are built fresh on each tap in onClick; their listeners are created once by
     * initDate and initTime.
     */
    lateinit var timePickerDialog: TimePickerDialog
    lateinit var datePickerDialog: DatePickerDialog
    lateinit var dateKeyListener: DatePickerDialog.OnDateSetListener

    internal var map: GoogleMap? = null
    lateinit var viewmodel: VMOverView
    lateinit var icbviewmodel: VMICB
    lateinit var searchableSpinner: SearchableSpinner
    lateinit var timekeyListener: TimePickerDialog.OnTimeSetListener
    /**
     * Seeded from c just before a picker opens, so it opens on the last value chosen rather than
     * the real clock.
     */
    var mHour: Int = 0
    var mMinute: Int = 0
    var mDay: Int = 0
    var mMonth: Int = 0
    var mYear: Int = 0

    /**
     * Starts at the moment the fragment is created; the picker listeners overwrite its fields and
     * the start button reads it.
     */
    var c: Calendar = Calendar.getInstance()

    /**
     * Holds the last non-null station chosen in the station spinner; onItemSelected reads it again
     * to request that station's staff.
     */
    var selectedStation:StationResponse? = null

    /**
     * Returns true only for ConnectionResult.SUCCESS. A user-recoverable error shows the Play
     * services error dialog; any other error shows a toast. Both failure paths return false.
     */
    private fun checkPlayServices(): Boolean {

        val resultCode = GooglePlayServicesUtil
                .isGooglePlayServicesAvailable(requireContext())

        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, activity,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show()
            } else {
                Toast.makeText(requireActivity(), "This device is not supported.",
                        Toast.LENGTH_LONG)
                        .show()
            }
            return false
        }
        return true
    }


    // Getting latitude and longitude


    private fun displayLocation() {

        val fusedLocationProviderClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this.activity as Activity)
        // lastLocation returns the last cached fix without asking for a new one, so success can
        // arrive with a null location when no fix is known; that case gets the same toast as a
        // failure.
        fusedLocationProviderClient.lastLocation.addOnSuccessListener(object : OnSuccessListener<Location> {
            override fun onSuccess(location: Location?) {
                if (location != null) {
                    mLastLocation = location
                    latitude = location.getLatitude()
                    longitude = location.getLongitude()
                } else {
                    Toast.makeText(requireActivity(), "No location available. Please try again", Toast.LENGTH_SHORT).show()
                }
            }
        })

        fusedLocationProviderClient.lastLocation.addOnFailureListener(object : OnFailureListener {
            override fun onFailure(e: Exception) {
                Toast.makeText(requireActivity(), "No location available. Please try again", Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // Inflated without attaching to the container; DialogFragment puts the returned view into
        // its dialog.
        return inflater.inflate(R.layout.fragment_custom_dialog, container, false)
    }


    override fun onClick(view: View?) {
        // Compares by identity with the view found by id, so this one listener can serve both the
        // date and time fields.
        if (view === requireView().findViewById<View>(R.id.in_date)) {
            // Date held in the calendar
            mYear = c.get(Calendar.YEAR)
            mMonth = c.get(Calendar.MONTH)
            mDay = c.get(Calendar.DAY_OF_MONTH)
            // Calendar.MONTH is zero-based, the same as the month DatePickerDialog expects, so it
            // passes straight through.
            datePickerDialog = DatePickerDialog(requireContext(), dateKeyListener, mYear, mMonth, mDay)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                datePickerDialog.setOnDateSetListener(dateKeyListener)
            }
            datePickerDialog!!.show()
        }
        if (view === requireView().findViewById<View>(R.id.in_time)) {
            // Time held in the calendar
            mHour = c.get(Calendar.HOUR_OF_DAY)
            mMinute = c.get(Calendar.MINUTE)
            // The last argument selects 24-hour mode, which matches the "HH:mm" text set at
            // creation.
            timePickerDialog = TimePickerDialog(requireContext(), timekeyListener, mHour, mMinute, true)
            timePickerDialog.show()
        }

    }

    override fun onStart() {
        super.onStart()
        Log.e("DFStartIncident","Start syncFireServiceStaff workers")
        // Runs on every onStart, including when the dialog comes back from MapActivity, not just
        // the first time it is shown.
        CommonUtils.syncFireServiceStaff()
        if (mGoogleApiClient != null) {
            mGoogleApiClient!!.connect()
        }
        val dialog = dialog
        if (dialog != null) {
            // Back presses and taps outside do not close the dialog, so it closes only through the
            // dismiss call at the end of the start handler, or through whatever FICB.switchtoTab
            // does on cancel.
            dialog!!.setCancelable(false)
            val displayMetrics: DisplayMetrics
            displayMetrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)

            // 90% of the screen width, for example 1080 px gives 972 px, with the height wrapping
            // the content.
            val width = (displayMetrics.widthPixels * 0.90).toInt()
            val height = ViewGroup.LayoutParams.WRAP_CONTENT
            dialog!!.window!!.setLayout(width, height)

        }

    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.getWindow()
        // requestFeature must be called before the window gets its content, and onCreateDialog
        // runs before the inflated view is attached, so the title bar can be removed here.
        window?.requestFeature(Window.FEATURE_NO_TITLE);
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both view models are scoped to this fragment through ViewModelProviders.of(this).
        viewmodel = ViewModelProviders.of(this).get(VMOverViewImpl::class.java)
        icbviewmodel = ViewModelProviders.of(this).get(VMICBImpl::class.java)
        setCurrentDateTime()
        setClickListener()
        // initDate and initTime have to run before the fields can be tapped, because onClick reads
        // the lateinit listeners they assign.
        initDate()
        initTime()
        requireView().findViewById<EditText>(R.id.in_date).setOnClickListener(this)
        requireView().findViewById<EditText>(R.id.in_time).setOnClickListener(this)
        // Sets up the station observer and the station selection listener. observeViewModel then
        // connects the staff results to the commander spinner.
        startICBIncident()
        observeViewModel()
    }

    private fun setCurrentDateTime() {
        // Uses the device locale, unlike the time below, and pads day and month to two digits.
        val currentDate: String = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date())
        requireView().findViewById<EditText>(R.id.in_date).setText(currentDate)

        // Pattern "HH" gives hours 0 to 23, so five past midnight shows as "00:05".
        // Locale.US keeps the digits ASCII whatever the device locale.
        val stringDate: String = SimpleDateFormat("HH:mm", Locale.US).format(Date())
        requireView().findViewById<EditText>(R.id.in_time).setText(stringDate)

    }


    private fun checkLocationPermission() {
        // requestEach emits one Permission result per requested permission. Only a granted result
        // opens MapActivity. shouldShowRequestPermissionRationale is true after a plain denial,
        // and the else branch covers a denial that can no longer be asked again.
        RxPermissions(this).requestEach(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(Consumer { permission ->
            when {
                permission.granted -> {
                    val intent = Intent(context, MapActivity::class.java)
                    // The chosen address comes back in onActivityResult under the same
                    // REQ_CODE_LOCATION code.
                    startActivityForResult(intent, FNRConstants.REQ_CODE_LOCATION)
                }
                permission.shouldShowRequestPermissionRationale -> Toast.makeText(requireActivity(), "You have denied the permission", Toast.LENGTH_SHORT).show()
                else -> Toast.makeText(requireActivity(), "To grant the permission, Please go to setting", Toast.LENGTH_SHORT)
                        .show()
            }
        })
    }

    private fun setClickListener() {
        requireView().findViewById<ImageButton>(R.id.loc_image_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Without a network, only an error toast is shown and no permission is requested.
                if (CommonUtils.isNetworkAvailable(requireActivity())) {
                    checkLocationPermission()
                } else {

                    Toast.makeText(requireActivity(), (resources.getString(R.string.stringErrorNoInternet)), Toast.LENGTH_SHORT).show()
                }

            }
        })


        requireView().findViewById<Button>(R.id.btn_start_inc).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Goes on only if the commander spinner's selected item is a
                // FireServiceStaffResponse; a null selection or any other type shows the toast in
                // the else branch.
                if(requireView().findViewById<SearchableSpinner>(R.id.spinner_incident_commander).selectedItem is FireServiceStaffResponse){
                val fireServiceStaff:FireServiceStaffResponse = requireView().findViewById<SearchableSpinner>(R.id.spinner_incident_commander).selectedItem as FireServiceStaffResponse
                viewmodel.setICBIncidentCommanderId(fireServiceStaff.id)
                // The -1 check is made on the value read back from the view model, not directly on
                // fireServiceStaff.id.
                if (viewmodel.getICBIncidentCommanderId()== -1) {
                    Toast.makeText(requireActivity(), "Please Select  Incident Commander", Toast.LENGTH_SHORT).show()
                } else {
                    // The station spinner's selection is cast without a type check, so a station
                    // must be selected at this point.
                    val station=requireView().findViewById<SearchableSpinner>(R.id.spinner_station).selectedItem as StationResponse
                    val fireServiceStaffResponse=requireView().findViewById<SearchableSpinner>(R.id.spinner_incident_commander).selectedItem as FireServiceStaffResponse
                    val icbQueue= IcbQueue()
                    // Takes whatever text is in the field, whether typed by hand or filled in from
                    // the MapActivity result.
                    icbQueue.location = requireView().findViewById<EditText>(R.id.location_loc_entry_edit_text).text.toString()
                    icbQueue.stationID = station.id
                    icbQueue.isStopped = false
                    // Time of call is the date and time picked (c, which starts at now); start
                    // time is the current clock.
                    icbQueue.timeOfCall = SimpleDateFormat(CommonUtils.TIME_FORMAT, Locale.US).format(c.time)
                    // Formatted by CommonUtils.getTime rather than from c, so it records when the
                    // button was pressed.
                    icbQueue.timeStarted = CommonUtils.getTime()
                    icbQueue.incidentCommanderId = fireServiceStaffResponse.id
                    icbQueue.Guid = CommonUtils.getGUID()
                    (parentFragment as FICB).insertICB(icbQueue)
                    // From API 26 a service started this way must call startForeground soon after
                    // it starts; older versions use a plain startService.
                    if (android.os.Build.VERSION.SDK_INT>= Build.VERSION_CODES.O) {
                        activity?.startForegroundService(Intent(activity, IcrAlarmService::class.java))
                    }else{
                        activity?.startService(Intent(activity, IcrAlarmService::class.java))
                    }
                    // schedule a worker
                    ICRApplication.scheduleWorkManagerForICB()
                    if(parentFragment is FICB) {
                        (parentFragment as FICB).startSyncFireServiceStaff()
                    }
                    // Dismissed last, so activity and parentFragment are still available to every
                    // call above.
                    dialog!!.dismiss()
                }
            }else{
                    Toast.makeText(requireActivity(), "Issue in FireServiceStaff Selection!!!", Toast.LENGTH_SHORT).show()
                }


            }
        })


        requireView().findViewById<Button>(R.id.btn_cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                (parentFragment as FICB).switchtoTab(TAG)
            }
        })
    }

    override fun onMapClick(latlng: LatLng?) {
        // Does nothing while map is null, that is, until onMapReady has stored it.
        map?.animateCamera(CameraUpdateFactory.newLatLng(latlng))
    }

    override fun onMapReady(googlemap: GoogleMap?) {
        map = googlemap
        // Turning on the my-location layer needs a location permission to have been granted
        // already.
        googlemap?.isMyLocationEnabled = true

    }


    private fun initTime() {
        timekeyListener = TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
            // Display Selected time in textbox
            c.set(Calendar.HOUR_OF_DAY, hourOfDay)
            c.set(Calendar.MINUTE, minute)

            // The hour is not padded, so 9:05 shows as "9:05" while setCurrentDateTime writes
            // "09:05".
            requireView().findViewById<EditText>(R.id.in_time).setText(hourOfDay.toString() + ":" + String.format(Locale.US, "%02d", minute))

        }

    }

    private fun initDate() {
        dateKeyListener = object : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
                c.set(Calendar.YEAR, year)
                c.set(Calendar.MONTH, month)
                c.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                // The month is one more than the picker's zero-based value, and neither day nor
                // month is padded, so month index 2 and day 5 show as "5/3/" followed by the year.
                requireView().findViewById<EditText>(R.id.in_date).setText(dayOfMonth.toString() + "/" + (month + 1) + "/" + year)
            }
        }
    }

    private fun startICBIncident() {
        viewmodel.getStationsFromDb()
        // Each emission replaces the station spinner's adapter, and the observer stops when this
        // fragment's lifecycle ends.
        viewmodel.live_getStations()?.observe(this, object : Observer<List<StationResponse>> {
            override fun onChanged(list: List<StationResponse>?) {
                requireView().findViewById<SearchableSpinner>(R.id.spinner_station).setAdapter(StationSpinnerAdapter(activity, list))
            }
        })

        setStationClickListeners()

    }


    private fun setStationClickListeners() {
        var searchableSpinner = requireView().findViewById<SearchableSpinner>(R.id.spinner_station);
        searchableSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>, view: View?,
                                        position: Int, id: Long) {

                // If the item is null, selectedStation keeps the previously selected station and its
                // staff are requested again; with no earlier station, selectedStation!! throws.
                if (parent.getItemAtPosition(position) != null) {
                    selectedStation = parent.getItemAtPosition(position) as StationResponse
                    // The station's id and name go to the view model before its staff are
                    // requested.
                    viewmodel.setStationIdinPref(selectedStation!!.id)
                    viewmodel.setStationNameinPref(selectedStation!!.name)
                }
                viewmodel.getOrderByStation(selectedStation!!.id)
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }
    }


    private fun observeViewModel() {

        // Each station change delivers a new staff list whose adapter replaces the old one, so any
        // earlier commander choice is lost.
        viewmodel.live_getOrderingByStation().observe(this, object : Observer<List<FireServiceStaffResponse>> {
            override fun onChanged(list: List<FireServiceStaffResponse>?) {
                requireView().findViewById<SearchableSpinner>(R.id.spinner_incident_commander).setAdapter(
                    FireServiceStaffSpinnerAdapter(activity, list)
                )
            }
        })


    }


    companion object {
        /**
         * The simple class name, passed to FICB.switchtoTab by the cancel button.
         */
        val TAG: String = DFStartIncident::class.java.getSimpleName()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only REQ_CODE_LOCATION with RESULT_OK is handled; a cancelled map leaves the location
        // field unchanged.
        when (requestCode) {
            FNRConstants.REQ_CODE_LOCATION -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // MapActivity must return an "address" string extra with RESULT_OK,
                        // because the value is passed on with !! below.
                        val address = data?.getStringExtra("address")
                        requireView().findViewById<EditText>(R.id.location_loc_entry_edit_text).setText("")
                        requireView().findViewById<EditText>(R.id.location_loc_entry_edit_text).setText(address)
                        viewmodel.seticblocation(address!!)
                    }
                }
            }
        }
    }

}
