/*
 * Shows the contacts tab. It lists the teams loaded through the fragment's own view model,
 * followed by three fixed navigation rows, and stacks detail screens in a child container. A
 * tapped row becomes a request on the activity-scoped VMMainTabImpl. Observers on that same shared
 * view model then add the matching child fragment to container_contacts with a back-stack entry,
 * so Back returns to the list. Child screens such as FOpenContacts use the same activity view
 * model. Teams are requested in onCreate, and the observers are attached in onViewCreated.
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
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Team
import com.dalveza.incidentcommander.dashboard.view_model.VMMainTabImpl
import com.dalveza.incidentcommander.tab_contacts.adapter.ADContactList
import com.dalveza.incidentcommander.tab_contacts.view_model.VMContactsImpl
import com.dalveza.incidentcommander.tab_contacts.view_model.VMMainTab

class FContacts : Fragment(){

    /**
     * These constructed instances are replaced in onCreate by provider-scoped ones. Only those
     * replacements survive configuration changes and share state with other fragments of the
     * activity.
     */
    var viewModel = VMContactsImpl()
    var viewModelActivity = VMMainTabImpl()
    lateinit var vmActivity : VMMainTab
    /**
     * The same list backs the adapter, and the click handler looks rows up in it by position.
     */
    var lstTeamByPriority = ArrayList<Team>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(VMContactsImpl::class.java)
        vmActivity = ViewModelProviders.of(requireActivity()).get(VMMainTabImpl::class.java)
        viewModelActivity = ViewModelProviders.of(requireActivity()).get(VMMainTabImpl::class.java)
        // Requested in onCreate, so the load runs once per fragment instance rather than on every
        // view recreation. LiveData hands the latest value to the observer attached later in
        // onViewCreated.
        viewModel.getAllTeams()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_contacts, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        requireView().findViewById<TextView>(R.id.tv_ToolbarHeader).text = getString(R.string.contacts_kt)
    }

    private fun observeViewModel(){

        viewModel.liveGetAllTeams().observe(this, Observer{
            // Clearing first makes a repeated emission rebuild the list rather than extend it. The
            // three synthetic rows always follow the loaded teams.
            lstTeamByPriority.clear()
            it!!.indices.forEach{x->
                lstTeamByPriority.add(it[x])
            }
            // Negative ids mark the synthetic rows, and setRecyclerView matches on them. Tapping
            // -1 does nothing, -2 opens FOpenUsers and -3 opens FOpenContacts.
            lstTeamByPriority.add(Team(-1, "Directory"))
            lstTeamByPriority.add(Team(-2, "Staff"))
            lstTeamByPriority.add(Team(-3, "Contacts"))

        setRecyclerView()
        })

        // Each emission adds a new FViewContact on top of whatever container_contacts already
        // holds, rather than replacing it. The back-stack entry lets Back remove just that screen.
        viewModelActivity.liveViewContact().observe(this, Observer<StaffResponse> {
            childFragmentManager.beginTransaction()
                .add(R.id.container_contacts, FViewContact().newInstance(it!!))
                .addToBackStack(FViewContact.TAG)
                .commit()
        })

        viewModelActivity.liveIsOpenUsers().observe(this, Observer {
            childFragmentManager.beginTransaction()
                .add(R.id.container_contacts, FOpenUsers())
                .addToBackStack(FOpenUsers.TAG)
                .commit()
        })

        // The pair holds the team id first and the team name second, as sent by onTeamClick.
        viewModelActivity.liveOpenTeam().observe(this, Observer {
            childFragmentManager.beginTransaction()
                .add(R.id.container_contacts, FViewTeam().newInstance(it!!.first, it.second))
                .addToBackStack(FViewTeam.TAG)
                .commit()
        })

        viewModelActivity.liveIsOpenContacts().observe(this, Observer {
            childFragmentManager.beginTransaction()
                .add(R.id.container_contacts, FOpenContacts())
                .addToBackStack(FOpenContacts.TAG)
                .commit()
        })

        /**
         * A second value of 0 opens a single supplier contact, anything else opens its supplier group
         */
        viewModelActivity.liveGetSupplierContact().observe(this, Observer {
            if(it!!.second==0){
                childFragmentManager.beginTransaction()
                    .add(R.id.container_contacts, FViewSupplierContact().newInstance(it.first))
                    .addToBackStack(FViewSupplierContact.TAG)
                    .commit()
            }
            else
            {
                childFragmentManager.beginTransaction()
                    .add(R.id.container_contacts, FSuppliersGroup().newInstance(it.first))
                    .addToBackStack(FViewSupplierContact.TAG)
                    .commit()
            }
        })

        // Unlike liveGetSupplierContact, this observer always opens the single-contact screen,
        // whatever the value.
        viewModelActivity.liveGetViewSupplierContact().observe(this,Observer {
            childFragmentManager.beginTransaction()
                .add(R.id.container_contacts, FViewSupplierContact().newInstance(it!!))
                .addToBackStack(FViewSupplierContact.TAG)
                .commit()
        })


    }

    /**
     * Runs on every teams emission. It builds a fresh layout manager and adapter over the same
     * lstTeamByPriority list each time.
     */
    private fun setRecyclerView(){
        requireView().findViewById<RecyclerView>(R.id.rvContactList).layoutManager = LinearLayoutManager(activity)
        // The callback's argument is used as an index into lstTeamByPriority. For example, with
        // two loaded teams, index 3 is the "Staff" row with id -2.
        requireView().findViewById<RecyclerView>(R.id.rvContactList).adapter = ADContactList(lstTeamByPriority,{
            // Branches are tried in order, so the id checks win over the name checks. A team named
            // "Supplier" opens the same screen as the -3 row. -1 and "Staff" do nothing. Any
            // other team opens its team view through the activity view model.
            when{
                lstTeamByPriority[it].teamId == -1 -> {
                }
                lstTeamByPriority[it].teamId == -2 -> {
                    onUsersClick()
                }
                lstTeamByPriority[it].teamId == -3 -> {
                    onContactsClick()
                }
                lstTeamByPriority[it].teamName == "Supplier" -> {
                    onContactsClick()
                }
                lstTeamByPriority[it].teamName == "Staff" ->{
                }
                else -> {
                    onTeamClick(lstTeamByPriority[it].teamId, lstTeamByPriority[it].teamName)
                }
            }
        })
    }

    /**
     * These helpers only post requests to the shared view model. The fragment transactions happen
     * in the observers registered in observeViewModel.
     */
    private fun onTeamClick(teamId: Int, teamName: String) = viewModelActivity.isOpenTeam(teamId, teamName)
    private fun onUsersClick() = viewModelActivity.isOpenUsers()
    private fun onContactsClick() = viewModelActivity.isOpenContacts()

     companion object{
        var TAG: String = FContacts::class.java.simpleName
    }

}
