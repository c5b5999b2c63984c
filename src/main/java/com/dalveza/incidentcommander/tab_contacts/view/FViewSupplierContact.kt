/*
 * Shows one supplier contact's name and location, lists its phone numbers, and lets the user call
 * or text a tapped number. The id, name and optional location travel in the fragment arguments
 * from newInstance to onCreate. onViewCreated fills the header, asks the contacts view model for
 * that id's phone details, and observes the result, which fills lstPhoneNums and rebuilds the
 * list. A tap stores the number in dial, which the dialog buttons, the permission callbacks and
 * makeCall/sendSMS all read. Calling first goes through a CALL_PHONE permission request, while
 * texting does not.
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
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.SuppliersResponse
import com.dalveza.incidentcommander.dashboard.view_model.VMMainTabImpl
import com.dalveza.incidentcommander.tab_contacts.adapter.ADPhoneNums
import com.dalveza.incidentcommander.tab_contacts.view_model.VMContactsImpl
import com.dalveza.incidentcommander.utils.FNRConstants
import com.tbruyelle.rxpermissions2.RxPermissions

import org.jetbrains.anko.alert
import org.jetbrains.anko.support.v4.makeCall
import org.jetbrains.anko.support.v4.sendSMS

class FViewSupplierContact : Fragment() {
    companion object {
        var TAG = FViewSupplierContact::class.java.simpleName!!
    }

    /**
     * Only ever appended to by the observer, and the adapter is built on this same list object.
     */
    var lstPhoneNums: ArrayList<Num> = ArrayList()
    var contactId: Int = 0
    /**
     * Placeholder instances, replaced in onViewCreated by provider-scoped ones; viewModel is
     * scoped to this fragment and viewModelActivity to the host activity.
     */
    private var viewModel: VMContactsImpl = VMContactsImpl()
    private var viewModelActivity: VMMainTabImpl = VMMainTabImpl()
    var email: String = ""
    var location: String = ""
    private var fullName: String = ""
    /**
     * The number last tapped, as text; set before its dialog opens and read again when the
     * permission result arrives, so it must survive until then.
     */
    var dial: String = ""


    /**
     * Builds a fresh fragment even though it is called on an instance; the "location" key is left
     * out when the supplier has none, which onCreate checks for. Keys must match those read in
     * onCreate.
     */
    fun newInstance(suppliersResponse: SuppliersResponse): Fragment {
        val fragment = FViewSupplierContact()
        val args = Bundle()
        args.apply {
            putInt("id", suppliersResponse.id)
            putString("name", suppliersResponse.name)
            suppliersResponse.location?.let { putString("location", it) }
        }

        fragment.arguments = args
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "id" reads as 0 via Bundle.getInt, but a missing "name" throws on the !!;
        // location stays "" when its key is absent.
        contactId = arguments!!.getInt("id")
        fullName = arguments?.getString("name")!!
        if (arguments?.getString("location") != null) location =
            arguments?.getString("location")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_view_contact, container, false)
    }


    private fun setView() {

        // Needs the inflated view, so it may only run from onViewCreated or later; requireView
        // throws before that.
        requireView().findViewById<TextView>(R.id.tv_contactName).text = fullName
        requireView().findViewById<TextView>(R.id.tv_contactTitle).text = location
        requireView().findViewById<TextView>(R.id.tv_contactNameHead).text = fullName

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: view models are resolved before setView, the phone-details request and
        // the observer, which all use them or the view.
        viewModel = ViewModelProviders.of(this).get(VMContactsImpl::class.java)
        viewModelActivity = ViewModelProviders.of(requireActivity()).get(VMMainTabImpl::class.java)
        setView()
        viewModel.getPhoneDetailsById(contactId)
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.livePhoneDetails()  //LiveData for Phone Details of selected contact
            .observe(this, Observer {
                lstPhoneNums.addAll(it!!)
                setRecyclerView()
            })
    }


    /**
     * Takes a permission name despite the parameter name; returns true whenever the system says no
     * rationale should be shown.
     */
    private fun isUserCheckNeverAskAgain(requestCode: String): Boolean {
        return !ActivityCompat.shouldShowRequestPermissionRationale(
            requireActivity(),
            requestCode
        )
    }

    /**
     * Each call replaces both the layout manager and the adapter; the click callback receives the
     * tapped position in lstPhoneNums.
     */
    private fun setRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rv_contactNumbers).layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rv_contactNumbers).adapter =
            ADPhoneNums(lstPhoneNums) {
                dial = lstPhoneNums[it].dial.toString()
                // A null type or any type other than PHONE_MOBILE gets a call-only dialog; only
                // PHONE_MOBILE adds the Send SMS button.
                if (lstPhoneNums[it].type == null || lstPhoneNums[it].type != FNRConstants.PHONE_MOBILE) {    //Not a mobile
                    requireActivity().alert {
                        setTitleResource(R.string.dialog_contact)
                        setMessage(String.format("Make a phone call to: %s", dial))
                        neutralPressed(R.string.cancel) {
                            it.dismiss()
                        }
                        negativeButton(R.string.dialog_make_call) {
                            // Calling is routed through the permission check rather than dialing
                            // directly.
                            checkForPermission(FNRConstants.MAKE_A_CALL)
                        }
                        show()
                    }
                } else {     //Mobile Number
                    requireActivity().alert {
                        setTitleResource(R.string.dialog_contact)
                        setMessage(String.format("Either make a phone call or Send SMS to: %s", dial))
                        neutralPressed(R.string.cancel) {
                            it.dismiss()
                        }
                        negativeButton(R.string.dialog_make_call) {
                            checkForPermission(FNRConstants.MAKE_A_CALL)
                        }
                        positiveButton(R.string.dialog_send_sms) {
                            // Texting goes straight out with no permission request, unlike
                            // calling.
                            sendSMS(dial)
                        }
                        show()
                    }
                }
            }
    }

    /**
     * Acts only on MAKE_A_CALL; any other code does nothing. requestEachCombined emits one
     * combined result: granted dials, a denial that may be asked again shows one toast, and a
     * permanent denial shows the settings hint.
     */
    fun checkForPermission(requestCode: Int) {
        if (requestCode == FNRConstants.MAKE_A_CALL) {
            RxPermissions(requireActivity()).requestEachCombined(android.Manifest.permission.CALL_PHONE)
                .subscribe { permission ->
                    when {
                        permission.granted -> makeCall(dial)
                        permission.shouldShowRequestPermissionRationale -> // This is when Deny and not check the neverAskAgain option
                            Toast.makeText(
                                requireActivity(),
                                "You have denied the permission",
                                Toast.LENGTH_SHORT
                            ).show()
                        else -> // Deny + NeverAskAgain
                            Toast.makeText(
                                requireActivity(),
                                "To grant the permission, Please go to setting",
                                Toast.LENGTH_SHORT
                            ).show()
                    }
                }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Dials only when the call request's first result is a grant.
        if (requestCode == FNRConstants.MAKE_A_CALL && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            makeCall(dial)

        // Runs on every result regardless of requestCode; only the first matching branch fires, so
        // the camera check wins over the storage check, and each branch shows a toast then opens
        // app settings.
        when {
            isUserCheckNeverAskAgain(android.Manifest.permission.CAMERA) -> {
                val alertCamera = activity?.resources!!.getString(R.string.dnd_camera_permission)
                Toast.makeText(requireActivity(), alertCamera, Toast.LENGTH_SHORT)
                    .show()
                openAppSettings()
            }
            isUserCheckNeverAskAgain(android.Manifest.permission.READ_EXTERNAL_STORAGE) ||
                    isUserCheckNeverAskAgain(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) -> {
                val alertAllPermissions =
                    activity?.resources!!.getString(R.string.dnd_all_permissions)
                Toast.makeText(requireActivity(), alertAllPermissions, Toast.LENGTH_SHORT)
                    .show()
                openAppSettings()
            }
        }

    }

    /**
     * This function is to open the app info details settings page.
     */
    private fun openAppSettings() {
        // Opens the app-details settings page for the fixed package name given here;
        // FLAG_ACTIVITY_NEW_TASK starts it in its own task.
        val intent =
            Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", "com.dalveza.incidentcommander", null)
            )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }


}
