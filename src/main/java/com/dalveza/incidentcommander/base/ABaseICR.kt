/*
 * Base activity that keeps the screen on, sends the user to the login screen when they are logged
 * out, and reports resume and pause to the application object. While the activity is resumed, it
 * listens for a broadcast that opens the dynamic risk assessment dialog. The receiver is
 * registered in onResume and unregistered in onPause, so a broadcast sent while the activity is
 * paused shows nothing.
 */
package com.dalveza.incidentcommander.base

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.dalveza.incidentcommander.async_server_calls.view.ALogin
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.main_base.view.DFDynamicRiskAssesment
import com.dalveza.incidentcommander.utils.CommonUtils
import com.dalveza.incidentcommander.utils.FNRConstants

import org.jetbrains.anko.startActivity

open class ABaseICR : AppCompatActivity() {

    var dialog: AlertDialog? = null
    /**
     * Replaced with a fresh instance each time the dialog is shown, so this always refers to the
     * instance shown most recently.
     */
    var dialogFragment: DFDynamicRiskAssesment = DFDynamicRiskAssesment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        // The login screen is launched before super.onResume, and this activity is not finished,
        // so it still resumes and registers its receiver.
        if (CommonUtils.isLoggedOut(this)) {
            startActivity<ALogin>("isLoggedOut" to true)
        }
        super.onResume()
        Log.v("ICR_TAB_ACTIVITY", "resume")
        ICRApplication.activityResumed()

        // This must stay paired with the unregister call in onPause, because unregistering a
        // receiver that is not registered throws IllegalArgumentException.
        registerReceiver(
            riskAssessmentDialogReceiver,
            IntentFilter(FNRConstants.BASE_ACTIVITY_INTENT_FILTER)
        )
    }

    override fun onPause() {
        super.onPause()
        Log.v("ICR_TAB_ACTIVITY", "paused")
        ICRApplication.activityPaused()
        unregisterReceiver(riskAssessmentDialogReceiver)
    }

    /**
     * Method is responsible for showing the Risk Assessment Dialog
     */
    private fun showDynamicRiskAssessmentDialogForOverview() {
        val ft: FragmentTransaction = supportFragmentManager.beginTransaction()
        // Any fragment already tagged with the dialog tag is removed in the same transaction that
        // shows the new one, so only one copy stays attached.
        val prev: Fragment? = supportFragmentManager.findFragmentByTag(DFDynamicRiskAssesment.TAG)
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)
        // A new dialog is created only when the current one is neither added nor visible. If it is
        // already added, the method returns and the transaction built above is never committed, so
        // the showing dialog is left as is.
        if (!this.dialogFragment.isAdded && !this.dialogFragment.isVisible) {
            this.dialogFragment = DFDynamicRiskAssesment()
            this.dialogFragment.show(ft, DFDynamicRiskAssesment.TAG)
        } else if (this.dialogFragment.isAdded) {
            return
        }
    }

    /**
     * The receiver is to be notified on background activity to show the Risk Assessment Checklist
     * Dialog Fragment
     */
    private val riskAssessmentDialogReceiver = object : BroadcastReceiver() {
        // A receiver registered without a handler gets onReceive on the main thread, which is why
        // it can touch fragments directly.
        override fun onReceive(context: Context, intent: Intent) {
            showDynamicRiskAssessmentDialogForOverview()
        }
    }

}
