package com.dalveza.incidentcommander.firebase

import android.app.PendingIntent
import android.content.Intent
import android.os.Handler
import android.os.Looper

import com.dalveza.incidentcommander.dashboard.view.ATab
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * A push message whose data carries "EMAIL" (the backup's recipients) posts the "Send Backup"
 * notification; tapping it opens ATab with that extra, which sends the backup.
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        val toEmails = message.data["EMAIL"] ?: return
        val intent = Intent(this, ATab::class.java)
            .putExtra("EMAIL", toEmails)
            // The app's task is cleared, so ATab (singleTop) is created anew and its onCreate reads
            // "EMAIL" even when it or another screen of the app is open.
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val pendingIntent = PendingIntent.getActivity(this, NotificationID.getID(), intent, PendingIntent.FLAG_UPDATE_CURRENT)
        // AsyncTask is started on the main thread; messages arrive on a background one.
        Handler(Looper.getMainLooper()).post {
            NotificationBuilder(applicationContext, NotificationBuilder.NOTIFICATION_BASIC, pendingIntent).execute()
        }
    }
}
