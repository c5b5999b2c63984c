/*
 * Shows a satellite Google map, centres it on the device's last known location and keeps one
 * draggable blue marker whose street address is looked up on demand. onViewCreated starts the
 * MapView and asks for the map, and onMapReady configures it, finds a last known fix and hands it
 * to onLocationChanged, which moves the camera and creates or moves the marker. The my-location
 * button, marker clicks and drag ends share the Position field and the marker, and each starts an
 * address lookup whose answer reaches GeocoderHandler, which fills the info window. takeScreenshot
 * snapshots the map and passes PNG bytes to the host activity through MapsActivityInterface, which
 * onAttach requires the host to implement.
 */
package com.dalveza.incidentcommander.tab_icb.view

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.base.ICRPrefManager
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.utils.CommonUtils
import com.dalveza.incidentcommander.utils.LocationAddress

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The fragment is itself the map, marker, button and location listener, so each registration below
 * passes this.
 */
class FSketchMap : Fragment(), OnMapReadyCallback, GoogleMap.OnMapClickListener, GoogleMap.OnMarkerDragListener, LocationListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnMyLocationButtonClickListener {

    /**
     * lateinit, so reading it before the first fix, button press, marker click or drag end throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var Position: LatLng

    /**
     * Assigned only in onMapReady; onLocationChanged and onMyLocationButtonClick dereference it
     * with !!, so they must not run before the map is ready.
     */
    private var locationManager: LocationManager? = null
    private var commonLanguageData: Map<String, String>? = null
    private var mMap: GoogleMap? = null
    /**
     * Stays null until the first fix or button press creates it; GeocoderHandler dereferences it
     * with !!, so a lookup result needs an existing marker.
     */
    private var marker: Marker? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException at attach time if the host activity does not implement the
        // interface; takeScreenshot relies on this field being set.
        mapsActivityInterface = context as MapsActivityInterface
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_sketch_map, container, false)
        ICRPrefManager(activity!!)

        return root
    }

    private var mapView: MapView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A bare MapView, unlike a map fragment, only works if the host forwards lifecycle calls
        // to it, which this and the overrides below do.
        mapView = view.findViewById<View>(R.id.map) as MapView
        mapView?.onCreate(savedInstanceState)
        mapView?.onResume()
        // The map arrives later, on the main thread, in onMapReady.
        mapView?.getMapAsync(this)
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onPause() {
        mapView?.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        mapView?.onDestroy()
        // Nulling it turns the ?. calls in onResume and onPause into no-ops once the view is gone.
        mapView = null
        super.onDestroyView()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        try {
            mMap = googleMap
            mMap!!.mapType = GoogleMap.MAP_TYPE_SATELLITE
            // Throws SecurityException without location permission; the outer catch then skips the
            // rest of the setup, including the button listener.
            mMap!!.isMyLocationEnabled = true
            mMap!!.uiSettings.isZoomControlsEnabled = false
            mMap!!.uiSettings.isMyLocationButtonEnabled = true
            mMap!!.uiSettings.isCompassEnabled = true
            mMap!!.uiSettings.isRotateGesturesEnabled = true
            mMap!!.uiSettings.isZoomGesturesEnabled = true
            locationManager = activity!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val criteria = Criteria()
            // With enabledOnly true this returns null when no provider is enabled;
            // getLastKnownLocation then throws, the inner catch runs and location stays null.
            val provider = locationManager!!.getBestProvider(criteria, true)

            var location: Location? = null
            createLocationRequest()
            try {
                location = locationManager!!.getLastKnownLocation(provider)
                if (location == null) {
                    location = locationManager!!.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
                }
                // Fallback order is best provider, then passive, then network. When GPS is
                // enabled and there is still no fix, the map's own fix is used.
                if (location == null) {
                    location = locationManager!!.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                    if (location == null && locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        // The map's own fix can also be null if the map has not located the device
                        // yet.
                        location = googleMap.myLocation
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // With no fix from any source, a toast shows the generic error when a network is
            // available and the no-internet message when it is not.
            if (location != null) {
                onLocationChanged(location)
            } else {
                if (CommonUtils.isNetworkAvailable(activity!!)) {
                    val message = getString(R.string.stringErrorGeneric)
                    Toast.makeText(activity!!, "" + message, Toast.LENGTH_SHORT).show()
                } else {
                    val message = getString(R.string.stringErrorNoInternet)
                    Toast.makeText(activity!!, "" + message, Toast.LENGTH_SHORT).show()
                }
            }
            googleMap.setOnMyLocationButtonClickListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onLocationChanged(location: Location?) {

        if (location != null) {

            // Stops updates to this listener, so later fixes from the manager do not move the
            // camera or marker again.
            locationManager!!.removeUpdates(this)

            // A second animateCamera call cancels a running animation, so the camera ends at zoom
            // 17, bearing 90 and tilt 40, not at this zoom 13.
            mMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), 13f))

            Position = LatLng(location.latitude, location.longitude)
            val cameraPosition = CameraPosition.Builder()
                    .target(Position)      // Sets the center of the map
                    .zoom(17f)                   // Sets the zoom
                    .bearing(90f)                // Sets the orientation of the camera to east
                    .tilt(40f)                   // Sets the tilt of the camera
                    .build()                   // Creates a CameraPosition from the builder
            mMap!!.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))

            // The first fix creates the marker and installs the drag and click listeners; every
            // later call only moves it to Position.
            if (marker == null) {
                val markerOptions = MarkerOptions()
                        .position(LatLng(location.latitude, location.longitude))
                        .draggable(true)
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE))
                marker = mMap!!.addMarker(markerOptions)
                mMap!!.setOnMarkerDragListener(this)
                mMap!!.setOnMarkerClickListener(this)
            } else {
                marker!!.position = Position
            }
        }
    }

    /**
     * Needs mMap, so it must be called after onMapReady; the result goes to the host
     * asynchronously, not back to the caller.
     */
    fun takeScreenshot() {
        val callback = GoogleMap.SnapshotReadyCallback { bitmap ->
            val mPath: String
            // file name from the current time
            mPath = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date()) + ".jpg"
            try {
                val fOut = activity!!.openFileOutput(mPath, Context.MODE_PRIVATE)
                fOut.flush()
                fOut.close()
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            val stream = ByteArrayOutputStream()
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            byteArray = stream.toByteArray()
            // The field also keeps the latest bytes after they are handed to the host.
            mapsActivityInterface.goToEditMapActivity(byteArray!!)
        }


        mMap!!.snapshot(callback)

    }

    /**
     * Inserts the bitmap into the shared image store under the title "Title" and returns the URI
     * string the store gives back.
     */
    fun getImageUri(inImage: Bitmap): Uri {
        val bytes = ByteArrayOutputStream()
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)

        val path = MediaStore.Images.Media.insertImage(activity!!.contentResolver, inImage, "Title", null)
        return Uri.parse(path)

    }

    /**
     * Resolves the name inside the app's private files directory, so a name with a path separator
     * makes getFileStreamPath throw IllegalArgumentException.
     */
    fun saveImage(filePath:String): Unit {
        val imageFile = activity!!.getFileStreamPath(filePath)
        if (filePath != "") {
            val contentValues = ContentValues(2)
            contentValues.put("mime_type", "image/jpeg")
            contentValues.put(MediaStore.Images.Media.DATA, imageFile.absolutePath)

// Get the content resolver instance for this context, and use it
// to insert the content values into the content provider.
            activity!!.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

        } else {
            // An empty name registers nothing and only prints to standard output.
            System.out.println("ERROR")
        }
    }

    private fun openScreenshot(imageFile: File) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        val uri = Uri.fromFile(imageFile)
        intent.setDataAndType(uri, "image/*")
        startActivity(intent)
    }

    /**
     * Returning false lets the map still run its default centring after this custom camera move
     * and marker update.
     */
    override fun onMyLocationButtonClick(): Boolean {
        val myLocation = mMap!!.myLocation

        // The map's own fix is null until it has located the device; then only the default
        // behaviour runs.
        if (myLocation != null) {

            Position = LatLng(myLocation.latitude, myLocation.longitude)

            locationManager!!.removeUpdates(this)
            // Navigate to the current location

            mMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(myLocation.latitude, myLocation.longitude), 13f))

            Position = LatLng(myLocation.latitude, myLocation.longitude)
            val cameraPosition = CameraPosition.Builder()
                    .target(Position)      // Sets the center of the map
                    .zoom(17f)                   // Sets the zoom
                    .bearing(90f)                // Sets the orientation of the camera to east
                    .tilt(40f)                   // Sets the tilt of the camera
                    .build()                   // Creates a CameraPosition from the builder
            mMap!!.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))

            if (marker == null) {
                val markerOptions = MarkerOptions()
                        .position(LatLng(myLocation.latitude, myLocation.longitude))
                        .draggable(true)
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE))
                marker = mMap!!.addMarker(markerOptions)
                mMap!!.setOnMarkerDragListener(this)
                mMap!!.setOnMarkerClickListener(this)
            } else {
                marker!!.position = Position
            }


            try {
                val locationAddress = LocationAddress()
                val lat = Position!!.latitude
                val lng = Position!!.longitude

                // The lookup answers later through a new GeocoderHandler, so a placeholder snippet
                // is shown until the address arrives.
                locationAddress.getAddressFromLocation(lat, lng, activity!!, GeocoderHandler())
                marker!!.title = "Locate Your Address"
                marker!!.snippet = "Please Wait..."
                marker!!.showInfoWindow()
            } catch (e: Exception) {
                e.printStackTrace()
            }


        }

        return false
    }

    /**
     * These empty callbacks exist only because LocationListener declares them.
     */
    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {

    }

    override fun onProviderEnabled(provider: String) {

    }

    override fun onProviderDisabled(provider: String) {

    }

    override fun onMapClick(latLng: LatLng) {
        // Pans to the tapped point and keeps the current zoom.
        mMap!!.animateCamera(CameraUpdateFactory.newLatLng(latLng))
    }

    /**
     * Reads the marker field, not arg0; the two are the same object because only one marker is
     * ever added.
     */
    override fun onMarkerDragEnd(arg0: Marker) {

        val newMarkerPosition = marker!!.position
        Position = newMarkerPosition
        val dragLat = Position!!.latitude
        val dragLong = Position!!.longitude
        Log.i("info", "on drag end :$dragLat dragLong :$dragLong")

        val locationAddress = LocationAddress()
        locationAddress.getAddressFromLocation(dragLat, dragLong, activity!!, GeocoderHandler())
        arg0.title = "Locate Your Address"
        arg0.snippet = "Please Wait..."
        arg0.showInfoWindow()

    }

    override fun onMarkerDrag(arg0: Marker) {

        // Hiding the window while dragging keeps an address for the old point from showing at the
        // new one.
        arg0.hideInfoWindow()
    }


    override fun onMarkerDragStart(arg0: Marker) {
        arg0.hideInfoWindow()
    }


    /**
     * Returning false keeps the map's default click handling, which centres on the marker and
     * shows its info window after the placeholder is set.
     */
    override fun onMarkerClick(arg0: Marker): Boolean {
        // Custom marker on click code

        Position = arg0.position

        val markerLat = Position!!.latitude
        val markerLong = Position!!.longitude

        Log.i("info", "on drag end :$markerLat dragLong :$markerLong")

        try {
            val locationAddress = LocationAddress()

            locationAddress.getAddressFromLocation(markerLat,
                    markerLong, activity!!, GeocoderHandler())
            arg0.title = "Locate Your Address"
            arg0.snippet = "Please Wait..."
            arg0.showInfoWindow()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    protected fun createLocationRequest() {
        val mLocationRequest = com.google.android.gms.location.LocationRequest()
        mLocationRequest.interval = (10000).toLong()
        mLocationRequest.fastestInterval = (5000).toLong()
        mLocationRequest.priority = com.google.android.gms.location.LocationRequest.PRIORITY_HIGH_ACCURACY
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds it, which for these
     * callbacks is the main thread, so marker updates run there.
     */
    private inner class GeocoderHandler : Handler() {

        override fun handleMessage(message: Message) {
            val locationAddress: String?
            when (message.what) {
                // A message with what 1 carries the address under the "address" key; any other
                // value is treated as a failed lookup.
                1 -> {
                    val bundle = message.data
                    locationAddress = bundle.getString("address")
                    marker!!.title = "Locate Your Address"
                    marker!!.snippet = locationAddress
                    marker!!.showInfoWindow()
                }
                else -> {
                    marker!!.hideInfoWindow()
                    // The application context shows the toast without the activity, but getString
                    // still needs the fragment attached, or it throws IllegalStateException.
                    if (CommonUtils.isNetworkAvailable(ICRApplication.applicationContext())) {
                        val message = getString(R.string.stringErrorGeneric)
                        Toast.makeText(ICRApplication.applicationContext(), "" + message, Toast.LENGTH_SHORT).show()
                    } else {
                        val message = getString(R.string.stringErrorNoInternet)
                        Toast.makeText(ICRApplication.applicationContext(), "" + message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * The host activity implements this to receive the encoded snapshot and open the edit screen.
     */
    interface MapsActivityInterface {
        fun goToEditMapActivity(uri: ByteArray?)
    }

    internal lateinit var mapsActivityInterface: MapsActivityInterface
    /**
     * Null until the first snapshot completes.
     */
    var byteArray: ByteArray? = null

    companion object {

        /**
         * Needs a view tree that contains R.id.map; if none is found the call on the null view
         * throws NullPointerException.
         */
        fun getScreenShot(view: View):Bitmap {
            val screenView = view.findViewById<View>(R.id.map)
            screenView.setDrawingCacheEnabled(true)
            // The cache is copied into a new bitmap first, because disabling the cache on the next
            // line frees the cached bitmap.
            val bitmap = Bitmap.createBitmap(screenView.getDrawingCache())
            screenView.setDrawingCacheEnabled(false)
            return bitmap
        }

    }

}
