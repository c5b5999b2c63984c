/*
 * Login screen that stores the FCM token in preferences, asks the view model for the cached user,
 * sends the typed email and password when the toolbar button is tapped, and reacts to the view
 * model's LiveData. An integer code picks the error feedback, and a login flag either opens AAsync
 * or just closes the screen. The isLoggedOut extra, read in initView, changes both what happens
 * after a successful login and what the back button does.
 */
package com.dalveza.incidentcommander.async_server_calls.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.iid.FirebaseInstanceId
import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.base.ICRPrefManager
import com.dalveza.incidentcommander.configurationAndLogin.viewModel.VMConfigLogin
import com.dalveza.incidentcommander.configurationAndLogin.viewModel.VMConfigLoginImpl
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.tab_icb.extensions.center
import com.dalveza.incidentcommander.tab_icb.extensions.enabled
import com.dalveza.incidentcommander.tab_icb.extensions.icrfocus

import kotlinx.android.synthetic.main.activity_login.*

import org.jetbrains.anko.alert
import org.jetbrains.anko.startActivity

class ALogin : AppCompatActivity() {
    /**
     * Starts as a direct instance, but initView swaps in the ViewModelProviders instance. The
     * click handler and all observers are set up after that swap, so they use the same object.
     */
    var viewModel: VMConfigLogin = VMConfigLoginImpl()
    var isLoggedOut: Boolean = false
    var context: ALogin = this

    var email: String = ""
    var password: String = ""

    private lateinit var prefManager: ICRPrefManager

    /**
     * Runs at construction, before onCreate, so the preference manager is built from the
     * application context rather than from this activity.
     */
    init {
        prefManager = ICRPrefManager(ICRApplication.applicationContext())

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_login)

        initView()
    }

    private fun initView() {


        btnToolbarHeader.enabled()
        btnToolbarHeader.text = getString(R.string.login)
        tvToolbarHeader.text = getString(R.string.login)
        // Defaults to false when the launching intent carries no such extra.
        isLoggedOut = intent.getBooleanExtra("isLoggedOut", false)
        viewModel = ViewModelProviders.of(this).get(VMConfigLoginImpl::class.java)


        //get FCM token
        FirebaseInstanceId.getInstance()
            .instanceId.addOnCompleteListener(OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    // On failure nothing is written, so any token already saved in preferences
                    // stays.
                    return@OnCompleteListener
                }
                val token = task.result!!.token
                prefManager.setFCMToken(token)
            })


        // Called before the observers are registered. LiveData keeps its latest value, so the
        // cached-user observer still receives it once it is attached.
        viewModel.cachedUser()

        loginClickListener()
        observeViewModel()
    }

    private fun loginClickListener() {
        et_pass_login.icrfocus()
        et_email_login.icrfocus()

        btnToolbarHeader.setOnClickListener {
            viewModel.loginMe(et_email_login.text.toString(), et_pass_login.text.toString())
        }
    }

    private fun observeViewModel() {
        // Each code has its own case: 0 shows an alert, 1 shows an offline toast and closes the
        // screen, 2 re-enables the inputs and shows the error text, and 3 re-enables the inputs
        // with the offline toast but stays. Any other value does nothing.
        viewModel.liveDataLoginErrors.observe(this, Observer {
            when (it) {
                0 -> {
                    alert {
                        titleResource = R.string.login_error_title
                        messageResource = R.string.login_error_message
                        positiveButton(android.R.string.ok) {
                            it.dismiss()
                        }
                        show()
                    }
                }
                2 -> {
                    setElementsStates(true)
                    tvErrorLoginResponse.visibility = View.VISIBLE

                }
                1 -> {
                    val toast = Toast.makeText(
                        this,
                        "You are currently working offline with no internet connection",
                        Toast.LENGTH_LONG
                    )

                    toast.show()
                    toast.center()
                    finish()
                }
                3 -> {
                    setElementsStates(true)
                    val toast = Toast.makeText(this, "You are currently working offline with no internet connection", Toast.LENGTH_LONG)
                    toast.show()
                    toast.center()

                }
            }
        })

        viewModel.isLoading.observe(this, Observer {
            it?.let {
                showLoadingDialog(it)
            }
        })

        viewModel.isError.observe(this, Observer {
            // The button is re-enabled on every error emission, even a null one, before the error
            // text is shown or hidden.
            btnToolbarHeader.isEnabled = true
            btnToolbarHeader.isClickable = true
            it?.let {
                showErrorBox(it)
            }
        })

        viewModel.liveIsLoginauthId().observe(this, Observer {
            // A null emission would throw here, and false is ignored.
            if (it!!) {
                // After a logout, success only closes this screen. Otherwise AAsync is started
                // first.
                if (!isLoggedOut) {
                    startActivity<AAsync>()
                }
                finish()
            }
        })

        viewModel.isDataSyncPending.observe(this, Observer {
            if (it!!) {
                val toast = Toast.makeText(this, R.string.stringErrorGeneric, Toast.LENGTH_LONG)

                toast.show()
                toast.center()
            }
        })

        viewModel.liveCachedUserData().observe(this, Observer {
            // A null pair throws. The password is kept in the field but never placed in the view.
            email = it?.first!!
            password = it.second

            // The email is prefilled only on the logged-out path, and focus then moves to the
            // password box.
            if (isLoggedOut) {
                et_email_login.setText(email)
                et_pass_login.requestFocus()
            }
        })
    }

    private fun showLoadingDialog(show: Boolean) {
        if (show) {
            progressbar.visibility = View.VISIBLE
        } else {
            progressbar.visibility = View.GONE
        }
    }

    private fun showErrorBox(it: Boolean) {
        if (it) {
            tvErrorLoginResponse.visibility = View.VISIBLE
        } else {
            tvErrorLoginResponse.visibility = View.GONE
        }
    }

    private fun setElementsStates(isEnabled: Boolean) {
        et_email_login.isEnabled = isEnabled
        et_pass_login.isEnabled = isEnabled
        btnToolbarHeader.isEnabled = isEnabled
        // Enabling hides the progress bar and disabling shows it, so codes 2 and 3 also stop the
        // spinner.
        progressbar.visibility = (if (isEnabled) View.GONE else View.VISIBLE)
    }

    override fun onBackPressed() {
        // Once logged out, back sends the user to the home screen instead of finishing this
        // activity.
        if (isLoggedOut) {
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_HOME)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } else {
            super.onBackPressed()
        }
    }

}
