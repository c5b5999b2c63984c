/*
 * Shows a list of staff users. onCreate gets the contacts view model scoped to this fragment.
 * onViewCreated sets the toolbar header, asks that view model for the users and then observes its
 * live list. Each emitted list is appended to a local list, and the RecyclerView is rebuilt from
 * it. A row tap hands the chosen StaffResponse to the activity-scoped view model.
 */
package com.dalveza.incidentcommander.tab_contacts.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.StaffResponse
import com.dalveza.incidentcommander.dashboard.view_model.VMMainTabImpl
import com.dalveza.incidentcommander.tab_contacts.adapter.ADStaffUsersList
import com.dalveza.incidentcommander.tab_contacts.view_model.VMContactsImpl

class FOpenUsers : Fragment() {

    companion object {
        var TAG: String = FOpenUsers::class.java.simpleName
    }

    private var lstUsersStaffList = ArrayList<StaffResponse>()
    /**
     * Reassigned in onCreate to the instance ViewModelProviders keeps for this fragment, so every
     * later call reaches that retained view model.
     */
    private var viewModel: VMContactsImpl = VMContactsImpl()
    private var viewModelActivity: VMMainTabImpl = VMMainTabImpl()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_contacts, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(VMContactsImpl::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so the tap handler reaches the same VMMainTabImpl that other
        // fragments of this activity obtain.
        viewModelActivity = ViewModelProviders.of(requireActivity()).get(VMMainTabImpl::class.java)
        val tvTitle = requireView().findViewById<TextView>(R.id.tv_ToolbarHeader)
        tvTitle.text = getString(R.string.header_users)
        viewModel.openUsers()
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.liveOpenUsers().observe(this, object : Observer<List<StaffResponse>> {
            override fun onChanged(users: List<StaffResponse>?) {
                // The emitted list must be non-null, because !! throws otherwise; its items are
                // appended to the list the adapter reads.
                lstUsersStaffList.addAll(users!!)
                setRecyclerView()
            }
        })
    }


    private fun setRecyclerView() {
        val rvTeams = requireView().findViewById<RecyclerView>(R.id.rvContactList)
        rvTeams.layoutManager = LinearLayoutManager(activity)
        // The adapter reports a position i, which indexes lstUsersStaffList, the same list the
        // adapter was built with.
        rvTeams.adapter = ADStaffUsersList(lstUsersStaffList, 0) { i ->
            val staffResponse = lstUsersStaffList[i]
            viewModelActivity.viewContact(staffResponse)
        }

    }


}
