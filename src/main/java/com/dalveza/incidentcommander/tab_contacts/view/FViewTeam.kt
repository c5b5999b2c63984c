/*
 * Shows the staff members of one team in a list, with the team name as the toolbar header.
 * newInstance stores the id and name as arguments, and onCreate reads them back. onViewCreated
 * then gets both view models, asks the contacts one for the members and starts observing. Each
 * emission rebuilds the RecyclerView, and a tapped row's member goes to the activity-scoped view
 * model.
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
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.TeamsResponse
import com.dalveza.incidentcommander.dashboard.view_model.VMMainTabImpl
import com.dalveza.incidentcommander.tab_contacts.adapter.ADStaffUsersList
import com.dalveza.incidentcommander.tab_contacts.view_model.VMContactsImpl

class FViewTeam : Fragment() {

    companion object {
        var TAG: String = FViewTeam::class.java.simpleName
    }

    var teamId = 0
    private var lstTeams = ArrayList<TeamsResponse>()
    private var lstTeamMembers = ArrayList<StaffResponse>()
    /**
     * These are built directly here, and onViewCreated replaces both with provider-scoped
     * instances before observeViewModel uses them.
     */
    private var viewModel: VMContactsImpl = VMContactsImpl()
    private var viewModelActivity: VMMainTabImpl = VMMainTabImpl()
    var teamName = ""


    /**
     * This is an instance method, not a companion one, so the caller needs an FViewTeam already;
     * the "id" and "teamName" keys must match what onCreate reads.
     */
    fun newInstance(teamId: Int, teamName: String): Fragment {
        val args = Bundle()
        args.putInt("id", teamId)
        args.putString("teamName", teamName)
        val fragment = FViewTeam()
        fragment.arguments = args
        return fragment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_contacts, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null arguments throws here; a missing "id" gives 0 (Bundle.getInt's default), but a
        // missing "teamName" yields null and throws.
        teamId = arguments?.getInt("id") ?: throw NullPointerException()
        teamName = arguments?.getString("teamName") ?: throw NullPointerException()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbarHeader = requireView().findViewById<TextView>(R.id.tv_ToolbarHeader)
        toolbarHeader.text = teamName
        // of(this) scopes the contacts view model to this fragment, while of(requireActivity())
        // shares one across the hosting activity.
        viewModel = ViewModelProviders.of(this).get(VMContactsImpl::class.java)
        viewModelActivity = ViewModelProviders.of(requireActivity()).get(VMMainTabImpl::class.java)
        viewModel.openTeamMembers(teamId)
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.liveOpenTeamMembers().observe(this, Observer {
            // This appends rather than replaces, so each later emission adds to the list already
            // shown; a null value throws.
            lstTeamMembers.addAll(it ?: throw NullPointerException())
            setRecyclerView()
        })
    }

    private fun setRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rvContactList).layoutManager = LinearLayoutManager(activity)
        // The callback's Int indexes lstTeamMembers, so it must be below the list's size.
        requireView().findViewById<RecyclerView>(R.id.rvContactList).adapter = ADStaffUsersList(lstTeamMembers, 1) {
            viewModelActivity.viewContact(lstTeamMembers[it])
        }
    }

}
