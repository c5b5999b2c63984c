/*
 * Lets the user type a site name, builds an https address from it and asks VMConfigLogin to
 * validate it. The toolbar button shows the waiting views, locks input and calls validateSite. The
 * answer arrives through liveIsSiteValidated: true opens ALogin and closes this screen, anything
 * else restores the editable views and shows the error text.
 */
package com.dalveza.incidentcommander.configurationAndLogin.view

import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.async_server_calls.view.ALogin
import com.dalveza.incidentcommander.configurationAndLogin.viewModel.VMConfigLogin
import com.dalveza.incidentcommander.configurationAndLogin.viewModel.VMConfigLoginImpl
import com.dalveza.incidentcommander.tab_icb.extensions.gone
import com.dalveza.incidentcommander.tab_icb.extensions.invisible
import com.dalveza.incidentcommander.tab_icb.extensions.visible
import com.dalveza.incidentcommander.tab_icb.extensions.disabled
import com.dalveza.incidentcommander.tab_icb.extensions.enabled

import kotlinx.android.synthetic.main.activity_incident_control_room.*

import org.jetbrains.anko.startActivity

class ADalveZa : AppCompatActivity() {

    lateinit var viewmodel: VMConfigLogin

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_incident_control_room)

        // ViewModelProviders keeps the same VMConfigLoginImpl instance across configuration
        // changes while this activity lives.
        viewmodel = ViewModelProviders.of(this).get(VMConfigLoginImpl::class.java)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        btnToolbarHeader.text = getString(R.string.next)
        tvToolbarHeader.text = getString(R.string.configuration)


        btnToolbarHeader.setOnClickListener {

            // The input is trimmed before it goes between the scheme and the domain suffix, so "
            // demo " is checked as demo.
            tv_checking_config.text = "Checking \"https://" + etSiteConfig.text.toString().trim() + ".site-host.example\""
            setViewsVisibility()

            viewmodel.validateSite("https://" + etSiteConfig.text.toString().trim() + ".site-host.example")

        }


        observeViewModel()
    }

    private fun observeViewModel() {
        viewmodel.liveIsSiteValidated.observe(this, Observer {
            // Compared with true because the LiveData value may be null, and null is handled as a
            // failure.
            if (it == true) {
                startActivity<ALogin>()
                finish()
            } else {
                checking(false)
                disableClicks(true)
            }
        })

    }

    /**
     * true is the waiting state: spinner and message shown, URL icon gone, error text hidden but
     * still taking space; false reverses each view.
     */
    private fun checking(check: Boolean) {
        if(check)progressbar.visible()
        else progressbar.gone()

        if(check)tv_checking_config.visible()
        else tv_checking_config.gone()

        if(check)iv_url_config.gone()
        else iv_url_config.visible()

        if(check)tvErrorConfig.invisible()
        else tvErrorConfig.visible()
    }

    private fun setViewsVisibility() {
        checking(true)
        disableClicks(false)
    }

    /**
     * Despite the name, true enables both the site field and the button, and false disables them.
     */
    fun disableClicks(enable: Boolean) {
        etSiteConfig.apply {
            if (enable) enabled()
            else disabled()
        }
        btnToolbarHeader.apply {
            if (enable) enabled()
            else disabled()
        }
    }
}
