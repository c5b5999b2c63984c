/*
 * Drives the running app under Robolectric through two flows. In the first, a pushed backup
 * request posts a notification. Tapping it opens ATab, which uploads a database zip to the test
 * server, and a later recreate must not upload a second zip. In the second, a boot broadcast
 * starts IcrAlarmService only when an incident id is stored in ICRPrefManager. The server's side
 * is read from a system property keyed by the logged-in user's email, and AppTest stops background
 * work after each test.
 */
package com.dalveza.incidentcommander;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.dalveza.incidentcommander.base.ICRPrefManager;
import com.dalveza.incidentcommander.dashboard.view.ATab;
import com.dalveza.incidentcommander.firebase.MyFirebaseMessagingService;
import com.dalveza.incidentcommander.service.IcrAlarmService;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** A pushed backup request sent from the dashboard to the server; the risk-assessment alarm after a reboot. */
@RunWith(RobolectricTestRunner.class)
public class BackupAndBootTest extends AppTest {

    /** The zips the stand-in stores for the logged-in user. */
    private static JsonArray storedBackups() {
        // The property name is "sitehost.backups." followed by the email. While it is absent
        // nothing has been uploaded, and the method returns an empty array.
        String stored = System.getProperty("sitehost.backups." + new ICRPrefManager(AppHost.app()).getEmail());
        return stored == null ? new JsonArray() : JsonParser.parseString(stored).getAsJsonArray();
    }

    @Test
    public void aBackupRequestNotifiesAndItsTapUploadsTheDatabaseZip() throws Exception {
        // The header click starts another activity, and AppHost.next() creates and resumes it.
        DownloadTest.downloaded().findViewById(R.id.btnToolbarHeader).performClick();
        AppHost.next();
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("EMAIL", "ops@demo.example");
        // The push arrives by starting the messaging service with the RECEIVE intent. startCommand
        // passes flags 0 and start id 1.
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        NotificationManager notifications = AppHost.app().getSystemService(NotificationManager.class);
        // The notification is posted from background work. waitFor idles the main looper up to
        // 1200 times with 25 ms sleeps, about 30 s in all.
        AppHost.waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Send Backup", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ATab.class.getName(), open.getComponent().getClassName());
        assertEquals("ops@demo.example", open.getStringExtra("EMAIL"));
        // a new task with the app's cleared: ATab is created anew, not handed the intent in onNewIntent
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, open.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // The storage permissions are granted before the tap opens the tab that sends the backup.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        notification.contentIntent.send();
        Activity tab = AppHost.next();
        assertEquals("ops@demo.example", tab.getIntent().getStringExtra("EMAIL"));
        AppHost.waitFor(() -> {
            try {
                // Any exception while reading the property fails the test at once instead of being
                // retried by waitFor.
                return storedBackups().size() > 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Each stored backup lists its file names under "entries", and the database file
        // ICR_FNR_DB must be among them.
        assertTrue(storedBackups().get(0).getAsJsonObject().getAsJsonArray("entries").toString().contains("\"ICR_FNR_DB\""));
        // turning the device recreates the dashboard, which sends no second backup
        tab.recreate();
        // There is no condition to wait for here, so the looper is idled 120 times with 25 ms
        // sleeps (about 3 s) to give any second upload time to arrive.
        for (int i = 0; i < 120; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(1, storedBackups().size());
    }

    @Test
    public void bootDuringAnIncidentRestartsTheAlarmService() {
        Application app = AppHost.app();
        // Storing incident id 7 puts the app in the during-an-incident state the boot receiver
        // checks.
        new ICRPrefManager(app).setICBId(7L);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedService returns the intent of the first service started since the last
        // call.
        assertEquals(IcrAlarmService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void bootWithoutAnIncidentStartsNothing() {
        Application app = AppHost.app();
        // No incident id is set here, so the receiver has nothing to restart.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());
    }
}
