/*
 * Lists current ICBs and opens a chosen one on the whiteboard screen. onCreate sets up the
 * toolbar, asks the view model for current ICBs, then observes its live data. Each posted list
 * replaces lstActiveICB, switches the view flipper to its second child and rebuilds the recycler
 * adapter. A row tap maps its position into lstActiveICB and starts AWhiteBoard with isFromPast
 * false.
 */
package com.dalveza.incidentcommander.currentAndPastICBs.view

import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.ICB
import com.dalveza.incidentcommander.base.ABaseICR
import com.dalveza.incidentcommander.configurationAndLogin.adapter.ICBListAdapter
import com.dalveza.incidentcommander.currentAndPastICBs.viewModel.VMCurrentPastICBsImpl

import kotlinx.android.synthetic.main.activity_icb_list.*

import org.jetbrains.anko.startActivity

class AViewActiveICB : ABaseICR() {
    lateinit var viewModel: VMCurrentPastICBsImpl
    /**
     * Holds the latest posted list. The adapter's click lambda indexes into it, so it must be set
     * before setRecycleView runs.
     */
    var lstActiveICB: List<ICB> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_icb_list)

        setUpToolbar()

        //show back button on toolbar

        setSupportActionBar(toolbar_new)

        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_white)
        }
        toolbar_new.setNavigationOnClickListener {
            onBackPressed()
        }

        // The view model is scoped to this activity, so it survives rotation. It must be assigned
        // before observeViewModel reads it.
        viewModel = ViewModelProviders.of(this).get(VMCurrentPastICBsImpl::class.java)
        viewModel.getCurrentICB()

        observeViewModel()
    }

    private fun setUpToolbar() {
        tvToolbarHeaderNew.text = getString(R.string.tv_activeIcb)
    }

    private fun observeViewModel() {
        // The observer follows the activity's lifecycle. A null list would throw at the !!
        // assertion.
        viewModel.liveGetCurrentICB().observe(this, Observer { list ->
            lstActiveICB = list!!

            icbLogViewFlipper.run {
                displayedChild = 1
            }
            setRecycleView()
        })
    }

    private fun setRecycleView() {
        recycler_active_icbs.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The lambda receives the tapped position: tapping the third row passes 2 and opens
        // lstActiveICB[2].
        recycler_active_icbs.adapter = ICBListAdapter(lstActiveICB, this) {
            openActivity(lstActiveICB[it])
        }
    }

    fun openActivity(icb: ICB) {
        startActivity<AWhiteBoard>("icb" to icb, "isFromPast" to false)
    }
}
