/*
 * Shows the dashboard's five-button home screen and a status banner that reports document
 * downloads, download errors and loss of network. onCreate fills the button list and takes the
 * view models scoped to the activity. onCreateView attaches the list to an adapter whose click
 * handler routes each position to a tab switch or an activity. onViewCreated subscribes to the
 * main-tab view model's LiveData, and those observers keep the banner and the isConnection flag in
 * step with downloads and connectivity.
 */
package com.dalveza.incidentcommander.dashboard.view

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalveza.incidentcommander.AHelpFeedback
import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.async_server_calls.view.AUpdateNow
import com.dalveza.incidentcommander.currentAndPastICBs.view.AViewActiveICB
import com.dalveza.incidentcommander.currentAndPastICBs.view.AViewPastICB
import com.dalveza.incidentcommander.dashboard.adapters.DashBoardAdapter
import com.dalveza.incidentcommander.dashboard.data_manager.DashoboardListItems
import com.dalveza.incidentcommander.dashboard.view_model.VMMainTabImpl
import com.dalveza.incidentcommander.documents.data_manager.view_model.VMDocuments
import com.dalveza.incidentcommander.documents.data_manager.view_model.VMDocumentsImpl
import com.dalveza.incidentcommander.tab_contacts.view_model.VMCheckList
import com.dalveza.incidentcommander.tab_contacts.view_model.VMChecklistImpl
import com.dalveza.incidentcommander.tab_contacts.view_model.VMMainTab
import com.dalveza.incidentcommander.tab_icb.view_model.VMICB
import com.dalveza.incidentcommander.tab_icb.view_model.VMICBImpl
import com.dalveza.incidentcommander.utils.FNRConstants

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.TimeUnit

import org.jetbrains.anko.internals.AnkoInternals

class HomeFragment : Fragment(){
    lateinit var vmActivity: VMMainTab
    lateinit var vmICB: VMICB
    /**
     * Filled once by itemList in onCreate, before onCreateView builds the adapter from it; the row
     * order sets the positions that the click handler switches on.
     */
    val list = arrayListOf<DashoboardListItems>()
    var vm: VMCheckList = VMChecklistImpl()
    /**
     * Starts false, so the three online-only buttons show the offline toast until the network
     * LiveData first reports true through showNetworkMsg.
     */
    var isConnection =false

    /**
     * The instance created here is replaced in onCreate by the activity-scoped one from
     * ViewModelProviders.
     */
    var viewModelDownload: VMDocuments = VMDocumentsImpl()

    companion object {
        var TAG: String = HomeFragment::class.java.simpleName
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_home, container, false)

        //======================RecyclerView==========================
        val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView_buttons)
        recyclerView.layoutManager = LinearLayoutManager(activity)

        // The click lambda gets the row position, 0 to 4, which matches the order in which
        // itemList added the labels.
        recyclerView.adapter =
            DashBoardAdapter(
                list
            ) { i->
                when (i) {
                    //                Start Incident
                    0 -> {
                        // Setting the flag before switching tabs means the ICB tab finds a pending
                        // start request when it becomes visible.
                        vmICB.live_start_incident.value=true
                        vmActivity.switchToTab(
                            FNRConstants.ICB_TAB_NUM
                        )
                    }
                    //                View Current ICBs
                    1 -> {
                        // Positions 1, 2 and 3 all need the network; when isConnection is false
                        // they only show a short toast and start no activity.
                        if (isConnection)
                        AnkoInternals.internalStartActivity(requireActivity(), AViewActiveICB::class.java, emptyArray<Pair<String, Any?>>())
                        else Toast.makeText(requireActivity(), "You are currently working offline", Toast.LENGTH_SHORT).show()
                    }
                    //                Update Info
                    2 -> {
                        if (isConnection)
                        AnkoInternals.internalStartActivity(requireActivity(), AUpdateNow::class.java, emptyArray<Pair<String, Any?>>())
                        else Toast.makeText(requireActivity(), "You are currently working offline", Toast.LENGTH_SHORT).show()
                    }
                    //                View past ICBs
                    3 -> {
                        if (isConnection)
                        AnkoInternals.internalStartActivity(requireActivity(), AViewPastICB::class.java, emptyArray<Pair<String, Any?>>())
                        else Toast.makeText(requireActivity(), "You are currently working offline", Toast.LENGTH_SHORT).show()
                    }
                    //                Help and feedback
                    4 -> {
                        // Help and feedback opens whether or not there is a connection.
                        AnkoInternals.internalStartActivity(requireActivity(), AHelpFeedback::class.java, emptyArray<Pair<String, Any?>>())
                    }
                }
            }

        return view
    }
    //==================/RecyclerView==========================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateView so that the adapter shows all five rows on its first
        // layout.
        itemList()

        // Getting the view models from the activity's provider means this fragment shares the same
        // instances with the activity and the other tabs.
        viewModelDownload = ViewModelProviders.of(requireActivity()).get(VMDocumentsImpl::class.java)
        vmActivity = ViewModelProviders.of(requireActivity()).get(VMMainTabImpl::class.java)
        vmICB = ViewModelProviders.of(activity!!).get(VMICBImpl::class.java)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }
    fun observeViewModel() {

        // These observers use the activity as lifecycle owner, so their lifetime follows the
        // activity rather than this fragment's view.
        vmActivity.liveDocDownloadedTitle().observe(requireActivity(), Observer {
            // A title that contains the completion text hides the banner 20 seconds later, and any
            // other title replaces the banner text at once.
            if(it!!.contains("Download completed")) removeDocsStatusLayout()
            else view!!.findViewById<TextView>(R.id.docDownloadStatusText)?.text = it
        })


        vmActivity.liveDocDownloadSize().observe(requireActivity(), Observer {
            // A count of zero hides the banner. Any other count shows it with the spinner image,
            // so a count of 3 reads "Downloading 3 documents".
            if (it == 0) {
                    view!!.findViewById<View>(R.id.docsDownloadStatusLayout)?.visibility=GONE
            } else {
                view!!.findViewById<ImageView>(R.id.imageView)?.visibility = VISIBLE
                view!!.findViewById<View>(R.id.docsDownloadStatusLayout).visibility = VISIBLE
                view!!.findViewById<TextView>(R.id.docDownloadStatusText)?.text ="Downloading $it documents"
            }
        })

        // An error keeps the banner visible but hides the image and turns part of the message into
        // a retry link.
        vmActivity.liveDocDownloadedError().observe(requireActivity(), Observer {
            view!!.findViewById<View>(R.id.docsDownloadStatusLayout).visibility = VISIBLE
            view!!.findViewById<ImageView>(R.id.imageView)?.visibility = GONE
            val spanStr = SpannableString(it)
            val clickableSpan:ClickableSpan= object : ClickableSpan() {
                override fun onClick(textView: View) {
                    // Tapping the link starts the download again through the shared view model,
                    // which will then post fresh size and title values to the observers above.
                    vmActivity.downloadDocuments()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Yellow underlined text marks the retry part as a link against the rest of
                    // the message.
                    ds.color = Color.YELLOW
                    ds.isUnderlineText = true
                }
            }
            // Characters 48..57 of the error message form the tappable retry link
            spanStr.setSpan(clickableSpan, 48, 57, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            view!!.findViewById<TextView>(R.id.docDownloadStatusText)?.text = spanStr
            // A transparent highlight stops the TextView from tinting the link's background while
            // it is pressed.
            view!!.findViewById<TextView>(R.id.docDownloadStatusText).highlightColor = Color.TRANSPARENT
            // A ClickableSpan only gets touch events when the TextView uses LinkMovementMethod.
            view!!.findViewById<TextView>(R.id.docDownloadStatusText).movementMethod = LinkMovementMethod.getInstance()
        })

        /**
         * Handle An network connection Notifier
         */
        vmActivity.liveIsNetworkConnectionChanged().observe(this, Observer {
            // This observer is bound to the fragment, so isConnection and the banner update only
            // while this fragment's lifecycle is active.
            showNetworkMsg(it!!)
        })
    }

    fun removeDocsStatusLayout() {
        // A single tick after 20 seconds hides the banner on the main thread. The safe calls mean
        // nothing happens if the fragment's view has gone by then, and an error only prints.
        Observable.timer(20000, TimeUnit.MILLISECONDS  )
            .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { println("error") },
                onNext = {
                    view?.findViewById<View>(R.id.docsDownloadStatusLayout)?.visibility = GONE
                }
            )
    }
    //======================RecyclerView==========================
    private fun itemList() {
        // The order of these five adds fixes the meaning of positions 0 to 4 in the adapter's
        // click handler.
        list.add(DashoboardListItems(getString(R.string.start_incident_kt)))
        list.add(DashoboardListItems(getString(R.string.view_current_icbs_kt)))
        list.add(DashoboardListItems(getString(R.string.update_info_kt)))
        list.add(DashoboardListItems(getString(R.string.view_past_icbs_kt)))
        list.add(DashoboardListItems(getString(R.string.help_n_feedback_kt)))
    }
    //==================/RecyclerView==========================


    /**
     * Show network msg
     */

    private fun showNetworkMsg(isConnected: Boolean) {
        // Offline shows the banner with the no-internet message and hides the image, so any
        // download text on screen is replaced.
        if (!isConnected) {
            view!!.findViewById<View>(R.id.docsDownloadStatusLayout).visibility = VISIBLE
            view!!.findViewById<ImageView>(R.id.imageView)?.visibility = GONE
            view!!.findViewById<TextView>(R.id.docDownloadStatusText)?.text = activity?.resources?.getString(R.string.no_internet_connection)
            isConnection = false

        }
        else {
            // Coming back online only shows the image again and sets the flag. The banner's
            // visibility and text are left for the download observers to change.
            view!!.findViewById<ImageView>(R.id.imageView)?.visibility = VISIBLE
            isConnection = true
        }
    }
}
