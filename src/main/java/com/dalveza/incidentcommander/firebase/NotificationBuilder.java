/*
 * Shows a tap-to-send-backup notification from an AsyncTask. The background step does no work and
 * returns null, and all the work happens in onPostExecute on the main thread. That method builds a
 * notification for the type given to the constructor, registers the channel on Android 8.0 and
 * later, then posts it. The caller's PendingIntent is what runs when the user taps it.
 */
package com.dalveza.incidentcommander.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.dalveza.incidentcommander.R;

public class NotificationBuilder extends AsyncTask<String, Void, Bitmap> {

    private static final String TAG = "MyNotificationBuilder";

    //NOTIFICATION TYPES
    public static final int NOTIFICATION_BASIC = 0;
    /**
     * Of these types, onPostExecute only handles NOTIFICATION_BASIC. Any other type produces no
     * notification.
     */
    public static final int NOTIFICATION_BIG_PIC = 1;
    public static final int NOTIFICATION_ACTION_BUTTON = 2;
    public static final int NOTIFICATION_BIG_TEXT = 3;
    public static final int NOTIFICATION_INBOX = 4;

    public static final String NOTIFICATION_KEY = "NOTIFICATION_KEY";
    private PendingIntent mPendingIntent;


    public static final int SUMMARY_NOTIFICATION = 100;


    private Context mContext;

    //INT VARIABLE TO SHOW THE NOTIFICATION TYPE
    //CAN BE NOTIFICATION_BASIC, NOTIFICATION_BIG_PIC, NOTIFICATION_ACTION_BUTTON, NOTIFICATION_BIG_TEXT, NOTIFICATION_INBOX
    private int mType;

    //INBOX STYLE FOR INBOX NOTIFICATION
    NotificationCompat.InboxStyle inboxStyle;

    /**
     * The type should be one of the NOTIFICATION_* constants. If it is any other value, nothing is
     * posted, but the channel is still created on Android 8.0 and later.
     */
    public NotificationBuilder(Context mContext, int type, PendingIntent mPendingIntent) {
        this.mContext = mContext;
        this.mType = type;
        this.mPendingIntent = mPendingIntent;
    }

    @Override
    protected Bitmap doInBackground(String... strings) {
        // No background work is done, so onPostExecute always receives a null bitmap and ignores
        // it.
        return null;
    }


    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);

        // The same id is used for the builder and the channel, so the notification is shown in the
        // channel registered below.
        String channelId = mContext.getString(R.string.default_notification_channel_id);


        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager mNotifyManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);


        NotificationCompat.Builder builder = null;
        if (mType == NOTIFICATION_BASIC) {
            builder = new NotificationCompat.Builder(mContext, channelId)
                    .setSmallIcon(R.drawable.ic_notif)
                    .setContentTitle("Send Backup")
                    .setContentText("Click here and send backup to ICR team")
                    .setAutoCancel(true)
                    .setContentIntent(mPendingIntent)
                    .setSound(soundUri)
                    .setStyle(inboxStyle)
                    .setColor(mContext.getResources().getColor(R.color.bottom_nav));

        }

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This runs on every call. Creating a channel with an id that already exists leaves
            // the user's settings for that channel unchanged.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_HIGH);
            mNotifyManager.createNotificationChannel(channel);
        }

        // Only the basic type builds a notification
        if (builder != null) {
            // If the id matches a notification that is still showing, that notification is
            // replaced.
            mNotifyManager.notify(NotificationID.getID(), builder.build());
        }



    }


}
