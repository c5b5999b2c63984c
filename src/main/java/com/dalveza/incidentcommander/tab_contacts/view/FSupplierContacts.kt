/*
 * Shows one supplier's contacts. newInstance packs the supplier's id, name and location into
 * arguments, and onCreate reads them back. onViewCreated fills the header with the name and
 * location, requests the contacts for that id and observes the result. Each emitted list is
 * appended to the local list and the RecyclerView is rebuilt from it, while a row tap passes the
 * chosen SuppliersResponse to the activity-scoped view model.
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
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Num
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.SuppliersResponse
import com.dalveza.incidentcommander.dashboard.view_model.VMMainTabImpl
import com.dalveza.incidentcommander.tab_contacts.adapter.ADSupplierContacts
import com.dalveza.incidentcommander.tab_contacts.view_model.VMContactsImpl

class FSupplierContacts : Fragment() {


    private var supplierTeamId: Int = 0
    private var lstSupplierContacts = ArrayList<SuppliersResponse>()
    private var lstPhoneDetails = ArrayList<Num>()
    private var viewModel: VMContactsImpl = VMContactsImpl()
    private var viewModelActivity: VMMainTabImpl = VMMainTabImpl()
    var email = ""
    var location: String = ""
    private var fullName: String = ""

    /**
     * Builds a fresh fragment instead of configuring this one; the keys "id", "name" and
     * "location" must match those read in onCreate.
     */
    fun newInstance(suppliersResponse: SuppliersResponse): Fragment {

        //new instance of the fragment with arguments
        val contactsFragment = FSupplierContacts()
        val args = Bundle()
        args.putInt("id", suppliersResponse.id)
        args.putString("name", suppliersResponse.name)
        args.putString("location", suppliersResponse.location)
        contactsFragment.arguments = args
        return contactsFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The throw fires only when no arguments bundle is set. Bundle.getInt yields 0 for a
        // missing "id", whereas a missing name or location comes back null from getString and so
        // throws.
        supplierTeamId = this.arguments?.getInt("id") ?: throw NullPointerException()
        fullName = this.arguments?.getString("name") ?: throw NullPointerException()
        location = this.arguments?.getString("location") ?: throw NullPointerException()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.view_supp_contact, container, false)
    }

    /**
     * Uses requireView, so it is valid only after onCreateView has returned a view, as it has by
     * the time onViewCreated runs.
     */
    private fun setView() {
        //The page title
        val suppContactName = requireView().findViewById<TextView>(R.id.tv_suppConName)
        suppContactName.text = fullName
        val suppContactTitle = requireView().findViewById<TextView>(R.id.tv_supConTitle)
        suppContactTitle.text = location

        val tvHeadName = requireView().findViewById<TextView>(R.id.tv_suppConNameHeadText)
        tvHeadName.text = fullName
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(VMContactsImpl::class.java)
        viewModelActivity = ViewModelProviders.of(requireActivity()).get(VMMainTabImpl::class.java)
        setView()
        // supplierTeamId was already set in onCreate, which runs before onViewCreated. The request
        // is issued before observing, and LiveData still delivers its latest value once the
        // observer is registered and the fragment is active.
        viewModel.getSupplierContactsById(supplierTeamId)
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.liveGetSupplierContactsById().observe(this, object : Observer<List<SuppliersResponse>> {
            override fun onChanged(suppliersOne: List<SuppliersResponse>?) {
                // A null emission throws through !!; otherwise the items are appended to the list
                // the adapter was built with.
                lstSupplierContacts.addAll(suppliersOne!!)
                setRecyclerView()

            }
        })
    }

    private fun setRecyclerView() {

        val rvTeams = requireView().findViewById<RecyclerView>(R.id.recycler_supConNumber)
        rvTeams.layoutManager = LinearLayoutManager(activity)
        rvTeams.adapter = ADSupplierContacts(lstSupplierContacts, 1) { i ->
            val suppliers = lstSupplierContacts[i]
            // Position i indexes lstSupplierContacts, the list given to the adapter, and the
            // chosen entry goes to the activity-scoped view model.
            viewModelActivity.getSupplierContact(suppliers, 0)
        }
    }
}
