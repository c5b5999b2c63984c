/*
 * On any broadcast it receives, starts IcrAlarmService if an ICB id is stored (not -1), so the
 * alarm cycle resumes; the intent's action is not checked.
 */
package com.dalveza.incidentcommander.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

import com.dalveza.incidentcommander.base.ICRPrefManager
import com.dalveza.incidentcommander.main_base.ICRApplication

import org.jetbrains.anko.startService

class BootUpReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        println("BootUpReceiver:::onReceive")

        if (ICRPrefManager(ICRApplication.applicationContext()).getICBId()!=-1L) {
            // API 26 and up require startForegroundService; older versions use Anko's startService
            // helper.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                context?.startForegroundService(Intent(context, IcrAlarmService::class.java))
            else
                context?.startService<IcrAlarmService>()
        }

    }

}
