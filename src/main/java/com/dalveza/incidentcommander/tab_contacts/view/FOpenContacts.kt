/*
 * Lists supplier contacts, reusing the fragment_contacts layout of FContacts. In onViewCreated it
 * looks up its own VMContactsImpl and the activity-scoped VMMainTabImpl, asks the former to load
 * contacts, and then observes the result and binds it to the recycler. A tapped contact is handed
 * to the activity view model with 1 as the second value. Navigation is left to whatever observes
 * that request.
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
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.SuppliersResponse
import com.dalveza.incidentcommander.dashboard.view_model.VMMainTabImpl
import com.dalveza.incidentcommander.tab_contacts.adapter.ADSupplierContacts
import com.dalveza.incidentcommander.tab_contacts.view_model.VMContactsImpl

class FOpenContacts : Fragment() {

    /**
     * Replaced in onViewCreated with provider-scoped instances, so the activity one is shared with
     * FContacts.
     */
    private var viewModel: VMContactsImpl = VMContactsImpl()
    private var viewModelActivity: VMMainTabImpl = VMMainTabImpl()
    private var lstSupplierContacts = ArrayList<SuppliersResponse>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_contacts, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(VMContactsImpl::class.java)
        viewModelActivity = ViewModelProviders.of(requireActivity()).get(VMMainTabImpl::class.java)
        requireView().findViewById<TextView>(R.id.tv_ToolbarHeader).text = getString(R.string.contacts_kt)

        // The load is requested before observing. LiveData still delivers its latest value when
        // the observer attaches, so the result is not lost.
        viewModel.openContacts()
        observeViewModel()
    }

    private fun observeViewModel(){
        viewModel.liveOpenContacts().observe(this, Observer{
            // Entries are appended without clearing, so each emission adds to the rows already
            // held.
            lstSupplierContacts.addAll(it!!)
            setRecyclerView()
        })
    }

    private fun setRecyclerView(){
        requireView().findViewById<RecyclerView>(R.id.rvContactList).layoutManager = LinearLayoutManager(activity)
        // The callback's argument indexes lstSupplierContacts, and the contact at that position is
        // passed on with 1 as the second value.
        requireView().findViewById<RecyclerView>(R.id.rvContactList).adapter = ADSupplierContacts(lstSupplierContacts,0,{
            viewModelActivity.getSupplierContact(lstSupplierContacts[it], 1)
        })
    }

    companion object{
        var TAG : String = FOpenContacts::class.java.simpleName
    }

}
