/*
 * Shows the available checklists in a list and opens entry screens over it. onCreate gets the
 * activity-scoped view models and starts the checklist fetch. Once the view exists,
 * observeViewModel fills lstCheckList and setRecyclerView builds a fresh adapter over that list.
 * Tapping an expanded child, or an event from the activity view model, opens FEntryChecklist in
 * inspection_container. refreshFragment replaces the list and rebuilds the adapter.
 */
package com.dalveza.incidentcommander.tab_inspection.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.ScriptsList
import com.dalveza.incidentcommander.dashboard.view_model.VMMainTabImpl
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.tab_contacts.view_model.VMCheckList
import com.dalveza.incidentcommander.tab_contacts.view_model.VMChecklistImpl
import com.dalveza.incidentcommander.tab_contacts.view_model.VMMainTab
import com.dalveza.incidentcommander.tab_inspection.adapters.ADCheckListMain
import kotlinx.android.synthetic.main.f_inspection_tab.*

class FInspectionTab : Fragment() {

    var TAG = "FInspectionTab"

    lateinit var viewModel: VMCheckList

    var lstCheckList: ArrayList<ScriptsList> = ArrayList()

    lateinit var vmActivity: VMMainTab

    lateinit var viewModelActivity: VMMainTab

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both VMMainTabImpl lookups use the activity as owner, so viewModelActivity and
        // vmActivity hold the same instance.
        viewModelActivity =
            ViewModelProviders.of(requireActivity()).get(VMMainTabImpl::class.java)// Hosting activity
        viewModel =
            ViewModelProviders.of(requireActivity()).get(VMChecklistImpl::class.java)
        vmActivity =
            ViewModelProviders.of(requireActivity()).get(VMMainTabImpl::class.java)// Hosting activity
        // The fetch starts in onCreate, before the view exists, but its result is only observed
        // from onViewCreated.
        viewModel.getAvailableCheckList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.f_inspection_tab, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    private fun observeViewModel() {
        // Each emission is appended rather than swapped in, so a second emission adds to the items
        // already held.
        viewModel.liveGetAvailableCheckList()?.observe(this, Observer {
            lstCheckList.addAll(it)
            setRecyclerView()
        })
        viewModelActivity.liveCreatedChecklistEventId().observe(this, Observer {
            ICRApplication.scheduleWorkManagerForCheckList()
            // The entry screen goes into the child fragment manager with a back-stack entry, so
            // Back pops it and shows the list again.
            val ft = childFragmentManager.beginTransaction()
            ft.add(
                R.id.inspection_container,
                FEntryChecklist().newInstance(it.second, it.first, false, it.third),
                FEntryChecklist::class.java.name
            )
                .addToBackStack(FEntryChecklist::class.java.name)
                .commit()
        })
    }

    private fun setRecyclerView() {
        exp_inspections_list.layoutManager = LinearLayoutManager(ICRApplication.applicationContext())
        (exp_inspections_list.adapter as? ADCheckListMain)?.liveExpandedChildClick()?.removeObservers(viewLifecycleOwner)
        exp_inspections_list.adapter = ADCheckListMain(lstCheckList) {
            openDialogFragment(lstCheckList[it])
        }
        (exp_inspections_list.adapter as ADCheckListMain).liveExpandedChildClick()
            .observe(viewLifecycleOwner, Observer {
                // Only a child whose stop time is null or blank can be opened; any child with a
                // stop time set just shows a toast.
                if (it?.stopTime == null || it.stopTime?.isBlank() == true) {
                    val ft = childFragmentManager.beginTransaction()
                    ft.add(
                        R.id.inspection_container,
                        FEntryChecklist().newInstance(
                            it!!.scriptServerId!!,
                            it._id,
                            true,
                            it.eventName
                        )
                    )
                        .addToBackStack(FEntryChecklist::class.java.name)
                        .commit()
                } else {
                    Toast.makeText(requireActivity(), "Checklist already finished.", Toast.LENGTH_SHORT).show()
                }
            })
    }

    // Clears before adding, unlike the live-data observer, so the list ends up holding exactly the
    // given items.
    fun refreshFragment(it: List<ScriptsList>) {
        lstCheckList.clear()
        lstCheckList.addAll(it)
        setRecyclerView()
    }

    private fun openDialogFragment(scriptData: ScriptsList){
        val fragment = DFChecklistSelection().newInstance(scriptData)
        fragment.show(requireActivity().supportFragmentManager, "dialog");
    }

}
