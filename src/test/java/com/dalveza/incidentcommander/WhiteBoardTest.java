/*
 * Goes from the dashboard's home grid into the incident lists, then into one incident's
 * whiteboard, and checks what the screens show for the incidents in the server's seed data. list
 * and board form the shared path: each taps a row, takes the started activity and waits for its
 * ViewFlipper to show child 1, which marks the loaded view. Refreshes are tracked through dialogs:
 * each refresh shows a wait dialog, and refreshed waits for the latest one to close. Tests that
 * change the server through system properties or restart SiteHost undo the change in a finally
 * block, so later tests see the default data.
 */
package com.dalveza.incidentcommander;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveza.incidentcommander.utils.CommonUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sitehost.SiteHost;

/** Home's "View current ICBs" and "View past ICBs": the incident lists, the whiteboard, its summary and its pictures. */
@RunWith(RobolectricTestRunner.class)
public class WhiteBoardTest extends AppTest {

    /**
     * These are the display names of one running and one stopped incident, each written as
     * station, a hyphen, then the address.
     */
    static final String RUNNING = "Harbour Station-12 Dock Road";
    static final String STOPPED = "Central Station-N7 junction 4";

    /** Home's item (1 current ICBs, 3 past ICBs) opened from the app's start, once its list has arrived. */
    static RecyclerView list(int item) throws Exception {
        Activity tab = DashboardTest.dashboard();
        DashboardTest.onlineHome(tab);
        return list(tab, item);
    }

    static RecyclerView list(Activity tab, int item) throws Exception {
        // Home's buttons are a RecyclerView and item is a position in it. The screen it opens
        // flips to child 1 once its list is filled.
        DashboardTest.row(tab.findViewById(R.id.recyclerView_buttons), item).performClick();
        Activity screen = AppHost.next();
        ViewFlipper flipper = screen.findViewById(R.id.icbLogViewFlipper);
        // Child 1 is the list; until the flipper shows it, the adapter's row count is not
        // meaningful.
        AppHost.waitFor(() -> flipper.getDisplayedChild() == 1);
        return screen.findViewById(R.id.recycler_active_icbs);
    }

    /** The whiteboard of the listed incident shown as name, once its data shows. */
    static Activity board(RecyclerView list, String name) throws Exception {
        // Scans the rows in adapter order and opens the first whose title equals name. A name that
        // is not found fails the test instead of returning null.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = DashboardTest.row(list, i);
            if (!name.equals(text(row, R.id.tvICB))) continue;
            row.performClick();
            Activity board = AppHost.next();
            ViewFlipper flipper = board.findViewById(R.id.vf_current_icb);
            // The board uses the same readiness signal as the list: its flipper shows child 1 once
            // the whiteboard data is displayed.
            AppHost.waitFor(() -> flipper.getDisplayedChild() == 1);
            return board;
        }
        throw new AssertionError("no incident " + name);
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the view
     * does not contain it.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        // Searches from the decor view so that an id anywhere in the window is found.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Waits until the "Please wait" of the latest refresh is gone (the board's data arrived). */
    static void refreshed() throws InterruptedException {
        // Must be called right after the action that showed the dialog, since any later dialog
        // would become the latest one instead.
        Dialog wait = ShadowDialog.getLatestDialog();
        AppHost.waitFor(() -> !wait.isShowing());
    }

    @Test
    public void activeIncidentShowsItsWhiteboard() throws Exception {
        Activity board = board(list(1), RUNNING);
        assertEquals(RUNNING, text(board, R.id.white_board_header_text_view));
        // The summary block stays hidden for a running incident; pastIncidentShowsItsSummary
        // checks the closed case.
        assertEquals(View.GONE, board.findViewById(R.id.view_summury_report_icb).getVisibility());
        // overview, officers and tactical mode
        assertEquals("Harbour Station", text(board, R.id.white_board_icb_station_name_text_view));
        assertEquals("2", text(board, R.id.white_board_icb_level_text_view));
        assertEquals("Orla Byrne", text(board, R.id.white_board_icb_incident_commander_text_view));
        assertEquals("Ciaran Doyle", text(board, R.id.white_board_icb_cso_text_view));
        assertEquals("Building fire", text(board, R.id.white_board_icb_incident_type_text_view));
        assertEquals("Sean O'Neill", text(board, R.id.white_board_details_safety_officer_text_view));
        assertEquals("OFFENSIVE", text(board, R.id.white_board_details_tactical_mode_text_view));
        // tactical goals and aide-memoire ticks
        assertTrue(((Checkable) board.findViewById(R.id.white_board_checkbox_ventilation)).isChecked());
        assertTrue(((Checkable) board.findViewById(R.id.white_board_checkbox_gas)).isChecked());
        assertFalse(((Checkable) board.findViewById(R.id.white_board_checkbox_salvage)).isChecked());
        // the log, newest first
        RecyclerView log = board.findViewById(R.id.rv_entry);
        // Row 0 is the latest entry and row 2 the first one logged, so the log must hold at least
        // three entries.
        assertEquals("Photo of the rear door", text(DashboardTest.row(log, 0), R.id.list_whiteboard_message_text_view));
        assertEquals("Incident started at 12 Dock Road", text(DashboardTest.row(log, 2), R.id.list_whiteboard_message_text_view));
        // the appliances
        View appliance = DashboardTest.row(board.findViewById(R.id.rv_appliances), 0);
        assertEquals("Bravo 1", text(appliance, R.id.tvApplianceName));
        assertEquals("Front of building", text(appliance, R.id.tvLocation));
        assertEquals("Orla Byrne", text(appliance, R.id.tvSupervisorName));
        // The rider text carries its own " - " prefix, so the expected value includes the leading
        // space and dash.
        assertEquals(" - Ciaran Doyle", text(appliance, R.id.tvRiderName));
    }

    @Test
    public void anIncidentTheAppStartedShowsOnTheWhiteboard() throws Exception {
        Activity tab = IncidentTest.running();
        // IncidentTest.running starts an incident from the app. Waiting for a positive server id
        // ensures the server has the incident before the list is fetched.
        AppHost.waitFor(() -> IncidentTest.prefs().getServerICBId() > 0);
        tab.findViewById(R.id.action_home).performClick();
        DashboardTest.onlineHome(tab);
        // The expected name joins the station and address used by IncidentTest, in the same
        // station-hyphen-address form as RUNNING.
        Activity board = board(list(tab, 1), "Central Station-12 Quay Street");
        assertEquals("Central Station", text(board, R.id.white_board_icb_station_name_text_view));
    }

    @Test
    public void whiteboardRefreshesOnTapAndEveryMinute() throws Exception {
        RecyclerView list = list(1);
        TestScheduler clock = new TestScheduler();
        // Replacing RxJava's computation scheduler with a TestScheduler lets the test move time by
        // hand, so the one-minute refresh fires without a real minute passing. The board is opened
        // after the swap so that its timer is scheduled on this clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            Activity board = board(list, RUNNING);
            board.findViewById(R.id.btn_refresh_data).performClick();
            refreshed();
            // The count of dialogs shown so far; any new wait dialog beyond it means another
            // refresh has started.
            int shown = ShadowDialog.getShownDialogs().size();
            // Advances the clock 60 seconds on each poll until a refresh dialog appears, so the
            // first timed refresh is caught however its start lines up with the clock.
            AppHost.waitFor(() -> {
                if (ShadowDialog.getShownDialogs().size() > shown) return true;
                clock.advanceTimeBy(60, TimeUnit.SECONDS);
                return false;
            });
            refreshed();
            // After the first timed refresh, exactly one more minute must produce a second one,
            // which checks the period.
            clock.advanceTimeBy(60, TimeUnit.SECONDS);
            AppHost.waitFor(() -> ShadowDialog.getShownDialogs().size() > shown + 1);
            refreshed();
        } finally {
            // The handler is global to RxJava, so it is reset even when the test fails, which
            // keeps other tests on the real scheduler.
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }

    @Test
    public void pastIncidentShowsItsSummary() throws Exception {
        Activity board = board(list(3), STOPPED);
        assertEquals(View.VISIBLE, board.findViewById(R.id.view_summury_report_icb).getVisibility());
        assertEquals(View.GONE, board.findViewById(R.id.btn_refresh_data).getVisibility());
        // The expected text comes from the app's own formatter applied to the server's /Date(ms)/
        // value, so the check does not depend on the time zone.
        assertEquals(CommonUtils.Companion.getDateString("/Date(1717236300000)/", false, true), text(board, R.id.white_board_icb_start_time));
        assertEquals(CommonUtils.Companion.getDateString("/Date(1717243500000)/", false, true), text(board, R.id.white_board_icb_close_time));
        assertEquals("Aoife Brennan", text(board, R.id.white_board_icb_Author_name));
        // The four closing questions show their answers as YES or NO, and answer 2 also carries
        // the comment that was given with it.
        assertEquals("NO", text(board, R.id.Archive_Answer1));
        assertEquals("YES", text(board, R.id.Archive_Answer2));
        assertEquals("Cutting gear serviced after use", text(board, R.id.Archive_Answer2_comment));
        assertEquals("YES", text(board, R.id.Archive_Answer3));
        assertEquals("NO", text(board, R.id.Archive_Answer4));
        assertEquals("Road traffic collision", text(board, R.id.white_board_icb_incident_type_text_view));
        // the log's note row shows the note placeholder
        ImageView note = DashboardTest.row(board.findViewById(R.id.rv_entry), 0).findViewById(R.id.iv_whiteboard_sketch_note_view);
        // A sketch-note entry shows a placeholder image in place of the sketch.
        assertEquals(View.VISIBLE, note.getVisibility());
        assertNotNull(note.getDrawable());
    }

    @Test
    public void aPictureInTheLogOpensInTheImageViewer() throws Exception {
        Activity board = board(list(1), RUNNING);
        View photo = DashboardTest.row(board.findViewById(R.id.rv_entry), 0);
        assertEquals(View.VISIBLE, photo.findViewById(R.id.list_whiteboard_image_view).getVisibility());
        assertNotNull(((ImageView) photo.findViewById(R.id.list_whiteboard_image_view)).getDrawable());
        photo.performClick();
        Activity viewer = AppHost.next();
        // The viewer receives a download URL that holds the URL-encoded email (@ becomes %40) and
        // the auth key, and ends with the incident id and the entry id.
        assertTrue(viewer.getIntent().getStringExtra("filename").contains("/Mobile/DownloadICBPhoto?email=aoife.brennan%40demo.example&authcode="));
        assertTrue(viewer.getIntent().getStringExtra("filename").endsWith("&icbId=101&itemId=1013"));
        ImageView image = viewer.findViewById(R.id.viewImageView);
        // The picture is loaded from that URL asynchronously, so the test waits until a drawable
        // appears.
        AppHost.waitFor(() -> image.getDrawable() != null);
    }

    @Test
    public void anEntryWithoutAPictureOpensNothing() throws Exception {
        Activity board = board(list(1), RUNNING);
        View mode = DashboardTest.row(board.findViewById(R.id.rv_entry), 1);
        assertEquals(View.GONE, mode.findViewById(R.id.list_whiteboard_image_view).getVisibility());
        mode.performClick();
        // Runs the pending main-thread work, so any activity start caused by the click would
        // already have happened before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
    }

    @Test
    public void aServerErrorOnRefreshShowsItsMessageAndEndsTheWait() throws Exception {
        Activity board = board(list(1), RUNNING);
        // Setting sitehost.fail to ICBbyID makes the refresh's request fail; clearing it in
        // finally keeps later tests unaffected.
        System.setProperty("sitehost.fail", "ICBbyID");
        try {
            board.findViewById(R.id.btn_refresh_data).performClick();
            // Captured straight after the tap, so the dialog checked is this refresh's wait
            // dialog, which must close once the error toast shows.
            Dialog wait = ShadowDialog.getLatestDialog();
            AppHost.waitFor(() -> "Error fetching data".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(wait.isShowing());
        } finally {
            System.clearProperty("sitehost.fail");
        }
    }

    @Test
    public void withNoIncidentsBothListsShowEmpty() throws Exception {
        // The seed file is found under basedir when that property is set, and under the working
        // directory otherwise.
        File seed = new File(System.getProperty("basedir", System.getProperty("user.dir")), "stubs/sitehost/site-data.json");
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        // Replaces only the incidents array with an empty one and leaves every other part of the
        // seed unchanged.
        data.add("incidents", new JsonArray());
        File none = File.createTempFile("site-data", ".json");
        Files.write(none.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        // SiteHost is stopped before the property is set and started after it, so the new data
        // file is used from that start onward.
        SiteHost.stop();
        System.setProperty("sitehost.data", none.getPath());
        try {
            SiteHost.start();
            Activity tab = DashboardTest.dashboard();
            DashboardTest.onlineHome(tab);
            assertEquals(0, list(tab, 1).getAdapter().getItemCount());
            assertEquals(0, list(tab, 3).getAdapter().getItemCount());
        } finally {
            // Teardown mirrors the setup: stop, drop the property, delete the temporary file, then
            // restart on the default seed.
            SiteHost.stop();
            System.clearProperty("sitehost.data");
            none.delete();
            SiteHost.start();
        }
    }
}
