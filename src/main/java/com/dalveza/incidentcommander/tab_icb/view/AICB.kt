/*
 * Hosts the ICB screen: it keeps the display awake, shows FICB in the container, and shares one
 * RxPermissions instance through its companion for other classes to use.
 */
package com.dalveza.incidentcommander.tab_icb.view

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.dalveza.incidentcommander.R
import com.tbruyelle.rxpermissions2.RxPermissions

class AICB : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_icb)

        rxPermissions = RxPermissions(this)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // After recreation the fragment manager restores FICB, so this check stops a second copy
        // from being added.
        if (supportFragmentManager.findFragmentById(R.id.container_icb) == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container_icb, FICB(), FICB.TAG).commit()
        }


    }

    companion object {
        /**
         * Assigned in onCreate, so any access before this activity is created throws.
         */
        lateinit var rxPermissions: RxPermissions

        const val RISK_ASSESSMENT_INTENT_FILTER = "RiskAssessmentIntentFilter";
    }

}
