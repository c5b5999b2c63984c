/*
 * A fragment shows two buttons, and each one asks a view model shared across the host activity to
 * switch to a different tab. The layout is inflated first, and the listeners are attached in
 * onViewCreated. This order is needed because the listeners look up their buttons in the view that
 * was just created, and they call into the view model fetched right before them.
 */
package com.dalveza.incidentcommander.tab_icb.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.lifecycle.ViewModelProviders

import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.dashboard.view_model.VMMainTabImpl
import com.dalveza.incidentcommander.main_base.view.FDalveZa
import com.dalveza.incidentcommander.tab_contacts.view_model.VMMainTab
import com.dalveza.incidentcommander.utils.FNRConstants

class FDocContacts : FDalveZa() {
    lateinit var vmActivity: VMMainTab
    companion object {
        var TAG: String = FDocContacts::class.java.simpleName
        var LABEL_SAVE: String? = null
        var LABEL_TITLE = "Docs/Contacts"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false leaves attaching the inflated view to the fragment framework, so the
        // container is used only for layout parameters.
        return inflater.inflate(R.layout.fragment_doc_contacts, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to the host activity, so other fragments of that activity get
        // this same instance.
        vmActivity = ViewModelProviders.of(activity!!).get(VMMainTabImpl::class.java)
        handleClick()
    }

    private fun handleClick() {
        // The view is non-null here because this method runs only from onViewCreated.
        view!!.findViewById<Button>(R.id.btnDocument).setOnClickListener{
             vmActivity.switchToTab(FNRConstants.DOCS_TAB_NUM)
        }
        view!!.findViewById<Button>(R.id.btnContacts).setOnClickListener{
             vmActivity.switchToTab(FNRConstants.CONTACTS_TAB_NUM)
        }
    }
}
