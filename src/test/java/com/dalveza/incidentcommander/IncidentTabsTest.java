/*
 * Robolectric tests of the running incident's ICB sub-tabs. incident starts an incident from the
 * dashboard's start dialog. The helpers then drive sub-tabs through FICB's child fragment manager
 * and check Room steps by section tag, preferences and the sub-tab radio states. Screens started
 * for a result are driven by hand: startedForResult takes the next such intent, run resumes its
 * activity, and result feeds the finished activity's code and intent back to the tab. until
 * advances the main looper in 20 ms slices between real sleeps, because work crosses background
 * threads and delayed posts. A Geocoder shadow supplies a fixed address for the map test.
 */
package com.dalveza.incidentcommander;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.dalveza.incidentcommander.IncidentTest.db;
import static com.dalveza.incidentcommander.IncidentTest.icb;
import static com.dalveza.incidentcommander.IncidentTest.prefs;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalveza.incidentcommander.currentAndPastICBs.apiICB.ICBApi;
import com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse.ICBEntry;
import com.dalveza.incidentcommander.dashboard.view.ATab;
import com.dalveza.incidentcommander.database.pojo.IcbPhotoQueue;
import com.dalveza.incidentcommander.database.pojo.IcbSteps;
import com.dalveza.incidentcommander.main_base.GetRetrofitClient;
import com.dalveza.incidentcommander.main_base.view.DFDynamicRiskAssesment;
import com.dalveza.incidentcommander.service.IcrAlarmService;
import com.dalveza.incidentcommander.tab_icb.view.DFStartIncident;
import com.dalveza.incidentcommander.tab_icb.view.FCamera;
import com.dalveza.incidentcommander.tab_icb.view.FICB;
import com.dalveza.incidentcommander.views.RadioButtonPlus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;


/** The running incident's tabs besides overview/appliances/officers: tactical mode, photos, notes, sketches, goals, aide-memoire. */
@RunWith(RobolectricTestRunner.class)
public class IncidentTabsTest extends AppTest {
    /** The steps' section tags (FNRConstants). */
    static final int MODE = 40, PHOTO = 50, SKETCH = 60, NOTE = 70, GOALS = 80, AIDE = 90;

    /** From the dashboard to the ICB tab, and an incident started there (station, commander, location, Start). */
    static FragmentActivity incident() throws Exception {
        FragmentActivity tab = (FragmentActivity) DashboardTest.dashboard();
        start(startDialog(tab), "Main Street");
        return tab;
    }

    /** The ICB tab of the dashboard, with its start dialog open. */
    static DFStartIncident startDialog(FragmentActivity tab) throws InterruptedException {
        // Granted up front, so that the camera, storage and location checks made by the sub-tabs
        // pass without a permission prompt.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // As on a device, the public folders (DCIM) sit in the external storage that the FileProvider's external-path names.
        ShadowEnvironment.setExternalStoragePublicDirectory(android.os.Environment.getExternalStorageDirectory().toPath());
        // No roots cached from before that change.
        AppHost.emptyFileProviderCache();
        // Tapping the ICB tab shows the start dialog inside FICB's child fragment manager under
        // the tag DFStartIncident. The wait below returns once that dialog is added.
        tab.findViewById(R.id.action_icbTab).performClick();
        FICB icb = icb(tab);
        until(() -> icb.getChildFragmentManager().findFragmentByTag("DFStartIncident") != null);
        return (DFStartIncident) icb.getChildFragmentManager().findFragmentByTag("DFStartIncident");
    }

    /** Picks the first station and its first commander, types the location and taps Start. */
    static void start(DFStartIncident start, String location) throws Exception {
        // The dialog asked for the staff lists when it opened; its commanders come from them.
        androidx.work.WorkManager work = androidx.work.WorkManager.getInstance(AppHost.app());
        // Waits for every work item tagged FIRE_SERVICE_STAFF_WORK_TAG to finish, so the commander
        // spinner is filled from stored staff. allMatch is true on an empty list, so having no
        // such work also ends the wait. A failed future fails the test.
        until(() -> {
            try {
                return work.getWorkInfosByTag("FIRE_SERVICE_STAFF_WORK_TAG").get().stream().allMatch(w -> w.getState().isFinished());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        Spinner station = start.requireView().findViewById(R.id.spinner_station);
        until(() -> station.getAdapter() != null && station.getAdapter().getCount() > 0);
        station.setSelection(0);
        Spinner commander = start.requireView().findViewById(R.id.spinner_incident_commander);
        // At least two entries are awaited because index 1 is selected, which the doc comment
        // calls the first commander. Index 0 is not used.
        until(() -> commander.getAdapter() != null && commander.getAdapter().getCount() > 1);
        commander.setSelection(1);
        // A null location leaves the field untouched. aLocationIsPickedOnTheMap relies on this to
        // keep the address that the map filled in.
        if (location != null) ((EditText) start.requireView().findViewById(R.id.location_loc_entry_edit_text)).setText(location);
        start.requireView().findViewById(R.id.btn_start_inc).performClick();
        // A positive ICB id in preferences is the sign that the incident was created. Helpers that
        // call steps need this id.
        until(() -> prefs().getICBId() > 0);
    }

    /** The running incident's steps with these tags, in step order. */
    static List<IcbSteps> steps(Integer... tags) {
        // Filtered by the running incident's id from preferences, so this must be called after
        // start.
        return db().icbStepsDao().getSectionTagInOrder(Arrays.asList(tags), prefs().getICBId());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Like AppHost.waitFor, but lets the main looper's clock run on (frames, data binding, delayed posts), and waits longer. */
    static void until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // 1200 rounds of 20 ms looper time and a 25 ms real sleep. The limit is about 1200 × 25 ms
        // = 30 s of real time and 24 s of looper clock before the test fails.
        for (int i = 0; i < 1200; i++) {
            // Advancing the looper clock runs posted and delayed main-thread work. The real sleep
            // after it lets background threads make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }

    /** Lets background answers (the change checks on the io thread) reach the screen, as between two taps of a user. */
    static void settle() throws InterruptedException {
        // 200 ms of real time for io-thread work, then an idle to run whatever that work posted to
        // the main thread.
        Thread.sleep(200);
        idle();
    }

    /** The app's own 20-minute alarms (WorkManager keeps an alarm of its own). */
    static List<ShadowAlarmManager.ScheduledAlarm> prompts(ShadowAlarmManager alarms) {
        // Keeps only the alarms whose PendingIntent carries the AlarmBroadcastReceiver action,
        // which leaves out the alarm that WorkManager schedules.
        List<ShadowAlarmManager.ScheduledAlarm> ours = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if ("com.dalveza.incidentcommander.service.AlarmBroadcastReceiver".equals(shadowOf(alarm.operation).getSavedIntent().getAction())) ours.add(alarm);
        }
        return ours;
    }

    /**
     * Waits until the ICB upload chain has run and every step is synced. (A save while the chain is still running
     * is not queued again: the chain is unique work kept as it is, as the user's next save would find it.)
     */
    static void uploaded() throws InterruptedException {
        // Both conditions are needed: every step of the six sections is flagged as synced, and the
        // upload chain has ended. With no steps at all, allMatch is true, so the chain condition
        // alone decides.
        until(() -> steps(MODE, PHOTO, SKETCH, NOTE, GOALS, AIDE).stream().allMatch(IcbSteps::isSync) && IncidentTest.chainEnded());
    }

    /** Taps the ICB tab's save button (Save, Add Photo or Add, as the sub-tab labels it). */
    static void save(FragmentActivity tab) {
        // One button serves each sub-tab. What a tap does depends on the sub-tab currently shown.
        icb(tab).requireView().findViewById(R.id.savebutton).performClick();
        idle();
    }

    /** Taps a button of the dialog shown last. */
    static void choose(int which) {
        idle();
        // The caller passes which as a DialogInterface.BUTTON_ constant. In the details chooser,
        // neutral is Add Note, negative is Add Sketch and positive opens the map.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may be the platform AlertDialog or the appcompat one. Each has its own
        // getButton, so the cast is chosen by type.
        Button button = dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getButton(which)
                : ((AlertDialog) dialog).getButton(which);
        button.performClick();
        idle();
    }

    /** What the tab last started for a result. */
    static ShadowActivity.IntentForResult startedForResult(Activity tab) {
        idle();
        // Takes the oldest started-for-result intent that has not yet been read, so calls must
        // follow the order in which the app started screens.
        ShadowActivity.IntentForResult started = shadowOf(tab).getNextStartedActivityForResult();
        assertNotNull("nothing was started for a result", started);
        return started;
    }

    /** Creates and resumes the screen that was started. */
    static Activity run(ShadowActivity.IntentForResult started) throws Exception {
        // The class comes from the intent's explicit component. An implicit intent such as the
        // camera capture has no component, which is why takePicture answers that one directly.
        Class<? extends Activity> type = Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, post-create, resume and visible, using
        // the started intent.
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    /** Hands the finished screen's result back to the tab that started it. */
    static void result(Activity tab, ShadowActivity.IntentForResult started, Activity done) throws InterruptedException {
        // Waits for finish, so the result code and intent are final before they are handed back.
        until(done::isFinishing);
        // receiveResult matches the request code of the started intent and delivers the result to
        // the tab's onActivityResult.
        shadowOf(tab).receiveResult(started.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        idle();
    }

    /** A new dashboard (as after reopening the app) on its ICB tab. */
    static FragmentActivity reopened() {
        // A fresh ATab can only show what was stored in the database and preferences, so the tests
        // use it to check that saved state survives.
        FragmentActivity again = Robolectric.buildActivity(ATab.class).setup().get();
        again.findViewById(R.id.action_icbTab).performClick();
        idle();
        return again;
    }

    /** The mode chosen on the tactical mode tab and confirmed in the risk assessment with all three checks. */
    static void tacticalMode(FragmentActivity tab, int mode) throws InterruptedException {
        Fragment tactical = open(tab, R.id.radio_tactical_mode, "FTacticalMode");
        // Choosing a mode opens the risk assessment dialog. OK closes it only with all three boxes
        // ticked, as tacticalModeIsSavedAfterTheRiskAssessment shows.
        tactical.requireView().findViewById(mode).performClick();
        DFDynamicRiskAssesment dra = dra(icb(tab));
        for (int check : new int[]{R.id.cbHazards, R.id.cbRisk, R.id.cbEvaluate}) dra.requireView().findViewById(check).performClick();
        dra.requireView().findViewById(R.id.btnOk).performClick();
        // The tactical mode preference tick is the sign that the mode was saved.
        until(() -> prefs().getTacticalModeTick());
    }

    /** A note added from the Messages tab (Add, then Add Note). */
    static void note(FragmentActivity tab, String text) throws Exception {
        open(tab, R.id.radio_details, "FAddDetails");
        // Save on the details sub-tab opens the chooser. Neutral picks Add Note.
        save(tab);
        choose(DialogInterface.BUTTON_NEUTRAL);
        ShadowActivity.IntentForResult started = startedForResult(tab);
        Activity note = run(started);
        ((EditText) note.findViewById(R.id.noteTextInput)).setText(text);
        note.findViewById(R.id.noteSaveBtn).performClick();
        result(tab, started, note);
    }

    /** A line drawn on the sketch screen, then saved. */
    static void draw(ShadowActivity.IntentForResult started, Activity tab) throws Exception {
        Activity canvas = run(started);
        android.view.View drawView = canvas.findViewById(R.id.signature_canvas);
        // Down at (10,10), move to (120,90), up there: a single stroke, so the canvas holds a
        // drawing when saved. The event times 0, 10 and 20 ms keep the events in order.
        drawView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        drawView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, 120, 90, 0));
        drawView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 20, android.view.MotionEvent.ACTION_UP, 120, 90, 0));
        canvas.findViewById(R.id.canvasSaveBtn).performClick();
        result(tab, started, canvas);
    }

    /** A scene sketch added from the Messages tab (Add, then Add Sketch). */
    static void sketch(FragmentActivity tab) throws Exception {
        // Advances the looper clock by a second before switching sub-tabs, so earlier delayed
        // posts have run. photo does the same.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        open(tab, R.id.radio_details, "FAddDetails");
        save(tab);
        choose(DialogInterface.BUTTON_NEGATIVE);
        draw(startedForResult(tab), tab);
    }

    /** The camera's answer: it writes a picture to the file it was handed, and returns OK. */
    static void takePicture(Activity tab, ShadowActivity.IntentForResult capture, File file) throws Exception {
        // The camera activity itself never runs. The test checks that the intent is a capture with
        // an EXTRA_OUTPUT target, then writes a 64×48 JPEG at quality 90 to the file and answers
        // RESULT_OK with an empty intent.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertNotNull(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF336699);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(tab).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        idle();
    }

    /** The caption screen: the caption typed, then Save. */
    static void caption(Activity tab, ShadowActivity.IntentForResult started, String text) throws Exception {
        Activity caption = run(started);
        ((EditText) caption.findViewById(R.id.imageTextInput)).setText(text);
        caption.findViewById(R.id.imageSaveBtn).performClick();
        result(tab, started, caption);
    }

    /** A photo taken from the Camera tab (Take photo) and captioned; returns its queue row. */
    static IcbPhotoQueue photo(FragmentActivity tab, String text) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        FCamera camera = (FCamera) open(tab, R.id.radio_camera, "FCamera");
        // On the camera sub-tab's dialog, negative is Take photo; positive opens the gallery pick.
        choose(DialogInterface.BUTTON_NEGATIVE);
        // The picture is written to camera.getStorageDir(), the file that the tab handed to the
        // camera.
        takePicture(tab, startedForResult(tab), camera.getStorageDir());
        caption(tab, startedForResult(tab), text);
        // Waits for the photo step to exist before reading its queue row.
        until(() -> !steps(PHOTO).isEmpty());
        return queued();
    }

    /** The last photo queued, found by its step (the tab's own "latest photo" leaves out risk-assessment photos). */
    static IcbPhotoQueue queued() {
        List<IcbSteps> photos = steps(PHOTO);
        // The last step in step order is the newest photo, and its section PId is the id of the
        // photo queue row. With no photo steps, get throws.
        return db().photoQueueDao().getImageDataFromColId(photos.get(photos.size() - 1).getSectionPId());
    }

    /** Selects the ICB sub-tab with the radio id and returns its fragment once added. */
    static Fragment open(FragmentActivity tab, int radio, String tag) throws InterruptedException {
        FICB icb = icb(tab);
        icb.requireView().findViewById(radio).performClick();
        // Selecting the radio adds the sub-tab fragment under its tag. The idle after the wait
        // lets the fragment's view settle.
        until(() -> icb.getChildFragmentManager().findFragmentByTag(tag) != null);
        shadowOf(Looper.getMainLooper()).idle();
        return icb.getChildFragmentManager().findFragmentByTag(tag);
    }

    static DFDynamicRiskAssesment dra(FICB icb) throws InterruptedException {
        // The risk assessment dialog is added to FICB's child fragment manager, not to the
        // activity's.
        until(() -> icb.getChildFragmentManager().findFragmentByTag("DFDynamicRiskAssesment") != null);
        return (DFDynamicRiskAssesment) icb.getChildFragmentManager().findFragmentByTag("DFDynamicRiskAssesment");
    }

    @Test
    public void tacticalModeIsSavedAfterTheRiskAssessment() throws Exception {
        FragmentActivity tab = incident();
        FICB icb = icb(tab);
        Fragment mode = open(tab, R.id.radio_tactical_mode, "FTacticalMode");
        mode.requireView().findViewById(R.id.rbDefensive).performClick();
        DFDynamicRiskAssesment dra = dra(icb);
        dra.requireView().findViewById(R.id.cbHazards).performClick();
        dra.requireView().findViewById(R.id.cbRisk).performClick();
        // Only two of the three boxes are ticked, so OK shows the toast and the dialog stays
        // added.
        dra.requireView().findViewById(R.id.btnOk).performClick();
        assertEquals("Please tick all checkboxes", ShadowToast.getTextOfLatestToast());
        assertTrue(dra.isAdded());
        // Cleared, so that the next started service checked below comes from this save.
        shadowOf(AppHost.app()).clearStartedServices();
        dra.requireView().findViewById(R.id.cbEvaluate).performClick();
        dra.requireView().findViewById(R.id.btnOk).performClick();
        until(() -> prefs().getTacticalModeTick() && steps(MODE).size() == 1);
        // rbDefensive is stored as mode 2 in preferences.
        assertEquals(2, prefs().getICBTacticalMode());
        assertFalse(dra.isAdded());
        assertTrue(((RadioButtonPlus) icb.requireView().findViewById(R.id.radio_tactical_mode)).getSavedState());
        // The alarm service is stopped and started anew, so the next prompt is 20 minutes from now.
        assertEquals(IcrAlarmService.class.getName(), shadowOf(AppHost.app()).getNextStoppedService().getComponent().getClassName());
        assertEquals(IcrAlarmService.class.getName(), shadowOf(AppHost.app()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void riskAssessmentAddsANotePhotoAndSketch() throws Exception {
        FragmentActivity tab = incident();
        Fragment mode = open(tab, R.id.radio_tactical_mode, "FTacticalMode");
        mode.requireView().findViewById(R.id.rbOffensive).performClick();
        DFDynamicRiskAssesment dra = dra(icb(tab));
        dra.requireView().findViewById(R.id.risk_assessment_tact_mode_addnote).performClick();
        ShadowActivity.IntentForResult started = startedForResult(tab);
        Activity note = run(started);
        ((EditText) note.findViewById(R.id.noteTextInput)).setText("Gas smell at rear");
        note.findViewById(R.id.noteSaveBtn).performClick();
        result(tab, started, note);
        until(() -> steps(NOTE).size() == 1);

        dra.requireView().findViewById(R.id.risk_assessment_tact_mode_addPhoto).performClick();
        ShadowActivity.IntentForResult capture = startedForResult(tab);
        // The photo file lies in DCIM under the last path segment of the EXTRA_OUTPUT URI.
        // startDialog pointed the public directories at external storage so this path matches the
        // provider's.
        File picture = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM),
                capture.intent.<android.net.Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getLastPathSegment());
        takePicture(tab, capture, picture);
        ShadowActivity.IntentForResult captionStarted = startedForResult(tab);
        // The caption screen is told that the photo belongs to the risk assessment, and the queue
        // row keeps that flag.
        assertTrue(captionStarted.intent.getBooleanExtra("isDRA", false));
        caption(tab, captionStarted, "Rear of building");
        until(() -> steps(PHOTO).size() == 1);
        assertEquals(Boolean.TRUE, queued().isDRA());

        dra.requireView().findViewById(R.id.risk_assessment_tact_mode_addSketch).performClick();
        draw(startedForResult(tab), tab);
        until(() -> steps(SKETCH).size() == 1);
        // Adding a note, photo and sketch does not close the assessment dialog.
        assertTrue(dra.isAdded());
    }

    @Test
    public void riskAssessmentIsPromptedEveryTwentyMinutes() throws Exception {
        FragmentActivity tab = incident();
        tacticalMode(tab, R.id.rbTransitional);
        // The service is built and started by hand so that it schedules its alarm. Start ids 1 and
        // 2 mark the two runs.
        org.robolectric.android.controller.ServiceController<IcrAlarmService> service =
                Robolectric.buildService(IcrAlarmService.class).create().startCommand(0, 1);
        ShadowAlarmManager alarms = shadowOf(tab.getSystemService(AlarmManager.class));
        assertEquals(1, prompts(alarms).size());
        ShadowAlarmManager.ScheduledAlarm alarm = prompts(alarms).get(0);
        // The trigger time is expected 20 × 60 × 1000 = 1,200,000 ms ahead, within a tolerance of
        // 1,000 ms.
        assertEquals(20 * 60 * 1000L, alarm.getTriggerAtMs() - System.currentTimeMillis(), 1000);
        shadowOf(AppHost.app()).clearStartedServices();

        // Firing the alarm while the dashboard is in front shows the assessment on the activity's
        // own fragment manager and uses up the alarm. After 2 s of looper time, the service is
        // started again.
        alarm.operation.send();
        idle();
        assertTrue(prompts(alarms).isEmpty());
        assertNotNull(tab.getSupportFragmentManager().findFragmentByTag("DFDynamicRiskAssesment"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(IcrAlarmService.class.getName(), shadowOf(AppHost.app()).getNextStartedService().getComponent().getClassName());

        // With no screen of the app in front, the receiver opens the dashboard on the ICB tab, the assessment over tactical mode.
        Robolectric.buildActivity(ATab.class).setup().pause();
        // A second run schedules the next alarm, which is fired with no app screen resumed.
        service.startCommand(0, 2);
        prompts(alarms).get(0).operation.send();
        Intent[] notification = new Intent[1];
        until(() -> {
            // Drains every started activity and keeps the one that carries the fromNotification
            // extra.
            for (Intent started; (started = shadowOf(AppHost.app()).getNextStartedActivity()) != null; ) {
                if (started.getBooleanExtra("fromNotification", false)) notification[0] = started;
            }
            return notification[0] != null;
        });
        FragmentActivity opened = Robolectric.buildActivity(ATab.class, notification[0]).setup().get();
        // Page 2 of the pager is the ICB tab.
        assertEquals(2, ((ViewPager) opened.findViewById(R.id.viewpager)).getCurrentItem());
        FICB icb = icb(opened);
        DFDynamicRiskAssesment dra = dra(icb);
        assertTrue(((RadioButtonPlus) icb.requireView().findViewById(R.id.radio_tactical_mode)).isChecked());
        // it proposes the incident's mode
        assertEquals(R.id.rbTransitional, ((android.widget.RadioGroup) dra.requireView().findViewById(R.id.tg_radio_group)).getCheckedRadioButtonId());
    }

    @Test
    public void tacticalGoalsAndAideMemoireAreSavedAndRestored() throws Exception {
        FragmentActivity tab = incident();
        FICB icb = icb(tab);
        Fragment goals = open(tab, R.id.radio_tactical_goals, "FTacticalGoals");
        goals.requireView().findViewById(R.id.checkBoxTM1).performClick();
        goals.requireView().findViewById(R.id.checkBoxTM4).performClick();
        // settle lets the io-thread change check reach the screen before Save is tapped.
        settle();
        save(tab);
        until(() -> prefs().getTacticalGoalsTicked() && steps(GOALS).size() == 1);
        assertTrue(((RadioButtonPlus) icb.requireView().findViewById(R.id.radio_tactical_goals)).getSavedState());
        Fragment aide = open(tab, R.id.radio_aide_memorie, "FAideMemorie");
        aide.requireView().findViewById(R.id.checkBoxAM1).performClick();
        aide.requireView().findViewById(R.id.checkBoxAM5).performClick();
        settle();
        save(tab);
        until(() -> prefs().getAideMemoireGoalsTicked() && steps(AIDE).size() == 1);
        assertTrue(((RadioButtonPlus) icb.requireView().findViewById(R.id.radio_aide_memorie)).getSavedState());

        // Reopened: both tabs ticked, the boxes as saved; a change unticks the tab until it is saved again.
        FragmentActivity again = reopened();
        FICB icbAgain = icb(again);
        RadioButtonPlus goalsTab = icbAgain.requireView().findViewById(R.id.radio_tactical_goals);
        RadioButtonPlus aideTab = icbAgain.requireView().findViewById(R.id.radio_aide_memorie);
        assertTrue(goalsTab.getSavedState());
        assertTrue(aideTab.getSavedState());
        Fragment goalsAgain = open(again, R.id.radio_tactical_goals, "FTacticalGoals");
        // Waits for the saved boxes to be restored into the reopened sub-tab before checking TM1
        // and TM2.
        until(() -> ((CheckBox) goalsAgain.requireView().findViewById(R.id.checkBoxTM4)).isChecked());
        assertTrue(((CheckBox) goalsAgain.requireView().findViewById(R.id.checkBoxTM1)).isChecked());
        assertFalse(((CheckBox) goalsAgain.requireView().findViewById(R.id.checkBoxTM2)).isChecked());
        // Ticking TM2 is a change from the saved state, so both the tab's saved state and the
        // preference drop until the next save.
        goalsAgain.requireView().findViewById(R.id.checkBoxTM2).performClick();
        settle();
        assertFalse(goalsTab.getSavedState());
        assertFalse(prefs().getTacticalGoalsTicked());
        Fragment aideAgain = open(again, R.id.radio_aide_memorie, "FAideMemorie");
        until(() -> ((CheckBox) aideAgain.requireView().findViewById(R.id.checkBoxAM5)).isChecked());
        assertTrue(((CheckBox) aideAgain.requireView().findViewById(R.id.checkBoxAM1)).isChecked());
        assertFalse(((CheckBox) aideAgain.requireView().findViewById(R.id.checkBoxAM2)).isChecked());
        // The aide-memoire sub-tab follows the same rule with its own preference.
        aideAgain.requireView().findViewById(R.id.checkBoxAM2).performClick();
        settle();
        assertFalse(aideTab.getSavedState());
        assertFalse(prefs().getAideMemoireGoalsTicked());
    }

    @Test
    public void aPhotoIsCaptionedQueuedAndShown() throws Exception {
        FragmentActivity tab = incident();
        IcbPhotoQueue photo = photo(tab, "Rear door forced");
        // getImgUri holds a file path, so File can read its length.
        assertTrue(new File(photo.getImgUri()).length() > 0);
        assertTrue(prefs().getCameraTick());
        assertTrue(((RadioButtonPlus) icb(tab).requireView().findViewById(R.id.radio_camera)).getSavedState());
        android.widget.ImageView shown = icb(tab).getChildFragmentManager().findFragmentByTag("FCamera").requireView().findViewById(R.id.ivImage);
        // Polls until the captioned picture is drawn in the camera sub-tab's image view.
        until(() -> shown.getDrawable() != null);
    }

    @Test
    public void aPhotoWithNoCaptionIsQueuedAsTaken() throws Exception {
        FragmentActivity tab = incident();
        IcbPhotoQueue photo = photo(tab, "");
        // Even with an empty caption, the picture is queued and one photo step exists.
        assertTrue(new File(photo.getImgUri()).length() > 0);
        assertEquals(1, steps(PHOTO).size());

        // One from the gallery is queued as it is, without the caption screen.
        File picked = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM), "gallery.jpg");
        Bitmap picture = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        save(tab);
        // Positive opens the gallery, answered below with a file URI to a JPEG the test wrote into
        // DCIM.
        choose(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult pick = startedForResult(tab);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(tab).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picked)));
        until(() -> steps(PHOTO).size() == 2);
        // The picked file's path is stored unchanged as the image path.
        assertEquals(picked.getPath(), queued().getImgUri());
        // Drains any remaining started-for-result intents and checks that none is the caption
        // screen.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(tab).getNextStartedActivityForResult()) != null; ) {
            assertFalse(String.valueOf(next.intent.getComponent()).contains("ACaption"));
        }
    }

    @Test
    public void notesAndSketchesAreListedInStepOrder() throws Exception {
        FragmentActivity tab = incident();
        note(tab, "Hydrant at the corner");
        sketch(tab);
        TextView details = icb(tab).getChildFragmentManager().findFragmentByTag("FAddDetails").requireView().findViewById(R.id.icb_details);
        assertTrue(details.getText().toString().contains("Hydrant at the corner"));
        assertTrue(details.getText().toString().contains("Scene Sketch/Map Sketch added at"));
        assertTrue(prefs().getAddDetailsTick());
        until(() -> steps(SKETCH, NOTE).size() == 2);
        List<IcbSteps> steps = steps(SKETCH, NOTE);
        // Steps come back in step order, not in argument order: the note was added first, so it
        // precedes the sketch even though SKETCH is passed first.
        assertEquals(Arrays.asList(NOTE, SKETCH), Arrays.asList(steps.get(0).getSectionTag(), steps.get(1).getSectionTag()));
        // The sketch's file name is what the reopened details list shows for it.
        String sketchName = new File(db().icbSketchDao().getSketchDataFromColId(steps.get(1).getSectionPId()).getImgUri()).getName();

        Fragment detailsAgain = open(reopened(), R.id.radio_details, "FAddDetails");
        TextView listed = detailsAgain.requireView().findViewById(R.id.icb_details);
        until(() -> listed.getText().toString().contains(sketchName));
        // In the reopened list the note appears before the sketch, as in step order.
        assertTrue(listed.getText().toString().indexOf("Hydrant at the corner") < listed.getText().toString().indexOf(sketchName));
    }

    @Test
    public void aSketchOnTheMapIsSavedAsASketch() throws Exception {
        FragmentActivity tab = incident();
        LocationManager locations = tab.getSystemService(LocationManager.class);
        // An enabled GPS provider with a last known fix, so the map screen has a position to show.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(53.349);
        here.setLongitude(-6.260);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        open(tab, R.id.radio_details, "FAddDetails");
        save(tab);
        // Positive opens the map screen. Capture adds the AEditMap fragment, and its save returns
        // the sketch.
        choose(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult started = startedForResult(tab);
        Activity map = run(started);
        idle();
        map.findViewById(R.id.btnCapture).performClick();
        until(() -> ((FragmentActivity) map).getSupportFragmentManager().findFragmentByTag("AEditMap") != null);
        idle();
        map.findViewById(R.id.btnsave).performClick();
        result(tab, started, map);
        TextView details = icb(tab).getChildFragmentManager().findFragmentByTag("FAddDetails").requireView().findViewById(R.id.icb_details);
        assertTrue(details.getText().toString().contains("Map Sketch added at"));
        until(() -> steps(SKETCH).size() == 1);
        // The sketch row's image file must be non-empty.
        assertTrue(new File(db().icbSketchDao().getSketchDataFromColId(steps(SKETCH).get(0).getSectionPId()).getImgUri()).length() > 0);
    }

    @Test
    public void aMapCannotBeCapturedOffline() throws Exception {
        FragmentActivity tab = incident();
        open(tab, R.id.radio_details, "FAddDetails");
        save(tab);
        choose(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult started = startedForResult(tab);
        // Connectivity is cut after the map was requested but before its screen is created, so
        // capture is disabled as the screen opens.
        shadowOf(tab.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Activity map = run(started);
        assertFalse(map.findViewById(R.id.btnCapture).isEnabled());
    }

    /** The device's geocoder, answering one street address for any position. */
    @Implements(Geocoder.class)
    public static class GeocoderWithAddress {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.getDefault());
            address.setAddressLine(0, "1 Main Street, Dublin");
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = GeocoderWithAddress.class)
    public void aLocationIsPickedOnTheMapAndItsTextEdited() throws Exception {
        FragmentActivity tab = (FragmentActivity) DashboardTest.dashboard();
        DFStartIncident start = startDialog(tab);
        LocationManager locations = tab.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        start.requireView().findViewById(R.id.loc_image_btn).performClick();
        ShadowActivity.IntentForResult started = startedForResult(tab);
        Activity map = run(started);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(53.349);
        here.setLongitude(-6.260);
        here.setTime(System.currentTimeMillis());
        idle();
        // The fix is simulated after an idle, once the map screen is listening. Save is enabled
        // only after that.
        shadowOf(locations).simulateLocation(here);
        until(() -> map.findViewById(R.id.btnSave_googlemap_layout).isEnabled());
        map.findViewById(R.id.btnSave_googlemap_layout).performClick();
        until(map::isFinishing);
        Intent picked = shadowOf(map).getResultIntent();
        assertEquals("53.349", picked.getStringExtra("Latitude"));
        // The expected text has no trailing zero: -6.260 becomes -6.26, the form Double.toString
        // gives. 53.349 stays as it is.
        assertEquals("-6.26", picked.getStringExtra("Longitude"));
        result(tab, started, map);
        // The geocoder's address line fills the start dialog's location field.
        assertEquals("1 Main Street, Dublin", ((EditText) start.requireView().findViewById(R.id.location_loc_entry_edit_text)).getText().toString());

        // A null location keeps the geocoded text when the incident starts.
        start(start, null);
        Fragment overview = icb(tab).getChildFragmentManager().findFragmentByTag("FOverview");
        overview.requireView().findViewById(R.id.overview_location_button).performClick();
        idle();
        // The overview's location button opens an edit fragment that is filled with the current
        // location text.
        Fragment edit = icb(tab).getChildFragmentManager().findFragmentByTag("CustomAlertFragment");
        EditText text = edit.requireView().findViewById(R.id.over_loc);
        assertEquals("1 Main Street, Dublin", text.getText().toString());
        text.setText("1 Main Street, Dublin, rear yard");
        edit.requireView().findViewById(R.id.button_ok).performClick();
        idle();
        assertTrue(((Button) overview.requireView().findViewById(R.id.overview_location_button)).getText().toString()
                .contains("1 Main Street, Dublin, rear yard"));
    }

    @Test
    public void documentsAndContactsOpenFromTheIncident() throws Exception {
        FragmentActivity tab = incident();
        ViewPager pager = tab.findViewById(R.id.viewpager);
        Fragment jump = open(tab, R.id.radio_doc_contacts, "FDocContacts");
        jump.requireView().findViewById(R.id.btnDocument).performClick();
        idle();
        // Page 4 of the pager is documents.
        assertEquals(4, pager.getCurrentItem());
        // The test returns to the ICB tab first, so the contacts button is tapped from the
        // incident again.
        tab.findViewById(R.id.action_icbTab).performClick();
        jump.requireView().findViewById(R.id.btnContacts).performClick();
        idle();
        // Page 3 of the pager is contacts.
        assertEquals(3, pager.getCurrentItem());
    }

    @Test
    public void theTabsStepsAreUploadedToTheServer() throws Exception {
        FragmentActivity tab = incident();
        // Waits for the incident's own upload before the first save, since a save made while the
        // chain runs is not queued again.
        uploaded();
        tacticalMode(tab, R.id.rbDefensive);
        uploaded();
        open(tab, R.id.radio_tactical_goals, "FTacticalGoals").requireView().findViewById(R.id.checkBoxTM1).performClick();
        settle();
        save(tab);
        uploaded();
        open(tab, R.id.radio_aide_memorie, "FAideMemorie").requireView().findViewById(R.id.checkBoxAM1).performClick();
        settle();
        save(tab);
        uploaded();
        note(tab, "Hydrant at the corner");
        uploaded();
        sketch(tab);
        uploaded();
        photo(tab, "Rear door forced");
        uploaded();
        // One step per section: mode, goals, aide-memoire, note, sketch and photo.
        assertEquals(6, steps(MODE, PHOTO, SKETCH, NOTE, GOALS, AIDE).size());
        // The server's id for the incident is read from the local queue row and used to fetch the
        // whiteboard.
        int serverId = db().IcbQueueDao().getCurrentIcbDetails((int) prefs().getICBId()).getServerIcbId();
        List<ICBEntry> entries = GetRetrofitClient.INSTANCE.getClient().create(ICBApi.class)
                .whiteBoardByICB(prefs().getEmail(), prefs().getAuthCode(), serverId).blockingFirst().getICBEntries();
        List<Integer> statuses = new ArrayList<>();
        for (ICBEntry e : entries) statuses.add(e.getStatus());
        // 40, 80 and 90 equal the MODE, GOALS and AIDE tags. The other three statuses are checked
        // as listed. The message lists all statuses when one is missing.
        for (int status : new int[]{40, 80, 90, 3, 59, 4}) assertTrue("no entry " + status + " in " + statuses, statuses.contains(status));
        assertTrue(entries.stream().anyMatch(e -> e.getMessage().equals("Hydrant at the corner")));
        assertTrue(entries.stream().anyMatch(e -> e.getMessage().startsWith("Tactical mode")));
    }
}
