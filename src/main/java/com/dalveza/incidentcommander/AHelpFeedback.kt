/*
 * Shows the help and feedback screen: onCreate inflates the layout, fills the custom toolbar
 * header, installs the same toolbar as action bar with a white back arrow, and makes the link text
 * open a web page. It also holds an import that copies a database file from the shared Download
 * folder over the app's local database file.
 */
package com.dalveza.incidentcommander

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.dalveza.incidentcommander.base.ABaseICR
import com.dalveza.incidentcommander.main_base.ICRApplication

import java.io.File
import java.io.FileOutputStream

class AHelpFeedback : ABaseICR() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_help_feedback)
        setUpToolbar()
        setSupportActionBar(findViewById(R.id.toolbar_new))
        // The built-in title is blanked so only the header TextView filled in setUpToolbar shows
        // text.
        findViewById<Toolbar>(R.id.toolbar_new).title = ""
        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_white)
        }
        findViewById<Toolbar>(R.id.toolbar_new).setNavigationOnClickListener { onBackPressed() }
        setListener()
    }

    private fun setUpToolbar() {
        val toolbarHeaderTv: TextView = findViewById(R.id.tvToolbarHeaderNew)
        toolbarHeaderTv.text = getString(R.string.help_n_feedback_kt)
    }

    private fun setListener() {
        findViewById<TextView>(R.id.tv_siteLink).setOnClickListener {
            // scheduleWorkManagerForICB runs on every tap, before the browser intent starts.
            ICRApplication.scheduleWorkManagerForICB()
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(resources.getString(R.string.help_feedback_url)))
            startActivity(intent)
        }
    }

    private fun copyDataFromOneToAnother(fromPath: String, toPath: String) {
        val `in` = File(fromPath).inputStream()
        // Opening FileOutputStream truncates the target at once, but a missing source makes
        // inputStream throw first, leaving the target untouched; the nested use blocks close both
        // streams even if copyTo fails.
        val out = FileOutputStream(toPath)
        `in`.use { input ->
            out.use { output ->
                input.copyTo(output)
            }
        }
    }

    fun importDatabaseFile() {
        try {
            val sd = Environment.getExternalStorageDirectory()
            // Any failure here, such as a missing file or denied storage access, is only printed,
            // so the import then does nothing.
            val currentDBPath = sd.path + "/Download/ICR_FNR_DB.db"

            // Overwrite the app's local database with the copy from the Download folder.
            copyDataFromOneToAnother(currentDBPath, getDatabasePath("ICR_FNR_DB").path)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
