/*
 * Hosts a five-page ViewPager of tab fragments and keeps a bottom navigation bar in step with it,
 * with taps moving the pager and page changes checking the matching menu item and reporting the
 * index to the view model. It also wires up background work: broadcast receivers for download
 * completion, connectivity and risk assessment, plus a reactive connectivity stream that starts
 * document downloads whenever the network is available. When launched with an EMAIL extra it
 * requests storage permissions and sends a backup. Everything is set up in onCreate and released
 * in onDestroy; viewModelActivity must be assigned before any of the helpers that use it run.
 */
package com.dalveza.incidentcommander.dashboard.view

import android.Manifest
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import android.view.MotionEvent

import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.base.ABaseICR
import com.dalveza.incidentcommander.createBackupModule.viewModel.VMBackupImpl
import com.dalveza.incidentcommander.dashboard.adapters.AdTabViewPager
import com.dalveza.incidentcommander.dashboard.view_model.VMMainTabImpl
import com.dalveza.incidentcommander.documents.data_manager.view.FDocuments
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.service.IcrAlarmService
import com.dalveza.incidentcommander.tab_contacts.view.FContacts
import com.dalveza.incidentcommander.tab_contacts.view_model.VMBackup
import com.dalveza.incidentcommander.tab_contacts.view_model.VMMainTab
import com.dalveza.incidentcommander.tab_icb.extensions.handleBackPressed
import com.dalveza.incidentcommander.tab_icb.view.FICB
import com.dalveza.incidentcommander.tab_inspection.view.FInspectionTab
import com.dalveza.incidentcommander.utils.CommonUtils
import com.dalveza.incidentcommander.utils.ConnectivityReceiver
import com.dalveza.incidentcommander.utils.FNRConstants
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_main_tab.*

class ATab : ABaseICR(), ConnectivityReceiver.ConnectivityReceiverListener {

    lateinit var viewModelActivity: VMMainTab
    lateinit var finspection: FInspectionTab
    lateinit var ficb: FICB
    lateinit var fcontacts: FContacts
    lateinit var flibrary: FDocuments
    lateinit var connectivityReceiver: ConnectivityReceiver
    lateinit var fdashboard: HomeFragment
    lateinit var listener: androidx.viewpager.widget.ViewPager.OnPageChangeListener
    // Starts as a plain instance so the field needs no lateinit; onCreate replaces it with the
    // lifecycle-scoped instance before any observer is attached.
    var vmBackup: VMBackup = VMBackupImpl()

    var toEmails: String = ""

    private var refid: Long? = null
    var isIcbRunning = false
    // Set only by registerReceiverForDRA, so onDestroy knows whether there is a receiver to
    // unregister.
    private var isDraReceiverRegistered = false
    // Null until the first onPageSelected; afterwards holds the item to uncheck when the page
    // changes.
    var prevMenuItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_tab)
        vmBackup = ViewModelProviders.of(this)[VMBackupImpl::class.java]
        registerReceiver(onComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        // Must come before registerReceiverForDRA, startDownloadingDocs, observViewModel and
        // listener.onPageSelected(0), which all read this field.
        viewModelActivity = ViewModelProviders.of(this)[VMMainTabImpl::class.java]
        // The savedInstanceState check keeps a recreated activity, which still holds the same
        // launch intent, from sending the backup a second time.
        if (savedInstanceState == null && intent.hasExtra("EMAIL")) {
            checkCameraPermission()
        }
        registerNetworkReceiver()
        registerReceiverForDRA()
        startDownloadingDocs()
        observViewModel()
        bottom_navigation.enableAnimation(false)
        bottom_navigation.enableShiftingMode(false)
        bottom_navigation.enableItemShiftingMode(false)
        bottom_navigation.setTextVisibility(true)
        bottom_navigation.setIconVisibility(true)
        bottom_navigation.setOnNavigationItemSelectedListener { item: MenuItem ->
            when (item.itemId) {
                R.id.action_home -> {
                    viewpager.setCurrentItem(FNRConstants.DASHBOARD_TAB_NUM)
                }
                R.id.action_checkListTab -> {
                    viewpager.setCurrentItem(FNRConstants.INSPECTION_TAB_NUM)
                }
                R.id.action_icbTab -> {
                    viewpager.setCurrentItem(FNRConstants.ICB_TAB_NUM)
                }
                R.id.action_contacts -> {
                    viewpager.setCurrentItem(FNRConstants.CONTACTS_TAB_NUM)
                }
                R.id.action_docs -> {
                    viewpager.setCurrentItem(FNRConstants.DOCS_TAB_NUM)
                }
            }
            // Returning false leaves the navigation view's checked state alone; the item is
            // checked by onPageSelected once setCurrentItem changes the page.
            false
        }
        listener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Treats the page position as the menu index, so pager order and menu order must
            // match. Example: position 3 unchecks prevMenuItem, checks menu item 3 and stores it
            // for the next change.
            override fun onPageSelected(position: Int) {
                if (prevMenuItem != null) {
                    prevMenuItem!!.isChecked = false
                } else {
                    bottom_navigation.menu.getItem(0).isChecked = false
                }

                Log.d("page", "onPageSelected: $position")
                bottom_navigation.menu.getItem(position).isChecked = true
                prevMenuItem = bottom_navigation.menu.getItem(position)
                viewModelActivity.setCurrentSelectedTab(position)
            }

        }

        viewpager.addOnPageChangeListener(listener)
        // Called by hand because adding a listener does not report the current page; it only
        // touches the menu and view model, so it can run before the adapter exists.
        listener.onPageSelected(0)
        setupViewPager(viewpager)
        checkDra(intent = intent)
    }

    // Kept so onDestroy can dispose the subscription and stop further download attempts.
    var internetDisposableDocument: Disposable? = null
    private fun startDownloadingDocs() {
        // Network checks run on the io scheduler and results arrive on the main thread. Every
        // emission updates the view model, and each one reporting connectivity starts
        // downloadDocuments again, so a reconnect retries the download.
        internetDisposableDocument = ReactiveNetwork.observeNetworkConnectivity(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { connectivity: Connectivity ->
                    viewModelActivity.isNetworkConnectionChanged(connectivity.available())
                    if (connectivity.available()) {
                        println("DOCUMENT :::: Step 1")
                        viewModelActivity.downloadDocuments()
                    }
                })
    }


    // super.onNewIntent does not replace getIntent(), so onResume and sendBackup keep reading the
    // original launch intent; only this call sees the new one.
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        checkDra(intent = intent)
    }

    private fun checkDra(intent: Intent?) {
        // A null intent ends in a NullPointerException rather than being skipped.
        if (intent == null) throw NullPointerException()
        val fromNotification: Boolean = intent.getBooleanExtra("fromNotification", false)
        if (fromNotification) {
            viewpager.setCurrentItem(FNRConstants.ICB_TAB_NUM)
            viewModelActivity.openDRA(true)
        }
    }

    private fun registerReceiverForDRA() {
        // Checked once per activity creation, so if an ICB starts later the receiver stays
        // unregistered until the activity is recreated.
        if (viewModelActivity.isAnyICBRunning()) {
            registerReceiver(riskAssessmentBroadcastReceiver, IntentFilter("RiskAssessmentIntentFilter"))
            isDraReceiverRegistered = true
        }
    }

    // The receiver reaches this activity through the static listener set in onResume, which calls
    // onNetworkConnectionChanged.
    private fun registerNetworkReceiver() {
        connectivityReceiver = ConnectivityReceiver()
        this.registerReceiver(
                connectivityReceiver,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )

    }

    override fun onResume() {
        super.onResume()
        Log.e("ATab", "Start syncFireServiceStaff workers")
        CommonUtils.syncFireServiceStaff()
        ConnectivityReceiver.setConnectivityReceiverListener(this)
        val bundle = intent.extras
        // Because the intent is never replaced, every resume re-sends this broadcast while the
        // extra is true and an ICB is running.
        if (bundle != null && bundle.getBoolean("AlaramBrodcastReceiver")) {
            if (viewModelActivity.isAnyICBRunning()) {
                Log.e("REceiver MainTabActivity", "Main Tab Actibvity")
                sendBroadcast(Intent(FNRConstants.BASE_ACTIVITY_INTENT_FILTER))
            }
        }
    }

    private fun checkCameraPermission() {
        // requestEachCombined emits one combined result; granted is true only when both storage
        // permissions were granted.
        RxPermissions(this).requestEachCombined(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe { permission ->
            // will emit 1 Permission object
            if (permission.granted) {
                // All permissions are granted !
                sendBackup()
            } else if (permission.shouldShowRequestPermissionRationale) {
                // At least one denied permission without ask never again
                val toast = Toast.makeText(this@ATab, "You have denied the permission", Toast.LENGTH_SHORT)
                toast.show()
            } else {
                // At least one denied permission with ask never again
                // Need to go to the settings
                val toast = Toast.makeText(this@ATab, "To grant the permission, Please go to setting", Toast.LENGTH_SHORT)
                toast.show()
            }
        }
    }

    private fun sendBackup() {
        // The !! holds because this path starts only when hasExtra("EMAIL") was true in onCreate.
        toEmails = intent.getStringExtra("EMAIL")!!
        vmBackup.sendBackupToServer(toEmails)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(onComplete)
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver)
        }

        // The receiver is unregistered only if registerReceiverForDRA registered it. Any exception
        // from unregisterReceiver is absorbed by the catch.
        try {
            if (isDraReceiverRegistered)
                unregisterReceiver(riskAssessmentBroadcastReceiver)
        } catch (e: Exception) {
            Log.e("ATab", "onDestroy: " + e.message)
            e.printStackTrace()
        }

        // Disposing ends the connectivity stream so no download starts after the activity is gone.
        if (internetDisposableDocument != null && !internetDisposableDocument!!.isDisposed) {
            internetDisposableDocument!!.dispose()
        }
    }

    var onComplete: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctxt: Context, intent: Intent) {
            // Only logs the finished download's id, or -1 when the extra is absent.
            Log.e("IN", "" + intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1))
            Log.e("INSIDE", "" + intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1))
        }
    }

    // The order of addFragment calls sets page positions, which must line up with the FNRConstants
    // tab numbers and the bottom menu order.
    private fun setupViewPager(viewPager: ViewPager) {
        val adapter = AdTabViewPager(supportFragmentManager, this)
        fdashboard = HomeFragment()
        finspection = FInspectionTab()
        ficb = FICB()
        fcontacts = FContacts()
        flibrary = FDocuments()
        adapter.addFragment(fdashboard, HomeFragment.TAG)
        adapter.addFragment(finspection, FInspectionTab::class.java.name)
        adapter.addFragment(ficb, FICB.TAG)
        adapter.addFragment(fcontacts, FContacts.TAG)
        adapter.addFragment(flibrary, FDocuments.TAG)
        viewPager.adapter = adapter
        // With five pages, a limit of 5 keeps every tab fragment alive instead of destroying those
        // off screen.
        viewPager.offscreenPageLimit = 5
    }


    fun observViewModel() {
        viewModelActivity.liveSwitchToTab().observe(this, Observer {
            // Switches without animation; a null value would throw at the !!.
            viewpager.setCurrentItem(it!!, false)
        })
        viewModelActivity.onRefreshViewPager().observe(this, Observer {
            if (it == true) {
                println("")
            }
        })

        // Each backup result, whatever its value, schedules both background work jobs.
        vmBackup.onSendingBackup().observe(this, Observer {
            println("File Sent::: " + it)
            ICRApplication.scheduleWorkManagerForICB()
            ICRApplication.scheduleWorkManagerForCheckList()
        })

    }

    private fun getServiceIntent(): Intent {
        return Intent(this, IcrAlarmService::class.java)
    }


    // Fragments get the back press first; otherwise contacts and docs return to the ICB tab while
    // an ICB is running, other non-dashboard tabs go to the dashboard, and the dashboard falls
    // through to default handling.
    override fun onBackPressed() {
        val handled = handleBackPressed(supportFragmentManager)
        if (!handled) {
            when (viewpager.currentItem) {
                FNRConstants.DASHBOARD_TAB_NUM -> super.onBackPressed()
                FNRConstants.CONTACTS_TAB_NUM, FNRConstants.DOCS_TAB_NUM -> {
                    if (viewModelActivity.isAnyICBRunning()) {
                        viewpager.setCurrentItem(FNRConstants.ICB_TAB_NUM)
                    } else {
                        viewpager.setCurrentItem(FNRConstants.DASHBOARD_TAB_NUM)
                    }
                }
                else -> {
                    viewpager.setCurrentItem(FNRConstants.DASHBOARD_TAB_NUM)
                }
            }
        }
    }

    private val riskAssessmentBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // Only logs; none of the three extras leads to any other action.
            Log.v("RISK", "onReceive")
            if (intent != null) {
                if (intent.getBooleanExtra("updateTacticalMode", false)) {
                    Log.v("RISK", "updatetacticalmode")
                } else if (intent.getBooleanExtra("showDialogAfterStart", false)) {
                } else if (intent.getBooleanExtra("updateButtons", false)) {

                }
            }
        }
    }

    // Feeds the same view model method as the reactive stream, so a change can be reported twice.
    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        viewModelActivity.isNetworkConnectionChanged(isConnected)

    }

}
// Touch handling on the ViewPager is disabled: events are always reported as not handled.
@Suppress("NAME_SHADOWING")
public fun ViewPager.onInterceptTouchEvent(event: MotionEvent): Boolean {
    return false
}

/**
 * Like the intercept function above, returns false for any event.
 */
@Suppress("NAME_SHADOWING")
public fun ViewPager.onTouchEvent(event: MotionEvent): Boolean {
    return false
}
