/*
 * Screen that shows which site the app is connected to and offers a button that opens AUpdateNow.
 * onCreate inflates the layout, gets the view model from ViewModelProviders and asks it for the
 * site name. It then sets up the toolbar and the button listener, and finally observes
 * liveSiteName to fill the URL text. Pressing the button starts AUpdateNow and finishes this
 * activity.
 */
package com.dalveza.incidentcommander.async_server_calls.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.async_server_calls.view_model.VMAsyncServerCalls
import com.dalveza.incidentcommander.async_server_calls.view_model.VMAsyncServerCallsImpl

class AAsync : AppCompatActivity(){

    //-----------------------------------------------------------------------------------VARIABLES
    var viewModel: VMAsyncServerCalls = VMAsyncServerCallsImpl()
    //----------------------------------------------------------------------------------------CODE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sync)
        // Replaces the field's initial instance with the lifecycle-scoped one, so it outlives
        // configuration changes; siteName and observeViewModel must only run after this
        // assignment.
        viewModel = ViewModelProviders.of(this).get(VMAsyncServerCallsImpl:: class.java)
        // The site name is requested before the observer is attached; if LiveData already holds a
        // value when observeViewModel runs, it still delivers that value to the new observer.
        viewModel.siteName()
        setUpToolbar()
        setInitView()
        setClickListeners()
        observeViewModel()
    }

    //-------------------------------------------------------------------------------------TOOLBAR
    private fun setUpToolbar(){

        val headerUtil = findViewById<Button>(R.id.btnToolbarHeader)
        headerUtil.visibility = View.GONE

        val header = findViewById<TextView>(R.id.tvToolbarHeader)
        header.text =  getString(R.string.headerUpdates)
    }

    //-------------------------------------------------------------------------OBSERVE VIEW MODEL
    private fun observeViewModel(){

        viewModel.liveSiteName.observe(this, Observer {
            // Text is the connected_to string, a single space, then the site name, so a prefix P
            // and a name N show as "P N".
            findViewById<TextView>(R.id.tv_fullSiteUrl).text =
                "${resources.getString(R.string.connected_to)} $it"
        })
    }


    //-------------------------------------------------------------------------------CLICK LISTENER
    private fun setClickListeners(){
        findViewById<Button>(R.id.btn_SyncNow).setOnClickListener {

            val i = Intent(this, AUpdateNow::class.java)
            i.putExtra("isFromLogin", true)
            startActivity(i)
            // finish removes this screen from the back stack, so backing out of AUpdateNow does
            // not return here.
            finish()
        }
    }
    //------------------------------------------------------------------------SET INITIAL VIEW VALUES
    private fun setInitView(){
    }
}
