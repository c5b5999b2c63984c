/*
 * Shows a stop-incident dialog that asks four yes/no debrief questions, each with a free-text
 * comment, plus an incident type, and then marks the current incident record as stopped.
 * onViewCreated gets three view models and asks them to load the incident types, the saved type
 * selection and the officer list from getBAECOOfficer. Observers fill and preselect the spinner
 * and show or hide a summary prompt. OK requires a chosen type, shows a GPS warning, then requests
 * the current record. The record observer passes it to updateViews, which writes the answers,
 * stops the record through VMICB, stops the alarm service, switches the parent's tab and
 * dismisses. The chosen type id is held in VMOverView between the spinner listener and the stop.
 */
package com.dalveza.incidentcommander.tab_icb.view

import android.app.Dialog
import android.content.Context
import android.location.LocationManager
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.IncidentTypeResponse
import com.dalveza.incidentcommander.database.pojo.IcbQueue
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.searchableSpinnerModule.SearchableSpinner
import com.dalveza.incidentcommander.service.IcrAlarmService
import com.dalveza.incidentcommander.tab_icb.adapter.IncidentTypeAdapter
import com.dalveza.incidentcommander.tab_icb.view_model.VMICB
import com.dalveza.incidentcommander.tab_icb.view_model.VMICBImpl
import com.dalveza.incidentcommander.tab_icb.view_model.VMOverView
import com.dalveza.incidentcommander.tab_icb.view_model.VMOverViewImpl
import com.dalveza.incidentcommander.tab_icb.view_model.VmOfficers
import com.dalveza.incidentcommander.tab_icb.view_model.VmOfficersImpl
import com.dalveza.incidentcommander.utils.CommonUtils

import org.jetbrains.anko.sdk27.coroutines.onFocusChange
import org.jetbrains.anko.stopService

class DFStopIncident  : DialogFragment() {
    /**
     * Set by getGPSStatus from the GPS provider state and read only there, to decide whether the
     * warning toast appears.
     */
    var isGPSEnabled: Boolean = false
    var locationManager: LocationManager? = null
    /**
     * Holds the incident type list, the chosen type id (stopIcb treats -1 as no choice) and the
     * stream that delivers the current record.
     */
    lateinit var viewmodel: VMOverView
    lateinit var vmIcb: VMICB
    /**
     * Obtained from the activity, not this fragment, so any fragment of the same activity that
     * asks for VmOfficersImpl gets this same instance.
     */
    lateinit var vmOfficers:VmOfficers
    var isSelected:Boolean?=null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.view_ques, container, false)
    }
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // Back presses and outside touches cannot close the dialog, so it closes only through a
        // successful stop or the cancel button.
        dialog?.setCancelable(false)
        if (dialog != null) {
            val percentage = 0.9
            val displayMetrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            // On a 1080-pixel-wide display this gives 972 pixels, while the height follows the
            // content.
            val percentWidth = (displayMetrics.widthPixels * percentage).toInt()

            val height = ViewGroup.LayoutParams.WRAP_CONTENT

            // Applied after super.onStart has shown the dialog, so this width replaces the
            // window's default size.
            dialog.window!!.setLayout(percentWidth, height)

        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both view models are scoped to this fragment, so they are recreated along with it.
        viewmodel = ViewModelProviders.of(this).get(VMOverViewImpl::class.java)
        vmIcb=ViewModelProviders.of(this).get(VMICBImpl::class.java)
        viewmodel.getIncidentType()
        vmOfficers=ViewModelProviders.of(activity!!).get(VmOfficersImpl::class.java)
        vmOfficers.getBAECOOfficer() //get list of ba co officers on stop
        // The observer below moves the spinner to the posted position, and its it!! throws if a
        // null value is posted.
        viewmodel.getIncidentTypeSelection()
        viewmodel.live_getincidenttypeselected().observe(this, Observer {
            val spincident_type = requireView().findViewById<SearchableSpinner>(R.id.incident_type_spinner)
            spincident_type.setSelection(it!!)
        })
        setClickListeners()
        setViews()
        observeViewModel()
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A window feature must be requested before content is added, which is why this is done
        // here on the fresh dialog and not in onStart.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }
    private fun setClickListeners() {
        requireView().findViewById<Button>(R.id.btn_ok).setOnClickListener {
            stopIcb()
        }

        requireView().findViewById<Button>(R.id.btn_can).setOnClickListener {
            // Cancel restarts the parent's fire service staff sync only when the host is FICB,
            // then closes without stopping the incident.
            if (parentFragment is FICB) {
                (parentFragment as FICB).startSyncFireServiceStaff()
            }
            dialog!!.dismiss()
        }

        //CHANGING COLOR WHEN FOCUSED

        requireView().findViewById<EditText>(R.id.questions_debrief_edit_text).onFocusChange { v, hasFocus ->
            if (hasFocus) {
                // Each of the four comment fields switches to the focus background when focused
                // and back to grey when it loses focus. The same pattern repeats for the three
                // fields below.
                requireView().findViewById<EditText>(R.id.questions_debrief_edit_text).background =
                    resources.getDrawable(R.drawable.edittxt_focus_bg)
            } else {
                requireView().findViewById<EditText>(R.id.questions_debrief_edit_text).background =
                    resources.getDrawable(R.drawable.edittxt_grey_bg)
            }
        }
        requireView().findViewById<EditText>(R.id.questions_readiness_edit_text).onFocusChange { v, hasFocus ->
            if (hasFocus) {
                requireView().findViewById<EditText>(R.id.questions_readiness_edit_text).background =
                    resources.getDrawable(R.drawable.edittxt_focus_bg)
            } else {
                requireView().findViewById<EditText>(R.id.questions_readiness_edit_text).background =
                    resources.getDrawable(R.drawable.edittxt_grey_bg)
            }
        }
        requireView().findViewById<EditText>(R.id.questions_colleagues_edit_text).onFocusChange { v, hasFocus ->
            if (hasFocus) {
                requireView().findViewById<EditText>(R.id.questions_colleagues_edit_text).background =
                    resources.getDrawable(R.drawable.edittxt_focus_bg)
            } else {
                requireView().findViewById<EditText>(R.id.questions_colleagues_edit_text).background =
                    resources.getDrawable(R.drawable.edittxt_grey_bg)
            }
        }
        requireView().findViewById<EditText>(R.id.questions_misses_edit_text).onFocusChange { v, hasFocus ->
            if (hasFocus) {
                requireView().findViewById<EditText>(R.id.questions_misses_edit_text).background =
                    resources.getDrawable(R.drawable.edittxt_focus_bg)
            } else {
                requireView().findViewById<EditText>(R.id.questions_misses_edit_text).background =
                    resources.getDrawable(R.drawable.edittxt_grey_bg)
            }
        }
    }
    companion object{
        /**
         * Passed to the parent's switchtoTab once a stop completes.
         */
        val TAG=DFStopIncident::class.java.simpleName
    }
    private fun stopIcb() {
        // Stops here when no incident type has been picked in the spinner.
        if(viewmodel.getIcbIncidentTypeId()==-1){
            Toast.makeText(requireActivity(),"Please Select Incident Type",Toast.LENGTH_SHORT).show()

        }else{
            // The GPS check only shows a toast, and the stop continues either way.
            getGPSStatus()
            // Returns nothing here. The record arrives through liveCurrentIcbDetails, whose
            // observer carries on the stop in updateViews.
            viewmodel.getIcbDetails()
        }
    }

    private fun getGPSStatus() {
        locationManager = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        isGPSEnabled = locationManager!!
            .isProviderEnabled(LocationManager.GPS_PROVIDER)
        if (isGPSEnabled) {
            Toast.makeText(requireActivity(), "Please Disable GPS", Toast.LENGTH_LONG).show()
        }
    }

    private fun updateViews(it: IcbQueue?) {
        // Each answer is stored as the string "true" only when its yes button is checked. A no
        // answer, or an unanswered group where checkedRadioButtonId is -1, gives "false".
        val debriefstatus =
            if (requireView().findViewById<RadioGroup>(R.id.questions_debrief_radio_group).checkedRadioButtonId ==
                R.id.debrief_yes_radio_btn) "true" else "false"
        val readinessstatus =
            if (requireView().findViewById<RadioGroup>(R.id.questions_readiness_radio_group).checkedRadioButtonId ==
                R.id.readiness_yes_radio_btn) "true" else "false"
        val colleaguesstatus =
            if (requireView().findViewById<RadioGroup>(R.id.questions_colleagues_radio_group).checkedRadioButtonId ==
                R.id.colleagues_yes_radio_btn) "true" else "false"

        val missesstatus =
            if (requireView().findViewById<RadioGroup>(R.id.questions_misses_radio_group).checkedRadioButtonId ==
                R.id.misses_yes_radio_btn) "true" else "false"

        val debriefcomment =
            requireView().findViewById<EditText>(R.id.questions_debrief_edit_text).text.toString()
        val readinesscomment =
            requireView().findViewById<EditText>(R.id.questions_readiness_edit_text).text.toString()
        val colleaguescomment =
            requireView().findViewById<EditText>(R.id.questions_colleagues_edit_text).text.toString()
        val misscomment =
            requireView().findViewById<EditText>(R.id.questions_misses_edit_text).text.toString()
        // This stop time is written into the record's timeStarted field below.
        val timestopped = CommonUtils.getTime()
        it?.Requirements = debriefstatus
        it?.Equipments = readinessstatus
        it?.Colleagues = colleaguesstatus
        it?.Accident = missesstatus
        it?.requirementcomment = debriefcomment
        it?.equipmentcomment = readinesscomment
        it?.colleaguesscomment = colleaguescomment
        it?.accidentscomment = misscomment
        // Marks the record stopped and attaches the type id that the spinner listener stored.
        it?.isStopped = true
        val incidentid = viewmodel.getIcbIncidentTypeId()
        it?.incidentypeID = incidentid
        // A fresh GUID from CommonUtils is assigned at each stop, replacing any Guid the record
        // had.
        val guid = CommonUtils.getGUID()
        it?.Guid = guid
        it?.timeStarted = timestopped
        // The observer only calls this after checking serverIcbId on a non-null record, so the
        // non-null assertion holds on that path.
        vmIcb.stopicb(it!!)
        //stop the alarm service
        requireActivity().stopService<IcrAlarmService>()
        requireActivity().stopService<IcrAlarmService>()
        //switch to incidents tab
        (parentFragment as FICB).switchtoTab(TAG)
        // Runs after the stop request, the alarm service stop and the tab switch. The cast on the
        // line above throws if the parent is not FICB.
        ICRApplication.scheduleWorkManagerForICB()
        dismiss()
    }

    private fun setViews() {
        // Each pick writes its id and name into VMOverView, where stopIcb reads them. A null item
        // leaves the previous choice in place.
        requireView().findViewById<SearchableSpinner>(R.id.incident_type_spinner).setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                if (parent.getItemAtPosition(position) != null) {
                    val responseincident = parent.getItemAtPosition(position) as IncidentTypeResponse
                    val id=responseincident.id
                    viewmodel.setICBIncidenttypeId(id)
                    viewmodel.setICBIncidenttype(responseincident.name)
                }
            }
            // Clearing the selection keeps the last stored id.
            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        })
    }

    private fun observeViewModel() {
        // Each new incident type list builds a new adapter, so a list that arrives later replaces
        // the spinner's items.
        viewmodel.live_getIncidentTypes()?.observe(this, Observer {
            val spincident_type = requireView().findViewById<SearchableSpinner>(R.id.incident_type_spinner)
            val incidentTypeAdapter = IncidentTypeAdapter(context, it)
            spincident_type.adapter = incidentTypeAdapter
        })

        viewmodel.liveCurrentIcbDetails().observe(this, Observer {
            // A record without serverIcbId is not stopped. The user sees an error toast and the
            // dialog stays open for another try.
            if(it?.serverIcbId!=null)
            updateViews(it)
            else
            Toast.makeText(requireActivity(),"Some Error occured!!!",Toast.LENGTH_SHORT).show()
        })
        vmOfficers.liveBAECOSelectedOfficer().observe(this, Observer {
            // A value of -1 from the activity-shared officer view model hides the summary prompt,
            // and any other value shows it.
            if(it == -1){
                requireView().findViewById<View>(R.id.summary_prompt).visibility=View.GONE
            }else{
                requireView().findViewById<View>(R.id.summary_prompt).visibility=View.VISIBLE

            }
        })
    }
}
