/*
 * Shows fire service staff in a list so riders can be picked. The caller hands the list in through
 * getRidersList before showing the dialog. The list goes into both the field and the arguments, so
 * onViewCreated can rebuild it after recreation. OK passes the selected ids and riders to the
 * FAppliance fragment found by tag, and Cancel only closes. onStart widens the window to 90% of
 * the screen width.
 */
package com.dalveza.incidentcommander.tab_icb.view

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.FireServiceStaffResponse
import com.dalveza.incidentcommander.tab_icb.adapter.ADRiders

class DFRiders : DialogFragment() {

    companion object {
        /**
         * The simple class name, used as the fragment tag.
         */
        var TAG: String = DFRiders::class.java.simpleName
        private const val RIDERS = "riders"
    }

    lateinit var adRiders:ADRiders
    lateinit var list : List<FireServiceStaffResponse>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        isCancelable = true
        return inflater.inflate(R.layout.dialog_fragment_riders, container, false)
    }

    override fun onStart() {
        super.onStart()
        // safety check
        dialog ?: return
        // Set on the Dialog itself in onStart, after onCreateView had set isCancelable to true.
        dialog!!.setCancelable(false)
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)

        // For example, a 1080 px wide screen gives a 972 px dialog, and the height follows the
        // content.
        val width = (metrics.widthPixels * 0.90).toInt()
        dialog!!.window!!.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)


    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // requestFeature has to come before the dialog's content is set, which is why it sits in
        // onCreateDialog.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast is non-null, so this throws if the fragment manager holds no fragment tagged
        // FAppliance.TAG.
        val fApplianceDetails = fragmentManager?.findFragmentByTag(FAppliance.TAG) as FAppliance
        // A dialog that the system recreates, after a rotation say, takes the list from its
        // arguments.
        if (!::list.isInitialized) list = arguments!!.getSerializable(RIDERS) as List<FireServiceStaffResponse>
        requireView().findViewById<RecyclerView>(R.id.rvRiders).layoutManager = LinearLayoutManager(activity)
        adRiders =
            ADRiders(list) {

            }
        requireView().findViewById<RecyclerView>(R.id.rvRiders).adapter = adRiders

        requireView().findViewById<Button>(R.id.btnOK).setOnClickListener {
            // Passes the selected ids and the selected staff objects as two separate lists.
            fApplianceDetails.getRidersList(adRiders.getSelectedRiderIdList(),adRiders.getSelectedRiderList())
            dialog!!.dismiss()
        }
        requireView().findViewById<Button>(R.id.btnCancel).setOnClickListener {
            dialog!!.dismiss()
        }

    }


    /**
     * Copies into an ArrayList because putSerializable needs a Serializable, and a plain List type
     * does not promise that.
     */
    fun getRidersList(it: List<FireServiceStaffResponse>) {
            // This must be called before the view is created. The arguments keep the list for a
            // recreated dialog.
            arguments = Bundle().apply { putSerializable(RIDERS, ArrayList(it)) }
            list = it
    }

}
