/*
 * Lets the user choose a point on a map and returns its address and coordinates to the calling
 * activity. onCreate requests the map, and onMapReady configures it and starts rxLocation, which
 * checks location settings and feeds the first fix into onLocationChanged. onLocationChanged
 * places or moves a draggable marker and enables Save. Dragging or clicking the marker
 * reverse-geocodes through LocationAddress into GeocoderHandler, which updates the info window,
 * while Save geocodes into GeocoderFinishHandler, which puts address and coordinates in the result
 * and finishes. The shared fields marker, Position, googleMap and btnSave must be set before the
 * callbacks that dereference them run.
 */
package com.dalveza.incidentcommander.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.IntentSender
import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.Toast

import com.dalveza.incidentcommander.R
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapFragment
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

import pl.charmas.android.reactivelocation2.ReactiveLocationProvider
import pl.charmas.android.reactivelocation2.ReactiveLocationProviderConfiguration

class MapActivity : Activity(), OnMapReadyCallback, GoogleMap.OnMapClickListener, GoogleMap.OnMarkerDragListener, LocationListener, View.OnClickListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnMyLocationButtonClickListener {
    /**
     * Stays null until the first location fix; onLocationChanged adds a marker when it is null and
     * only moves it afterwards.
     */
    private var marker: Marker? = null
    /**
     * lateinit, so reading it before a fix, drag or marker click throws
     * UninitializedPropertyAccessException; GeocoderFinishHandler reads it when building the
     * result.
     */
    lateinit var Position: LatLng
    /**
     * Null until onMapReady runs; the callbacks that use it with !! assume the map is already
     * ready.
     */
    private var googleMap: GoogleMap? = null
    private var locationProvider: ReactiveLocationProvider? = null
    var ctx: MapActivity = this
    private var btnSave: Button? = null
    private var commonLanguageData: Map<String, String>? = null
    /**
     * Shown by rxLocation and dismissed on a location error, on the first fix, or when the
     * settings dialog is cancelled.
     */
    var prograssDialog: ProgressDialog? = null
    /**
     * Holds the location subscription so onDestroy can release it.
     */
    private val disposables = CompositeDisposable()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.googlemaplayout)
        btnSave = findViewById(R.id.btnSave_googlemap_layout) as Button
        btnSave!!.setOnClickListener(this)
        // Save starts disabled because onClick dereferences marker!!, which exists only after the
        // first fix.
        btnSave!!.isEnabled = false
        ctx = this
        // getMapAsync calls onMapReady later, so googleMap is still null when onCreate returns.
        initilizeMap()
    }

    override fun onLocationChanged(location: Location?) {
        if (location != null) {
            googleMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), 13f))
            Position = LatLng(location.latitude, location.longitude)
            val cameraPosition = CameraPosition.Builder()
                    .target(Position) // Sets the center of the map to location user
                    .zoom(17f) // Sets the zoom
                    .bearing(90f) // Sets the orientation of the camera to east
                    .tilt(40f) // Sets the tilt of the camera to 40 degrees
                    .build() // Creates a CameraPosition from the builder
            googleMap!!.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
            // The first fix creates a draggable marker with hue 240 and registers the drag and
            // click listeners, so marker callbacks cannot fire before the marker exists.
            if (marker == null) {
                marker = googleMap!!.addMarker(MarkerOptions().position(LatLng(location.latitude, location.longitude)).draggable(true).icon(BitmapDescriptorFactory.defaultMarker(240f)))
                googleMap!!.setOnMarkerDragListener(this)
                googleMap!!.setOnMarkerClickListener(this)
                btnSave!!.isEnabled = true
            } else {
                marker!!.position = Position
                btnSave!!.isEnabled = true
            }
        }
    }

    private fun initilizeMap() {
        (fragmentManager.findFragmentById(R.id.map) as MapFragment).getMapAsync(this)
    }

    override fun onMarkerDrag(dragMarker: Marker) {
        // Save is disabled while dragging; after the drag, only a successful lookup in
        // GeocoderHandler turns it back on.
        btnSave!!.isEnabled = false
        dragMarker.hideInfoWindow()
    }

    override fun onMarkerDragEnd(dragMarker: Marker) {
        // Reads the marker field, not the parameter; the activity only ever adds this one marker.
        Position = marker!!.position
        val dragLatitude = Position.latitude
        val dragLong = Position.longitude
        Log.i("info", "on drag end :$dragLatitude dragLong :$dragLong")
        val locationAddress  = LocationAddress()
        // The info window shows a placeholder until GeocoderHandler receives the lookup result.
        locationAddress.getAddressFromLocation(dragLatitude, dragLong, applicationContext, GeocoderHandler())
        dragMarker.title = "Locate Your Address"
        dragMarker.snippet = "Please Wait..."
        dragMarker.showInfoWindow()
    }

    override fun onMarkerDragStart(dragMarker: Marker) {
        dragMarker.hideInfoWindow()
    }

    override fun onMapClick(latLng: LatLng) {
        // A map click only recentres the camera; the marker does not move.
        googleMap!!.animateCamera(CameraUpdateFactory.newLatLng(latLng))
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnSave_googlemap_layout -> {
                run {
                    // Geocodes the marker's current position again, but with
                    // GeocoderFinishHandler, so the activity closes only when that lookup
                    // succeeds.
                    Position = marker!!.position
                    val dragLatitude = Position.latitude
                    val dragLong = Position.longitude
                    Log.i("info", "on drag end :$dragLatitude dragLong :$dragLong")
                    try {
                        val locationAddress = LocationAddress()
                        locationAddress.getAddressFromLocation(dragLatitude, dragLong, applicationContext, GeocoderFinishHandler())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    fun rxLocation() {
        // Runs from onMapReady and from every tap on the my-location button, creating a new dialog
        // and provider each time.
        prograssDialog = ProgressDialog.show(this, "", "Please wait")
        if (prograssDialog != null) {
            prograssDialog!!.setCancelable(true)
        }
        locationProvider = ReactiveLocationProvider(this, ReactiveLocationProviderConfiguration.builder().build())

        // Asks for up to 5 high-accuracy updates 100 ms apart; take(1) below keeps only the first
        // one that arrives.
        val locationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setNumUpdates(5).setInterval(100)

        val locationSettingsRequest = LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .setAlwaysShow(true)
                .build()
        // On RESOLUTION_REQUIRED the system settings dialog opens with request code 0, which
        // onActivityResult handles. The flatMap subscribes to updates whatever status came back.
        val observable = locationProvider!!.checkLocationSettings(locationSettingsRequest)
                .doOnNext { result ->
                    val status = result.status
                    if (status.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {

                        try {

                            Log.e("doOnNext", "doOnNext")
                            // Show the dialog by calling startResolutionForResult(),
                            // and check the result in onActivityResult().
                            status.startResolutionForResult(this@MapActivity, 0)
                        } catch (th: IntentSender.SendIntentException) {
                            Log.e("doOnNext", "Error opening settings activity.", th)
                        }
                    }
                }
                .flatMap{ Log.e("flatMap", "Error opening settings activity."); locationProvider!!.getUpdatedLocation(locationRequest) }
                .observeOn(AndroidSchedulers.mainThread())
                .take(1)

        // The subscription is kept in disposables and released in onDestroy. take(1) ends it
        // after the first fix.
        disposables.add(observable.subscribeBy(

                onError = {
                    Log.e("location::::::::::::", "error")
                    if (prograssDialog != null) {
                        // The dialog is dismissed only if it is still showing, because the user
                        // may already have cancelled it.
                        if (prograssDialog!!.isShowing)
                            prograssDialog!!.dismiss()
                    }
                    Toast.makeText(ctx, "" + resources.getString(R.string.stringErrorGeneric), Toast.LENGTH_SHORT).show()


                },
                onNext = {

                    if (prograssDialog != null) {
                        if (prograssDialog!!.isShowing)
                            prograssDialog!!.dismiss()
                    }
                    createLocationRequest()

                    if (it != null) {
                        // A non-null fix goes through the same path that moves the camera and the
                        // marker.
                        onLocationChanged(it)
                    } else {
                        // The network check only chooses which error message the toast shows.
                        if (CommonUtils.isNetworkAvailable(ctx)) {
                            val str = resources.getString(R.string.stringErrorGeneric)
                            Toast.makeText(ctx, "" + str, Toast.LENGTH_SHORT).show()
                        } else {
                            val str = resources.getString(R.string.stringErrorNoInternet)
                            Toast.makeText(ctx, "" + str, Toast.LENGTH_SHORT).show()
                        }
                    }
                }))
    }

    override fun onDestroy() {
        // Disposing the subscription stops a late fix from touching the map or dialog after the
        // activity is gone.
        disposables.clear()
        super.onDestroy()
    }

    /**
     * An inner class, so it can reach marker and btnSave; the no-argument Handler binds to the
     * looper of the thread that creates it, and here that is the UI thread.
     */
    private inner class GeocoderHandler : Handler() {
        override fun handleMessage(message: Message) {
            // A what value of 1 means success, with the address under the key "address"; any other
            // value hides the info window and shows an error toast.
            when (message.what) {
                1 -> {
                    val bundle = message.data
                    val localAddress = bundle.getString("address")
                    // Replaces the "Please Wait..." placeholder with the resolved address and
                    // re-enables Save.
                    marker!!.title = "Locate Your Address"
                    marker!!.snippet = localAddress
                    marker!!.showInfoWindow()
                    btnSave!!.isEnabled = true
                }
                else -> {
                    marker!!.hideInfoWindow()
                    if (CommonUtils.isNetworkAvailable(ctx)) {
                        val str = getString(R.string.stringErrorGeneric)
                        Toast.makeText(ctx, "" + str, Toast.LENGTH_SHORT).show()
                    } else {
                        val str = getString(R.string.stringErrorNoInternet)
                        Toast.makeText(ctx, "" + str, Toast.LENGTH_SHORT).show()
                    }
                }
            }

        }
    }

    /**
     * Runs after Save; on success it delivers the picked location to the caller instead of
     * updating the marker.
     */
    private inner class GeocoderFinishHandler : Handler() {
        override fun handleMessage(message: Message) {
            val intent = Intent()

            when (message.what) {
                1 -> {
                    val bundle = message.data
                    val localAddress = bundle.getString("address")

                    intent.putExtra("address", localAddress)
                    // Coordinates are sent as strings, so a latitude of 12.5 arrives as "12.5".
                    intent.putExtra("Latitude", Position.latitude.toString() + "")
                    intent.putExtra("Longitude", Position.longitude.toString() + "")
                    // setResult must come before finish so the caller receives RESULT_OK and the
                    // extras.
                    setResult(Activity.RESULT_OK, intent)
                    ctx.finish()
                }
                else -> {
                    marker!!.hideInfoWindow()

                    if (CommonUtils.isNetworkAvailable(ctx)) {
                        val str = getString(R.string.stringErrorGeneric)
                        Toast.makeText(ctx, "" + str, Toast.LENGTH_SHORT).show()
                    } else {
                        val str = getString(R.string.stringErrorNoInternet)
                        Toast.makeText(ctx, "" + str, Toast.LENGTH_SHORT).show()
                    }
                }
            }

        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        try {

            this.googleMap = googleMap
            this.googleMap!!.mapType = GoogleMap.MAP_TYPE_NORMAL
            // Enabling the my-location layer needs location permission. Without it the exception
            // is caught below and rxLocation never starts.
            this.googleMap!!.isMyLocationEnabled = true
            this.googleMap!!.uiSettings.isZoomControlsEnabled = false
            this.googleMap!!.uiSettings.isMyLocationButtonEnabled = true
            this.googleMap!!.uiSettings.isCompassEnabled = true
            this.googleMap!!.uiSettings.isRotateGesturesEnabled = true
            this.googleMap!!.uiSettings.isZoomGesturesEnabled = true

            rxLocation()

            // The listener is registered after rxLocation is started, so a my-location tap starts
            // another location request.
            this.googleMap!!.setOnMyLocationButtonClickListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun createLocationRequest() {
        val mLocationRequest = LocationRequest()

        // Sets the desired interval for active location updates.
        mLocationRequest.interval = 10000

        // Sets the fastest rate for active location updates.
        mLocationRequest.fastestInterval = 5000

        mLocationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // The clicked marker's position becomes Position, which Save later reads when building the
        // result.
        Position = marker.position
        val dragLatitude = Position.latitude
        val dragLong = Position.longitude
        Log.i("info", "on drag end :$dragLatitude dragLong :$dragLong")
        // Save stays disabled until GeocoderHandler reports a successful lookup.
        btnSave!!.isEnabled = false
        try {
            val locationAddress = LocationAddress()
            locationAddress.getAddressFromLocation(dragLatitude, dragLong, applicationContext, GeocoderHandler())
            marker.title = "Locate Your Address"
            marker.snippet = "Please Wait..."
            marker.showInfoWindow()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Returning false lets the map's default click handling, which centres the camera and
        // shows the info window, run as well.
        return false
    }

    override fun onMyLocationButtonClick(): Boolean {
        rxLocation()
        // Returning false keeps the map's default behaviour of moving the camera to the user's
        // location as well.
        return false
    }

    /**
     * Request code 0 matches the startResolutionForResult call in rxLocation.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
        // Check for the integer request code originally supplied to startResolutionForResult().
            0 ->

                /*
            this is set in function rxLocation when location service is not on
            here if user cancel or press back we dismiss progress dialog
             */ when (resultCode) {
                    // On RESULT_OK the code only logs.
                    Activity.RESULT_OK -> Log.d("RESULT_OK", "User enabled location")
                    // On RESULT_CANCELED the progress dialog is dismissed, if it is still showing,
                    // so it does not stay up after the user declines the settings dialog.
                    Activity.RESULT_CANCELED ->

                        // here if user cancel the dialog  the progress dialog is dismiss
                        if (prograssDialog != null) {
                            if (prograssDialog!!.isShowing)
                                prograssDialog!!.dismiss()
                        }
                }
        }
    }

    /**
     * Left empty; location fixes reach onLocationChanged directly from the rxLocation
     * subscription.
     */
    override fun onProviderDisabled(provider: String) {

    }

    override fun onProviderEnabled(provider: String) {

    }

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {

    }

}
