/*
 * Starts a checklist run for one script in a dialog. It shows the script title and today's date
 * and time, lets the user pick a station and then an initiator from that station's staff, and on
 * Start builds an event and hands it to the view model it shares with the host activity.
 * onViewCreated requests the stations and registers the observers. Choosing a station requests
 * that station's staff, and the staff result refills the initiator spinner. The chosen ids and
 * names sit in fields until validation passes, and onCreate requires the script to be in the
 * arguments.
 */
package com.dalveza.incidentcommander.tab_inspection.view

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.FireServiceStaffResponse
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.ScriptsList
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.StationResponse
import com.dalveza.incidentcommander.dashboard.view_model.VMMainTabImpl
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.searchableSpinnerModule.SearchableSpinner
import com.dalveza.incidentcommander.tab_contacts.view_model.VMChecklistImpl
import com.dalveza.incidentcommander.tab_contacts.view_model.VMMainTab
import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.EventCheckList
import com.dalveza.incidentcommander.utils.CommonUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DFChecklistSelection : DialogFragment() {
    /**
     * Built directly rather than through a provider, so each fragment instance owns its own copy
     * and nothing in it is kept when the fragment is recreated.
     */
    var viewModel: VMChecklistImpl = VMChecklistImpl()
    /**
     * Assigned in onCreate and scoped to the host activity, so the created event and the entry
     * request reach the model the activity itself uses.
     */
    lateinit var viewModelActivity: VMMainTab
    private var scriptData: ScriptsList = ScriptsList()
    /**
     * These selection fields keep their defaults until a spinner selection callback overwrites
     * them, and createChecklistEvent sends whatever they hold at the moment Start is tapped.
     */
    var idStationSelected: Int = 0
    var startedBy: String = ""
    var initiatorName: String = ""
    var idInitiatorSelected: Int = 0
    var locationProvided = ""
    var roleType = 0

    /**
     * This is a member function, not a companion one, and it returns a separate new fragment whose
     * arguments carry the script under "scriptData", the key onCreate reads back.
     */
    fun newInstance(
            scriptData: ScriptsList
    ): DFChecklistSelection {
        val dialogFragment = DFChecklistSelection()
        val args = Bundle()
        args.putSerializable("scriptData", scriptData)
        dialogFragment.arguments = args
        return dialogFragment
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the fragment was created without arguments or without the "scriptData"
        // entry.
        scriptData = (arguments?.getSerializable("scriptData") as ScriptsList?)!!
        viewModelActivity = ViewModelProviders.of(requireActivity()).get(VMMainTabImpl::class.java)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Window features must be requested before content is set, so this happens on the freshly
        // created dialog before any layout is attached.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_init_checklist, container, false)
    }

    override fun onStart() {
        super.onStart()
        val title = requireView().findViewById<TextView>(R.id.tvChecklistItemTitle)
        title.text = scriptData.title
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        // Sizes the window to 90% of the screen width, so a 1080 px wide display gives 972 px, and
        // the height follows the content; doing this in onStart overrides the dialog's default
        // width once its window exists.
        val widthLp = (displayMetrics.widthPixels * 0.9).toInt()
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        val window = requireDialog().window
        window!!.setLayout(widthLp, height)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are registered after the requests, which still works because LiveData
        // hands an observer the latest value when it becomes active.
        setCurrentDateTime()
        viewModel.getStationList()
        viewModel.getOfflineChecklistCount()
        observeViewModel()
        setClickListener()
    }

    private fun setCurrentDateTime() {
        // This date follows the device locale, unlike the time field below.
        val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        val currentDate = simpleDateFormat.format(Date())
        val dateInitAt = requireView().findViewById<EditText>(R.id.cl_in_date)
        dateInitAt.setText(currentDate)
        // "HH" counts hours 0 to 23, so a quarter past midnight shows as 00:15. Locale.US keeps
        // the digits ASCII whatever the device locale.
        val timeInitAt = SimpleDateFormat("HH:mm", Locale.US)
        val time = timeInitAt.format(Date())
        val dateAt = requireView().findViewById<EditText>(R.id.cl_in_time)
        dateAt.setText(time)
    }

    private fun setClickListener() {
        val btnDfStart = requireView().findViewById<Button>(R.id.btnDf_start)
        btnDfStart.setOnClickListener {
            doValidate()
        }
        val btnDfCancel = requireView().findViewById<Button>(R.id.btnDf_cancel)

        // Cancel only closes the dialog; no event is created and no entry is requested.
        btnDfCancel.setOnClickListener { requireDialog().dismiss() }
    }

    private fun doValidate() {
        val etInitiatorName = requireView().findViewById<EditText>(R.id.etInitiatorName)
        val dfEtLocation = requireView().findViewById<EditText>(R.id.dfEtLocation)
        // The checks run in order and only the first failure shows a toast, so an empty name hides
        // a missing location, and any failure leaves the dialog open.
        when {
            etInitiatorName.text.trim().isEmpty() ->
                Toast.makeText(requireActivity(), "Please Provide Initiator Name", Toast.LENGTH_SHORT)
                        .show()
            dfEtLocation.text.trim().isEmpty() -> Toast.makeText(
                    requireActivity(),
                    "Please Provide Location",
                    Toast.LENGTH_SHORT
            ).show()
            else -> {
                // The location is checked in trimmed form but stored as typed, spaces included,
                // while the name is stored trimmed.
                locationProvided = dfEtLocation.text.toString()
                initiatorName = etInitiatorName.text.trim().toString()
                // The event is handed to the activity view model before the entry is requested for
                // the same script id, and the dialog closes only after both calls.
                createChecklistEvent()
                viewModelActivity.getOneEntryChecklist(scriptData.id)
                requireDialog().dismiss()
            }
        }
    }

    private fun createChecklistEvent() {
        val event = EventCheckList()
        event.GUID = CommonUtils.getGUID()
        event.location = locationProvided
        event.initiatorId = idInitiatorSelected
        event.stationId = idStationSelected
        event.time = CommonUtils.getTime()
        // Both !! assertions throw if the script arrived without a type or a title.
        event.eventType = scriptData.type!!
        event.eventName = scriptData.title!!
        event.startedAt = CommonUtils.getTimeInMillis()
        event.startedBy = startedBy
        event.scriptServerId = scriptData.id
        event.initiatorName = initiatorName
        println("create Event:::::::::::::::" + event.serverId + ":::" )
        viewModelActivity.createChecklistEvent(event)
    }

    private fun observeViewModel() {
        viewModel.liveGetStationList().observe(
                this,
                Observer<List<StationResponse>> { stations -> manageStationListSpinner(stations) }
        )
        viewModel.liveGetFireServiceStaffByStationId().observe(
                this, androidx.lifecycle.Observer {
            manageFireServiceStaffSpinner(it.toMutableList())
        })
        viewModel.liveOfflineChecklistCount().observe(this, androidx.lifecycle.Observer {  })
    }

    private fun manageFireServiceStaffSpinner(staffList: MutableList<FireServiceStaffResponse>?) {
        // A placeholder labelled None goes in at index 0, so spinner positions line up with
        // staffList indices with the placeholder counted; a null list reaches the !! below and
        // throws.
        staffList?.add(0, FireServiceStaffResponse("", 1, false, "None", 0, 0, false))
        val adapter = ArrayAdapter<FireServiceStaffResponse>(
            ICRApplication.applicationContext(),
            android.R.layout.simple_spinner_item, staffList!!
        )

        val dfSpinnerInitiatorList = requireView().findViewById<SearchableSpinner>(R.id.dfSpinnerInitiatorList)
        // ArrayAdapter labels each row with the item's toString.
        dfSpinnerInitiatorList.setAdapter(adapter)
        dfSpinnerInitiatorList.setOnItemSelectedListener(object : AdapterView.OnItemClickListener,
            AdapterView.OnItemSelectedListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The position indexes the same list the adapter shows, so selecting the first row
                // takes its values from the None placeholder.
                idInitiatorSelected = staffList[position].id
                startedBy = staffList[position].name
                roleType = staffList[position].roleType
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })

    }

    private fun manageStationListSpinner(staffList: List<StationResponse>?) {
        val stationNameList: MutableList<String> = ArrayList()
        // The !! throws if the stations arrive as null; names are copied in order so position i in
        // the spinner matches staffList[i].
        for (i in staffList!!.indices) {
            stationNameList.add(staffList[i].name)
        }
        val adapter: ArrayAdapter<*> = ArrayAdapter(
                ICRApplication.applicationContext(),
                android.R.layout.simple_spinner_item,
                stationNameList
        )
        val dfSpinnerStationList = requireView().findViewById<SearchableSpinner>(R.id.dfSpinnerStationList)
        dfSpinnerStationList.adapter = adapter
        dfSpinnerStationList.setOnItemSelectedListener(object : AdapterView.OnItemClickListener,
            AdapterView.OnItemSelectedListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Every station selection starts a new staff request, and its result replaces the
                // initiator adapter, so the initiator fields keep their old values until the new
                // list's selection callback fires.
                idStationSelected = staffList[position].id
                viewModel.getFireServiceStaffByStationId(idStationSelected)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })
    }
}
