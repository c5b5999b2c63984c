/*
 * Foreground service that keeps a 20-minute alarm cycle running while an ICB id is stored.
 * onCreate posts an ongoing minimum-priority notification and registers an AlarmBroadcastReceiver
 * for the alarm action. Each onStartCommand cancels any pending alarm and schedules one exact
 * wake-up 20 minutes out. When it fires, the receiver cancels again and restarts this service,
 * which schedules the next alarm, so the two form a loop. onStartCommand depends on prefManager
 * having been set in onCreate.
 */
package com.dalveza.incidentcommander.service

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.IBinder

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.base.ICRPrefManager
import com.dalveza.incidentcommander.main_base.ICRApplication

import java.util.Calendar
import java.util.Locale

class IcrAlarmService : Service() {

    /**
     * Assigned in onStartCommand just before scheduleAlarm uses it; while null, scheduleAlarm's
     * safe calls would schedule nothing.
     */
    private var alarmManager: AlarmManager? = null
    /**
     * Kept so onDestroy unregisters the same instance that onCreate registered.
     */
    var receiver : AlarmBroadcastReceiver?=null
    var prefManager : ICRPrefManager? =null

    @RequiresApi(Build.VERSION_CODES.O)
    private  fun createNotificationChannel(channelId: String, channelName: String): String {
        // IMPORTANCE_NONE is the lowest channel importance level.
        val chan = NotificationChannel(channelId,
                channelName, NotificationManager.IMPORTANCE_NONE)
        chan.lightColor = Color.BLUE
        chan.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val service = (this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        service.createNotificationChannel(chan)
        return channelId
    }


    override fun onCreate() {
        super.onCreate()
        println("IcrAlarmService:::onCreate")

        val channelId =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    createNotificationChannel("my_service", "ICR: Fire and Rescue")
                } else {
                    // If earlier version channel ID is not used
                    ""
                }


        val notification = NotificationCompat.Builder(this, channelId)
                .setOngoing(true)
                .setGroup(getString(R.string.app_name))
                .setSmallIcon(R.drawable.ic_notif)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("Icr")
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setCategory(Notification.CATEGORY_SERVICE)
                .build()
        // A service started with startForegroundService must call startForeground soon after, so
        // it is done here in onCreate; 101 is the notification id.
        startForeground(101, notification)

        prefManager = ICRPrefManager(ICRApplication.applicationContext())
        receiver = AlarmBroadcastReceiver()
        // Registered at runtime as not exported, so broadcasts from other apps are not delivered
        // to it. The flags overload exists from API 26 only.
        val filter = IntentFilter("com.dalveza.incidentcommander.service.AlarmBroadcastReceiver")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        else
            registerReceiver(receiver, filter)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only if onCreate created the receiver.
        receiver?.let { unregisterReceiver(it) }
    }
    override fun onBind(intent: Intent): IBinder? {
       return null
    }



    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // prefManager!! relies on onCreate having run, which the service lifecycle ensures before
        // onStartCommand.
        if (prefManager!!.getICBId()!=-1L) {
            println("IcrAlarmService: onStartCommand:: ")
            // Cancelling first means repeated starts replace the pending alarm instead of adding
            // another.
            cancelAlarm()
            alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager?
            scheduleAlarm()
        }
        // START_NOT_STICKY: the system does not recreate the service after killing its process.
        return START_NOT_STICKY
    }

    companion object {
        /**
         * 20 * 1000 * 60 = 1,200,000 ms.
         */
        private const val INTERVAL = (20 * 1000 * 60).toLong() //20 Minutes
        const val ALARM_REQUEST_CODE = 1212
        private const val minutes = 20
    }

    private fun scheduleAlarm() {


        val intent = createAlarmPendingIntent()



        // For example, now = 1,000,000 ms gives a trigger at 2,200,000 ms; the Calendar round trip
        // leaves the value unchanged.
        val time = System.currentTimeMillis() + INTERVAL
        val calendar = Calendar.getInstance(Locale.getDefault())
        calendar.timeInMillis = time

        val nextTriggerTime = calendar.timeInMillis

        println("IcrAlarmService: Scheduling alarm:: $nextTriggerTime")
        //Schedule alarm using AlarmManager



        if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT<Build.VERSION_CODES.M) {

            // API 19 to 22 use setExact. Below API 19 neither branch runs, so no alarm is set.
            println("IcrAlarmService: setExact:: ")
            alarmManager?.setExact(AlarmManager.RTC_WAKEUP,
                    nextTriggerTime, intent)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // From API 23 the alarm also fires while the device is in Doze idle.
            println("IcrAlarmService: setExactAndAllowWhileIdle:: ")
            alarmManager?.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                    nextTriggerTime, intent)
        }


    }

    private fun cancelAlarm() {
        println("IcrAlarmService: cancel alarm:: ")
        val intent = createAlarmPendingIntent()

        (getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(intent)
    }

    /**
     * Must match AlarmBroadcastReceiver's copy exactly. Its action matches the IntentFilter
     * registered in onCreate, so the fired alarm reaches that receiver.
     */
    private fun createAlarmPendingIntent(): PendingIntent {
        println("IcrAlarmService: createAlarmPendingIntent:: ")
        val intent = Intent("com.dalveza.incidentcommander.service.AlarmBroadcastReceiver")
        intent.setPackage(packageName)
        return PendingIntent.getBroadcast(
                this, ALARM_REQUEST_CODE, intent, PendingIntent.FLAG_CANCEL_CURRENT)
    }


}
