/*
 * Shows the tactical mode radio group and opens a dynamic risk assessment dialog when the mode
 * changes or an ICB view model asks for it. All view models come from the activity, so they are
 * shared with its other fragments. Saved data from the tactical mode view model checks a button
 * directly, which fires onCheckedChanged and opens the dialog. Saved data from the main tab view
 * model goes through setButton, which mutes the listener. newBtn holds the last chosen button and
 * is handed to each new dialog.
 */
package com.dalveza.incidentcommander.tab_icb.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.base.ICRPrefManager
import com.dalveza.incidentcommander.dashboard.view_model.VMMainTabImpl
import com.dalveza.incidentcommander.main_base.view.DFDynamicRiskAssesment
import com.dalveza.incidentcommander.main_base.view.FDalveZa
import com.dalveza.incidentcommander.tab_contacts.view_model.VMMainTab
import com.dalveza.incidentcommander.tab_icb.view_model.VMICB
import com.dalveza.incidentcommander.tab_icb.view_model.VMICBImpl
import com.dalveza.incidentcommander.tab_icb.view_model.VMTacticalMode
import com.dalveza.incidentcommander.tab_icb.view_model.VMTacticalModeImpl
import com.dalveza.incidentcommander.utils.FNRConstants

class FTacticalMode : FDalveZa(), RadioGroup.OnCheckedChangeListener {
    /**
     * The three view models are assigned in onViewCreated and must not be read before it runs.
     */
    lateinit var vmActivity: VMMainTab
    lateinit var vmTacticalMode: VMTacticalMode
    lateinit var vmICB: VMICB
    /**
     * Replaced by a new instance each time openDialog shows one. The current instance is only used
     * for the isAdded and isVisible checks.
     */
    var dialogFragment: DFDynamicRiskAssesment = DFDynamicRiskAssesment()
    companion object {
        var TAG: String = FTacticalMode::class.java.simpleName
        var LABEL_SAVE = "Save"
        var LABEL_TITLE = "Tactical Mode"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tactical_mode, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vmTacticalMode = ViewModelProviders.of(activity!!).get(VMTacticalModeImpl::class.java)
        vmActivity = ViewModelProviders.of(requireActivity()).get(VMMainTabImpl::class.java)
        vmTacticalMode.getLatestSaveData()
        // Defaults newBtn to the offensive button, so openDialog has a button even if it runs
        // before any user choice.
        newBtn = requireView().findViewById(R.id.rbOffensive)
        // The listener is attached before the observers below. A check made by the tactical mode
        // observer therefore also reaches onCheckedChanged.
        requireView().findViewById<RadioGroup>(R.id.tg_radio_group).setOnCheckedChangeListener(this)
        vmICB = ViewModelProviders.of(activity!!).get(VMICBImpl::class.java)
        // Any emission opens the dialog, null included. openDRA below opens it only for non-null
        // values.
        vmICB.liveSaveTacticalMode().observe(this, Observer {
            openDialog()
        })
        vmICB.openDRA.observe(this, Observer {
            if (it != null) {
                openDialog()
            }
        })
        // A mode matching none of the three constants leaves the group unchanged.
        vmTacticalMode.liveLatestSaveData().observe(this, Observer {
            if (it != null) {
                if (it.mode == FNRConstants.OFFENSIVE) {
                    requireView().findViewById<RadioButton>(R.id.rbOffensive).isChecked = true
                } else if (it.mode == FNRConstants.DEFENSIVE) {
                    requireView().findViewById<RadioButton>(R.id.rbDefensive).isChecked = true
                } else if (it.mode == FNRConstants.TRANSITIONAL) {
                    requireView().findViewById<RadioButton>(R.id.rbTransitional).isChecked = true
                }
            }
        })

        // Unlike the observer above, this one routes through setButton, so restoring this saved
        // mode does not open the dialog.
        vmActivity.liveLatestSaveData().observe(this, Observer {
            System.out.print("HERE")
            if (it != null) {

                if (it.mode == FNRConstants.OFFENSIVE) {
                    setButton(requireView().findViewById(R.id.rbOffensive))

                } else if (it.mode == FNRConstants.DEFENSIVE) {
                    setButton(requireView().findViewById(R.id.rbDefensive))

                } else if (it.mode == FNRConstants.TRANSITIONAL) {

                    setButton(requireView().findViewById(R.id.rbTransitional))

                }
            }
        })

    }

    lateinit var newBtn: RadioButton
    /**
     * Finds the button again inside the group by its id, clears the group, then checks that
     * button. Both changes happen while the listener is null. The listener is reattached
     * afterwards, and the tactical mode view model is told to save. newBtn is not updated here.
     */
    fun setButton(rbChecked: RadioButton) {
        // Check the button without triggering onCheckedChanged
        requireView().findViewById<RadioGroup>(R.id.tg_radio_group).setOnCheckedChangeListener(null)
        val rbChecked1: RadioButton = requireView().findViewById<RadioGroup>(R.id.tg_radio_group).findViewById(rbChecked.id)
        requireView().findViewById<RadioGroup>(R.id.tg_radio_group).clearCheck()
        rbChecked1.isChecked = true
        requireView().findViewById<RadioGroup>(R.id.tg_radio_group).setOnCheckedChangeListener(this)
        vmTacticalMode.savedTacticalMode()
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Records the chosen button so openDialog can hand it to the dialog.
        newBtn = group?.findViewById<RadioButton>(checkedId) as RadioButton
        openDialog()
    }

    fun openDialog() {
        // Any dialog already attached under the dialog's tag is removed in the same transaction,
        // and the transaction is added to the back stack.
        val ft: FragmentTransaction = fragmentManager!!.beginTransaction()
        val prev: Fragment? = fragmentManager!!.findFragmentByTag(DFDynamicRiskAssesment.TAG)
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)

        // If the current instance is still added, the transaction is never committed and no second
        // dialog opens.
        if (dialogFragment.isAdded) return
        if (!dialogFragment.isVisible) {
            dialogFragment = DFDynamicRiskAssesment()
            // Before any button is checked here, a saved mode is left to the dialog's own fallback.
            if (requireView().findViewById<RadioGroup>(R.id.tg_radio_group).checkedRadioButtonId != -1 || ICRPrefManager(requireContext()).getICBTacticalMode() == -1)
                DFDynamicRiskAssesment.setCheckedId(dialogFragment, newBtn)
            // Not cancelable, so the back button or a touch outside the dialog cannot dismiss it.
            dialogFragment.setCancelable(false)
            dialogFragment.show(ft, DFDynamicRiskAssesment.TAG)
        }
    }
}
