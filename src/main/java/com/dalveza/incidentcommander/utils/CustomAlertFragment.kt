/*
 * Shows a titleless, non-cancelable dialog for editing a location and hands the edited text back
 * to either an FOverview or an FAppliance. The caller sets TAGOPEN through setTag before the view
 * is created. onViewCreated uses it to find the target fragment by tag, prefill the field from
 * that fragment or from the view model, and wire OK to the target's setOnOkButton. Cancel only
 * dismisses.
 */
package com.dalveza.incidentcommander.utils

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.tab_icb.view.FAppliance
import com.dalveza.incidentcommander.tab_icb.view.FOverview
import com.dalveza.incidentcommander.tab_icb.view_model.VMOverView
import com.dalveza.incidentcommander.tab_icb.view_model.VMOverViewImpl

class CustomAlertFragment : DialogFragment() {
    lateinit var viewmodel: VMOverView

    /**
     * Chooses the target: FAppliance.TAG routes to fragment1 and FOverview.TAG to fragment. It is
     * read only in onViewCreated, so it must be set before then.
     */
    var TAGOPEN: String? = null

    var fragment: FOverview? = null

    var fragment1: FAppliance? = null

    companion object {
        val TAG = CustomAlertFragment::class.java.simpleName
    }

    fun setTag(tag: String) {
        TAGOPEN = tag
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            dialog.setCancelable(false)
            val metrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
            // The width is 90 percent of the screen and the height fits the content. For example,
            // 1080 pixels gives 972.
            val widthPixels = (metrics.widthPixels * 0.9).toInt()
            dialog.window!!.setLayout(widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        // Requested here because window features must be set before the dialog's content is added.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(com.dalveza.incidentcommander.R.layout.custom_alert_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this dialog rather than the activity, so the location comes from this dialog's
        // own view model instance.
        viewmodel = ViewModelProviders.of(
            this).get(VMOverViewImpl::class.java)

        if (TAGOPEN == FOverview.TAG) {
            fragment =
                fragmentManager?.findFragmentByTag(FOverview.TAG) as FOverview
        } else {
            fragment1 =
                fragmentManager?.findFragmentByTag(FAppliance.TAG) as FAppliance
        }
        if (TAGOPEN == FAppliance.TAG) {
            requireView().findViewById<EditText>(R.id.over_loc).setText(fragment1?.getLocation())
        } else {
            requireView().findViewById<EditText>(R.id.over_loc).setText(viewmodel.getICBLocation())
        }
        // Moves the cursor to the end of the prefilled text.
        requireView().findViewById<EditText>(R.id.over_loc)
            .setSelection(requireView().findViewById<EditText>(R.id.over_loc).text.length)
        // The text is handed over before dismissing; Cancel dismisses without passing anything
        // back.
        requireView().findViewById<Button>(R.id.button_ok).setOnClickListener {
            if (TAGOPEN == FAppliance.TAG) {
                fragment1?.setOnOkButton(requireView().findViewById<EditText>(R.id.over_loc).text.toString())
            } else {
                fragment?.setOnOkButton(requireView().findViewById<EditText>(R.id.over_loc).text.toString())
            }
            dialog!!.dismiss()
        }
        requireView().findViewById<Button>(R.id.button_cancel).setOnClickListener {
            dialog!!.dismiss()
        }
    }

}
