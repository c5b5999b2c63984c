/*
 * Handles the repeating alarm broadcast. Each delivery cancels the pending alarm. When an ICB id
 * is stored, it restarts IcrAlarmService two seconds later and alerts the user. If an activity is
 * visible it is sent a broadcast; otherwise the screen is unlocked and woken and ATab is opened.
 * The PendingIntent built here must match the one IcrAlarmService schedules in action, package and
 * request code, or the cancel would miss the alarm.
 */
package com.dalveza.incidentcommander.service

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.KeyguardManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.PowerManager
import android.util.Log

import androidx.annotation.RequiresApi

import com.dalveza.incidentcommander.base.ICRPrefManager
import com.dalveza.incidentcommander.dashboard.view.ATab
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.utils.FNRConstants

class AlarmBroadcastReceiver : BroadcastReceiver() {
    /**
     * Set on each onReceive so the helper methods and delayed callbacks can reach the receiving
     * context.
     */
    var context: Context? = null
    var prefManager: ICRPrefManager? =null

    @SuppressLint("InvalidWakeLockTag")
    override fun onReceive(context: Context?, intent: Intent?)
    {
        this.context = context
        prefManager = ICRPrefManager(ICRApplication.applicationContext())
        // Runs before the ICB check, so the alarm is cleared even with no stored id; the restarted
        // service schedules the next one.
        cancelAlarm()
        println("OnReceive::::AlarmBroadcastReceiver ")
        // A value of -1 means no ICB id is stored; only with an id does the service restart and
        // the UI get alerted.
        if (prefManager==null || prefManager!!.getICBId()!=-1L) {


            // Handler() binds to the current thread's Looper, the main thread inside onReceive.
            // The service's onStartCommand then schedules the next alarm 20 minutes ahead.
            Handler().postDelayed({
                startService()
            }, 2000L)

            // A visible activity is told through a broadcast on BASE_ACTIVITY_INTENT_FILTER
            // instead of being launched again.
            if (ICRApplication.isActivityVisible) {
                Log.v("ALARM_BROADCAST", "activity visible")

                val intent = Intent(FNRConstants.BASE_ACTIVITY_INTENT_FILTER)
                this@AlarmBroadcastReceiver.context?.sendBroadcast(intent)

            } else {

                (this@AlarmBroadcastReceiver.context?.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager)
                        .newKeyguardLock("ICR_FNR").disableKeyguard()

                (this@AlarmBroadcastReceiver.context?.getSystemService(Context.POWER_SERVICE) as PowerManager)
                        .newWakeLock((
                                PowerManager.FULL_WAKE_LOCK or
                                        PowerManager.ACQUIRE_CAUSES_WAKEUP), "icr:FnR")
                        .apply {
                            // The 10-minute timeout is never reached because release follows at
                            // once; ACQUIRE_CAUSES_WAKEUP has already turned the screen on at
                            // acquire.
                            acquire(10 * 60 * 1000L)
                            release()
                        }

                // Visibility is checked again after 500 ms, since it can change once the screen
                // wakes; if still hidden, ATab is launched.
                Handler().postDelayed({
                    if (ICRApplication.isActivityVisible) {
                        Log.v("ALARM_BROADCAST", "activity visible")

                        val intent = Intent(FNRConstants.BASE_ACTIVITY_INTENT_FILTER)
                        this@AlarmBroadcastReceiver.context?.sendBroadcast(intent)

                    } else {

                        Log.v("ALARM_BROADCAST", "notification")
                        val intent =
                                Intent(this@AlarmBroadcastReceiver.context, ATab::class.java).apply {
                                    // Starting an activity from a receiver's non-activity context
                                    // requires FLAG_ACTIVITY_NEW_TASK.
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    // Marks the launch as coming from the alarm path so ATab can
                                    // tell it apart from a normal start.
                                    putExtra("fromNotification", true)

                                }
                        this@AlarmBroadcastReceiver.context?.startActivity(intent)
                    }

                }, 500L)


            }
        }
    }

    @RequiresApi(26)
    private fun createNotificationChannel(channelId: String, channelName: String): String {
        val chan = NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_NONE
        )
        val context = ICRApplication.applicationContext()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(chan)
        return channelId
    }


    /**
     * AlarmManager.cancel removes the alarm only if this PendingIntent equals the one
     * IcrAlarmService scheduled.
     */
    private fun cancelAlarm() {

        Log.v("ALARM_SERVICE", "cancelling alarm")

        val intent = createAlarmPendingIntent()
        (context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(intent)
    }

    private fun createAlarmPendingIntent(): PendingIntent {

        Log.v("ALARM_SERVICE", "creating pending intent")

        // Shares ALARM_REQUEST_CODE (1212) with the service; a different code would yield a
        // distinct PendingIntent that cancel would not match.
        val requestCode = IcrAlarmService.ALARM_REQUEST_CODE
        val intent = Intent("com.dalveza.incidentcommander.service.AlarmBroadcastReceiver")
        intent.setPackage(context?.packageName)
        return PendingIntent.getBroadcast(
               context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT)
    }
    private fun startService() {

        Log.v("ALARM_SERVICE", "ICBACtivity start service")

        // From API 26 the service must be started with startForegroundService, and IcrAlarmService
        // calls startForeground in onCreate to satisfy it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context?.startForegroundService(Intent(context, IcrAlarmService::class.java))
        } else {
            context?.startService(Intent(context, IcrAlarmService::class.java))
        }
    }
}
