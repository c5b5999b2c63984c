/*
 * Drives the Contacts tab through Robolectric, starting from the downloaded data. contactsTab
 * reaches the tab, and top finds the screen on top of the FContacts child stack. rows lays out
 * that screen's list at a fixed size so its view holders exist, and text, tap, texts and tapNumber
 * read and click rows by the text in one view id. Each test walks from the team, supplier or staff
 * list down to one person's numbers, then checks the number dialog's buttons and the call, text or
 * permission request that follows. started and called read activity starts from the application
 * shadow, and called drains that queue.
 */
package com.dalveza.incidentcommander;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveza.incidentcommander.tab_contacts.view.FContacts;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


/** The Contacts tab: teams, suppliers and the staff directory, down to calling or texting a number. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest extends AppTest {

    /** After the download, on to the dashboard and a tap on the Contacts item of the bottom navigation. */
    static FragmentActivity contactsTab() throws Exception {
        // Starts from the activity DownloadTest leaves after the download; its toolbar button
        // leads on to the dashboard.
        Activity update = DownloadTest.downloaded();
        update.findViewById(R.id.btnToolbarHeader).performClick();
        FragmentActivity tab = (FragmentActivity) AppHost.next();
        tab.findViewById(R.id.action_contacts).performClick();
        // Returns only once the team list has at least one laid-out row, so callers can read rows
        // at once.
        AppHost.waitFor(() -> rows(tab).size() > 0);
        return tab;
    }

    /** The screen on top of the Contacts tab: the last child screen, else the team list. */
    static Fragment top(FragmentActivity tab) {
        // Keeps the last FContacts among the activity's fragments; if there is none, contacts
        // stays null and the next line throws.
        Fragment contacts = null;
        for (Fragment f : tab.getSupportFragmentManager().getFragments()) {
            if (f instanceof FContacts) contacts = f;
        }
        FragmentManager children = contacts.getChildFragmentManager();
        List<Fragment> stack = children.getFragments();
        // With no child screen pushed, the FContacts fragment itself (the team list) is the top.
        return stack.isEmpty() ? contacts : stack.get(stack.size() - 1);
    }

    /** The rows of the list on the top screen, laid out. */
    static List<View> rows(FragmentActivity tab) {
        View screen = top(tab).getView();
        List<View> rows = new ArrayList<>();
        // A screen whose view isn't created yet gives an empty list, which the waitFor conditions
        // read as not ready.
        if (screen == null) return rows;
        RecyclerView list = null;
        // Takes the first of the three list ids found on the screen: the team list, a person's
        // numbers, or a supplier's numbers.
        for (int id : new int[] {R.id.rvContactList, R.id.rv_contactNumbers, R.id.recycler_supConNumber}) {
            if (list == null) list = screen.findViewById(id);
        }
        if (list == null || list.getAdapter() == null) return rows;
        // RecyclerView creates view holders only during layout, so the list is measured and laid
        // out at 1080 by 4000 pixels; rows beyond that height get no holder and are left out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // Positions without a holder are skipped, so the result can be shorter than
            // getItemCount.
            if (holder != null) rows.add(holder.itemView);
        }
        return rows;
    }

    /** The row's text in the given view; null for a row without it (a section header). */
    static String text(View row, int id) {
        TextView view = row.findViewById(id);
        // A row lacking the view, such as a section header, gives null, which keeps it out of
        // label matches.
        return view == null ? null : view.getText().toString();
    }

    /** Taps the row showing the text in the given view and waits for the next screen to show its list. */
    static void tap(FragmentActivity tab, int id, String label) throws Exception {
        Fragment before = top(tab);
        View hit = null;
        for (View row : rows(tab)) {
            // equals is called on label, so a null from a header never matches; if two rows match,
            // the last one is tapped.
            if (label.equals(text(row, id))) hit = row;
        }
        if (hit == null) throw new AssertionError("no row " + label);
        hit.performClick();
        // Waiting for both a new top fragment and non-empty rows keeps the next step from running
        // on the old screen or an unfilled list.
        AppHost.waitFor(() -> top(tab) != before && rows(tab).size() > 0);
    }

    /**
     * Lists the text in the given view for every laid-out row, with null for rows that lack that
     * view.
     */
    static List<String> texts(FragmentActivity tab, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(tab)) texts.add(text(row, id));
        return texts;
    }

    /** Taps a number row and returns the dialog it opens. */
    static AlertDialog tapNumber(FragmentActivity tab, String dial) throws Exception {
        for (View row : rows(tab)) {
            // Every row showing the number is clicked, and the latest AlertDialog is then taken as
            // the one that the click opened.
            if (dial.equals(text(row, R.id.tv_phoneNumber))) row.performClick();
        }
        AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    static Intent started() throws Exception {
        AppHost.waitFor(() -> true);
        return shadowOf(AppHost.app()).getNextStartedActivity();
    }

    /** Whether any activity the app started since the last look was a phone call. */
    static boolean called() throws Exception {
        AppHost.waitFor(() -> true);
        boolean called = false;
        // Reads the queue until it returns null, so every start since the last read is consumed
        // and a later read starts empty.
        for (Intent i = shadowOf(AppHost.app()).getNextStartedActivity(); i != null; i = shadowOf(AppHost.app()).getNextStartedActivity()) {
            called |= Intent.ACTION_CALL.equals(i.getAction());
        }
        return called;
    }

    @Test
    public void aTeamMembersNumberIsCalledOnceThePermissionIsGranted() throws Exception {
        FragmentActivity tab = contactsTab();
        List<String> list = texts(tab, R.id.tvContactFullName);
        // The team list ends with a row labelled Contacts, which is the way into the supplier
        // list.
        assertEquals("Contacts", list.get(list.size() - 1));
        tap(tab, R.id.tvContactFullName, "Control Room");
        assertEquals(List.of("Eileen", "Paul"), texts(tab, R.id.tv_teamContactName));
        tap(tab, R.id.tv_teamContactName, "Eileen");
        assertEquals("Control Operator", ((TextView) top(tab).getView().findViewById(R.id.tv_contactTitle)).getText().toString());

        // The permission is granted before the tap, so pressing the call button places the call
        // instead of asking.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CALL_PHONE);
        // In this dialog the negative button calls; the number goes into the tel: uri unchanged,
        // spaces included.
        tapNumber(tab, "+353 1 555 0104").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Intent call = started();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+353 1 555 0104", call.getData().toString());
    }

    @Test
    public void aSupplierContactsMobileIsTexted() throws Exception {
        FragmentActivity tab = contactsTab();
        tap(tab, R.id.tvContactFullName, "Contacts");
        View cleanSpill = null;
        for (View row : rows(tab)) {
            if (text(row, R.id.tv_supplierName).equals("CleanSpill Services")) cleanSpill = row;
        }
        assertEquals("Industrial Estate", text(cleanSpill, R.id.tv_suppLocation));
        // The count line is the number and the contacts_kt string: 2 here, matching the two names
        // checked after the tap.
        assertEquals("2 " + tab.getString(R.string.contacts_kt), text(cleanSpill, R.id.tv_suppNumContacts));
        tap(tab, R.id.tv_supplierName, "CleanSpill Services");
        // Inside a supplier, contact names use the same tv_supplierName view as supplier names, so
        // one id serves taps at both levels.
        assertEquals(List.of("Ruth Fallon", "Night Desk"), texts(tab, R.id.tv_supplierName));
        tap(tab, R.id.tv_supplierName, "Ruth Fallon");

        // The positive button texts the number, so the started intent carries an sms: uri.
        tapNumber(tab, "+353 87 555 0301").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent sms = started();
        assertEquals("sms:+353 87 555 0301", sms.getData().toString());
    }

    @Test
    public void theStaffDirectoryListsStaffByLastNameUnderLetters() throws Exception {
        FragmentActivity tab = contactsTab();
        tap(tab, R.id.tvContactFullName, "Staff");
        // Names are shown by first name but ordered by last name, as the letter headers below
        // show.
        assertEquals(List.of("Eileen", "Mary", "Paul"), texts(tab, R.id.tv_companyName));
        List<View> rows = rows(tab);
        // Each row carries both a name and a header view, so the first two rows, Eileen and Mary,
        // show headers B and D.
        assertEquals("B", text(rows.get(0), R.id.tv_alphaSectionHeader));
        assertEquals("D", text(rows.get(1), R.id.tv_alphaSectionHeader));
        tap(tab, R.id.tv_companyName, "Mary");
        assertEquals(List.of("+353 1 555 0101", "+353 87 555 0102"), texts(tab, R.id.tv_phoneNumber));
    }

    @Test
    public void aDeniedPermissionPlacesNoCall() throws Exception {
        FragmentActivity tab = contactsTab();
        tap(tab, R.id.tvContactFullName, "Senior Management");
        tap(tab, R.id.tv_teamContactName, "Paul");
        // With CALL_PHONE denied, the call button requests the permission instead of calling.
        shadowOf(AppHost.app()).denyPermissions(Manifest.permission.CALL_PHONE);
        tapNumber(tab, "+353 86 555 0103").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppHost.waitFor(() -> true);
        ShadowActivity.PermissionsRequest asked = shadowOf(tab).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.CALL_PHONE), List.of(asked.requestedPermissions));
        // Robolectric doesn't answer the request, so the denial is fed back to the activity with
        // the request's own code.
        tab.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        // The toast text is compared word for word, including its capital P.
        assertEquals("To grant the permission, Please go to setting", ShadowToast.getTextOfLatestToast());
        assertFalse(called());
    }

    @Test
    public void aNumberThatIsNotAMobileOffersCallButNoSms() throws Exception {
        FragmentActivity tab = contactsTab();
        tap(tab, R.id.tvContactFullName, "Contacts");
        tap(tab, R.id.tv_supplierName, "CleanSpill Services");
        tap(tab, R.id.tv_supplierName, "Night Desk");
        AlertDialog dialog = tapNumber(tab, "+353 1 555 0302");
        // For this number the text (positive) button is hidden and only the call (negative) button
        // stays.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
        assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppHost.waitFor(() -> true);
        // The permission was neither granted nor denied here, so the tap only requests CALL_PHONE
        // and starts no call.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(tab).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(called());
    }
}
