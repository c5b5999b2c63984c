/*
 * Runs the incident command board screen: a radio group of nine tabs, each tied by index to a
 * child fragment, tag, header label, save label and a saved tick kept in preferences. Checking a
 * radio adds its child on first use, shows it, hides the rest and refreshes the header, save
 * button and tick, while the save button hands the checked index to the shared ICB view model.
 * View models scoped to the activity feed events back that set or clear ticks, open the start
 * dialog or send the user to the dashboard. A main-thread Handler repeats a staff sync every
 * minute while the fragment is resumed. onCreate must fetch the view models before onViewCreated
 * builds the handler, prefs and radios that every later callback uses.
 */
package com.dalveza.incidentcommander.tab_icb.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.work.WorkManager
import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.base.ICRPrefManager
import com.dalveza.incidentcommander.dashboard.view_model.VMMainTabImpl
import com.dalveza.incidentcommander.database.pojo.IcbQueue
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.main_base.view.FDalveZa
import com.dalveza.incidentcommander.tab_contacts.view_model.VMMainTab
import com.dalveza.incidentcommander.tab_icb.extensions.FRAGMENT_LABELS
import com.dalveza.incidentcommander.tab_icb.extensions.FRAGMENT_TAGS
import com.dalveza.incidentcommander.tab_icb.extensions.IcbFragments
import com.dalveza.incidentcommander.tab_icb.extensions.SAVE_LABELS
import com.dalveza.incidentcommander.tab_icb.extensions.addAllFragment
import com.dalveza.incidentcommander.tab_icb.extensions.findFragmentAtPos
import com.dalveza.incidentcommander.tab_icb.extensions.gone
import com.dalveza.incidentcommander.tab_icb.extensions.getChildFragment
import com.dalveza.incidentcommander.tab_icb.extensions.hide
import com.dalveza.incidentcommander.tab_icb.extensions.show
import com.dalveza.incidentcommander.tab_icb.extensions.visible
import com.dalveza.incidentcommander.tab_icb.view_model.VMICB
import com.dalveza.incidentcommander.tab_icb.view_model.VMICBImpl
import com.dalveza.incidentcommander.tab_icb.view_model.VMOverView
import com.dalveza.incidentcommander.tab_icb.view_model.VMOverViewImpl
import com.dalveza.incidentcommander.tab_icb.view_model.VMTacticalMode
import com.dalveza.incidentcommander.tab_icb.view_model.VMTacticalModeImpl
import com.dalveza.incidentcommander.tab_icb.view_model.VmOfficers
import com.dalveza.incidentcommander.tab_icb.view_model.VmOfficersImpl
import com.dalveza.incidentcommander.utils.CommonUtils
import com.dalveza.incidentcommander.utils.FNRConstants
import com.dalveza.incidentcommander.views.RadioButtonPlus
import com.dalveza.incidentcommander.views.RadioGroupPlus
import org.jetbrains.anko.alert

class FICB : FDalveZa() {

    var isAlreadyOpen = false

    lateinit var prefs: ICRPrefManager
    lateinit var vmOfficers: VmOfficers
    lateinit var vmActivity: VMMainTab
    lateinit var vmOverView: VMOverView
    lateinit var vmICB: VMICB
    lateinit var vmTacticalMode: VMTacticalMode
    lateinit var mainHandler: Handler
    /**
     * Index i here, in FRAGMENTS, FRAGMENT_TAGS, SAVE_LABELS, FRAGMENT_LABELS and
     * IcbFragments.*.POS all mean the same tab, so the order of these lists must stay in step.
     */
    lateinit var radios: List<RadioButtonPlus>

    /**
     * Instances are created once, when the fragment is constructed; addFragmentAtPos adds the
     * instance at a tab's index the first time that tab is checked.
     */
    var FRAGMENTS = mutableListOf<FDalveZa>(
            FOverview(),
            FAppliance(),
            FOfficers(),
            FTacticalMode(),
            FCamera(),
            FAddDetails(),
            FTacticalGoals(),
            FAideMemorie(),
            FDocContacts()
    )

    /**
     * Each run reposts itself 60000 ms (one minute) later, so a single post starts a chain that
     * lasts until removeCallbacks; every extra post starts a further chain of its own.
     */
    private val updateTextTask = object : Runnable {
        override fun run() {
            Log.e("run::::::::::::: ", "Now" )
            CommonUtils.syncFireServiceStaff()
            // The server check is made only while some ICB is running locally.
            if (vmActivity.isAnyICBRunning()) vmActivity.checkIcbRunning()
            mainHandler.postDelayed(this, 60000)
        }
    }

    companion object {
        var TAG: String = FICB::class.java.simpleName
    }

    /*  Mark Check forcefully
 */
    val markCheck: (fragPos: Int) -> Unit = { fragPos: Int ->
        radios[fragPos].isChecked = true
    }

    /* Save Button function
*/
    // Pass custom text here to show that text on save button
    val saveBtnFun = { r: String? ->

        val button = view!!.findViewById<Button>(R.id.savebutton)
        if (r != null) {
            button.text = r
            button.visible()
        } else {
            // A null label hides the button, so a tab whose SAVE_LABELS entry is null shows no
            // save button; view!! throws if the view is not yet created.
            button.gone()
        }
    }
    /* This function in used to maintain the state of fragment .Whether it is save or not
        * showing plus tick on List
*/
    var savedState: (Int) -> Boolean = { fragPos: Int ->
        when (fragPos) {
            // Each tab reads its own tick flag from preferences, so ticks survive restarts; this
            // lambda is re-run to refresh a radio after the selection changes, at start-up and
            // after a dialog closes.
            IcbFragments.OVERVIEW.POS -> prefs.getOverViewTicked()
            IcbFragments.APPLIANCE.POS -> prefs.getApplianceTicked()
            IcbFragments.OFFICERS.POS -> prefs.getOfficersTicked()
            IcbFragments.TACTICAL_MODE.POS -> prefs.getTacticalModeTick()
            IcbFragments.CAMERA.POS -> prefs.getCameraTick()
            IcbFragments.DETAILS.POS -> prefs.getAddDetailsTick()
            IcbFragments.TACTICAL_GOAL.POS -> prefs.getTacticalGoalsTicked()
            IcbFragments.AIDE_MEMOIRE_GOALS.POS -> prefs.getAideMemoireGoalsTicked()
            // The contacts tab and any unknown position never show a tick.
            IcbFragments.DOC_CONTACTS.POS -> false
            else -> false
        }
    }
    /* Shows the given text as header in the Tool Bar, or hides the header when null
 */
    val saveHeaderFun = { r: String? ->

        if (r != null) {
            println("SETICB:::" + r)
            val tvIcbHeader = requireView().findViewById<TextView>(R.id.icb_header_text_view)
            tvIcbHeader.text = r
            tvIcbHeader.visible()
        } else {
            requireView().findViewById<TextView>(R.id.icb_header_text_view).gone()
        }
    }




    /* when we click parent and changes to another Fragment
 */
    val updateTabHeader = { fragPos: Int ->
        saveBtnFun(SAVE_LABELS[fragPos])
        saveHeaderFun(FRAGMENT_LABELS[fragPos] + "-" + prefs.getServerICBId())
        radios[fragPos].savedState = savedState(fragPos)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {


        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_icb, container, false)
    }

    override fun onPause() {
        super.onPause()
        Log.e("run:::::::::::::", "Pause")
        // Removing the pending posts ends the one-minute sync loop, which onResume starts again.
        mainHandler.removeCallbacks(updateTextTask)

    }

    override fun onResume() {
        super.onResume()
        mainHandler.post(updateTextTask)
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every view model is scoped to the activity, so these are the same instances that other
        // fragments of that activity get, which is how saves and change events made elsewhere
        // reach this screen.
        vmActivity = ViewModelProviders.of(requireActivity()).get(VMMainTabImpl::class.java)
        vmOfficers = ViewModelProviders.of(activity!!).get(VmOfficersImpl::class.java)
        vmOverView = ViewModelProviders.of(activity!!).get(VMOverViewImpl::class.java)
        vmTacticalMode = ViewModelProviders.of(activity!!).get(VMTacticalModeImpl::class.java)
        vmICB = ViewModelProviders.of(activity!!).get(VMICBImpl::class.java)
    }

    /**
     * Stopping needs two steps: this confirmation alert, then the stop dialog opened from its Yes
     * button; Cancel only closes the alert.
     */
    private fun stopIncidentClick() {
        val btn = requireView().findViewById<Button>(R.id.stop_icb)

        btn.setOnClickListener {

            requireActivity().alert {
                titleResource = R.string.stop_icb
                messageResource = R.string.stopmessage
                positiveButton(R.string.yes) {
                    openShowQuestionsCustomDialog()
                    it.dismiss()
                }
                negativeButton(R.string.cancel) {
                    it.dismiss()
                }
                show()
            }

        }
    }

    /**
     * Posts the sync task at once, starting a new one-minute loop without waiting for onResume.
     */
    fun startSyncFireServiceStaff() {
        mainHandler.post(updateTextTask)
    }

    /**
     * The sync loop is halted while the stop dialog is up; it runs again only after the next
     * onResume or startSyncFireServiceStaff.
     */
    internal fun openShowQuestionsCustomDialog() {
        // DialogFragment.show() will take care of adding the fragment
        // in a transaction. We also want to remove any currently showing
        // dialog, so make our own transaction and take care of that here.
        mainHandler.removeCallbacks(updateTextTask)

        val ft = childFragmentManager.beginTransaction()
        val prev: Fragment? = childFragmentManager.findFragmentByTag(DFStopIncident.TAG)
        if (prev != null) {
            ft.remove(prev)
        }
        // Putting the transaction on the back stack lets a back press pop the dialog.
        ft.addToBackStack(null)
        DFStopIncident().show(ft, DFStopIncident.TAG)
    }


    /**
     * Used when the ICB tab is selected with no ICB running: the header and save button are set
     * for the overview tab, then the start dialog replaces any copy already shown.
     */
    private fun openCustomFragment() {


        isAlreadyOpen = true
        updateTabHeader(IcbFragments.OVERVIEW.POS)
        val ft = childFragmentManager.beginTransaction()
        val prev: Fragment? = childFragmentManager.findFragmentByTag(DFStartIncident.TAG)
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)
        val dFragment = DFStartIncident()
        dFragment.show(ft, DFStartIncident.TAG)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.e("onViewCreated::::::::::::: ", "Now" )

        // The handler must exist before onResume posts the sync task and before any dialog removes
        // it.
        mainHandler = Handler(Looper.getMainLooper())
        observeViewModel()
        // Tab radios are clickable only while an ICB is running; insertICB turns them on later
        // once an incident is inserted.
        enableViewClicks(vmActivity.isAnyICBRunning())
        vmActivity.isAnyICBRunning()
        prefs = ICRPrefManager(requireContext())
        // The radios are listed in tab order so that their indices match the tab lists.
        radios = mutableListOf<RadioButtonPlus>(
                requireView().findViewById(R.id.radio_overview),
                requireView().findViewById(R.id.radio_appliances),
                requireView().findViewById(R.id.radio_officers),
                requireView().findViewById(R.id.radio_tactical_mode),
                requireView().findViewById(R.id.radio_camera),
                requireView().findViewById(R.id.radio_details),
                requireView().findViewById(R.id.radio_tactical_goals),
                requireView().findViewById(R.id.radio_aide_memorie),
                requireView().findViewById(R.id.radio_doc_contacts)

        )
        // Only wires the stop button; the alert is built on each click.
        stopIncidentClick()

        // Setting initial State
        radios.forEachIndexed { index, radioButtonPlus ->
            radios[index].savedState = savedState(index)
        }

        // Implementing radio Group
        requireView().findViewById<RadioGroupPlus>(R.id.radio_group_plus).setOnCheckedChangeListener { group, _ ->
            val button = group?.findViewById<View>(group.checkedRadioButtonId) as RadioButton?

            radios.forEachIndexed { index, radioButtonPlus ->
                if (button != null && radioButtonPlus.id == button.id)  {
                    // Only the radio that is now checked gets this branch: its tick is refreshed,
                    // its fragment is added if absent, shown, and its header and save button
                    // updated; every other tab's fragment is hidden. For example, checking the
                    // camera radio adds FCamera the first time and also asks the view model to
                    // open the camera.
                    radios[index].savedState = savedState(index)
                    if (findFragmentAtPos(index) == null) {
                        addFragmentAtPos(index)
                    }
                    show(FRAGMENT_TAGS[index])


                    clickParent(index)
                } else {
                    hide(FRAGMENT_TAGS[index])
                }
            }
        }

        // Starts on the overview tab.
        markCheck(IcbFragments.OVERVIEW.POS)
        // The save button listener is set last, after radios exists, since it reads it on every
        // click.
        handleClick()

    }

    /**
     * Events named as saved set a tab's tick and change events clear it, so a tick shows only
     * while the stored data matches the last save.
     */
    private fun observeViewModel() {
        vmICB.tacticalModeSaved.observe(this, Observer {
            requireView().findViewById<RadioButtonPlus>(R.id.radio_tactical_mode).savedState = true
        })
        vmICB.applianceSaved.observe(this, Observer {
            requireView().findViewById<RadioButtonPlus>(R.id.radio_appliances).savedState = true
        })
        vmICB.overviewSaved.observe(this, Observer {
            requireView().findViewById<RadioButtonPlus>(R.id.radio_overview).savedState = true
        })
        vmICB.liveChangeOfficers().observe(this, Observer {
            requireView().findViewById<RadioButtonPlus>(R.id.radio_officers).savedState = false
        })
        vmICB.liveChangeOverView().observe(this, Observer {
            requireView().findViewById<RadioButtonPlus>(R.id.radio_overview).savedState = false
        })
        vmICB.liveChangeAppliance().observe(this, Observer {
            requireView().findViewById<RadioButtonPlus>(R.id.radio_appliances).savedState = false
        })
        vmICB.liveChangeAideMemoire().observe(this, Observer {
            requireView().findViewById<RadioButtonPlus>(R.id.radio_aide_memorie).savedState = false
        })
        vmICB.liveChangeTacticalGoal().observe(this, Observer {
            requireView().findViewById<RadioButtonPlus>(R.id.radio_tactical_goals).savedState = false
        })
        // Moving to the ICB tab with no ICB running opens the start dialog.
        vmActivity.liveCurrentSelectedTab().observe(this, Observer {
            if (it == FNRConstants.ICB_TAB_NUM && !vmActivity.isAnyICBRunning()) {
                println("liveCurrentSelectedTabopen ICB Start Dialog:::" + prefs.getICBId())
                openCustomFragment()
            }
        })
        vmActivity.liveIcbStatus().observe(this, Observer {
            // The running ICB is no longer on the server: its tabs are cleared as after a stop.
            if (it == false) {
                radios.forEachIndexed { index, _ -> vmICB.refreshFragments(index) }
                vmActivity.switchToTab(FNRConstants.DASHBOARD_TAB_NUM)
            }
        })
        // Opening the DRA switches to the tactical mode tab and passes the request on through the
        // ICB view model.
        vmActivity.liveOpenDRA().observe(this, Observer {
            markCheck(IcbFragments.TACTICAL_MODE.POS)
            vmICB.openDRA.value = true
        })

        // Observed with the activity's lifecycle, so the work results keep arriving while the
        // activity is started, independent of this fragment's lifecycle.
        val lifecycleOwner: LifecycleOwner = requireActivity()

        // ICB tag
        WorkManager.getInstance().getWorkInfosByTagLiveData(FNRConstants.ICB_STOP_EVENT_WORK_TAG)
            .observe(lifecycleOwner, Observer { listOfWorkInfo ->

                println("ROBINNNNN::: ICB_STOP_EVENT_WORK_TAG")
                // No work has been queued under the tag yet, so there is nothing to read.
                if (listOfWorkInfo == null || listOfWorkInfo.isEmpty()) {
                    return@Observer
                }

                // We only care about the first output status.
                val workInfo = listOfWorkInfo[0]
                val state = workInfo.state
                if (!state.isFinished) {
                    println("Work in progress")
                } else {
                    println("Work Finished")
                    val outputData = workInfo.outputData
                    // A missing isPending key reads as false and counts as completed; true queues
                    // the ICB work again, so it repeats until a run reports nothing pending.
                    if (outputData.getBoolean("isPending", false)) {
                        println("ROBINNNNN:::Data Sync Pending!!!!!")
                        ICRApplication.scheduleWorkManagerForICB()
                    } else {
                        println("ROBINNNNN:::Data Sync Completed!!!!!")
                    }
                }
            })



    }

    /*
    * Handling Click action on tab
    * */
    private fun clickParent(fragPosition: Int) {
        // Reapplies the header, save label and tick for the tab; the camera tab also triggers the
        // view model's camera action each time it is chosen.
        updateTabHeader(fragPosition)
        if (fragPosition == IcbFragments.CAMERA.POS) {
            vmICB.openCamera()
        }

    }

    /*
   * handling Save Button Click
   * */
    private fun handleClick() {
        // Each click queues the ICB work before saving the checked tab through the view model.
        // Tactical goals, aide memoire and officers get their tick at once; overview, appliance
        // and tactical mode get it from their saved events in observeViewModel, and camera and
        // details get it in onActivityResult.
        requireView().findViewById<Button>(R.id.savebutton).setOnClickListener {
            val group = requireView().findViewById<RadioGroupPlus>(R.id.radio_group_plus)
            val checkedRadioButton = group?.findViewById<View>(group.checkedRadioButtonId) as RadioButton?

            radios.forEachIndexed{ index, radioButtonPlus ->
                if (checkedRadioButton?.id == radioButtonPlus.id) {
                    // WorkManager initiated for ICB
                    ICRApplication.scheduleWorkManagerForICB()
                    vmICB.save(index)
                    if (index == IcbFragments.TACTICAL_GOAL.POS || index == IcbFragments.AIDE_MEMOIRE_GOALS.POS || index == IcbFragments.OFFICERS.POS) {
                        radios[index].savedState = true
                    }
                }
            }
        }
    }



    /**
     * Only RESULT_OK is handled; other results are dropped. Caption and picture results tick the
     * camera tab, sketch map, note and sketch results tick the details tab, and a camera capture
     * is forwarded with no tick. A child not yet added is null, and then only the tick is set.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == FNRConstants.CAPTION) {
                val f = getChildFragment<FCamera?>(FCamera.TAG)
                prefs.setCameraTick(true)
                requireView().findViewById<RadioButtonPlus>(R.id.radio_camera).savedState = true
                f?.onActivityResult(requestCode, resultCode, data)

            } else if (requestCode == FNRConstants.SELECT_PICTURE) {
                val f = getChildFragment<FCamera?>(FCamera.TAG)
                prefs.setCameraTick(true)
                requireView().findViewById<RadioButtonPlus>(R.id.radio_camera).savedState = true
                f?.onActivityResult(requestCode, resultCode, data)
            } else if (requestCode == FNRConstants.SELECT_CAMERA) {
                val f = getChildFragment<FCamera?>(FCamera.TAG)
                f?.onActivityResult(requestCode, resultCode, data)
            } else if (requestCode == FNRConstants.SKETCH_MAP || requestCode == FNRConstants.ADD_NOTE || requestCode == FNRConstants.ADD_SKETCH) {
                val f = getChildFragment<FAddDetails?>(FAddDetails.TAG)
                prefs.setAddDetailsTick(true)
                requireView().findViewById<RadioButtonPlus>(R.id.radio_details).savedState = true
                f?.onActivityResult(requestCode, resultCode, data)
            }
        }

    }

    /**
     * Adds the pre-built child at the position under that position's tag.
     */
    fun addFragmentAtPos(position: Int) {
        addAllFragment(FRAGMENTS[position], FRAGMENT_TAGS[position])
    }

    /**
     * Closing either dialog refreshes every tab through the view model, and the stop case also
     * checks overview again. The dialog for the tag must be present, because the cast fails on
     * null. Both cases recompute ticks from preferences and go to the dashboard; another tag still
     * does those two steps.
     */
    fun switchtoTab(tag: String) {
        if (tag == DFStartIncident.TAG) {
            (childFragmentManager.findFragmentByTag(tag) as DFStartIncident).dismiss()
            radios.forEachIndexed { index, radioButtonPlus ->
                vmICB.refreshFragments(index)

            }

        } else if (tag == DFStopIncident.TAG) {
            radios.forEachIndexed { index, radioButtonPlus ->
                vmICB.refreshFragments(index)

            }
            radios[IcbFragments.OVERVIEW.POS].isChecked = true

            (childFragmentManager.findFragmentByTag(tag) as DFStopIncident).dismiss()
        }
        radios.forEachIndexed { index, radioButtonPlus ->
            radios[index].savedState = savedState(index)
        }
        vmActivity.switchToTab(FNRConstants.DASHBOARD_TAB_NUM)
    }

    fun insertICB(queue: IcbQueue) {
        // FOverview must already be in the child fragment manager, since the cast does not allow
        // null; the insert and the click enabling happen only while it is visible.
        val fragment = childFragmentManager.findFragmentByTag(FOverview.TAG) as FOverview
        if (!fragment.isHidden) {
            fragment.insertICB(queue)
            enableViewClicks(true)
        }
        // Officers are reloaded by station after every insert, whether or not the overview was
        // visible.
        vmOfficers.getOrderByStation()

    }

    /**
     * Sets clickability on all nine tab radios at once; it does not change which one is checked.
     */
    private fun enableViewClicks(b: Boolean) {
        requireView().findViewById<RadioButtonPlus>(R.id.radio_overview).isClickable = b
        requireView().findViewById<RadioButtonPlus>(R.id.radio_appliances).isClickable = b
        requireView().findViewById<RadioButtonPlus>(R.id.radio_officers).isClickable = b
        requireView().findViewById<RadioButtonPlus>(R.id.radio_tactical_mode).isClickable = b
        requireView().findViewById<RadioButtonPlus>(R.id.radio_camera).isClickable = b
        requireView().findViewById<RadioButtonPlus>(R.id.radio_details).isClickable = b
        requireView().findViewById<RadioButtonPlus>(R.id.radio_tactical_goals).isClickable = b
        requireView().findViewById<RadioButtonPlus>(R.id.radio_aide_memorie).isClickable = b
        requireView().findViewById<RadioButtonPlus>(R.id.radio_doc_contacts).isClickable = b
    }
}
