/*
 * Shows one staff contact's name and title, loads that person's phone numbers through a view
 * model, and lets the user tap a number to call it or, for mobile numbers, send an SMS.
 * newInstance packs the contact into fragment arguments, onCreate unpacks them, and onViewCreated
 * fills the header, asks the view model for numbers and starts observing them. Each emitted list
 * rebuilds the RecyclerView, whose click handler stores the tapped number in dial and opens a
 * dialog. Calls go through a CALL_PHONE permission request, and the permission callbacks later
 * read dial to place the call.
 */
package com.dalveza.incidentcommander.tab_contacts.view

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Num
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.StaffResponse
import com.dalveza.incidentcommander.dashboard.view_model.VMMainTabImpl
import com.dalveza.incidentcommander.tab_contacts.adapter.ADPhoneNums
import com.dalveza.incidentcommander.tab_contacts.view_model.VMContactsImpl
import com.dalveza.incidentcommander.utils.FNRConstants
import com.tbruyelle.rxpermissions2.RxPermissions

import org.jetbrains.anko.alert
import org.jetbrains.anko.support.v4.makeCall
import org.jetbrains.anko.support.v4.sendSMS

class FViewContact : Fragment() {
    companion object {
        var TAG: String = FViewContact::class.java.simpleName
    }

    /**
     * Stays 0 until onCreate copies it from the arguments; used as the key for the phone-number
     * lookup.
     */
    var contactId: Int = 0
    internal var lstPhoneNums = ArrayList<Num>()
    /**
     * These instances are replaced in onViewCreated by provider-scoped ones.
     */
    private var viewModel = VMContactsImpl()
    private var viewModelActivity = VMMainTabImpl()
    var email = ""
    var title = ""
    private var fullName = ""
    /**
     * Number from the most recent tap; the permission callbacks read it later, so it must be set
     * before checkForPermission runs.
     */
    var dial = ""

    /**
     * Called on an existing instance but returns a new fragment; the bundle keys here must match
     * those read in onCreate.
     */
    fun newInstance(staffResponse: StaffResponse): Fragment {
        val contact = FViewContact()

        val bundle = Bundle()
        bundle.putInt("id", staffResponse.id)
        bundle.putString("name", staffResponse.name)
        bundle.putString("email", staffResponse.email)
        bundle.putString("title", staffResponse.title)

        contact.arguments = bundle

        return contact
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        // A missing arguments bundle, or a missing name, email or title, throws here; a missing id
        // quietly yields 0, since Bundle.getInt defaults to 0.
        this.contactId = arguments?.getInt("id") ?: throw NullPointerException()
        this.fullName = arguments?.getString("name") ?: throw NullPointerException()
        this.email = arguments?.getString("email") ?: throw NullPointerException()
        this.title = arguments?.getString("title") ?: throw NullPointerException()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_view_contact, container, false)
    }

    private fun setView(){
        this.requireView().findViewById<TextView>(R.id.tv_contactName).text = fullName
        this.requireView().findViewById<TextView>(R.id.tv_contactTitle).text = title
        this.requireView().findViewById<TextView>(R.id.tv_contactNameHead).text = fullName
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The contacts view model is scoped to this fragment, while the main-tab one comes from
        // the activity's store and is shared with whatever else in the activity asks for it.
        viewModel = ViewModelProviders.of(this).get(VMContactsImpl::class.java)
        viewModelActivity = ViewModelProviders.of(this.requireActivity()).get(VMMainTabImpl::class.java)
        setView()

        // The request is sent before observing. A LiveData hands its latest value to a newly
        // active observer, so a result posted in between is still delivered.
        viewModel.getPhoneDetailsById(contactId)
        observeViewModel()
    }

    private fun observeViewModel(){
        viewModel.livePhoneDetails().observe(this, Observer{
            // Each emission appends to the existing list rather than replacing it, and a null
            // emission throws.
            this.lstPhoneNums.addAll(it ?: throw NullPointerException())
            setRecyclerView()
        })
    }

    private fun setRecyclerView(){
        // Runs on every emission, resetting the layout manager and building a fresh adapter over
        // the whole list.
        this.requireView().findViewById<RecyclerView>(R.id.rv_contactNumbers).layoutManager = LinearLayoutManager(this.activity)
        this.requireView().findViewById<RecyclerView>(R.id.rv_contactNumbers).adapter = ADPhoneNums(lstPhoneNums){
            dial = "${lstPhoneNums.get(it).dial}"
            when{
                // Only numbers whose type equals PHONE_MOBILE get the SMS option; a null or any
                // other type falls to the call-only dialog.
                lstPhoneNums.get(it).type != null && lstPhoneNums.get(it).type == FNRConstants.PHONE_MOBILE -> {
                    (this.requireActivity()).alert {
                        setTitleResource(R.string.dialog_contact)
                        setMessage(String.format("Either make a phone call or Send SMS to: %s", dial))

                        neutralPressed(R.string.cancel) { it.dismiss() }
                        // Calling is routed through the permission check, which places the call
                        // once CALL_PHONE is granted.
                        negativeButton(R.string.dialog_make_call) { checkForPermission(FNRConstants.MAKE_A_CALL) }
                        positiveButton(R.string.dialog_send_sms) {
                            // Sends straight to the stored number, with no permission request
                            // before it.
                            sendSMS(dial)
                        }
                        show()
                    }
                }
                else -> {
                    (this.requireActivity()).alert {
                        setTitleResource(R.string.dialog_contact)
                        setMessage(String.format("Call to: %s", dial))

                        neutralPressed(R.string.cancel) { it.dismiss() }
                        negativeButton(R.string.dialog_make_call) { checkForPermission(FNRConstants.MAKE_A_CALL) }
                        show()
                    }
                }
            }
        }
    }

    internal fun checkForPermission(requestCode: Int) {
        when (requestCode) {
            FNRConstants.MAKE_A_CALL -> {
                // requestEachCombined emits one combined result for the listed permissions.
                // Granted places the call, denied with rationale shows the first toast, and denied
                // without rationale, meaning permanently refused, shows the settings hint.
                RxPermissions(this.requireActivity()).requestEachCombined(android.Manifest.permission.CALL_PHONE)
                    .subscribe { permission ->
                        when {
                            permission.granted -> makeCall(dial)
                            permission.shouldShowRequestPermissionRationale -> Toast.makeText(this.requireActivity(), "You have denied the permission", Toast.LENGTH_SHORT).show()
                            else -> Toast.makeText(this.requireActivity(), "To grant the permission, Please go to setting", Toast.LENGTH_SHORT).show()
                        }
                    }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // This path handles results delivered through the fragment's own callback and reads only
        // the first grant result.
        if (requestCode == FNRConstants.MAKE_A_CALL && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            makeCall(dial)

        // shouldShowRequestPermissionRationale is false both before a permission is first
        // requested and after it is permanently denied. In either case, this branch shows the
        // toast and opens settings.
        if (isUserCheckNeverAskAgain(android.Manifest.permission.CAMERA)) {
            Toast.makeText(this.requireActivity(), this.activity?.resources?.getString(R.string.dnd_camera_permission) ?: throw NullPointerException(), Toast.LENGTH_SHORT).show()

            openAppSettings()
        } else if (isUserCheckNeverAskAgain(android.Manifest.permission.READ_EXTERNAL_STORAGE) || isUserCheckNeverAskAgain(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(this.requireActivity(), this.activity?.resources?.getString(R.string.dnd_all_permissions) ?: throw NullPointerException(), Toast.LENGTH_SHORT).show()

            openAppSettings()
        }
    }

    // True when no rationale should be shown for the permission
    private fun isUserCheckNeverAskAgain(requestCode: String): Boolean {
        return !ActivityCompat.shouldShowRequestPermissionRationale(this.requireActivity(), requestCode)
    }

    private fun openAppSettings() {
        // Opens the system details page for the package name given here, where permissions can be
        // changed.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", "com.dalveza.incidentcommander", null))
        // NEW_TASK lets the settings screen start as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }
}
