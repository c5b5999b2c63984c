/*
 * Robolectric tests of the reference-data download that follows login. downloaded goes from a
 * fresh install through SiteAndLoginTest's login, taps Sync now, and waits on the update screen
 * until its toolbar button is enabled. The tests take that enabled button as the point at which
 * the download lines have ended. They then check the per-line ticks and the stored Room tables, a
 * staff resync that the dashboard runs through WorkManager, and a forced server error.
 * AppHost.next hands over each activity that a step starts, so the calls must run in this order.
 */
package com.dalveza.incidentcommander;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dalveza.incidentcommander.database.ICRDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** Downloading all reference data after login (AAsync, Sync now, AUpdateNow), then on to the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest extends AppTest {

    /** From a fresh install through site, login and the download, to the update screen with its lines done. */
    static Activity downloaded() throws Exception {
        Activity login = SiteAndLoginTest.login();
        SiteAndLoginTest.logIn(login, "aoife.brennan@demo.example", "Station-1");
        // A successful login starts the sync screen, which is taken here as the next started
        // activity.
        Activity sync = AppHost.next();
        sync.findViewById(R.id.btn_SyncNow).performClick();
        Activity update = AppHost.next();
        View next = update.findViewById(R.id.btnToolbarHeader);
        // Polls until the toolbar's next button is enabled. Line statuses and tables are read only
        // after this point.
        AppHost.waitFor(next::isEnabled);
        return update;
    }

    @Test
    public void syncStoresEveryLineAndContinuesToTheDashboard() throws Exception {
        Activity update = downloaded();
        for (int tick : new int[] {R.id.tick_contacts, R.id.tick_staff, R.id.tick_teams, R.id.tick_supplier, R.id.tick_action_cards}) {
            assertEquals(View.VISIBLE, update.findViewById(tick).getVisibility());
        }
        String library = ((TextView) update.findViewById(R.id.tv_library_status)).getText().toString();
        // The library line must not begin with 0 once leading spaces are trimmed, so a count of
        // zero fails the test.
        assertFalse(library.trim().startsWith("0"));
        ICRDb db = ICRDb.Companion.getICRDb(AppHost.app());
        assertFalse(db.teamsDao().getAllTeams().isEmpty());
        assertFalse(db.suppliersDao().getAllSupplierInfo().isEmpty());
        assertFalse(db.stationInfoDao().getStationList().isEmpty());
        update.findViewById(R.id.btnToolbarHeader).performClick();
        assertEquals("ATab", AppHost.next().getClass().getSimpleName());
    }

    @Test
    public void dashboardResyncsFireServiceStaffThroughWorkManager() throws Exception {
        Activity update = downloaded();
        ICRDb db = ICRDb.Companion.getICRDb(AppHost.app());
        // Staff rows are emptied before moving on, so any staff found afterwards must have been
        // written by the dashboard's resync.
        db.fireServiceStaffDao().deleteFireServiceStaff();
        update.findViewById(R.id.btnToolbarHeader).performClick();
        AppHost.next();
        // Polls until the work started by opening the dashboard has stored staff rows again.
        AppHost.waitFor(() -> !db.fireServiceStaffDao().getAllFireServiceStaff().isEmpty());
    }

    @Test
    public void aServerErrorMarksItsLineAndTheOthersComplete() throws Exception {
        // Set before the download starts, so that the Contacts line is expected to show txtError
        // while the other lines still complete. It is cleared in finally, so later tests in the
        // same JVM get normal answers.
        System.setProperty("sitehost.fail", "Contacts");
        try {
            Activity update = downloaded();
            assertEquals(update.getString(R.string.txtError), ((TextView) update.findViewById(R.id.tv_contact_status)).getText().toString());
            assertEquals(View.VISIBLE, update.findViewById(R.id.tick_teams).getVisibility());
            assertEquals(View.VISIBLE, update.findViewById(R.id.tick_supplier).getVisibility());
        } finally {
            System.clearProperty("sitehost.fail");
        }
    }
}
