/*
 * Shows a dialog with a menu of actions for one checklist entry. The entry and event ids travel in
 * the arguments bundle: newInstance writes them, and onCreate reads them back. onStart sets the
 * title and makes the window full width. Each action button passes both ids to the parent fragment
 * and then closes the dialog. The parent must be an FEntryChecklist.
 */
package com.dalveza.incidentcommander.tab_inspection.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dalveza.incidentcommander.R
import org.jetbrains.anko.sdk27.coroutines.onClick

class DFChecklistActions: DialogFragment() {

    /**
     * Both ids stay 0 until onCreate reads them, and every parent callback gets them unchanged.
     */
    var entryId: Int = 0
    var eventId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This throws if the fragment has no arguments bundle, so create it through newInstance; a
        // missing key reads as 0.
        entryId = arguments!!.getInt("entryId")
        eventId = arguments!!.getInt("eventId")

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.df_checklist_entry_action_perform, container, false)
    }

    /**
     * This builds a separate fragment rather than setting up this one, so the caller must show the
     * returned instance.
     */
    fun newInstance(entryId: Int, eventId: Int): DFChecklistActions {
        val f = DFChecklistActions()

        // Supply input as an argument
        val args = Bundle()
        args.putInt("entryId", entryId)
        args.putInt("eventId", eventId)
        f.arguments = args

        return f
    }

    override fun onStart() {
        super.onStart()
        val tvChecklistAction = requireView().findViewById<TextView>(R.id.tvChecklistAction)

        tvChecklistAction.text = "Actions"

        dialog?.window?.setGravity(Gravity.CENTER)
        // The layout is set in onStart because the dialog's window exists by then; the width fills
        // the screen and the height wraps the buttons.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached here because requireView() only succeeds after onCreateView has
        // returned the view.
        setListeners()
    }

    private fun setListeners() {

        // The cast throws if the hosting parent is not an FEntryChecklist.
        requireView().findViewById<Button>(R.id.btn_completeAction).onClick {
            (parentFragment as FEntryChecklist).onMarkCompleteAction(entryId, eventId)
            dialog!!.dismiss()
        }

        requireView().findViewById<Button>(R.id.btn_defectAction).onClick {
            (parentFragment as FEntryChecklist).onDefectAction(entryId, eventId)
            dialog!!.dismiss()
        }

        requireView().findViewById<Button>(R.id.btn_notApplicableAction).onClick {
            (parentFragment as FEntryChecklist).onNotApplicableAction(entryId, eventId)
            dialog!!.dismiss()
        }

        requireView().findViewById<Button>(R.id.btn_danger).onClick {
            (parentFragment as FEntryChecklist).onDangerAction(entryId, eventId)
            dialog!!.dismiss()
        }

        requireView().findViewById<Button>(R.id.btn_addNotesAction).onClick {
            (parentFragment as FEntryChecklist).onAddNotesAction(entryId, eventId)
            dialog!!.dismiss()
        }

        requireView().findViewById<Button>(R.id.btn_addPhotosAction).onClick {
            (parentFragment as FEntryChecklist).onAddPhotosAction(entryId, eventId)
            dialog!!.dismiss()
        }

        // Cancel only dismisses and calls nothing on the parent.
        requireView().findViewById<Button>(R.id.btn_cancelAction).onClick {
            dialog!!.dismiss()
        }

        requireView().findViewById<Button>(R.id.btn_finishChecklistAction).onClick {
            (parentFragment as FEntryChecklist).onFinishChecklistAction(entryId, eventId)
            dialog!!.dismiss()
        }

    }

}
