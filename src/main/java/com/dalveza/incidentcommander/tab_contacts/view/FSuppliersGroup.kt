/*
 * Shows the contacts of one supplier group. newInstance stores the group's id and name as
 * arguments, and onCreate reads them back. onViewCreated fills the header, requests contacts for
 * that id and observes the result. Each emission replaces the local list and rebuilds the
 * RecyclerView, and a row tap passes the chosen SuppliersResponse to the activity-scoped view
 * model through getViewSupplierContact. It shares the view_supp_contact layout and the
 * ADSupplierContacts adapter with FSupplierContacts.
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

class FSuppliersGroup : Fragment() {


    private var supplierId: Int = 0

    private var lstSupplierContacts = ArrayList<SuppliersResponse>()
    private var lstPhoneDetails = ArrayList<Num>()
    private var viewModel: VMContactsImpl = VMContactsImpl()
    private var viewModelActivity: VMMainTabImpl = VMMainTabImpl()
    private var name = ""

    /**
     * Takes a whole SuppliersResponse but stores only its id and name, under the keys "supplierId"
     * and "name" that onCreate reads back.
     */
    fun newInstance(supplierId: SuppliersResponse): Fragment {

        //new instance of the fragment with arguments
        val contactsFragment = FSuppliersGroup()
        val args = Bundle()
        args.putInt("supplierId", supplierId.id)
        args.putString("name", supplierId.name)

        contactsFragment.arguments = args
        return contactsFragment
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws only when no arguments bundle is set. A missing "supplierId" reads as 0, whereas
        // a missing "name" comes back null and throws.
        supplierId = this.arguments?.getInt("supplierId") ?: throw NullPointerException()
        name = this.arguments?.getString("name") ?: throw NullPointerException()
    }

    private fun setView() {
        //The page title
        val suppContactName = requireView().findViewById<TextView>(R.id.tv_suppConName)
        suppContactName.text = name
        val suppContactTitle = requireView().findViewById<TextView>(R.id.tv_supConTitle)
        // newInstance passes no location for a group, so the subtitle is set to a single space.
        suppContactTitle.text = " "

        val tvHeadName = requireView().findViewById<TextView>(R.id.tv_suppConNameHeadText)
        tvHeadName.text = name
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.view_supp_contact, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(VMContactsImpl::class.java)
        viewModelActivity = ViewModelProviders.of(requireActivity()).get(VMMainTabImpl::class.java)
        setView()
        // supplierId was set in onCreate, which the fragment lifecycle runs before onViewCreated,
        // so the request uses the id from the arguments.
        viewModel.getSupplierContactsById(supplierId)
        observeViewModel()
    }

    //getContactsById
    private fun observeViewModel() {
        viewModel.liveGetSupplierContactsById().observe(this, object : Observer<List<SuppliersResponse>> {
            override fun onChanged(suppliers: List<SuppliersResponse>?) {
                // Clearing first makes the list hold only the latest emission; a null emission
                // then throws through !!.
                lstSupplierContacts.clear()
                lstSupplierContacts.addAll(suppliers!!)
                //Display the Related Staff & other contact in a list here
                setRecyclerView()
            }
        })
    }


    private fun setRecyclerView() {

        val rvTeams = requireView().findViewById<RecyclerView>(R.id.recycler_supConNumber)
        rvTeams.layoutManager = LinearLayoutManager(activity)
        // Position i indexes lstSupplierContacts, the same list passed to the adapter, so each tap
        // maps to the entry shown in that row.
        rvTeams.adapter = ADSupplierContacts(lstSupplierContacts, 1) { i ->
            val supplierContact = lstSupplierContacts[i]
            viewModelActivity.getViewSupplierContact(supplierContact)

        }


    }
}
