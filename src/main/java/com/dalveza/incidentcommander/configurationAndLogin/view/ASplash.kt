/*
 * Splash screen that decides which activity follows and opens it after a one-second delay.
 * onCreate asks VMSplash to run its validator, asks VMConfigLogin to check the app version only
 * when email, auth code and full site are all stored, then observes showNext. Each showNext value
 * is stored in nextScreen and schedules a timer that starts the matching activity and finishes
 * this one; LOGIN and DASHBOARD both open ATab, CONFIGURATION opens ADalveZa. A location
 * permission result schedules the same routing on its own timer, using whatever nextScreen holds
 * when that timer fires.
 */
package com.dalveza.incidentcommander.configurationAndLogin.view

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.base.ICRPrefManager
import com.dalveza.incidentcommander.configurationAndLogin.viewModel.VMConfigLogin
import com.dalveza.incidentcommander.configurationAndLogin.viewModel.VMConfigLoginImpl
import com.dalveza.incidentcommander.configurationAndLogin.viewModel.VMSplash
import com.dalveza.incidentcommander.configurationAndLogin.viewModel.VMSplashImpl
import com.dalveza.incidentcommander.dashboard.view.ATab
import com.dalveza.incidentcommander.utils.FNRConstants

import java.util.Timer
import java.util.TimerTask

import org.jetbrains.anko.startActivity

class ASplash : AppCompatActivity() {

    lateinit var viewmodel: VMConfigLogin
    lateinit var prefManager: ICRPrefManager
    lateinit var vmSplash: VMSplash
    /**
     * Stays CONFIGURATION until showNext emits, so a permission result arriving first opens
     * ADalveZa.
     */
    var nextScreen = VMSplash.CONFIGURATION
    /**
     * Holds the timer from goToNext so a later emission or onDestroy can cancel it.
     */
    private var splashTimer: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)


        vmSplash =
            ViewModelProviders.of(this).get(VMSplashImpl::class.java)
        viewmodel = ViewModelProviders.of(this).get(VMConfigLoginImpl::class.java)

        vmSplash.validator()
        dataExistsinPrefOrNot()
        observeViewModel()

    }

    override fun onDestroy() {
        // Cancelling here stops a pending navigation from firing after this activity is destroyed.
        splashTimer?.cancel()
        splashTimer = null
        super.onDestroy()
    }

    private fun dataExistsinPrefOrNot() {
        viewmodel.getPrefUserEmail().apply {
            // Each stored value must be non-empty; the first empty one returns early, so
            // checkAppVersion runs only when all three are present.
            if (!(length > 0)) return
        }
        viewmodel.getPrefAuthCode().apply {
            if (!(length > 0)) return
        }

        viewmodel.getPrefFullSite().apply {
            if (!(length > 0)) return
        }
        viewmodel.checkAppVersion()
    }

    private fun observeViewModel() {
        vmSplash.showNext.observe(this, Observer {
            // The !! throws if showNext ever emits null.
            nextScreen = it!!
            goToNext()
        })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == FNRConstants.ACCESS_LOCATION_PERMISSION) {
            Timer("SettingUp", false).schedule(object : TimerTask() {
                override fun run() {
                    when (nextScreen) {
                        VMSplash.LOGIN -> {
                            startActivity<ATab>()
                        }
                        VMSplash.CONFIGURATION -> {
                            startActivity<ADalveZa>()
                        }
                        VMSplash.DASHBOARD -> {
                            startActivity<ATab>()
                        }
                    }
                    finish()
                }
            }, 1000)


        }
    }

    private fun goToNext() {
        // Cancelling the earlier timer first means several quick emissions lead to one navigation,
        // using the latest nextScreen.
        splashTimer?.cancel()
        splashTimer = Timer("SettingUp", false)
        splashTimer?.schedule(object : TimerTask() {
            // Runs on the Timer's own background thread, not on the main thread.
            override fun run() {
                when (nextScreen) {
                    VMSplash.LOGIN -> {
                        startActivity<ATab>()
                    }
                    VMSplash.CONFIGURATION -> {
                        startActivity<ADalveZa>()
                    }
                    VMSplash.DASHBOARD -> {
                        startActivity<ATab>()
                    }
                }
                finish()
            }
        }, 1000)
    }
}
