/*
 * Drives the dashboard that is reached after the reference download. The helpers set the free
 * space StatFs reports, can change files between the download and the dashboard, lay out home-list
 * rows until they exist and pick view intents from the application shadow. The tests cover
 * switching tabs and going back, the screen each home row opens, and the help link. They also
 * follow the background document download through ICRDb: resuming a partial file, marking a
 * complete one, the no-space error and its retry link, and an update that drops server-deleted
 * documents and refetches outdated ones.
 */
package com.dalveza.incidentcommander;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Document;
import com.dalveza.incidentcommander.dashboard.view.HomeFragment;
import com.dalveza.incidentcommander.dashboard.view_model.VMMainTabImpl;
import com.dalveza.incidentcommander.database.ICRDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;


/** The dashboard: its tabs, the home list, and the background download of the document files. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends AppTest {

    /** Through login and the reference download to the dashboard (ATab). */
    static Activity dashboard() throws Exception {
        // 100000 free blocks out of 100000 leaves every block free, so space never stops the
        // downloads.
        return dashboard(100000, null);
    }

    /** The dashboard on a device with freeBlocks of free space, after before runs on the downloaded data. */
    static Activity dashboard(int freeBlocks, Runnable before) throws Exception {
        // StatFs for the data directory reports 100000 blocks, with freeBlocks both free and
        // available; this is registered before the download so every space check sees it.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, freeBlocks, freeBlocks);
        Activity update = DownloadTest.downloaded();
        // before runs after the download and before the dashboard opens, so files it writes are in
        // place when the dashboard starts.
        if (before != null) before.run();
        update.findViewById(R.id.btnToolbarHeader).performClick();
        return AppHost.next();
    }

    /** The dashboard once every document file is downloaded. */
    static Activity downloadedDashboard() throws Exception {
        Activity tab = dashboard();
        ICRDb db = ICRDb.Companion.getICRDb(AppHost.app());
        // Done once the DAO reports no document still waiting to download.
        AppHost.waitFor(() -> db.documentsDao().getDocumentsToDownload().isEmpty());
        return tab;
    }

    static File file(Document doc) {
        // Files are named id_filename in the app's files directory; document 82 with
        // building-fire-sop.txt becomes 82_building-fire-sop.txt.
        return new File(AppHost.app().getFilesDir(), doc.getId() + "_" + doc.getFilename());
    }

    static Intent nextView() {
        // Runs pending main-looper tasks so the click's activity start is recorded before the
        // queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started;
        // Starts of other kinds are read and dropped on the way, and the first ACTION_VIEW is
        // returned.
        while ((started = shadowOf(AppHost.app()).getNextStartedActivity()) != null) {
            if (Intent.ACTION_VIEW.equals(started.getAction())) return started;
        }
        throw new AssertionError("nothing was viewed");
    }

    /** Waits until the Home tab knows the device is online (its online-only items wait for that). */
    static void onlineHome(Activity tab) throws InterruptedException {
        HomeFragment home = (HomeFragment) ((androidx.fragment.app.FragmentActivity) tab).getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof HomeFragment).findFirst().get();
        // The connection state arrives after the tab opens, so isConnection is polled.
        AppHost.waitFor(() -> home.isConnection());
    }

    /** Row i of a list, laid out as on screen. */
    static View row(RecyclerView list, int i) {
        // The list's rows arrive from the background: it is laid out again until row i is there.
        try {
            AppHost.waitFor(() -> {
                // AT_MOST lets the height follow the rows up to 1920, and layout uses that
                // measured height; each poll lays out again so rows that arrived since the last
                // try get holders.
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
                list.layout(0, 0, 1080, list.getMeasuredHeight());
                return list.findViewHolderForAdapterPosition(i) != null;
            });
        } catch (InterruptedException e) {
            // The interrupt is rethrown unchecked so row needs no throws clause.
            throw new AssertionError(e);
        }
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void bottomBarAndBackMoveBetweenTheTabs() throws Exception {
        Activity tab = dashboard();
        ViewPager pager = tab.findViewById(R.id.viewpager);
        int[] items = {R.id.action_home, R.id.action_checkListTab, R.id.action_icbTab, R.id.action_contacts, R.id.action_docs};
        // The five bottom items map to pager pages 0 to 4 in this order.
        for (int page = 0; page < items.length; page++) {
            tab.findViewById(items[page]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, pager.getCurrentItem());
        }
        // Back from any other page returns to page 0, both from the last tab and after a single
        // tap.
        tab.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        tab.findViewById(R.id.action_checkListTab).performClick();
        tab.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void homeListOpensItsScreens() throws Exception {
        Activity tab = dashboard();
        ViewPager pager = tab.findViewById(R.id.viewpager);
        onlineHome(tab);
        RecyclerView list = tab.findViewById(R.id.recyclerView_buttons);
        // Index 0 opens no screen: that row moves the pager to page 2, which is checked last.
        String[] screens = {null, "AViewActiveICB", "AUpdateNow", "AViewPastICB", "AHelpFeedback"};
        for (int i = 1; i < screens.length; i++) {
            row(list, i).performClick();
            assertEquals(screens[i], AppHost.next().getClass().getSimpleName());
        }
        row(list, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void helpLeavesTheDatabaseAsItIs() throws Exception {
        Activity tab = dashboard();
        onlineHome(tab);
        // A non-database file is placed under Download with the database's name; after help opens,
        // the app's own database must still start with the SQLite header.
        File outside = new File(Environment.getExternalStorageDirectory(), "Download/ICR_FNR_DB.db");
        outside.getParentFile().mkdirs();
        java.nio.file.Files.write(outside.toPath(), "not a database".getBytes());
        row(tab.findViewById(R.id.recyclerView_buttons), 4).performClick();
        assertEquals("AHelpFeedback", AppHost.next().getClass().getSimpleName());
        byte[] stored = java.nio.file.Files.readAllBytes(AppHost.app().getDatabasePath("ICR_FNR_DB").toPath());
        // ISO-8859-1 maps each byte to one char, so the header text compares byte for byte.
        assertTrue(new String(stored, java.nio.charset.StandardCharsets.ISO_8859_1).startsWith("SQLite format 3"));
    }

    @Test
    public void documentFilesDownloadInTheBackground() throws Exception {
        Activity tab = dashboard();
        ICRDb db = ICRDb.Companion.getICRDb(AppHost.app());
        VMMainTabImpl vm = new ViewModelProvider((FragmentActivity) tab).get(VMMainTabImpl.class);
        AppHost.waitFor(() -> db.documentsDao().getDocumentsToDownload().isEmpty());
        // The view model's download size must be 5 once nothing is left to download.
        assertEquals(Integer.valueOf(5), vm.liveDocDownloadSize().getValue());
        for (Document doc : db.documentsDao().getAllDocuments()) {
            assertEquals(1, doc.isDownloaded());
            // Documents of type 9 are checked only for the downloaded flag, not for a file.
            if (doc.getDocType() != 9) assertTrue(file(doc).length() > 0);
        }
    }

    @Test
    public void helpAndFeedbackLinkOpensTheHelpSite() throws Exception {
        Activity tab = dashboard();
        RecyclerView list = tab.findViewById(R.id.recyclerView_buttons);
        row(list, 4).performClick();
        Activity help = AppHost.next();
        help.findViewById(R.id.tv_siteLink).performClick();
        assertEquals(Uri.parse(help.getString(R.string.help_feedback_url)), nextView().getData());
    }

    @Test
    public void aPartFileIsResumedFromItsLength() throws Exception {
        // A 100-byte part of document 82 is written before the dashboard opens; the full file is
        // 239 bytes, so ending at 239 rather than 100 + 239 shows the rest was added after the
        // part.
        File part = new File(AppHost.app().getFilesDir(), "82_building-fire-sop.txt");
        dashboard(100000, () -> {
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(part)) {
                out.write(new byte[100]);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        ICRDb db = ICRDb.Companion.getICRDb(AppHost.app());
        AppHost.waitFor(() -> db.documentsDao().getDocumentsToDownload().isEmpty());
        assertEquals(239, part.length());
    }

    @Test
    public void aCompleteFileNotMarkedIsMarkedWithoutRefetching() throws Exception {
        // A file already at the full 239 bytes must keep that length while the wait below sees its
        // record marked.
        File whole = new File(AppHost.app().getFilesDir(), "82_building-fire-sop.txt");
        dashboard(100000, () -> {
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(whole)) {
                out.write(new byte[239]);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        ICRDb db = ICRDb.Companion.getICRDb(AppHost.app());
        AppHost.waitFor(() -> db.documentsDao().getDocumentsToDownload().isEmpty());
        assertEquals(239, whole.length());
    }

    @Test
    public void noSpaceShowsTheErrorAndItsLinkRetries() throws Exception {
        // With no free blocks, the status line shows the no_space error.
        Activity tab = dashboard(0, null);
        ICRDb db = ICRDb.Companion.getICRDb(AppHost.app());
        android.widget.TextView status = tab.findViewById(R.id.docDownloadStatusText);
        String error = tab.getString(R.string.no_space_available_err);
        AppHost.waitFor(() -> status.getText().toString().equals(error));
        // Space is restored before the link is used, so the retry can finish.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000);
        // The error text holds a ClickableSpan, and calling its onClick stands for a tap on the
        // link.
        android.text.style.ClickableSpan[] link = ((android.text.Spanned) status.getText()).getSpans(0, error.length(), android.text.style.ClickableSpan.class);
        link[0].onClick(status);
        AppHost.waitFor(() -> db.documentsDao().getDocumentsToDownload().isEmpty());
    }

    @Test
    public void updateInfoRemovesServerDeletedDocumentsAndFetchesNewerOnesAgain() throws Exception {
        Activity tab = downloadedDashboard();
        ICRDb db = ICRDb.Companion.getICRDb(AppHost.app());
        androidx.sqlite.db.SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        // A downloaded record 999 and its file are added locally; the update must remove both as
        // server-deleted.
        sql.execSQL("INSERT INTO Tbl_Document (Id, Filename, DocType, Deleted, ParentId, Version, isTouched, isDownloaded) VALUES (999, 'old.txt', 1, 0, 0, 1, 0, 1)");
        File deleted = new File(AppHost.app().getFilesDir(), "999_old.txt");
        assertTrue(deleted.createNewFile());
        // Setting document 82's version to 0 makes the server's copy newer, so the update fetches
        // it again.
        sql.execSQL("UPDATE Tbl_Document SET Version = 0 WHERE Id = 82");
        onlineHome(tab);
        // Home row 2 opens AUpdateNow.
        row(tab.findViewById(R.id.recyclerView_buttons), 2).performClick();
        Activity update = AppHost.next();
        View next = update.findViewById(R.id.btnToolbarHeader);
        // The checks wait until the update screen's toolbar button is enabled.
        AppHost.waitFor(next::isEnabled);
        assertTrue(db.documentsDao().getDocumentByDocId(999) == null);
        assertTrue(!deleted.exists());
        next.performClick();
        AppHost.next();
        AppHost.waitFor(() -> {
            Document doc = db.documentsDao().getDocumentByDocId(82);
            // A version above 0 shows the local 0 was replaced, and the file must exist again
            // under its name.
            return doc != null && doc.isDownloaded() == 1 && doc.getVersion() > 0 && file(doc).exists();
        });
    }
}
