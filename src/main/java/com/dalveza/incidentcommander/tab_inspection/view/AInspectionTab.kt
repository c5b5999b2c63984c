/*
 * Hosts the inspection screens in one fragment container. On first creation it adds
 * FInspectionTab. Whenever the VMMainTab LiveData reports a created checklist, it schedules
 * checklist work and stacks an FEntryChecklist on top. Both transactions go on the back stack.
 */
package com.dalveza.incidentcommander.tab_inspection.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.base.ABaseICR
import com.dalveza.incidentcommander.dashboard.view_model.VMMainTabImpl
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.tab_contacts.view_model.VMMainTab

class AInspectionTab : ABaseICR() {
    lateinit var viewModelActivity: VMMainTab
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProviders.of(this) scopes the view model to this activity, so it survives
        // configuration changes.
        viewModelActivity = ViewModelProviders.of(this).get(VMMainTabImpl::class.java)
        setContentView(R.layout.a_inspection_tab)
        // After recreation the FragmentManager restores fragments itself; adding here again would
        // create a duplicate.
        if (savedInstanceState == null) {
            addFInspectionTab()
        }
        observeViewModel()
    }

    //region variables
    val TAG = "AInspectionTab"

    //endregion

    private fun addFInspectionTab() {
        val supportFragmentManager = supportFragmentManager
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // The back stack entry is named "AInspectionTab", the same value as TAG.
        fragmentTransaction.add(R.id.fl_inspection_container, FInspectionTab()).addToBackStack(AInspectionTab().TAG).commit()
    }

    /**
     * To observe LiveData from the view model
     *
     */
    private fun observeViewModel() {
        viewModelActivity.liveCreatedChecklistEventId().observe(this, Observer {
            ICRApplication.scheduleWorkManagerForCheckList()
            val fragmentManager = supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            val fEntryChecklist = FEntryChecklist()
            // The triple is reordered: second goes first, first goes second, and third goes last
            // after a fixed false. A null emission throws.
            val aInspectionChecklist = fEntryChecklist.newInstance(it!!.second, it.first, false, it.third)
            fragmentTransaction.add(R.id.fl_inspection_container, aInspectionChecklist).addToBackStack(TAG).commit()

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        println("AInspectionTab::$requestCode :: $resultCode")
        // Only OK results that carry data reach super and, through it, the fragments; cancels and
        // data-less results are dropped.
        if (resultCode == Activity.RESULT_OK && data != null) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The activity finishes on every back press, even when super only popped a fragment.
        finish()
    }
}
