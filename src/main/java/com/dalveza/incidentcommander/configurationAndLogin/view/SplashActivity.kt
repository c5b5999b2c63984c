/*
 * Splash screen that checks stored login data and either asks for an app version check or waits
 * before leaving. onCreate fetches VMConfigLogin and calls dataExistsinPrefOrNot, which compares
 * the stored email, auth code and full site in turn against the none label string. The first one
 * equal to that label posts leaveSplash after SPLASH_DELAY_TIME and stops the checks; if none
 * matches, checkAppVersion is called. A permission result with request code 111 opens ADalveZa.
 */
package com.dalveza.incidentcommander.configurationAndLogin.view

import android.os.Bundle
import android.os.Handler

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders

import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.configurationAndLogin.viewModel.VMConfigLogin
import com.dalveza.incidentcommander.configurationAndLogin.viewModel.VMConfigLoginImpl

import org.jetbrains.anko.startActivity

class SplashActivity : AppCompatActivity(){



    lateinit var viewmodel: VMConfigLogin
    val context = this
    val REQUEST_FOR_STORAGE_PERMISSION = 111
    /**
     * Delay in milliseconds, one second, before leaveSplash runs.
     */
    private val SPLASH_DELAY_TIME = 1000L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        viewmodel =
            ViewModelProviders.of(this).get(VMConfigLoginImpl::class.java)



        dataExistsinPrefOrNot()
    }

    private fun dataExistsinPrefOrNot() {
        viewmodel.getPrefUserEmail().apply {
            // Here the none label marks a missing value, whereas ASplash tests for an empty
            // string.
            if (this == getString(R.string.none_label)) {
                //For doing a delay
                Handler().postDelayed({
                    leaveSplash()
                }, SPLASH_DELAY_TIME)
                return
            }
        }

        viewmodel.getPrefAuthCode().apply {
            if (this == getString(R.string.none_label)) {
                //For doing a delay
                Handler().postDelayed({
                    leaveSplash()
                }, SPLASH_DELAY_TIME)
                return
            }
        }
        viewmodel.getPrefFullSite().apply {
            if (this == getString(R.string.none_label)) {
                //For doing a delay
                Handler().postDelayed({
                    leaveSplash()
                }, SPLASH_DELAY_TIME)
                return
            }
        }
        viewmodel.checkAppVersion()

    }


    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 111 opens ADalveZa without reading grantResults.
        if (requestCode == REQUEST_FOR_STORAGE_PERMISSION) {

                startActivity<ADalveZa>()
        }
    }



    private fun leaveSplash() {

    }


}
