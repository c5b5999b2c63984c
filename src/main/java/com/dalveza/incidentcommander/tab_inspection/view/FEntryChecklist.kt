/*
 * Shows the entries of one checklist for one event and records what the user does with each entry.
 * onCreate reads the ids and name that newInstance put in the arguments, and the VMCheckList view
 * model loads the entries into lstStepEventEntry, a list shared with the ADEntriesCheckList
 * adapter. Tapping a row stores its index in position and opens DFChecklistActions. Each public
 * action method then writes a fresh StepEventEntry through the view model, replaces the item at
 * position, refreshes the adapter and schedules the checklist sync work. Finishing requires a
 * signature from ACanvas, then stamps the event's stop time and appends a finish entry. A stop
 * report makes the fragment refresh the parent FInspectionTab and close itself.
 */
package com.dalveza.incidentcommander.tab_inspection.view

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.base.ICRPrefManager
import com.dalveza.incidentcommander.dashboard.view_model.VMMainTabImpl
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.tab_contacts.view_model.VMCheckList
import com.dalveza.incidentcommander.tab_contacts.view_model.VMChecklistImpl
import com.dalveza.incidentcommander.tab_contacts.view_model.VMMainTab
import com.dalveza.incidentcommander.tab_icb.view.ACanvas
import com.dalveza.incidentcommander.tab_icb.view.ANote
import com.dalveza.incidentcommander.tab_inspection.adapters.ADEntriesCheckList
import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.DataChecklistPhotos
import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.EventCheckList
import com.dalveza.incidentcommander.tab_inspection.inspection_response_pojo.Entries
import com.dalveza.incidentcommander.tab_inspection.inspection_response_pojo.StepEventEntry
import com.dalveza.incidentcommander.utils.CommonUtils
import com.dalveza.incidentcommander.utils.FNRConstants
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import org.jetbrains.anko.alert

/**
 * Must be created through newInstance and hosted as a child of FInspectionTab, because onCreate
 * and the available-checklist observer depend on both.
 */
class FEntryChecklist : Fragment() {

    /**
     * Filled from the arguments in onCreate; until then they keep these defaults.
     */
    private var eventId: Int = 0
    private var checkListId: Int = 0
    private var isAlreadyExist: Boolean = false
    lateinit var viewModel: VMCheckList
    lateinit var viewModeActivity: VMMainTab
    private var lstEntries = ArrayList<Entries>()
    /**
     * The same list instance is handed to the adapter and to every refreshList call, so it is
     * cleared and refilled or edited in place, never reassigned.
     */
    private var lstStepEventEntry = ArrayList<StepEventEntry>()
    lateinit var checklistName: String
    var TAG = "FEntryChecklist"
    private var hasPhotos: Boolean = false
    private var hasNotes: Boolean = false
    private var isEntryPresent: Boolean = false
    private var prefs = ICRPrefManager(ICRApplication.applicationContext())
    private var oneEvent = StepEventEntry()
    private var entryId = -1
    /**
     * Index in lstStepEventEntry of the row being acted on. Every action method and
     * onActivityResult read or write at this index, so a row click or markCompleteFromAdapter must
     * set it first.
     */
    var position = 0
    /**
     * Cached answer from liveIsSignDoneForChecklistEvent. It stays false until that observer
     * fires, so onFinishChecklist shows only the sign prompt before then.
     */
    private var isSignatureDone: Boolean = false
    /**
     * Set by the stop observer so that the next available-checklist emission pops this screen. It
     * is reset before onBackPressed so a later emission does not pop again.
     */
    var wantToFinish: Boolean = false

    /**
     * Builds a new fragment rather than configuring this one. The bundle keys must match the ones
     * read in onCreate.
     */
    fun newInstance(checkListId: Int, eventId: Int, isAlreadyExist: Boolean, checklistName: String): FEntryChecklist {
        val f = FEntryChecklist()
        val b = Bundle()
        b.putInt("checkListId", checkListId)
        b.putInt("eventId", eventId)
        b.putBoolean("isAlreadyExist", isAlreadyExist)
        b.putString("checklistName", checklistName)
        f.arguments = b
        return f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // arguments!! and getString!! throw if the fragment was not built by newInstance or the
        // name was missing.
        checkListId = arguments!!.getInt("checkListId")
        eventId = arguments!!.getInt("eventId")
        isAlreadyExist = arguments!!.getBoolean("isAlreadyExist")
        checklistName = arguments!!.getString("checklistName")!!
        // Both view models are scoped to this fragment through ViewModelProviders.of(this).
        viewModel = ViewModelProviders.of(this).get(VMChecklistImpl::class.java)
        viewModeActivity = ViewModelProviders.of(this).get(VMMainTabImpl::class.java)
        // The result is observed in observeViewModel and forwarded to the parent fragment.
        viewModel.getAvailableCheckList()
    }

//region Lifecycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.f_checklist_entries, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.checklist_header_textview).text = checklistName
        // The load is requested before the observers attach. LiveData hands its latest value to an
        // observer when that observer becomes active, so the result is still delivered.
        viewModel.getOneScriptEntriesById(checkListId, eventId, isAlreadyExist)
        observeViewModel()
        clickListeners()
    }
//endregion

    private fun clickListeners() {
        // Signing goes through the storage permission request first; only a grant leads on to the
        // sign check.
        requireView().findViewById<Button>(R.id.btn_signToFinish).setOnClickListener {
            checkForPermission(FNRConstants.WRITE_EXTERNAL_STORAGE)
        }
        requireView().findViewById<Button>(R.id.btn_finishChecklist).setOnClickListener {
            onFinishChecklist()
        }
    }
    private fun checkForPermission(requestCode: Int) {
        val rxPermissions = RxPermissions(requireActivity())
        // requestEachCombined emits one Permission for both storage permissions. granted is true
        // only if both are granted, and shouldShowRequestPermissionRationale is true if either was
        // denied without "never ask again".
        rxPermissions
            .requestEachCombined(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe { permission: Permission ->
                if (permission.granted) {
                    // user accepts the permission
                    viewModel.isSignDone(eventId)
                } else if (permission.shouldShowRequestPermissionRationale) {
                    // denied permission without ask never
                    Toast.makeText(requireActivity(),"You have denied the permission",Toast.LENGTH_SHORT).show()
                } else { // denied permission with ask never
                    // user has to change the permission from app settings manually
                    Toast.makeText(requireActivity(),"To grant the permission, Please go to setting",Toast.LENGTH_SHORT).show()
                }
            }
    }

    private fun onFinishChecklist() {
        // Without a signature only a toast appears. With one, a three-button dialog offers cancel,
        // email, or finish without email.
        if (isSignatureDone) {
            requireActivity().alert {
                title = resources.getString(R.string.finish_checklist_dialog)
                neutralPressed(R.string.cancel) {}
                positiveButton(R.string.btn_sendEmail) { openEmailView() }
                negativeButton(R.string.finish_checklist_only) {
                    // Finish without email stores empty email and message strings. It stamps the
                    // event first and adds the finish entry second, and only then schedules the
                    // sync so the worker sees both writes.
                    updateChecklistEventTbl("","")
                    updateStepEventEntryTbl()
                    ICRApplication.scheduleWorkManagerForCheckList()
                }
            }.show()
        } else {
            Toast.makeText(
                requireActivity(),
                resources.getString(R.string.provide_sign),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Collects an address and a message for finishing with email.
     */
    internal fun openEmailView() {
        val mAlertDialog = AlertDialog.Builder(requireContext())
        val mLayoutInfalter = LayoutInflater.from(requireContext())
        val mLayout = mLayoutInfalter.inflate(R.layout.df_finish_checklist_email, null)
        mAlertDialog.setView(mLayout)
        mAlertDialog.setPositiveButton("Send") { _, _ -> }
        mAlertDialog.setNegativeButton("Cancel") { _, _ -> }
        val mAlert = mAlertDialog.create()
        mAlert.show()
        // The positive button's handler is replaced after show(), because getButton returns null
        // before then. Replacing it also stops the dialog from closing by itself, so invalid input
        // keeps it open.
        mAlert.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            val email = mLayout.findViewById<EditText>(R.id.df_checklistEmail).text.toString()
            val message = mLayout.findViewById<EditText>(R.id.df_checklistEmailMessage).text.toString()
            val isValid = isValidEmail(email)
            if (isValid && message.length > 0) {
                updateChecklistEventTbl(email,message)
                //Update StepEventEntry For Mark As Finished
                updateStepEventEntryTbl()
                ICRApplication.scheduleWorkManagerForCheckList()
                mAlert.dismiss()
            }else if(message.length<=0){
                Toast.makeText(requireActivity(), "Please Enter Message", Toast.LENGTH_SHORT).show()
            }else{
                Toast.makeText(requireActivity(), "Invalid Email Address", Toast.LENGTH_SHORT).show()
            }
        }
        mAlert.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener {
            mAlert.dismiss()
        }
    }

    internal fun updateStepEventEntryTbl() {
        // The finish entry takes the entries.id of the last row, so the list must be non-empty or
        // get() throws IndexOutOfBoundsException.
        val lastId = lstStepEventEntry.get(lstStepEventEntry.size - 1).entries.id
        val insertEntryData = StepEventEntry()
        insertEntryData.eventId = eventId
        insertEntryData.status = FNRConstants.FINISH_CHECKLIST_STATUS
        insertEntryData.entryId = lastId
        insertEntryData.guid = CommonUtils.getGUID()
        insertEntryData.time = CommonUtils.getTime()
        // Written under the finish status with a new GUID and the current time, tagged with
        // checkListId.
        viewModel.insertStepEventEntryExec(insertEntryData, checkListId)
    }

    internal fun updateChecklistEventTbl(email: String, msg: String) {
        // Only the stop time, a new GUID, the email and the message are set before the object is
        // handed over with eventId.
        val eventChecklistObj = EventCheckList()
        eventChecklistObj.stopTime = CommonUtils.getTime()
        eventChecklistObj.GUID = CommonUtils.getGUID()
        eventChecklistObj.toMail = email
        eventChecklistObj.message = msg
        viewModel.updateStoppedTimeEventChecklist(eventChecklistObj, eventId)
    }

    private fun isValidEmail(target: String): Boolean {
        // The empty check short-circuits, so an empty string never reaches the pattern matcher.
        return target.isNotEmpty() && android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches()
    }

    /**
     * Opens ACanvas in signing mode. eventEntryId carries checkListId, and the result comes back
     * under ADD_SIGN in onActivityResult.
     */
    private fun doSign() {
        if (isSignatureDone) {
            Toast.makeText(
                requireActivity(),
                "Signature already done",
                Toast.LENGTH_SHORT
            ).show()
        } else {
            val intent = Intent(requireContext(), ACanvas::class.java)
            intent.putExtra("isSign", true)
            intent.putExtra("eventId", eventId)
            intent.putExtra("eventEntryId", checkListId)
            startActivityForResult(intent, FNRConstants.ADD_SIGN)
        }
    }

//region Observers
    private fun observeViewModel() {
        // The adapter must exist before the entries observer runs, since that observer casts
        // rv_checklistEntries.adapter to ADEntriesCheckList.
        setRecyclerView()

        viewModel.liveOneScriptEntriesById().observe(this, Observer { listEntries ->
            lstStepEventEntry.clear()
            // Contents are swapped inside the shared list, then the adapter is told to redraw from
            // it.
            lstStepEventEntry.addAll(listEntries)
            requireView().findViewById<RecyclerView>(R.id.rv_checklistEntries).let {
                (it.adapter as ADEntriesCheckList).refreshList(lstStepEventEntry)
            }
        })

        // Answers the check from onFinishChecklistAction. Unsigned opens the signing canvas;
        // signed shows a toast and goes on to the finish dialog.
        viewModel.liveIsSignDoneForChecklistEvent().observe(this, Observer {
            isSignatureDone = it
            if (!isSignatureDone) {
                doSign()
            } else {
                Toast.makeText(
                    requireActivity(),
                    "Signature is already done",
                    Toast.LENGTH_SHORT
                ).show()
                onFinishChecklist()
            }
        })

        // The cast throws ClassCastException unless the parent fragment is an FInspectionTab. The
        // back press runs only after the parent has the refreshed list.
        viewModel.liveGetAvailableCheckList()?.observe(this, Observer { list ->
            (parentFragment as FInspectionTab).refreshFragment(list)
            if(wantToFinish) {
                wantToFinish = false
                activity?.onBackPressed()
            }
        })

        // A true stop report reloads the checklist list and arms wantToFinish, so the observer
        // above closes this screen once that list arrives.
        viewModel.liveStopUpdate().observe(this, Observer { isStopped ->
            if(isStopped) {
                viewModel.getAvailableCheckList()
                wantToFinish = true
            }
        })

        // Watches the checklist sync work by tag. The observer is bound to the activity's
        // lifecycle, not to this fragment's view.
        WorkManager.getInstance().getWorkInfosByTagLiveData(FNRConstants.CHECKLIST_STOP_WORK_TAG)
            .observe(requireActivity(), Observer<List<WorkInfo>> {
                println("ROBINNNN::: CHECKLIST_STOP_WORK_TAG")
                // A null or empty list means no work with this tag is known yet.
                if (it == null || it.isEmpty()) return@Observer
                // Only the first WorkInfo for the tag is inspected.
                val workInfo = it[0]
                if (workInfo.state.isFinished) {
                    println("Work Finished")
                    val data = workInfo.outputData
                    // A missing isPending key reads as false, so the work is rescheduled only when
                    // the worker explicitly reports pending items.
                    val isWorkPending = data.getBoolean("isPending", false)
                    if (isWorkPending) {
                        ICRApplication.scheduleWorkManagerForCheckList()
                    }
                } else {
                    println("Work in progress")
                }
            })
    }

    private fun setRecyclerView() {
        // Rows are laid out in a vertical list using the application context.
        requireView().findViewById<RecyclerView>(R.id.rv_checklistEntries)
            .layoutManager = LinearLayoutManager(ICRApplication.applicationContext())
        // The click lambda receives the tapped row's index and uses it to look up the row in
        // lstStepEventEntry.
        requireView().findViewById<RecyclerView>(R.id.rv_checklistEntries)
            .adapter = ADEntriesCheckList(lstStepEventEntry, this@FEntryChecklist, {
            //region Click Listener
            position = it
            // The actions dialog opens before the tapped row is cached in oneEvent and entryId and
            // the view model is queried about that entry.
            openChecklistActionsDialog(lstStepEventEntry[it].entries.id, eventId, it)

            oneEvent = lstStepEventEntry.get(it)
            entryId = lstStepEventEntry.get(it).entries.id
            viewModel.isStepEntryForEntryPresent(entryId, lstStepEventEntry.get(it).eventId)
            viewModel.stepEntryIdIfExist(entryId, lstStepEventEntry.get(it).eventId)
            //endregion
        })
    }

    private fun openChecklistActionsDialog(entryId: Int, eventId: Int, it: Int) {
        val checklistActions = DFChecklistActions().newInstance(entryId, eventId)
        // Shown in the child fragment manager under the tag "actionsDialog".
        checklistActions.show(childFragmentManager, "actionsDialog")
    }
//endregion

//region Action Listeners
    fun onMarkCompleteAction(entryId: Int, eventId: Int) {
        // Works on a copy of the current row. If its status differs, the existing record is
        // updated by _id, and the copy gets _id 0 and isStepSync false before the insert. Example:
        // a row already marked completed with _id 12 skips that block, so the copy goes in still
        // carrying _id 12.
        var insertEntryData = lstStepEventEntry.get(position).copy()
        if (insertEntryData.status != FNRConstants.EVENT_ENTRY_MARK_COMPLETED) {
            viewModel.updateCurrentEntryStatus(insertEntryData._id)
            insertEntryData._id = 0
            insertEntryData.isStepSync = false
        }
        insertEntryData.entryId = entryId
        insertEntryData.eventId = eventId
        insertEntryData.guid = CommonUtils.getGUID()
        insertEntryData.time = CommonUtils.getTime()
        insertEntryData.status = FNRConstants.EVENT_ENTRY_MARK_COMPLETED
        // The id returned by the insert becomes the copy's _id, so later actions on this row use
        // that id.
        insertEntryData._id = viewModel.insertStepEventEntryExec(insertEntryData, checkListId).toInt()
        // The list item at position is replaced and the adapter redrawn without reloading from the
        // view model.
        lstStepEventEntry.set(position, insertEntryData)
        requireView().findViewById<RecyclerView>(R.id.rv_checklistEntries).let {
            (it.adapter as ADEntriesCheckList).refreshList(lstStepEventEntry)
        }
        ICRApplication.scheduleWorkManagerForCheckList()
    }

    /**
     * Entry point for the adapter, which sets position itself without the actions dialog and uses
     * this fragment's eventId.
     */
    fun markCompleteFromAdapter(selectedPosition: Int, entryId: Int) {
        position = selectedPosition
        this.onMarkCompleteAction(entryId, eventId)
    }

    fun onAddPhotosAction(entryId: Int, eventId: Int) {
        // Photo results come back under the ADD_SKETCH request code, and checkListId is passed as
        // scriptId.
        val intent = Intent(requireContext(), AChecklistPhotos::class.java)
        intent.putExtra("entryId", entryId)
        intent.putExtra("eventId", eventId)
        intent.putExtra("scriptId", checkListId)
        startActivityForResult(intent, FNRConstants.ADD_SKETCH)
    }

    fun onAddNotesAction(entryId: Int, eventId: Int) {
        // isChecklist marks the note screen as opened from a checklist; the result returns under
        // ADD_NOTE.
        val intent = Intent(requireContext(), ANote::class.java)
        intent.putExtra("entryId", entryId)
        intent.putExtra("isChecklist", true)
        intent.putExtra("eventId", eventId)
        startActivityForResult(intent, FNRConstants.ADD_NOTE)
    }

    fun onNotApplicableAction(entryId: Int, eventId: Int) {
        // Same pattern as onMarkCompleteAction, recording the not-applicable status.
        val insertEntryData = lstStepEventEntry.get(position).copy()
        if (insertEntryData.status != FNRConstants.EVENT_ENTRY_NOT_APPLICABLE) {
            viewModel.updateCurrentEntryStatus(insertEntryData._id)
            insertEntryData._id = 0
            insertEntryData.isStepSync = false
        }
        insertEntryData.entryId = entryId
        insertEntryData.eventId = eventId
        insertEntryData.guid = CommonUtils.getGUID()
        insertEntryData.time = CommonUtils.getTime()
        insertEntryData.status = FNRConstants.EVENT_ENTRY_NOT_APPLICABLE
        insertEntryData._id = viewModel.insertStepEventEntryExec(insertEntryData, checkListId).toInt()
        lstStepEventEntry.set(position, insertEntryData)
        requireView().findViewById<RecyclerView>(R.id.rv_checklistEntries).let {
            (it.adapter as ADEntriesCheckList).refreshList(lstStepEventEntry)
        }
        ICRApplication.scheduleWorkManagerForCheckList()
    }

    fun onDefectAction(entryId: Int, eventId: Int) {
        // Same pattern as onMarkCompleteAction, recording the defective status.
        val insertEntryData = lstStepEventEntry.get(position).copy()
        if (insertEntryData.status != FNRConstants.EVENT_ENTRY_MARK_DEFECTIVE) {
            viewModel.updateCurrentEntryStatus(insertEntryData._id)
            insertEntryData._id = 0
            insertEntryData.isStepSync = false
        }
        insertEntryData.entryId = entryId
        insertEntryData.eventId = eventId
        insertEntryData.guid = CommonUtils.getGUID()
        insertEntryData.time = CommonUtils.getTime()
        insertEntryData.status = FNRConstants.EVENT_ENTRY_MARK_DEFECTIVE
        insertEntryData._id = viewModel.insertStepEventEntryExec(insertEntryData, checkListId).toInt()
        lstStepEventEntry.set(position, insertEntryData)
        requireView().findViewById<RecyclerView>(R.id.rv_checklistEntries).let {
            (it.adapter as ADEntriesCheckList).refreshList(lstStepEventEntry)
        }
        ICRApplication.scheduleWorkManagerForCheckList()
    }

    fun onFinishChecklistAction(entryId: Int, eventId: Int) {
        // The answer arrives through liveIsSignDoneForChecklistEvent, whose observer opens signing
        // or the finish dialog.
        viewModel.isSignDoneForChecklistEvent(eventId, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Notes and photos share one branch, and only a RESULT_OK with data is handled. eventId
        // falls back to -1 and entryId to 1 when the extras are missing.
        if (resultCode == Activity.RESULT_OK && data != null && (requestCode == FNRConstants.ADD_NOTE || requestCode == FNRConstants.ADD_SKETCH)) {
            val hasPhotoAdded = data.getBooleanExtra("hasPhotoAdded", false)
            val hasNoteAdded = data.getBooleanExtra("hasNoteAdded", false)
            val eventId = data.getIntExtra("eventId", -1)
            val entryId = data.getIntExtra("entryId", 1)
            // If both flags are set, only the note branch runs.
            if (hasNoteAdded) {
                hasNotes = true
                // Writes to position as it stood when the note or photo screen was launched,
                // assuming no other row was tapped meanwhile.
                val updateEntryObj = lstStepEventEntry.get(position)
                val insertEntryData = updateEntryObj.copy()
                insertEntryData.entryId = entryId
                insertEntryData.eventId = eventId
                insertEntryData.guid = CommonUtils.getGUID()
                insertEntryData.time = CommonUtils.getTime()
                insertEntryData.hasNotes = hasNotes
                // Unlike the status actions, neither _id nor isStepSync is reset, so the copy goes
                // in with the current row's values.
                insertEntryData._id = viewModel.insertStepEventEntryExec(insertEntryData, checkListId).toInt()
                lstStepEventEntry.set(position, insertEntryData)
                requireView().findViewById<RecyclerView>(R.id.rv_checklistEntries).let {
                    (it.adapter as ADEntriesCheckList).refreshList(lstStepEventEntry)
                }
                ICRApplication.scheduleWorkManagerForCheckList()
            } else if (hasPhotoAdded) {
                hasPhotos = true
                val updateEntryObj = lstStepEventEntry.get(position)
                val insertEntryData = updateEntryObj.copy()
                insertEntryData.entryId = entryId
                insertEntryData.eventId = eventId
                insertEntryData.guid = CommonUtils.getGUID()
                insertEntryData.time = CommonUtils.getTime()
                insertEntryData.hasPhotos = hasPhotos
                // If EntryID = 0, just update the status
                if (insertEntryData.entryId == 0) insertEntryData.status = 1
                insertEntryData._id = viewModel.insertStepEventEntryExec(insertEntryData, checkListId).toInt()
                lstStepEventEntry.set(position, insertEntryData)
                requireView().findViewById<RecyclerView>(R.id.rv_checklistEntries).let {
                    (it.adapter as ADEntriesCheckList).refreshList(lstStepEventEntry)
                }
                ICRApplication.scheduleWorkManagerForCheckList()
            }
        } else if (resultCode == Activity.RESULT_OK && data != null && requestCode == FNRConstants.ADD_SIGN) {
            // Re-queries the sign state after the canvas returns, then schedules the sync.
            viewModel.isSignDone(eventId)
            insertSignToDataChecklistPhotos()
            ICRApplication.scheduleWorkManagerForCheckList()
        }
    }

    private fun insertSignToDataChecklistPhotos() {
        val dataChecklist = DataChecklistPhotos()
        dataChecklist.eventId = eventId
        dataChecklist.fileName
    }

    fun onDangerAction(entryId: Int, eventId: Int) {
        // Same pattern as onMarkCompleteAction, recording the danger status.
        val insertEntryData = lstStepEventEntry.get(position).copy()
        if (insertEntryData.status != FNRConstants.EVENT_ENTRY_MARK_DANGER) {
            viewModel.updateCurrentEntryStatus(insertEntryData._id)
            insertEntryData._id = 0
            insertEntryData.isStepSync = false
        }
        insertEntryData.entryId = entryId
        insertEntryData.eventId = eventId
        insertEntryData.guid = CommonUtils.getGUID()
        insertEntryData.time = CommonUtils.getTime()
        insertEntryData.status = FNRConstants.EVENT_ENTRY_MARK_DANGER
        insertEntryData._id = viewModel.insertStepEventEntryExec(insertEntryData, checkListId).toInt()
        lstStepEventEntry.set(position, insertEntryData)
        requireView().findViewById<RecyclerView>(R.id.rv_checklistEntries).let {
            (it.adapter as ADEntriesCheckList).refreshList(lstStepEventEntry)
        }
        ICRApplication.scheduleWorkManagerForCheckList()
    }
//endregion
}
