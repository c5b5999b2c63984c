/*
 * Drives the inspection checklist flow through the app's real screens under Robolectric. A test
 * opens the Inspection tab, starts a checklist from the selection dialog, marks steps, and adds
 * notes and photos through their own activities. It then signs on the canvas and finishes the run
 * with or without an email. The static helpers chain together: started() uses inspectionTab() and
 * steps(); act() opens a step's actions dialog; note(), photo() and sign() start an activity with
 * AppHost.next() and hand its result back with returnTo(). Outcomes are checked in three places:
 * the Room database through db(), the row background colours, and the JSON the test server keeps
 * in system properties, read by recorded() and stopped().
 */
package com.dalveza.incidentcommander;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.FireServiceStaffResponse;
import com.dalveza.incidentcommander.database.ICRDb;
import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.EventCheckList;
import com.dalveza.incidentcommander.tab_inspection.inspection_response_pojo.StepEventEntry;
import com.dalveza.incidentcommander.tab_inspection.view.FEntryChecklist;
import com.dalveza.incidentcommander.tab_inspection.view.FInspectionTab;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.util.List;


/** Inspection checklists: start one, run its steps, sign and finish it, and its upload. */
@RunWith(RobolectricTestRunner.class)
public class ChecklistTest extends AppTest {

    /** The FileProvider as on a device: DCIM within its external root (the app's start empties its cached roots). */
    @Before
    public void freshFileProvider() throws Exception {
        // On a device DCIM sits in the external storage folder; Robolectric gives the two separate folders.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(
                android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM).getParentFile().toPath());
    }

    /**
     * This runs every task queued on the main looper, including tasks those tasks post. It does
     * not wait for background threads, which is what AppHost.waitFor is for.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Inspection tab of the dashboard. */
    static FInspectionTab inspectionTab(Activity tab) throws InterruptedException {
        // The bottom-bar click swaps in FInspectionTab. The idle() after it lets the fragment
        // transaction commit before the fragment manager is searched.
        tab.findViewById(R.id.action_checkListTab).performClick();
        idle();
        // If no FInspectionTab was added, findFirst().get() throws NoSuchElementException.
        FInspectionTab inspection = (FInspectionTab) ((FragmentActivity) tab).getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof FInspectionTab).findFirst().get();
        RecyclerView list = inspection.requireView().findViewById(R.id.exp_inspections_list);
        // The checklist list fills asynchronously, so the helper waits for at least one row.
        AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return inspection;
    }

    /** Starts the first checklist at the given location; returns its steps screen. */
    static FEntryChecklist started(Activity tab, String location) throws Exception {
        FInspectionTab inspection = inspectionTab(tab);
        RecyclerView list = inspection.requireView().findViewById(R.id.exp_inspections_list);
        // The first checklist row's start button shows the selection dialog fragment tagged
        // "dialog".
        DashboardTest.row(list, 0).findViewById(R.id.tv_start_checklist).performClick();
        idle();
        androidx.fragment.app.Fragment selection = ((FragmentActivity) tab).getSupportFragmentManager().findFragmentByTag("dialog");
        View dialog = selection.requireView();
        // This picks the item at position 1 of the station spinner. That choice reloads the
        // initiator spinner below for the picked station.
        IncidentTest.pick(selection, R.id.dfSpinnerStationList, 1);
        Spinner initiators = dialog.findViewById(R.id.dfSpinnerInitiatorList);
        // The staff of the picked station (Harbour Station, id 2) fill the initiator list.
        AppHost.waitFor(() -> initiators.getAdapter() != null && initiators.getAdapter().getCount() > 1
                && ((FireServiceStaffResponse) initiators.getAdapter().getItem(1)).getStationId() == 2);
        // The initiator is picked only after the list for the new station has loaded. Picking
        // earlier would select from the previous list.
        IncidentTest.pick(selection, R.id.dfSpinnerInitiatorList, 1);
        ((EditText) dialog.findViewById(R.id.etInitiatorName)).setText("Aoife Brennan");
        ((EditText) dialog.findViewById(R.id.dfEtLocation)).setText(location);
        // The start button saves the run and opens its steps screen as a child fragment of the
        // inspection tab.
        dialog.findViewById(R.id.btnDf_start).performClick();
        return steps(inspection);
    }

    static FEntryChecklist steps(FInspectionTab inspection) throws InterruptedException {
        // The steps fragment is added asynchronously. reduce((a, b) -> b) takes the last
        // FEntryChecklist, so after a reopen the newest screen is returned rather than an earlier
        // instance.
        AppHost.waitFor(() -> inspection.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FEntryChecklist));
        FEntryChecklist steps = (FEntryChecklist) inspection.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FEntryChecklist).reduce((a, b) -> b).get();
        RecyclerView rows = steps.requireView().findViewById(R.id.rv_checklistEntries);
        // The step rows load after the fragment appears, so the helper waits for them too.
        AppHost.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        return steps;
    }

    @Test
    public void startAChecklistAndReopenIt() throws Exception {
        Activity tab = DashboardTest.dashboard();
        FEntryChecklist steps = started(tab, "Main Street");
        // Checklist 91 has three steps, which runTheSteps reads as entries 911, 912 and 913.
        assertEquals(3, rows(steps).getAdapter().getItemCount());
        // getStartedChecklist(91) lists the started runs of scenario 91. Index 0 is the run this
        // test just started.
        EventCheckList event = db().scriptsDao().getStartedChecklist(91).get(0);
        assertEquals("Main Street", event.getLocation());
        assertEquals("Aoife Brennan", event.getInitiatorName());
        assertEquals(2, event.getStationId());
        // Station 2 and initiator 14 come from the spinner items picked in started().
        assertEquals(14, event.getInitiatorId());
        // Step 0 is completed so the reopened screen has a coloured row to check.
        act(steps, 0, R.id.btn_completeAction);
        // Back to the list: the started run shows under its checklist and opens again with its steps' state.
        FInspectionTab inspection = (FInspectionTab) steps.getParentFragment();
        // Pressing back pops the steps fragment and returns to the checklist list.
        tab.onBackPressed();
        idle();
        RecyclerView list = inspection.requireView().findViewById(R.id.exp_inspections_list);
        View script = DashboardTest.row(list, 0);
        script.performClick();
        // Clicking the script row expands a nested list of its started runs, and clicking that
        // list's first row reopens the run.
        DashboardTest.row(script.findViewById(R.id.rv_startedChecklist), 0).performClick();
        FEntryChecklist reopened = steps(inspection);
        // The reopened screen must be a new fragment instance, not the one that was popped.
        assertTrue(reopened != steps);
        assertEquals(3, rows(reopened).getAdapter().getItemCount());
        assertEquals(tab.getColor(R.color.completed_entry_color_change), colour(reopened, 0));
    }

    static ICRDb db() {
        // The database is opened through the companion; AppHost.installProviders destroys the
        // previous instance at each app start.
        return ICRDb.Companion.getICRDb(AppHost.app());
    }

    static RecyclerView rows(FEntryChecklist steps) {
        return steps.requireView().findViewById(R.id.rv_checklistEntries);
    }

    /** Opens the actions of step i and presses one of them. */
    static void act(FEntryChecklist steps, int i, int action) {
        // Clicking a row shows the "actionsDialog" fragment in the steps screen's child manager.
        // The second idle() lets the chosen action's effects run on the main thread.
        DashboardTest.row(rows(steps), i).performClick();
        idle();
        DialogFragment actions = (DialogFragment) steps.getChildFragmentManager().findFragmentByTag("actionsDialog");
        actions.requireView().findViewById(action).performClick();
        idle();
    }

    /** Gives the result of a finished screen back to the screen that started it. */
    static void returnTo(Activity host, Activity done) {
        // The screen must have called finish. Its result code and result intent are then delivered
        // to the host's onActivityResult, as the system does when the screen closes.
        assertTrue(done.isFinishing());
        shadowOf(host).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        idle();
    }

    /** Presses a button of the dialog shown last. */
    static void press(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The app shows both platform and AppCompat alert dialogs, and the two classes do not
        // share getButton, so the cast is chosen by type.
        if (dialog instanceof android.app.AlertDialog) ((android.app.AlertDialog) dialog).getButton(which).performClick();
        else ((androidx.appcompat.app.AlertDialog) dialog).getButton(which).performClick();
        idle();
    }

    static void grantStorageAndCamera() {
        // The permissions are granted up front so that no permission request interrupts the camera
        // or gallery step.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Adds a note to step i through the note screen. */
    static void note(Activity tab, FEntryChecklist steps, int i, String text) throws Exception {
        act(steps, i, R.id.btn_addNotesAction);
        // The note action starts a separate activity, which next() resumes.
        Activity note = AppHost.next();
        ((EditText) note.findViewById(R.id.noteTextInput)).setText(text);
        note.findViewById(R.id.noteSaveBtn).performClick();
        // The saved note reaches the tab through the note screen's finish result.
        returnTo(tab, note);
    }

    /** Adds a photo to step i through the photos screen, from the camera or else from the gallery. */
    static void photo(Activity tab, FEntryChecklist steps, int i, boolean camera) throws Exception {
        act(steps, i, R.id.btn_addPhotosAction);
        Activity photos = AppHost.next();
        // The click shows the chooser at once: pressed before anything queued can show another dialog.
        photos.findViewById(R.id.btn_addPhoto).performClick();
        // In the chooser, the positive button picks the camera and the negative button picks the
        // gallery.
        press(camera ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE);
        // Robolectric records the camera or gallery intent but does not run it. The test plays
        // that app's part by writing a file and returning a result.
        Intent asked = shadowOf(AppHost.app()).getNextStartedActivity();
        java.io.File dcim = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM);
        java.io.File picture;
        Intent result = new Intent();
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.getAction());
            // The camera writes its picture into the file the Uri names.
            picture = new java.io.File(dcim, ((Uri) asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment());
        } else {
            assertEquals(Intent.ACTION_PICK, asked.getAction());
            // The gallery picture is written into DCIM, and mkdirs creates the folder if
            // Robolectric has not.
            dcim.mkdirs();
            picture = new java.io.File(dcim, "gallery.jpg");
            // The gallery result carries the file Uri as its data. The camera result stays empty
            // because the picture already sits at the EXTRA_OUTPUT file.
            result.setData(Uri.fromFile(picture));
        }
        try (OutputStream out = new java.io.FileOutputStream(picture)) {
            // A real 40×30 JPEG is written so that reading the picture back gets valid image data.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result goes to the photos screen, which started the request.
        shadowOf(photos).receiveResult(asked, Activity.RESULT_OK, result);
        RecyclerView list = photos.findViewById(R.id.rv_checklistPhotos);
        // The photo is saved in the background, so the helper waits until the list shows exactly
        // one photo.
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Pressing back finishes the photos screen, whose result then goes to the tab.
        photos.onBackPressed();
        returnTo(tab, photos);
    }

    /** Signs on the canvas; the finish choice opens after it. */
    static void sign(Activity tab, FEntryChecklist steps) throws Exception {
        // The sign button starts the canvas activity, and the next line resumes it.
        steps.requireView().findViewById(R.id.btn_signToFinish).performClick();
        Activity canvas = AppHost.next();
        // Saving the canvas finishes it with the signature as its result. The finish choice then
        // shows as a platform AlertDialog, whose positive button leads to the email dialog and
        // whose negative button finishes without an email.
        canvas.findViewById(R.id.canvasSaveBtn).performClick();
        returnTo(tab, canvas);
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    /** What the stand-in holds of the user's checklist run at this location (null before its start is uploaded). */
    static JsonObject recorded(String location) {
        // The property holds a JSON array of the runs recorded for the test user; each run is an
        // object with fields such as Location and Stopped.
        String json = System.getProperty("sitehost.checklists.aoife.brennan@demo.example");
        if (json == null) return null;
        for (com.google.gson.JsonElement run : JsonParser.parseString(json).getAsJsonArray())
            if (run.getAsJsonObject().get("Location").getAsString().equals(location)) return run.getAsJsonObject();
        return null;
    }

    static JsonObject stopped(String location) throws InterruptedException {
        // The helper waits until the run is recorded and its Stopped flag is true. A start upload
        // alone is not enough.
        AppHost.waitFor(() -> recorded(location) != null && recorded(location).get("Stopped").getAsBoolean());
        return recorded(location);
    }

    static int status(int eventId, int entryId) {
        StepEventEntry step = db().scriptsDao().getStepentriesByEntryId(eventId, entryId);
        // The helper returns -1 when no entry row exists, so a missing row is not mistaken for
        // status 0.
        return step == null ? -1 : step.getStatus();
    }

    static int colour(FEntryChecklist steps, int i) {
        // The adapter sets a ColorDrawable background on each row. Any other drawable type would
        // make this cast throw.
        return ((ColorDrawable) DashboardTest.row(rows(steps), i).findViewById(R.id.checklist_step_root_layout).getBackground()).getColor();
    }

    @Test
    public void runTheSteps() throws Exception {
        grantStorageAndCamera();
        Activity tab = DashboardTest.dashboard();
        FEntryChecklist steps = started(tab, "Quay Road");
        // The run's local id keys its step entries, notes and photos in the DAO lookups below.
        int event = db().scriptsDao().getStartedChecklist(91).get(0).get_id();
        act(steps, 0, R.id.btn_completeAction);
        act(steps, 1, R.id.btn_defectAction);
        act(steps, 2, R.id.btn_notApplicableAction);
        // The not-applicable action leaves step 913 at status 0.
        assertEquals(0, status(event, 913));
        act(steps, 2, R.id.btn_danger);
        // Worked statuses: complete gives 911 the value 2, defect gives 912 the value 14, and
        // danger then moves 913 from 0 to 16.
        assertEquals(2, status(event, 911));
        assertEquals(14, status(event, 912));
        assertEquals(16, status(event, 913));
        assertEquals(tab.getColor(R.color.completed_entry_color_change), colour(steps, 0));
        assertEquals(tab.getColor(R.color.checklist_step_defective_color), colour(steps, 1));
        assertEquals(tab.getColor(R.color.checklist_mark_red_issue), colour(steps, 2));
        // the danger row's grey description stays readable on it
        int description = ((TextView) DashboardTest.row(rows(steps), 2).findViewById(R.id.tv_entryDescription)).getCurrentTextColor();
        // calculateContrast returns a ratio from 1 to 21, and 3:1 is the WCAG minimum for large
        // text.
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(description, colour(steps, 2)) >= 3);
        note(tab, steps, 0, "Control informed at 10:02");
        // The note is stored under the run id and entry 911, the entry behind step 0.
        assertEquals("Control informed at 10:02", db().noteDao().getChecklistNote(event, 911));
        assertEquals(View.VISIBLE, DashboardTest.row(rows(steps), 0).findViewById(R.id.checklist_step_note_image_view).getVisibility());
        // A camera photo goes on step 1 (entry 912) and a gallery photo on step 2 (entry 913), so
        // each entry holds one photo.
        photo(tab, steps, 1, true);
        photo(tab, steps, 2, false);
        assertEquals(1, db().scriptsDao().getAllPhotosByEntryIdAndEventId(912, event).size());
        assertEquals(1, db().scriptsDao().getAllPhotosByEntryIdAndEventId(913, event).size());
        assertEquals(View.VISIBLE, DashboardTest.row(rows(steps), 1).findViewById(R.id.checklist_step_image_image_view).getVisibility());
        assertEquals(View.VISIBLE, DashboardTest.row(rows(steps), 2).findViewById(R.id.checklist_step_image_image_view).getVisibility());
    }

    @Test
    public void signAndFinish() throws Exception {
        grantStorageAndCamera();
        Activity tab = DashboardTest.dashboard();
        FEntryChecklist steps = started(tab, "Dock Lane");
        FInspectionTab inspection = (FInspectionTab) steps.getParentFragment();
        act(steps, 0, R.id.btn_completeAction);
        sign(tab, steps);
        EventCheckList event = db().scriptsDao().getStartedChecklist(91).get(0);
        // The signature is stored for the run before the finish choice is answered.
        assertTrue(db().scriptsDao().isSignDoneForChecklistEvent(event.get_id()));
        // The negative button finishes without an email. The steps screen pops off the back stack,
        // and the recorded run has a JSON null for ToEmail.
        press(DialogInterface.BUTTON_NEGATIVE);
        AppHost.waitFor(() -> inspection.getChildFragmentManager().getBackStackEntryCount() == 0);
        assertTrue(stopped("Dock Lane").get("ToEmail").isJsonNull());
    }

    @Test
    public void uploadTheRunInTheBackground() throws Exception {
        grantStorageAndCamera();
        Activity tab = DashboardTest.dashboard();
        FEntryChecklist steps = started(tab, "Mill Street");
        act(steps, 0, R.id.btn_completeAction);
        act(steps, 1, R.id.btn_defectAction);
        note(tab, steps, 0, "Arrival sent");
        photo(tab, steps, 1, true);
        sign(tab, steps);
        // The positive button opens the email dialog, which is read back as the latest dialog.
        press(DialogInterface.BUTTON_POSITIVE);
        Dialog email = ShadowDialog.getLatestDialog();
        ((EditText) email.findViewById(R.id.df_checklistEmail)).setText("station.officer@demo.example");
        ((EditText) email.findViewById(R.id.df_checklistEmailMessage)).setText("Log attached");
        // With a valid address and a message, the positive button stops the run and queues its
        // upload.
        press(DialogInterface.BUTTON_POSITIVE);
        JsonObject run = stopped("Mill Street");
        assertEquals(91, run.get("ScenarioId").getAsInt());
        assertEquals(2, run.get("StationId").getAsInt());
        assertEquals(14, run.get("InitiatorId").getAsInt());
        assertEquals("Aoife Brennan", run.get("InitiatorName").getAsString());
        // The two Updates are the complete and defect marks on steps 0 and 1.
        assertEquals(2, run.getAsJsonArray("Updates").size());
        assertEquals("Arrival sent", run.getAsJsonArray("Notes").get(0).getAsJsonObject().get("Note").getAsString());
        assertEquals(2, run.get("Photos").getAsInt());
        assertEquals("station.officer@demo.example", run.get("ToEmail").getAsString());
        assertEquals("Log attached", run.get("Note").getAsString());
        // The finished run's rows are cleared.
        AppHost.waitFor(() -> db().checklistExecDao().getListOfEventsAsync().isEmpty());
        for (String table : new String[] {"Tbl_StepEntry", "Note", "Tbl_checklistPhotos"}) {
            AppHost.waitFor(() -> {
                // The three tables are counted with raw SQL through the open helper. The table
                // names come from the fixed array above.
                try (android.database.Cursor rows = db().getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM " + table)) {
                    rows.moveToFirst();
                    return rows.getInt(0) == 0;
                }
            });
        }
    }

    @Test
    public void noFinishWithoutASignature() throws Exception {
        Activity tab = DashboardTest.dashboard();
        FEntryChecklist steps = started(tab, "Pier Road");
        // Finishing before any signature shows the provide_sign toast and does not stop the run.
        steps.requireView().findViewById(R.id.btn_finishChecklist).performClick();
        idle();
        assertEquals(tab.getString(R.string.provide_sign), ShadowToast.getTextOfLatestToast());
        // The finish action asks for the signature first.
        act(steps, 0, R.id.btn_finishChecklistAction);
        // The started activity is checked by its simple class name, so the test does not need that
        // class.
        assertEquals("ACanvas", AppHost.next().getClass().getSimpleName());
        assertTrue(db().checklistExecDao().getListOfEventStopToUpload(700) == null);
        // An empty stop time means the run has not been stopped.
        assertTrue(db().scriptsDao().getStartedChecklist(91).get(0).getStopTime().isEmpty());
    }

    @Test
    public void anInvalidEmailOrNoMessageKeepsTheFinishOpen() throws Exception {
        grantStorageAndCamera();
        Activity tab = DashboardTest.dashboard();
        FEntryChecklist steps = started(tab, "Bridge Street");
        sign(tab, steps);
        press(DialogInterface.BUTTON_POSITIVE);
        Dialog email = ShadowDialog.getLatestDialog();
        ((EditText) email.findViewById(R.id.df_checklistEmail)).setText("not-an-address");
        ((EditText) email.findViewById(R.id.df_checklistEmailMessage)).setText("Log attached");
        // An address without a valid form is rejected with a toast before the message is checked.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Invalid Email Address", ShadowToast.getTextOfLatestToast());
        ((EditText) email.findViewById(R.id.df_checklistEmail)).setText("station.officer@demo.example");
        ((EditText) email.findViewById(R.id.df_checklistEmailMessage)).setText("");
        // A valid address with an empty message is rejected next.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Please Enter Message", ShadowToast.getTextOfLatestToast());
        // Both rejections keep the dialog open and the run unstopped.
        assertTrue(email.isShowing());
        assertTrue(db().scriptsDao().getStartedChecklist(91).get(0).getStopTime().isEmpty());
    }

    @Test
    public void aServerErrorRetriesTheUpload() throws Exception {
        // This property makes the test server fail ControlIncident requests. The finally block
        // clears it so later tests see a working server.
        System.setProperty("sitehost.fail", "ControlIncident");
        try {
            Activity tab = DashboardTest.dashboard();
            started(tab, "Canal Walk");
            WorkManager work = WorkManager.getInstance(AppHost.app());
            AppHost.waitFor(() -> {
                try {
                    List<WorkInfo> infos = work.getWorkInfosByTag("CHECKLIST_UPLOAD_EVENT_WORK_TAG").get();
                    // Run attempt count 1 with state ENQUEUED means the first attempt failed and
                    // WorkManager queued the work again for a retry.
                    return !infos.isEmpty() && infos.get(0).getRunAttemptCount() == 1 && infos.get(0).getState() == WorkInfo.State.ENQUEUED;
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            });
            EventCheckList event = db().scriptsDao().getStartedChecklist(91).get(0);
            // A failed upload leaves the run unsynced, with server id 0.
            assertTrue(!event.isSync());
            assertEquals(0, event.getServerId());
        } finally {
            System.clearProperty("sitehost.fail");
        }
    }
}
