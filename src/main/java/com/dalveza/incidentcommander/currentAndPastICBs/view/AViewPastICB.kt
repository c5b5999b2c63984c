/*
 * Lists stopped ICBs and opens a chosen one on the whiteboard screen in past mode. onCreate sets
 * up the toolbar with a back arrow, asks the view model for the latest stopped ICBs, then observes
 * their live data. Each posted list replaces lstPastICB and rebuilds the recycler. The view
 * flipper switches to its second child only after the adapter is attached. A tapped row starts
 * AWhiteBoard with isFromPast true.
 */
package com.dalveza.incidentcommander.currentAndPastICBs.view

import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.ICB
import com.dalveza.incidentcommander.base.ABaseICR
import com.dalveza.incidentcommander.configurationAndLogin.adapter.ICBListAdapter
import com.dalveza.incidentcommander.currentAndPastICBs.viewModel.VMCurrentPastICBs
import com.dalveza.incidentcommander.currentAndPastICBs.viewModel.VMCurrentPastICBsImpl

import kotlinx.android.synthetic.main.activity_icb_list.*

import org.jetbrains.anko.startActivity

/**
 *  A class populate all past ICBS
 */
class AViewPastICB : ABaseICR() {

    /**
     * Declared as the VMCurrentPastICBs interface but filled with the VMCurrentPastICBsImpl
     * instance from the provider.
     */
    lateinit var viewModel: VMCurrentPastICBs
    var lstPastICB: List<ICB> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_icb_list)

        setUpToolbar()

        //show back button on toolbar

        setSupportActionBar(toolbar_new)
        // The title is cleared here and title display is disabled below, so only
        // tvToolbarHeaderNew shows header text.
        toolbar_new.title = ""
        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_white)
        }
        toolbar_new.setNavigationOnClickListener {
            onBackPressed()
        }

        viewModel = ViewModelProviders.of(this).get(VMCurrentPastICBsImpl::class.java)
        viewModel.getLatestStoppedICB()

        observeViewModel()

    }

    private fun setUpToolbar() {
        tvToolbarHeaderNew.text = getString(R.string.tv_pastIcb)
    }

    private fun observeViewModel() {
        // A null list would throw at the !! assertion. Observation ends with the activity's
        // lifecycle.
        viewModel.liveGetLatestStoppedICB().observe(this, Observer { list ->

            lstPastICB = list!!
            setRecyclerView()
        })
    }

    private fun setRecyclerView() {
        // The default LinearLayoutManager lays rows out vertically, matching the active list.
        recycler_active_icbs.layoutManager = LinearLayoutManager(this)
        recycler_active_icbs.adapter = ICBListAdapter(lstPastICB, this) {
            openWhiteBoardForICB(lstPastICB[it])
        }

        icbLogViewFlipper.run {
            displayedChild = 1
        }
    }

    private fun openWhiteBoardForICB(icb: ICB) {
        startActivity<AWhiteBoard>("icb" to icb, "isFromPast" to true)
    }
}
