/*
 * Shows a sync screen that tracks several server fetches and lets the user continue to the tab
 * screen once they finish. onCreate swaps in the lifecycle-scoped view model, asks it for the site
 * name, disables Continue and starts the calls, then attaches observers. The observers turn each
 * Boolean result into a tick and status text. Any value on liveNext re-enables Continue, whose
 * click opens ATab.
 */
package com.dalveza.incidentcommander.async_server_calls.view

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.async_server_calls.view_model.VMAsyncServerCalls
import com.dalveza.incidentcommander.async_server_calls.view_model.VMAsyncServerCallsImpl
import com.dalveza.incidentcommander.base.ABaseICR
import com.dalveza.incidentcommander.dashboard.view.ATab

import org.jetbrains.anko.clearTop
import org.jetbrains.anko.intentFor

class AUpdateNow : ABaseICR() {

    /**
     * Placeholder instance that keeps the property non-null; onCreate replaces it with the
     * lifecycle-scoped instance before any observer is attached, so every observer binds to the
     * retained view model.
     */
    var viewModel: VMAsyncServerCalls = VMAsyncServerCallsImpl()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sync_update)
        viewModel = ViewModelProviders.of(this).get(VMAsyncServerCallsImpl::class.java)

        // siteName and apiCallZip run before the observers attach; LiveData hands an observer the
        // latest value once it becomes active, so results set in between are still shown.
        viewModel.siteName()
        setUpToolbar()
        asyncServerCall()
        observeViewModel()
        clickListeners()
    }

    private fun setUpToolbar() {
        val next_btn: Button = findViewById(R.id.btnToolbarHeader)
        next_btn.setText(getString(R.string.btnContinue))
        val header: TextView = findViewById(R.id.tvToolbarHeader)
        header.text = getString(R.string.headerUpdates)
    }

    private fun observeViewModel() {
        viewModel.liveSiteName.observe(this, Observer {
            val site_url: TextView = findViewById(R.id.tv_checkurl_sync_update)
            // Builds, for example, the connected-to string, a space, then the site name.
            site_url.text = resources.getString(R.string.connected_to) + " " + it
        })

        // The same pattern repeats for staff, scripts, suppliers and teams below; each row has its
        // own tick and status view.
        viewModel.liveGetContactsResponse.observe(this, Observer {
            // Comparing with true treats both false and a null value as failure. The tick is only
            // ever made visible, never hidden, so a later false changes the text to error but
            // leaves an earlier tick showing.
            if (it == true) {
                val contacts_tick: ImageView = findViewById(R.id.tick_contacts)
                contacts_tick.visibility = View.VISIBLE
                val contacts_msg: TextView = findViewById(R.id.tv_contact_status)
                contacts_msg.text = getString(R.string.txtDone)
            } else {
                val contacts_msg: TextView = findViewById(R.id.tv_contact_status)
                contacts_msg.text = getString(R.string.txtError)
            }
        })

        viewModel.liveGetStaffResponse.observe(this, Observer {
            if (it == true) {
                val staff_tick: ImageView = findViewById(R.id.tick_staff)
                staff_tick.visibility = View.VISIBLE
                val staff_msg: TextView = findViewById(R.id.tv_staff_status)
                staff_msg.text = getString(R.string.txtDone)
            } else {
                val staff_msg: TextView = findViewById(R.id.tv_staff_status)
                staff_msg.text = getString(R.string.txtError)
            }
        })

        viewModel.liveGetScriptsResponse.observe(this, Observer {
            if (it == true) {
                val script_tick: ImageView = findViewById(R.id.tick_action_cards)
                script_tick.visibility = View.VISIBLE
                val script_msg: TextView = findViewById(R.id.tv_actioncards_status)
                script_msg.text = getString(R.string.txtDone)
            } else {
                val script_msg: TextView = findViewById(R.id.tv_actioncards_status)
                script_msg.text = getString(R.string.txtError)
            }
        })

        viewModel.liveGetSuppliersResponse.observe(this, Observer {
            if (it == true) {
                val suppliers_tick: ImageView = findViewById(R.id.tick_supplier)
                suppliers_tick.visibility = View.VISIBLE
                val suppliers_msg: TextView = findViewById(R.id.tv_supplier_status)
                suppliers_msg.text = getString(R.string.txtDone)
            } else {
                val suppliers_msg: TextView = findViewById(R.id.tv_supplier_status)
                suppliers_msg.text = getString(R.string.txtError)
            }
        })

        viewModel.liveGetTeamsResponse.observe(this, Observer {
            if (it == true) {
                val team_tick: ImageView = findViewById(R.id.tick_teams)
                team_tick.visibility = View.VISIBLE
                val team_msg: TextView = findViewById(R.id.tv_team_status)
                team_msg.text = getString(R.string.txtDone)
            } else {
                val team_msg: TextView = findViewById(R.id.tv_team_status)
                team_msg.text = getString(R.string.txtError)
            }
        })

        viewModel.liveGetDocResponse.observe(this, Observer {
            val library_msg: TextView = findViewById(R.id.tv_library_status)
            // A value of 3 yields a leading space, 3, a space, then the remaining-to-download
            // string.
            library_msg.text = " " + it + " " + getString(R.string.doc_remains_to_download)
        })


        viewModel.errorMsg.observe(this, Observer{
            // Any error message is written into the staff status view, replacing that row's text;
            // a null posted value throws at the non-null assertion.
            val error_msg : TextView = findViewById(R.id.tv_staff_status)
            error_msg.text = it!!
        })

        viewModel.liveNext.observe(this, Observer {
            val next_btn: Button = findViewById(R.id.btnToolbarHeader)
            // The posted value is ignored: any post, even false, enables Continue.
            next_btn.isEnabled = true
        })
    }

    //Disable continue while the server calls run
    private fun asyncServerCall() {
        val next_btn: Button = findViewById(R.id.btnToolbarHeader)
        // Only the liveNext observer re-enables the button; nothing here restores it if liveNext
        // is never posted.
        next_btn.isEnabled = false
        viewModel.apiCallZip()
    }

    //Continue to main menu
    private fun clickListeners() {
        val next_btn: Button = findViewById(R.id.btnToolbarHeader)
        next_btn.setOnClickListener {
            // clearTop removes activities above an existing ATab in the task, and finish removes
            // this screen so Back does not return to the sync screen.
            startActivity(
                intentFor<ATab>().clearTop()
            )
            finish()
        }
    }
}
