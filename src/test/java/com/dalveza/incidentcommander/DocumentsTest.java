/*
 * Robolectric tests of the documents tab. documentsTab registers a PDF viewer with the shadow
 * package manager, taps the dashboard's documents action and returns the attached FDocuments
 * fragment. The tests then drive its lists and search through tap, child and uriOf. A folder row
 * opens a nested FDocuments in the root fragment's child fragment manager. A document row starts a
 * view intent, whose type and FileProvider URI are compared with a file named from an id and a
 * filename in the app's files directory. Each tap is followed by idling the main looper, so that
 * posted fragment transactions and adapter updates run before views are read.
 */
package com.dalveza.incidentcommander;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveza.incidentcommander.documents.data_manager.view.FDocuments;
import com.dalveza.incidentcommander.documents.data_manager.view.FSearchDocuments;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;


/** The documents tab: browsing folders, opening a document, searching. */
@RunWith(RobolectricTestRunner.class)
public class DocumentsTest extends AppTest {

    /** The dashboard on its documents tab, with a PDF viewer installed. */
    static FDocuments documentsTab(Activity tab) {
        // A resolvable activity for view intents of type application/pdf, so that the shadow
        // package manager has a handler to report for such an intent.
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "viewer.pdf";
        viewer.activityInfo.name = "viewer.pdf.View";
        shadowOf(AppHost.app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("file:///sample.pdf"), "application/pdf"), viewer);
        tab.findViewById(R.id.action_docs).performClick();
        // Idling runs the work posted by the tab switch, so the FDocuments fragment is attached
        // before the fragment list is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast to FragmentActivity is needed to reach the support fragment manager. If no
        // FDocuments is attached, child gives null and the cast passes the null through.
        return (FDocuments) child(((FragmentActivity) tab).getSupportFragmentManager().getFragments(), FDocuments.class);
    }

    /**
     * Returns the last fragment in the list that is an instance of type, or null when none is.
     * reduce keeps its right-hand argument, so for [root, nested] the nested one wins.
     */
    static Fragment child(java.util.List<Fragment> fragments, Class<?> type) {
        return fragments.stream().filter(type::isInstance).reduce((a, b) -> b).orElse(null);
    }

    /**
     * Scans only the rows that are currently attached as child views, clicks the one whose
     * tvDocumentTitle text equals title, and idles the looper. A title that is not found fails the
     * test.
     */
    static void tap(RecyclerView list, String title) {
        // The result of this call is discarded; the call runs before the child rows are scanned.
        DashboardTest.row(list, 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View row = list.getChildAt(i);
            android.widget.TextView text = row.findViewById(R.id.tvDocumentTitle);
            // contentEquals compares characters with the CharSequence as it stands, so a styled
            // title still matches. Rows without a title view are skipped.
            if (text != null && title.contentEquals(text.getText())) {
                row.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Builds the content URI that the app is expected to pass to the viewer. For example, 82 and
     * building-fire-sop.txt give files/82_building-fire-sop.txt under the fileprovider authority.
     */
    static Uri uriOf(int id, String filename) {
        return FileProvider.getUriForFile(AppHost.app(), "com.dalveza.incidentcommander.fileprovider",
                new File(AppHost.app().getFilesDir(), id + "_" + filename));
    }

    @Test
    public void foldersOpenNestedListsAndADocumentOpensAsPdf() throws Exception {
        FDocuments root = documentsTab(DashboardTest.downloadedDashboard());
        tap(root.requireView().findViewById(R.id.rvDocumentList), "Procedures");
        // The Procedures folder is the FDocuments that root added to its own child fragment
        // manager, not to the activity's.
        FDocuments procedures = (FDocuments) child(root.getChildFragmentManager().getFragments(), FDocuments.class);
        tap(procedures.requireView().findViewById(R.id.rvDocumentList), "Building fire SOP");
        Intent view = DashboardTest.nextView();
        assertEquals("application/pdf", view.getType());
        assertEquals(uriOf(82, "building-fire-sop.txt"), view.getData());
    }

    @Test
    public void searchShowsResultsAsYouTypeAndCancelClearsThenCloses() throws Exception {
        FDocuments root = documentsTab(DashboardTest.downloadedDashboard());
        root.requireView().findViewById(R.id.iv_search_doc).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment search = root.getChildFragmentManager().findFragmentByTag(FSearchDocuments.Companion.getTAG());
        EditText input = search.requireView().findViewById(R.id.et_searchInput);
        // Typing alone starts the search, with no submit action. The idle after it lets the
        // filtered results reach the adapter before they are counted.
        input.setText("spill");
        RecyclerView results = search.requireView().findViewById(R.id.rvDocSearchResults);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.getAdapter().getItemCount());
        DashboardTest.row(results, 0).performClick();
        assertEquals(uriOf(84, "chemical-spill.txt"), DashboardTest.nextView().getData());
        // The first cancel tap only clears the query, and the search fragment stays.
        search.requireView().findViewById(R.id.iv_search_cancel).performClick();
        assertEquals("", input.getText().toString());
        // A second cancel tap on the empty field removes the search fragment. The idle lets the
        // fragment manager finish that removal before the tag lookup returns null.
        search.requireView().findViewById(R.id.iv_search_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(root.getChildFragmentManager().findFragmentByTag(FSearchDocuments.Companion.getTAG()));
    }
}
