/*
 * Runs a two-step map sketch in one container. FSketchMap shows the map first. Capture asks it for
 * a screenshot and swaps the buttons to the edit set. The image bytes come back through the
 * goToEditMapActivity callback, which puts AEditMap in the container. Each click handler checks
 * which fragment is in the container, so a button acts only in its matching step. Save hands off
 * to AEditMap and schedules ICB work, and getsketchImageFileName returns the note text with
 * RESULT_OK.
 */
package com.dalveza.incidentcommander.tab_icb.view

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.Toast
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationServices
import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.base.ABaseICR
import com.dalveza.incidentcommander.base.ICRPrefManager
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.utils.CommonUtils

/* This activity is used for sketching on map*/
class ASketchOnMap : ABaseICR(),
    FSketchMap.MapsActivityInterface,AEditMap.EditMapActivityInterface {

    internal var latitude: Double = 0.toDouble()
    internal var longitude: Double = 0.toDouble()
    private var mLastLocation: Location? = null
    lateinit var fSketchMap: FSketchMap
    private var mGoogleApiClient: GoogleApiClient? = null
    private var isICBDetails = false
    var prograssDialog: ProgressDialog? = null
    private var icrPrefs: ICRPrefManager? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_sketch_on_map)
        icrPrefs = ICRPrefManager(this)
        // Defaults to false when the launching intent has no "isICB" extra.
        isICBDetails = intent.getBooleanExtra("isICB", false)
        initViews()
        handleClick()
    }

    private fun initViews() {
        val btnCapture = findViewById<Button>(R.id.btnCapture)
            // Checked once at creation, so Capture stays disabled if the network was down then.
            btnCapture.isEnabled = CommonUtils.isNetworkAvailable(this)

        fSketchMap = FSketchMap()
        val fragmentManager = supportFragmentManager
        // replace keeps exactly one fragment in the container, and every click handler depends on
        // that through findFragmentById.
        fragmentManager.beginTransaction().replace(R.id.container, fSketchMap).commit()

    }


    fun displayLocation() {
        try {
            mLastLocation = LocationServices.FusedLocationApi
                .getLastLocation(mGoogleApiClient)

            // The last location is null when the client has no known fix, which leads to the
            // centred toast below.
            if (mLastLocation != null) {
                latitude = mLastLocation!!.latitude
                longitude = mLastLocation!!.longitude

                // Reuses the intent that launched this activity, with request code 500.
                startActivityForResult(intent, 500)
            } else {
                val toast = Toast.makeText(
                    this,
                    "No location available. Please try again.",
                    Toast.LENGTH_SHORT
                )
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            }

        } catch (e: Exception) {
            // Any failure is only logged, so the user sees neither a toast nor a result.
            e.printStackTrace()
        }

    }

    override fun goToEditMapActivity(uri: ByteArray?) {

        val editSketchMap = AEditMap()
        // With null bytes the edit fragment is still shown, just without data set.
        if (uri != null)
        editSketchMap.setData(uri)
        // There is no addToBackStack call, so Back does not bring the map fragment back.
        supportFragmentManager.beginTransaction().replace(R.id.container, editSketchMap, AEditMap.TAG)
            .commit()
    }


    /**
     * Also used by Cancel with an empty string, so cancelling still returns RESULT_OK, with an
     * empty noteTxt.
     */
    override fun getsketchImageFileName(noteTxt: String) {
        dismissProgressBar()
        val returnIntent = Intent()
        returnIntent.putExtra("noteTxt", noteTxt)
        setResult(Activity.RESULT_OK, returnIntent)
        super.finish()
    }

    fun showProgressBar() {
        // Each call creates a new dialog with an empty title and keeps only the latest one in the
        // field.
        prograssDialog = ProgressDialog.show(this, "", "Please wait")
    }

    fun dismissProgressBar() {

        // Does nothing if no dialog was created or it is already closed.
        if (prograssDialog != null && prograssDialog!!.isShowing) {
            prograssDialog!!.dismiss()
        }
    }

    private fun handleClick() {

        findViewById<Button>(R.id.btnsave).setOnClickListener {
            val currentFragment =
                supportFragmentManager.findFragmentById(R.id.container)
            if (currentFragment is AEditMap) {
                // Disabled before saving so repeated taps cannot start a second save.
                findViewById<Button>(R.id.btnsave).isEnabled = false
                showProgressBar()
                currentFragment.saveImage()
                ICRApplication.scheduleWorkManagerForICB()
            }
        }

        findViewById<Button>(R.id.btnClear).setOnClickListener {
            val currentFragment =
                supportFragmentManager.findFragmentById(R.id.container)
            if (currentFragment is AEditMap) {
                currentFragment.clearCanvas()
            }
        }

        findViewById<Button>(R.id.btnCancel).setOnClickListener {
            val currentFragment =
                supportFragmentManager.findFragmentById(R.id.container)
            if (currentFragment is AEditMap) {
                getsketchImageFileName("")
            }
        }
        findViewById<Button>(R.id.btnUndo).setOnClickListener {
            val currentFragment =
                supportFragmentManager.findFragmentById(R.id.container)
            if (currentFragment is AEditMap) {
                currentFragment.onClickUndo()
            }
        }
        findViewById<Button>(R.id.btnCapture).setOnClickListener {
            val currentFragment =
                supportFragmentManager.findFragmentById(R.id.container)
            if (currentFragment is FSketchMap) {
                // The edit step starts only when the fragment calls goToEditMapActivity; this
                // handler only switches the buttons.
                currentFragment.takeScreenshot()

                findViewById<Button>(R.id.btnsave).visibility = View.VISIBLE
                findViewById<Button>(R.id.btnCancel).visibility = View.VISIBLE
                findViewById<Button>(R.id.btnClear).visibility = View.VISIBLE
                findViewById<Button>(R.id.btnUndo).visibility = View.VISIBLE
                // Capture is hidden, so a map step offers one screenshot.
                findViewById<Button>(R.id.btnCapture).visibility = View.GONE

            }
        }

    }


}
