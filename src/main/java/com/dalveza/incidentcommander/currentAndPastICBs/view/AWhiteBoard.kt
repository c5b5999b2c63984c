/*
 * Shows the whiteboard of one incident (ICB) handed over in the intent, in live or archived mode
 * depending on the "isFromPast" extra. onCreate reads the extras and asks the view model for the
 * board, then LiveData observers fill the entry list, tactical aide, display panels and appliance
 * list, and for archived boards the start/end times and summary answers. A live board is refreshed
 * through its refresh button, which a one-minute timer started in onStart clicks; onStop clears
 * that timer. Tapping an entry of certain statuses builds a photo URL, prefetches it with Glide
 * and opens AViewImage on it.
 */
package com.dalveza.incidentcommander.currentAndPastICBs.view

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.ICB
import com.dalveza.incidentcommander.base.ABaseICR
import com.dalveza.incidentcommander.base.ICRPrefManager
import com.dalveza.incidentcommander.currentAndPastICBs.adapters.ADWhiteBoardActive
import com.dalveza.incidentcommander.currentAndPastICBs.adapters.AdApplianceWhiteDashboard
import com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse.ICBEntry
import com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse.ICBSummaryResponse
import com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse.IcbApplianceWhiteDashboard
import com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse.PastICBWhiteBoardresponse
import com.dalveza.incidentcommander.currentAndPastICBs.viewModel.VMCurrentPastICBs
import com.dalveza.incidentcommander.currentAndPastICBs.viewModel.VMCurrentPastICBsImpl
import com.dalveza.incidentcommander.databinding.ActivityWhiteBoardBinding
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.utils.CommonUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import java.net.URLEncoder
import java.util.Collections
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_white_board.*

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.indeterminateProgressDialog

class AWhiteBoard : ABaseICR() {

    /**
     * Set in onCreate before any other method touches the views through it.
     */
    lateinit  var binding:ActivityWhiteBoardBinding

    /**
     * Read from the "icb" extra; every request and the photo URL use its id.
     */
    var icb:ICB? = null

    var isFromPast:Boolean = false

    /**
     * Shown on each refresh click and dismissed by the display-data or error observer, whichever
     * fires first.
     */
    var prograssDialog:ProgressDialog? = null

    lateinit var viewModel:VMCurrentPastICBs

    /**
     * Replaced by each response's entry list and reversed before it reaches the entry adapter.
     */
    private var lstICBEntries: MutableList<ICBEntry> = mutableListOf()

    /**
     * Starts empty; the appliance adapter is later fed each response's appliance_list through
     * refreshList.
     */
    private var appliancesList: MutableList<IcbApplianceWhiteDashboard> = mutableListOf()

    var prefManager:ICRPrefManager = ICRPrefManager(ICRApplication.applicationContext())


    /**
     * 60000 ms, so a live board refreshes once a minute.
     */
    private val _INTERVAL: Long = 60000

    var compositeDisposable =  CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivityWhiteBoardBinding>(this, R.layout.activity_white_board)



        // Must be assigned before getWhiteBoardForICB, which sends the first request through it.
        viewModel=ViewModelProviders.of(this).get(VMCurrentPastICBsImpl::class.java)

        getWhiteBoardForICB()

        // Runs after getWhiteBoardForICB because icb is only read from the intent there.
        white_board_header_text_view.setText("${icb!!.station}-${icb!!.location}")
        // The appliance adapter must exist before display data arrives, since that observer casts
        // rv_appliances.adapter to AdApplianceWhiteDashboard.
        setAppliencesRecyclerView()
        observeViewModel()
        setListener()

    }

    override fun onStart() {
        super.onStart()
        // Each onStart adds the refresh timer; onStop clears it, so only one runs while the board shows.
        if(!isFromPast) {
            // Refreshes a live board each time the interval passes
            compositeDisposable.add(Observable.interval(_INTERVAL, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onNext = {
                        binding.btnRefreshData.performClick()
                    },
                    onError = {
                        it.printStackTrace()
                    }
                ))
        }
    }

    override fun onStop() {
        super.onStop()
        // clear() disposes the pending timers but leaves compositeDisposable usable.
        compositeDisposable.clear()
    }


    /**
     * Both manual taps and the timer's performClick go through here, so every refresh shows the
     * progress dialog.
     */
    private fun setListener(){
        binding.btnRefreshData.setOnClickListener {
            if(!isFromPast) viewModel.getWhiteBoardByID(icb!!.id)
            else           viewModel.getWhiteBoardByPastIcbID( icb!!.id)
            prograssDialog =  ProgressDialog.show(this, "", "Please wait");
        }
    }

    private fun getWhiteBoardForICB(){
        isFromPast = intent.getBooleanExtra("isFromPast",false)
        // A missing or non-ICB extra yields null, and the icb!! calls that follow then throw.
        icb = intent.getSerializableExtra("icb") as? ICB

        if(!isFromPast) {
            viewModel.getWhiteBoardByID( icb!!.id)
            binding.viewArchiveBoardIcbStartStop.visibility = View.GONE
            binding.viewSummuryReportIcb.visibility = View.GONE
        }
        else{
            viewModel.getWhiteBoardByPastIcbID( icb!!.id)
            binding.viewArchiveBoardIcbStartStop.visibility = View.VISIBLE
            binding.viewSummuryReportIcb.visibility = View.VISIBLE
            // Archived boards do not change, so the refresh button is hidden and onStart starts no
            // timer for them.
            binding.btnRefreshData.visibility = View.GONE
        }

    }

    private fun observeViewModel() {
        with(viewModel){
            // A live response carries the entries directly; the archived response wraps them in
            // its icb field.
            liveGetWhiteBoardByID().observe(this@AWhiteBoard,{
                lstICBEntries=it!!.ICBEntries
                binding.viewTacticalAide.setCheck(it)
                // Reverses the response's own list in place, so the adapter shows the entries in
                // the opposite order from the response.
                Collections.reverse(lstICBEntries)
                setRecyclerView()
            })

            livePastIcbWhiteBoard().observe(this@AWhiteBoard,{
                lstICBEntries=it!!.icb.ICBEntries
                binding.viewTacticalAide.setCheck(it!!.icb)
                Collections.reverse(lstICBEntries)
                setRecyclerView()
                // Only archived responses have the times, author and summary answers these two
                // calls fill.
                setPastView(it!!)
                setPastSummary(it.iCBSummary)
            })

            liveDisplayData().observe(this@AWhiteBoard, {
                prograssDialog?.dismiss()
                binding.viewWhiteBoardIcb.setDisplay(it)
                binding.viewDetailsSectorsModeView.setIdmData(it)
                (rv_appliances.adapter as AdApplianceWhiteDashboard).refreshList(it?.appliance_list!!)
                // Switches the flipper to its second child once display data has been drawn.
                binding.vfCurrentIcb.displayedChild = 1
            })

            isError().observe(this@AWhiteBoard,{
                prograssDialog?.dismiss()
                // The error message is shown as-is and the pending refresh dialog is closed.
                Toast.makeText(this@AWhiteBoard,it!!, Toast.LENGTH_SHORT).show()
            })

            isLiveLoading().observe(this@AWhiteBoard,{
                if (it!!) {
                    // A new Anko dialog is created and shown on each true value.
                    indeterminateProgressDialog("Loading...").show()
                }
            })

        }       
    }

    private fun setPastView(past_icb:PastICBWhiteBoardresponse){
        white_board_icb_start_time.text = CommonUtils.getDateString(past_icb.icb.TimeStarted,addSecond = false,addMilli = true)
        white_board_icb_close_time.text = CommonUtils.getDateString(past_icb.icb.EndTime,addSecond = false,addMilli = true)
        white_board_icb_Author_name.text = past_icb.iCBSummary.author
    }

    private fun setPastSummary(past_icb_summary:ICBSummaryResponse){
        // Each of the four summary flags becomes "YES" or "NO", with its free-text comment shown
        // in the matching comment field.
        Archive_Answer1.text = if(past_icb_summary.isThereRequirement) "YES" else "NO"
        Archive_Answer2.text = if(past_icb_summary.isEquipmentAtOperational) "YES" else "NO"
        Archive_Answer3.text = if(past_icb_summary.areColleaguesFitAndWell) "YES" else "NO"
        Archive_Answer4.text = if(past_icb_summary.areThereAnyAccidents) "YES" else "NO"

        Archive_Answer1_comment.text = past_icb_summary.isThereRequirementComment
        Archive_Answer2_comment.text = past_icb_summary.isEquipmentAtOperationalComment
        Archive_Answer3_comment.text = past_icb_summary.areColleaguesFitAndWellComment
        Archive_Answer4_comment.text = past_icb_summary.areThereAnyAccidentsComment

    }


    /**
     * Called on every response, so each load builds a fresh layout manager and adapter over the
     * current list.
     */
    private fun setRecyclerView(){
        rv_entry.layoutManager = LinearLayoutManager(this)
        rv_entry.adapter = ADWhiteBoardActive(lstICBEntries,this,icb, {
            // The callback receives the tapped position; only entries whose status is 4 or 59 open
            // a photo.
            if (lstICBEntries.get(it).status == 4 || lstICBEntries.get(it).status == 59) {
                // The site, email and auth code from preferences must all be set, or the !! calls
                // throw; email and auth code are URL-encoded as UTF-8.
                val uri: StringBuilder = StringBuilder(prefManager.getFullSite()!!)
                uri.append("/Mobile/DownloadICBPhoto")
                    .append("?email=").append(URLEncoder.encode(prefManager.getEmail()!!, "UTF-8"))
                    .append("&authcode=").append(URLEncoder.encode(prefManager.getAuthCode()!!, "UTF-8"))
                    .append("&icbId=").append(icb!!.id)
                    .append("&itemId=").append(lstICBEntries.get(it).id)
                // For icb id 12 and entry id 7 the query ends with "&icbId=12&itemId=7"; the same
                // string is prefetched here and passed to AViewImage as "filename".
                downloadOnly(uri.toString())
                var intent = Intent(this,AViewImage::class.java)
                intent.putExtra("filename",uri.toString())
                startActivity(intent)
            }
        })
    }

    private fun setAppliencesRecyclerView(){
        rv_appliances.layoutManager = LinearLayoutManager(this)
        rv_appliances.adapter = AdApplianceWhiteDashboard(appliancesList)
    }

    private fun downloadOnly(url:String){
        // get() blocks until the download finishes, so it runs off the main thread.
        doAsync {
            // DiskCacheStrategy.DATA keeps the original downloaded bytes in Glide's disk cache at
            // full size, so nothing is decoded or resized here.
            Glide.with(ICRApplication.applicationContext())
                .downloadOnly()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .get()
        }
    }





}
