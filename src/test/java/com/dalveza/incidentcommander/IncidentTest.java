/*
 * Robolectric tests that drive the dashboard's ICB tab through a whole incident: start, overview,
 * appliances and riders, officers, stop, and the background upload of each save. Static helpers
 * perform each step through the real views and dialogs, and later tests and other test classes
 * chain them, so `running()` must come first and the tab helpers then work on the activity it
 * returns. State passes between the UI, the app database and the preference store. The prefs'
 * local ICB id is -1 when no incident runs and is set once one starts, and the tests poll it
 * together with DAO rows. Uploads run in WorkManager and against the server through Retrofit, so
 * most checks poll with `AppHost.waitFor` instead of asserting at once. One test sets a failure
 * system property, and the `@After` method clears it after every test.
 */
package com.dalveza.incidentcommander;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.ICB;
import com.dalveza.incidentcommander.base.ICRPrefManager;
import com.dalveza.incidentcommander.currentAndPastICBs.apiICB.ICBApi;
import com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse.WhiteBoardResponse;
import com.dalveza.incidentcommander.main_base.GetRetrofitClient;
import com.dalveza.incidentcommander.utils.FNRConstants;
import com.dalveza.incidentcommander.database.ICRDb;
import com.dalveza.incidentcommander.database.pojo.IcbQueue;
import com.dalveza.incidentcommander.service.IcrAlarmService;
import com.dalveza.incidentcommander.tab_icb.view.DFStartIncident;
import com.dalveza.incidentcommander.tab_icb.view.DFRiders;
import com.dalveza.incidentcommander.tab_icb.view.DFStopIncident;
import com.dalveza.incidentcommander.tab_icb.view.FAppliance;
import com.dalveza.incidentcommander.tab_icb.view.FICB;
import com.dalveza.incidentcommander.tab_icb.view.FOfficers;
import com.dalveza.incidentcommander.tab_icb.view.FOverview;
import com.dalveza.incidentcommander.utils.CustomAlertFragment;
import com.dalveza.incidentcommander.views.RadioButtonPlus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;


/** Running an incident from the ICB tab: start, overview, appliances, officers, stop, and its upload. */
@RunWith(RobolectricTestRunner.class)
public class IncidentTest extends AppTest {

    /**
     * A new lookup of the app database on each call. Tests read its rows through the DAOs
     * directly, not through the screens.
     */
    static ICRDb db() {
        return ICRDb.Companion.getICRDb(AppHost.app());
    }

    /**
     * A new manager on each call. The start and stop helpers poll its ICB id, which is -1 while no
     * incident runs.
     */
    static ICRPrefManager prefs() {
        return new ICRPrefManager(AppHost.app());
    }

    /** The ICB tab's host fragment on the dashboard. */
    static FICB icb(Activity tab) {
        // The cast to FragmentActivity assumes the dashboard is one. The first FICB among the
        // top-level fragments is returned.
        for (Fragment f : ((FragmentActivity) tab).getSupportFragmentManager().getFragments()) {
            if (f instanceof FICB) return (FICB) f;
        }
        // Throwing AssertionError turns a missing tab into a test failure instead of a null that
        // would fail later with a less clear error.
        throw new AssertionError("no ICB tab");
    }

    /** The dashboard's ICB tab tapped while no incident runs: its start dialog, with the stations loaded. */
    static DFStartIncident startDialog(Activity tab) throws InterruptedException {
        // The dialog appears only after fragment transactions run, hence the poll below.
        tab.findViewById(R.id.action_icbTab).performClick();
        // A one-element array, because the lambda can only capture effectively final locals. The
        // poll stores the found fragment here for the return.
        DFStartIncident[] start = new DFStartIncident[1];
        AppHost.waitFor(() -> {
            start[0] = (DFStartIncident) icb(tab).getChildFragmentManager().findFragmentByTag(DFStartIncident.Companion.getTAG());
            // Both the fragment and its view are required, since every caller calls `findViewById`
            // on `requireView()` right away.
            return start[0] != null && start[0].getView() != null;
        });
        return start[0];
    }

    /**
     * Picks item i of a spinner once it has its items. The tab may still replace the list (the data
     * behind it arrives in the background, and Robolectric reports a selection set in code twice),
     * so the pick is made again until it holds.
     */
    static void pick(Fragment f, int spinner, int i) throws InterruptedException {
        // The same Spinner instance is polled on each attempt, so a list the tab swaps in later is
        // still seen here.
        Spinner s = f.requireView().findViewById(spinner);
        // At most five attempts. If the pick never holds, the method returns quietly and the
        // caller's later assertions report it.
        for (int k = 0; k < 5; k++) {
            // Waits until index i exists. For example, i = 2 needs at least three items, otherwise
            // `setSelection` would be out of range.
            AppHost.waitFor(() -> s.getAdapter() != null && s.getAdapter().getCount() > i);
            s.setSelection(i);
            // Lets background loads land and replace the list before the check, which is why a
            // pick can be undone and retried.
            pause();
            // Success means the selection survived the pause, not merely that `setSelection` ran.
            if (s.getSelectedItemPosition() == i) return;
        }
    }

    /**
     * From the dashboard, starts an incident through the ICB tab's start dialog: the first station,
     * its first staff member as incident commander, a typed location. Returns the dashboard.
     */
    static Activity running() throws Exception {
        // Builds the dashboard through DashboardTest and then runs the same start steps as
        // `started`.
        return started(DashboardTest.dashboard());
    }

    /** The same start on the dashboard tab. */
    static Activity started(Activity tab) throws Exception {
        // Opens the ICB tab, which shows the start dialog because no incident runs yet.
        DFStartIncident start = startDialog(tab);
        // Position 0 of the station list. `startAnIncident` expects it to be stored as station id
        // 1.
        pick(start, R.id.spinner_station, 0);
        // Position 1 of the commander list. `startAnIncident` expects this to be saved as
        // commander id 11.
        pick(start, R.id.spinner_incident_commander, 1);
        ((EditText) start.requireView().findViewById(R.id.location_loc_entry_edit_text)).setText("12 Quay Street");
        start.requireView().findViewById(R.id.in_date).performClick();
        // The latest dialog is the date picker that the tap just opened, so the cast holds as long
        // as nothing else opens in between.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 11 is the twelfth month, which is why the check
        // later looks for month 12.
        date.updateDate(2026, 11, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper delivers the positive button's callback, so the date is written
        // into the dialog before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
        start.requireView().findViewById(R.id.in_time).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Hour 9 and minute 5, which the time-of-call check expects as T09:05.
        time.updateTime(9, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        start.requireView().findViewById(R.id.btn_start_inc).performClick();
        // Starting is done once the prefs hold a local ICB id other than -1.
        AppHost.waitFor(() -> prefs().getICBId() != -1);
        return tab;
    }

    @Test
    public void startAnIncident() throws Exception {
        Activity tab = running();
        // The prefs keep the id as a long, and the DAO takes an int, hence the cast. The same cast
        // recurs throughout.
        IcbQueue icb = db().IcbQueueDao().getCurrentIcbDetails((int) prefs().getICBId());
        assertEquals("12 Quay Street", icb.getLocation());
        assertEquals(1, icb.getStationID());
        // Id 11 comes from position 1 picked in `started`.
        assertEquals(11, icb.getIncidentCommanderId());
        assertTrue(icb.getTimeOfCall(), icb.getTimeOfCall().startsWith("2026-12-01T09:05"));
        assertFalse(icb.isStopped());
        // Starting launches IcrAlarmService. `getNextStartedService` returns the intent of the
        // next started service that has not been read yet.
        assertEquals(new ComponentName(AppHost.app(), IcrAlarmService.class), shadowOf(AppHost.app()).getNextStartedService().getComponent());
        // The start dialog is dismissed once the incident is created.
        assertNull(icb(tab).getChildFragmentManager().findFragmentByTag(DFStartIncident.Companion.getTAG()));
        // the upload chain sends it: the server knows it as running
        AppHost.waitFor(() -> db().IcbQueueDao().getCurrentIcbDetails((int) prefs().getICBId()).getServerIcbId() > 0);
        // The server id is stored both on the queue row and in the prefs, and the two must agree.
        assertEquals(db().IcbQueueDao().getCurrentIcbDetails((int) prefs().getICBId()).getServerIcbId(), (int) prefs().getServerICBId());
    }

    /** Tab i of the running incident, chosen from the ICB tab's radio bar. */
    static Fragment incidentTab(Activity tab, int radio, String tag) {
        // Idling lets the fragment transaction commit before the lookup. An unknown tag returns
        // null.
        tab.findViewById(radio).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return icb(tab).getChildFragmentManager().findFragmentByTag(tag);
    }

    /** A user's pause: what the last taps set off in the background lands and the screen is laid out again. */
    static void pause() throws InterruptedException {
        // A real sleep lets background threads finish. The main looper then advances 100 ms of
        // virtual time so that posted callbacks and layout run.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    /** Taps Save after a pause. */
    static void save(Activity tab) throws InterruptedException {
        // The pause lets the last spinner picks settle before Save reads them.
        pause();
        tab.findViewById(R.id.savebutton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The overview: level 2, the second staff member as command-support officer, the first incident type, a location. */
    static Fragment overviewSaved(Activity tab) throws Exception {
        // The overview fragment is found by tag in the ICB tab's child fragment manager, after its
        // radio button is tapped.
        Fragment overview = incidentTab(tab, R.id.radio_overview, FOverview.Companion.getTAG());
        // The location button opens a CustomAlertFragment, which is also hosted in the ICB tab's
        // child fragment manager.
        overview.requireView().findViewById(R.id.overview_location_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CustomAlertFragment where = (CustomAlertFragment) icb(tab).getChildFragmentManager().findFragmentByTag(CustomAlertFragment.Companion.getTAG());
        ((EditText) where.requireView().findViewById(R.id.over_loc)).setText("14 Quay Street");
        where.requireView().findViewById(R.id.button_ok).performClick();
        // Level position 1. `recordTheOverview` expects this to be stored as level 2.
        pick(overview, R.id.overview_level_spinner, 1);
        // Position 2 of the command-support list, expected as officer id 12.
        pick(overview, R.id.overview_cso_spinner, 2);
        // Position 1 of the incident-type list, expected as type id 1.
        pick(overview, R.id.overview_incident_type_spinner, 1);
        save(tab);
        RadioButtonPlus radio = tab.findViewById(R.id.radio_overview);
        // The radio button's saved state turns true once the save has gone through. It serves as
        // the tab's tick.
        AppHost.waitFor(radio::getSavedState);
        return overview;
    }

    @Test
    public void recordTheOverview() throws Exception {
        Activity tab = running();
        Fragment overview = overviewSaved(tab);
        // The latest overview row saved for this local incident.
        com.dalveza.incidentcommander.database.pojo.IcbOverviewQueue row = db().OverViewDao().getLatestOverviewSave(prefs().getICBId());
        assertEquals(2, row.getLevel());
        assertEquals(12, row.getSupportOfficerID());
        assertEquals(1, row.getIncidenttypeID());
        assertEquals("14 Quay Street", row.getLocation());
        // a change unticks the tab
        RadioButtonPlus radio = tab.findViewById(R.id.radio_overview);
        // Any change after a save clears the tick at once, without another save.
        pick(overview, R.id.overview_level_spinner, 0);
        assertFalse(radio.getSavedState());
        // reopened, the overview shows what was saved
        Activity again = Robolectric.buildActivity(tab.getClass(), tab.getIntent()).setup().get();
        Fragment reopened = icb(again).getChildFragmentManager().findFragmentByTag(FOverview.Companion.getTAG());
        Spinner level = reopened.requireView().findViewById(R.id.overview_level_spinner);
        Spinner cso = reopened.requireView().findViewById(R.id.overview_cso_spinner);
        // Both spinners fill in the background, so the restored positions 1 and 2 are polled
        // before the remaining check.
        AppHost.waitFor(() -> level.getSelectedItemPosition() == 1 && cso.getSelectedItemPosition() == 2);
        assertEquals(1, ((Spinner) reopened.requireView().findViewById(R.id.overview_incident_type_spinner)).getSelectedItemPosition());
    }

    /** A dialog the tab showed in the ICB tab's fragments (the location box, the rider list). */
    static <T extends Fragment> T shown(Activity tab, String tag) throws InterruptedException {
        Fragment[] f = new Fragment[1];
        // The assignment sits inside the condition so that the poll also captures the fragment,
        // and the view must already exist, as in `startDialog`.
        AppHost.waitFor(() -> (f[0] = icb(tab).getChildFragmentManager().findFragmentByTag(tag)) != null && f[0].getView() != null);
        // Unchecked: the caller's T must match the fragment under that tag, or a
        // ClassCastException follows at the call site.
        @SuppressWarnings("unchecked") T t = (T) f[0];
        return t;
    }

    /** On the Appliances tab: the station's appliance, supervisor at position supervisor, riders ticked, a location (positions in the lists). */
    static Fragment applianceSaved(Activity tab, int station, int appliance, int supervisor, int... riders) throws Exception {
        // All arguments after tab are list positions, not ids.
        Fragment appliances = incidentTab(tab, R.id.radio_appliances, FAppliance.Companion.getTAG());
        pick(appliances, R.id.appliances_stations_spinner, station);
        pick(appliances, R.id.appliances_appliances_spinner, appliance);
        pick(appliances, R.id.appliances_super_spinner, supervisor);
        // The location is typed before the riders, through the shared `located` helper.
        located(tab, appliances, "Gate B");
        // With no rider positions the rider dialog is skipped entirely.
        // `anApplianceWithoutRidersIsNotSaved` relies on this to save without riders.
        if (riders.length > 0) {
            FAppliance f = (FAppliance) appliances;
            // The rider list loads for the chosen station in the background. Opening the dialog
            // earlier would show nothing to tick.
            AppHost.waitFor(() -> f.getListRider() != null && !f.getListRider().isEmpty());
            appliances.requireView().findViewById(R.id.appliances_personnel_spinner).performClick();
            DFRiders dialog = shown(tab, DFRiders.Companion.getTAG());
            RecyclerView list = dialog.requireView().findViewById(R.id.rvRiders);
            // Each position is a row of the dialog's RecyclerView, and tapping its checkbox ticks
            // that rider.
            for (int i : riders) ((CheckBox) DashboardTest.row(list, i).findViewById(R.id.cbRider)).performClick();
            // OK closes the dialog with the ticked riders before Save.
            dialog.requireView().findViewById(R.id.btnOK).performClick();
        }
        save(tab);
        return appliances;
    }

    /** The appliance's location typed in its location box. */
    static void located(Activity tab, Fragment appliances, String location) throws InterruptedException {
        appliances.requireView().findViewById(R.id.appliances_location_button).performClick();
        CustomAlertFragment where = shown(tab, CustomAlertFragment.Companion.getTAG());
        ((EditText) where.requireView().findViewById(R.id.over_loc)).setText(location);
        where.requireView().findViewById(R.id.button_ok).performClick();
    }

    /**
     * The list of appliances saved for the incident, one row per appliance.
     */
    static RecyclerView associations(Fragment appliances) {
        return appliances.requireView().findViewById(R.id.rvAppliance);
    }

    @Test
    public void appliancesAndRiders() throws Exception {
        Activity tab = running();
        // Station 1, appliance 1 and supervisor 1 (all positions), with the riders at rows 0 and
        // 1.
        Fragment appliances = applianceSaved(tab, 1, 1, 1, 0, 1);
        RecyclerView list = associations(appliances);
        // Exactly one row once the save reaches the list.
        AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View row = DashboardTest.row(list, 0);
        assertEquals("Alpha 1", ((TextView) row.findViewById(R.id.tvApplianceName)).getText().toString());
        assertEquals("Gate B", ((TextView) row.findViewById(R.id.tvLocation)).getText().toString());
        // `contains` because the row lists all riders, and the expected staff name is one of them.
        assertTrue(((TextView) row.findViewById(R.id.tvRiderName)).getText().toString().contains("Niamh Kelly"));
        assertTrue(((RadioButtonPlus) tab.findViewById(R.id.radio_appliances)).getSavedState());
        // edit: another supervisor
        pause();
        // Tapping a saved row opens an alert. In these tests its negative button edits the
        // appliance and its positive button leaves the scene (see below).
        row.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        Spinner supervisor = appliances.requireView().findViewById(R.id.appliances_super_spinner);
        // Editing loads the row back into the spinners. Supervisor position 1 is what was saved.
        AppHost.waitFor(() -> supervisor.getSelectedItemPosition() == 1);
        pause();
        // Robolectric's spinner reports each selection the code sets twice, so the tab rebuilds the
        // appliance list once more and shows None; the device shows the edited appliance.
        ((Spinner) appliances.requireView().findViewById(R.id.appliances_appliances_spinner)).setSelection(1);
        supervisor.setSelection(2);
        save(tab);
        // Polled because the list refreshes after the save in the background.
        AppHost.waitFor(() -> ((TextView) DashboardTest.row(list, 0).findViewById(R.id.tvSupervisorName)).getText().toString().startsWith("Niamh Kelly"));
        // Still one row: the edit replaced the appliance's entry instead of adding one.
        assertEquals(1, list.getAdapter().getItemCount());
        // leave scene
        pause();
        DashboardTest.row(list, 0).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Leaving the scene removes the row from the list.
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    /**
     * Niamh Kelly supervises and rides (the server counts whom a running incident's appliances carry as in attendance,
     * and other tests check Declan Murphy and Sean O'Neill), and the edit moves the appliance.
     */
    @Test
    public void editAnApplianceAfterAnotherStationsWasAdded() throws Exception {
        Activity tab = running();
        // First save: station 1, appliance 2, supervisor 2 and rider 1, all as positions.
        Fragment appliances = applianceSaved(tab, 1, 2, 2, 1);
        RecyclerView list = associations(appliances);
        AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // A second appliance from station 2, which makes two rows.
        applianceSaved(tab, 2, 1, 1, 0);
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 2);
        pause();
        // Row 0 is the first appliance, and it is edited while another station's appliance is
        // present.
        DashboardTest.row(list, 0).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        Spinner supervisor = appliances.requireView().findViewById(R.id.appliances_super_spinner);
        Spinner station = appliances.requireView().findViewById(R.id.appliances_stations_spinner);
        // The edit must reload that row's own station and supervisor (positions 1 and 2), not
        // those of the appliance added last.
        AppHost.waitFor(() -> station.getSelectedItemPosition() == 1 && supervisor.getSelectedItemPosition() == 2);
        pause();
        // as in appliancesAndRiders, the appliance is picked again after Robolectric's second report
        ((Spinner) appliances.requireView().findViewById(R.id.appliances_appliances_spinner)).setSelection(2);
        located(tab, appliances, "Gate C");
        save(tab);
        AppHost.waitFor(() -> ((TextView) DashboardTest.row(list, 0).findViewById(R.id.tvLocation)).getText().toString().equals("Gate C"));
        assertEquals("Alpha 2", ((TextView) DashboardTest.row(list, 0).findViewById(R.id.tvApplianceName)).getText().toString());
        assertTrue(((TextView) DashboardTest.row(list, 0).findViewById(R.id.tvSupervisorName)).getText().toString().startsWith("Niamh Kelly"));
        // Two rows remain: the edit did not duplicate or drop an entry.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void theRiderListOutlivesATurnOfTheDevice() throws Exception {
        Activity tab = running();
        // Only the station is picked. The dialog just needs the station's riders loaded.
        FAppliance appliances = (FAppliance) incidentTab(tab, R.id.radio_appliances, FAppliance.Companion.getTAG());
        pick(appliances, R.id.appliances_stations_spinner, 1);
        AppHost.waitFor(() -> appliances.getListRider() != null && !appliances.getListRider().isEmpty());
        appliances.requireView().findViewById(R.id.appliances_personnel_spinner).performClick();
        shown(tab, DFRiders.Companion.getTAG());
        // There are no assertions. The test passes if recreating the activity with the rider
        // dialog open and then idling throws nothing.
        tab.recreate();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anApplianceWithoutRidersIsNotSaved() throws Exception {
        Activity tab = running();
        // No rider positions are given, so Save goes ahead with an empty rider set.
        Fragment appliances = applianceSaved(tab, 1, 1, 1);
        // The tab refuses the save with this toast.
        assertEquals("Select one or more Riders", ShadowToast.getTextOfLatestToast());
        // No row was added.
        assertEquals(0, associations(appliances).getAdapter().getItemCount());
    }

    /** On the officers tab: sector commander 1, safety officer and water officer at staff positions 1, 2 and 3. */
    static Fragment officersSaved(Activity tab) throws Exception {
        Fragment officers = incidentTab(tab, R.id.radio_officers, FOfficers.Companion.getTAG());
        // Positions 1, 2 and 3, which `assignTheOfficers` expects as staff ids 11, 12 and 13.
        pick(officers, R.id.sp_officer_sector_commander1, 1);
        pick(officers, R.id.sp_safety_officer, 2);
        pick(officers, R.id.sp_water, 3);
        save(tab);
        return officers;
    }

    @Test
    public void assignTheOfficers() throws Exception {
        Activity tab = running();
        Fragment officers = officersSaved(tab);
        RadioButtonPlus radio = tab.findViewById(R.id.radio_officers);
        assertTrue(radio.getSavedState());
        // The officers row is written in the background, hence the poll before it is read.
        AppHost.waitFor(() -> db().IcbOfficersQueueDao().getLatestOfficerSave(prefs().getICBId()) != null);
        com.dalveza.incidentcommander.database.pojo.IcbOfficersQueue row = db().IcbOfficersQueueDao().getLatestOfficerSave(prefs().getICBId());
        assertEquals(11, row.getSectorCommanderId());
        assertEquals(12, row.getSafetyOfficerId());
        assertEquals(13, row.getWaterOfficerId());
        // The press officer was never picked, and -1 is stored for an unset officer.
        assertEquals(-1, row.getPressOfficerId());
        // reopened, the officers are restored
        Activity again = Robolectric.buildActivity(tab.getClass(), tab.getIntent()).setup().get();
        Fragment reopened = incidentTab(again, R.id.radio_officers, FOfficers.Companion.getTAG());
        Spinner water = reopened.requireView().findViewById(R.id.sp_water);
        AppHost.waitFor(() -> water.getSelectedItemPosition() == 3);
        assertEquals(2, ((Spinner) reopened.requireView().findViewById(R.id.sp_safety_officer)).getSelectedItemPosition());
        // The tick is restored too, not only the picks.
        assertTrue(((RadioButtonPlus) again.findViewById(R.id.radio_officers)).getSavedState());
        // a change after the save unticks the tab
        pause();
        ((Spinner) officers.requireView().findViewById(R.id.sp_press_officer)).setSelection(1);
        AppHost.waitFor(() -> !radio.getSavedState());
    }

    /** Stop incident, confirmed: the debrief dialog. */
    static DFStopIncident stopDialog(Activity tab) throws InterruptedException {
        // Stop asks for confirmation first, and the positive button confirms it.
        tab.findViewById(R.id.stop_icb).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        return shown(tab, DFStopIncident.Companion.getTAG());
    }

    /** Stops the running incident: the first incident type, yes to the debrief and to colleagues, each with a comment. */
    static void stopped(Activity tab) throws Exception {
        DFStopIncident stop = stopDialog(tab);
        // Position 1 of the incident types, stored as type id 1 per `stopTheIncident`.
        pick(stop, R.id.incident_type_spinner, 1);
        View v = stop.requireView();
        ((RadioButton) v.findViewById(R.id.debrief_yes_radio_btn)).setChecked(true);
        ((RadioButton) v.findViewById(R.id.colleagues_yes_radio_btn)).setChecked(true);
        ((EditText) v.findViewById(R.id.questions_debrief_edit_text)).setText("Debrief on Monday");
        ((EditText) v.findViewById(R.id.questions_colleagues_edit_text)).setText("All well");
        v.findViewById(R.id.btn_ok).performClick();
        // The stop is done once the prefs' local id is back to -1.
        AppHost.waitFor(() -> prefs().getICBId() == -1);
    }

    @Test
    public void stopTheIncident() throws Exception {
        Activity tab = running();
        // The local id is read before the stop, because the stop resets it in the prefs.
        int colId = (int) prefs().getICBId();
        ViewPager pager = tab.findViewById(R.id.viewpager);
        // While an incident runs, the pager shows page 2. After the stop it returns to page 0
        // (checked below).
        assertEquals(2, pager.getCurrentItem());
        stopped(tab);
        IcbQueue icb = db().IcbQueueDao().getCurrentIcbDetails(colId);
        // The row may already be gone, so its fields are checked only when it still exists.
        if (icb != null) { // the upload may already have sent and removed it
            assertTrue(icb.isStopped());
            assertEquals(1, icb.getIncidentypeID());
            assertEquals("true", icb.getRequirements());
            assertEquals("false", icb.getEquipments());
            assertEquals("All well", icb.getColleaguesscomment());
        }
        // The stop also resets the stored server id and the overview tick.
        assertEquals(-1, prefs().getServerICBId());
        assertFalse(prefs().getOverViewTicked());
        // The alarm service started with the incident is stopped with it.
        assertEquals(new ComponentName(AppHost.app(), IcrAlarmService.class), shadowOf(AppHost.app()).getNextStoppedService().getComponent());
        assertEquals(0, pager.getCurrentItem());
        assertNull(icb(tab).getChildFragmentManager().findFragmentByTag(DFStopIncident.Companion.getTAG()));
    }

    @Test
    public void noStopWithoutAnIncidentType() throws Exception {
        Activity tab = running();
        DFStopIncident stop = stopDialog(tab);
        // OK is tapped with no incident type picked.
        stop.requireView().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please Select Incident Type", ShadowToast.getTextOfLatestToast());
        // The incident keeps running: the local id is not reset.
        assertNotEquals(-1, prefs().getICBId());
        // The stop dialog stays open so that the user can pick a type.
        assertNotNull(icb(tab).getChildFragmentManager().findFragmentByTag(DFStopIncident.Companion.getTAG()));
    }

    /** The ids of the incidents the server lists as running (GET /Mobile/ICB), or as stopped (LatestStoppedICBs). */
    static List<Integer> serverIncidents(boolean stopped) {
        // A Retrofit service built from the app's own client, so the calls use the same server and
        // credentials as the app.
        ICBApi api = GetRetrofitClient.INSTANCE.getClient().create(ICBApi.class);
        String email = prefs().getEmail(), code = prefs().getAuthCode();
        List<Integer> ids = new ArrayList<>();
        // `blockingFirst` waits on this thread for the first response. The flag picks the stopped
        // list over the running one.
        for (ICB icb : (stopped ? api.apiStoppedICB(email, code) : api.apiActiveICB(email, code)).blockingFirst().getICBs()) ids.add(icb.getId());
        return ids;
    }

    /** The incident as the server shows it (GET /Mobile/ICBbyID). */
    static WhiteBoardResponse board(int serverId) {
        // Read straight from the server, so a check passes only once the upload has reached it.
        return GetRetrofitClient.INSTANCE.getClient().create(ICBApi.class)
                .whiteBoardByICB(prefs().getEmail(), prefs().getAuthCode(), serverId).blockingFirst();
    }

    static boolean stepsPending() {
        // True while any step row is marked as in progress.
        return db().icbStepsDao().getStepSingleEntry(FNRConstants.Companion.getIN_PROGRESS()) != null;
    }

    /**
     * Waits until the server shows a save and the ICB upload chain has ended. (A save while the chain still runs is
     * not queued again: the chain is unique work kept as it is, and the user's next save sends it.)
     */
    static void uploaded(java.util.function.BooleanSupplier serverShows) throws InterruptedException {
        // Both parts are polled together, so a server that already shows the save is not enough
        // while the chain is still busy.
        AppHost.waitFor(() -> serverShows.getAsBoolean() && chainEnded());
    }

    /** The ICB upload chain (unique work "ICB") is not running or waiting. */
    static boolean chainEnded() {
        try {
            // `get` blocks on the future. If no chain was ever enqueued, `allMatch` on an empty
            // list returns true, so that case also counts as ended.
            return androidx.work.WorkManager.getInstance(AppHost.app()).getWorkInfosForUniqueWork("ICB").get().stream().allMatch(w -> w.getState().isFinished());
        } catch (Exception e) {
            // WorkManager's checked exceptions are turned into a test failure.
            throw new AssertionError(e);
        }
    }

    @Test
    public void uploadTheIncident() throws Exception {
        Activity tab = running();
        int colId = (int) prefs().getICBId();
        // Waits for the start to upload and for its chain to end before the first save.
        uploaded(() -> db().IcbQueueDao().getCurrentIcbDetails(colId).getServerIcbId() > 0);
        int serverId = db().IcbQueueDao().getCurrentIcbDetails(colId).getServerIcbId();
        // The new server id is listed among the running incidents.
        assertTrue(serverIncidents(false).contains(serverId));
        overviewSaved(tab);
        // Each save is followed by `uploaded` so that it is not sent while the previous chain is
        // still running.
        uploaded(() -> board(serverId).getLevel() == 2);
        applianceSaved(tab, 1, 1, 1, 0, 1);
        uploaded(() -> board(serverId).getICBResource().size() == 1);
        officersSaved(tab);
        // Both conditions are polled because the officers save reaches the server after the
        // appliance already has.
        AppHost.waitFor(() -> board(serverId).getICBResource().size() == 1 && board(serverId).getWaterOfficer() == 13);
        WhiteBoardResponse board = board(serverId);
        // Once everything is on the server, no step is left in progress.
        assertFalse(stepsPending());
        assertEquals(2, board.getLevel());
        assertEquals("14 Quay Street", board.getLocation());
        assertEquals(12, board.getCommandSupportOfficer());
        assertEquals(1, board.getIncidentTypeId());
        assertEquals(1, board.getICBResource().size());
        assertEquals(12, board.getSafetyOfficer());
        assertEquals(13, board.getWaterOfficer());
        // Stopping after all saves have been sent.
        stopped(tab);
        // synced and stopped on the server, the incident's rows are cleared
        AppHost.waitFor(() -> db().IcbQueueDao().getCurrentIcbDetails(colId) == null);
        // The server now lists the incident as stopped and no longer as running.
        assertTrue(serverIncidents(true).contains(serverId));
        assertFalse(serverIncidents(false).contains(serverId));
        // The overview rows are removed together with the incident.
        assertNull(db().OverViewDao().getLatestOverviewSave(colId));
    }

    @After
    public void serverMended() {
        // Runs after every test. Clearing a property that was never set does nothing, so tests
        // that never set it are unaffected.
        System.clearProperty("sitehost.fail");
    }

    @Test
    public void aServerErrorOnAStepIsRetried() throws Exception {
        Activity tab = running();
        // Waits for the start's upload first, so the failure property only affects the later
        // overview upload.
        AppHost.waitFor(() -> db().IcbQueueDao().getCurrentIcbDetails((int) prefs().getICBId()).getServerIcbId() > 0);
        // Names the call that fails from here on. `serverMended` clears it afterwards.
        System.setProperty("sitehost.fail", "ICBOverview");
        overviewSaved(tab);
        // Returns once an upload step has run and has been enqueued again for a retry.
        androidx.work.WorkManager work = retryWaits();
        // the step waits for the retry, unsent, and the stop waits behind it
        assertTrue(stepsPending());
        // Every stop-event work item stays BLOCKED while the failed step waits ahead of it.
        for (androidx.work.WorkInfo info : work.getWorkInfosByTag(FNRConstants.Companion.getICB_STOP_EVENT_WORK_TAG()).get())
            assertEquals(androidx.work.WorkInfo.State.BLOCKED, info.getState());
    }

    @Test
    public void aServerErrorOnANoteIsRetried() throws Exception {
        Activity tab = running();
        AppHost.waitFor(() -> db().IcbQueueDao().getCurrentIcbDetails((int) prefs().getICBId()).getServerIcbId() > 0);
        // This time the failure targets the note's call.
        System.setProperty("sitehost.fail", "ICBDetails");
        // The note is added through IncidentTabsTest's helper.
        IncidentTabsTest.note((FragmentActivity) tab, "Hydrant at the corner");
        retryWaits();
        // The note step is still marked unsynced while it waits for its retry.
        assertFalse(IncidentTabsTest.steps(IncidentTabsTest.NOTE).get(0).isSync());
    }

    /** Waits until the step upload has run and waits for its retry. */
    static androidx.work.WorkManager retryWaits() throws InterruptedException {
        androidx.work.WorkManager work = androidx.work.WorkManager.getInstance(AppHost.app());
        AppHost.waitFor(() -> {
            try {
                // A step work item counts once it has run at least once and is ENQUEUED again,
                // which is how a retry shows up.
                for (androidx.work.WorkInfo info : work.getWorkInfosByTag(FNRConstants.Companion.getICB_UPLOAD_STEP_WORK_TAG()).get())
                    if (info.getRunAttemptCount() > 0 && info.getState() == androidx.work.WorkInfo.State.ENQUEUED) return true;
                return false;
            } catch (Exception e) {
                // Checked exceptions cannot leave the lambda, so they are rethrown unchecked.
                throw new RuntimeException(e);
            }
        });
        return work;
    }

    /** The staff fetches done (each new one takes the place of the last). */
    static List<java.util.UUID> staffSyncs(androidx.work.WorkManager work) throws Exception {
        List<java.util.UUID> done = new ArrayList<>();
        // Only succeeded fetches are collected, so that new ids can be told apart from earlier
        // ones.
        for (androidx.work.WorkInfo i : work.getWorkInfosByTag(FNRConstants.Companion.getFIRE_SERVICE_STAFF_WORK_TAG()).get())
            if (i.getState() == androidx.work.WorkInfo.State.SUCCEEDED) done.add(i.getId());
        return done;
    }

    @Test
    public void staffResyncDuringAnIncidentKeepsWhoIsInAttendance() throws Exception {
        Activity tab = running();
        androidx.work.WorkManager work = androidx.work.WorkManager.getInstance(AppHost.app());
        // Waits until every staff fetch so far has finished, so the snapshot below is complete.
        AppHost.waitFor(() -> {
            try {
                return work.getWorkInfosByTag(FNRConstants.Companion.getFIRE_SERVICE_STAFF_WORK_TAG()).get().stream().allMatch(i -> i.getState().isFinished());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // The ids already done. A later fetch is recognised by an id outside this list.
        List<java.util.UUID> before = staffSyncs(work);
        // a minute on, the ICB tab fetches the staff again
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        AppHost.waitFor(() -> {
            try {
                // True once a succeeded fetch has an id that is not in the snapshot.
                return !before.containsAll(staffSyncs(work));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // Id 11, the commander picked at start, stays in attendance after the new fetch.
        assertTrue(db().fireServiceStaffDao().fireServiceStaffInAttendance(11));
        // Id 13 was given no role in this incident.
        assertFalse(db().fireServiceStaffDao().fireServiceStaffInAttendance(13));
    }

    @Test
    public void noStartWithoutAStation() throws Exception {
        // The callback deletes all station rows, so the start dialog has no station to pick.
        Activity tab = DashboardTest.dashboard(100000, () -> db().stationInfoDao().deleteStationData());
        DFStartIncident start = startDialog(tab);
        // Start is tapped with nothing picked.
        start.requireView().findViewById(R.id.btn_start_inc).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tab refuses with this toast.
        assertEquals("Issue in FireServiceStaff Selection!!!", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, prefs().getICBId());
        // No incident row was created.
        assertNull(db().IcbQueueDao().isIcbExecuted());
        // The start dialog stays open.
        assertNotNull(icb(tab).getChildFragmentManager().findFragmentByTag(DFStartIncident.Companion.getTAG()));
    }

    @Test
    public void aStopBeforeTheStartIsSentIsKept() throws Exception {
        Activity tab = running();
        int colId = (int) prefs().getICBId();
        // The stop comes straight after the start, which may be before the start has reached the
        // server.
        stopped(tab);
        // The row is still cleared, which shows that the stop was not lost.
        AppHost.waitFor(() -> db().IcbQueueDao().getCurrentIcbDetails(colId) == null);
        // No server id is left in the prefs.
        assertEquals(-1, prefs().getServerICBId());
    }

    @Test
    public void anIncidentGoneFromTheServerIsDroppedWithinAMinute() throws Exception {
        Activity tab = running();
        int colId = (int) prefs().getICBId();
        // Waits until the start has reached the server, so the server stop below has an incident
        // to act on.
        AppHost.waitFor(() -> db().IcbQueueDao().getCurrentIcbDetails(colId).getServerIcbId() > 0);
        int serverId = db().IcbQueueDao().getCurrentIcbDetails(colId).getServerIcbId();
        overviewSaved(tab);
        // Waits until the overview is sent and its chain has ended.
        uploaded(() -> board(serverId).getLevel() == 2);
        // stopped elsewhere (another device)
        java.util.Map<String, String> stop = new java.util.HashMap<>();
        stop.put("email", prefs().getEmail());
        stop.put("authcode", prefs().getAuthCode());
        stop.put("icbId", String.valueOf(serverId));
        // Stops the incident through the app's own upload API, with the map standing in for a
        // request from another device.
        GetRetrofitClient.INSTANCE.getClient().create(com.dalveza.incidentcommander.workManager.api_interface.UploadAPI.class)
                .StopICBOperation(stop).blockingFirst();
        // 61 seconds of virtual time, so the tab's check against the server runs.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        // The tab notices the server stop and resets the local id without the user stopping.
        AppHost.waitFor(() -> prefs().getICBId() == -1);
        ViewPager pager = tab.findViewById(R.id.viewpager);
        // The pager returns to page 0 as after a stop.
        AppHost.waitFor(() -> pager.getCurrentItem() == 0);
        // nothing of it is kept that a stop would not keep
        AppHost.waitFor(() -> db().IcbQueueDao().getCurrentIcbDetails(colId) == null);
        // Commander 11 is released from attendance, as after a local stop.
        assertFalse(db().fireServiceStaffDao().fireServiceStaffInAttendance(11));
        // the next incident runs, checked within the minute, and uploads
        started(tab);
        int next = (int) prefs().getICBId();
        // The next check runs with the new incident in place and must not drop it.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        overviewSaved(tab);
        // The row is polled for existence first, so that an early read of null does not throw.
        AppHost.waitFor(() -> db().IcbQueueDao().getCurrentIcbDetails(next) != null && db().IcbQueueDao().getCurrentIcbDetails(next).getServerIcbId() > 0);
        int nextServer = db().IcbQueueDao().getCurrentIcbDetails(next).getServerIcbId();
        uploaded(() -> board(nextServer).getLevel() == 2);
        // The local id is unchanged, so the check after the minute did not drop the new incident.
        assertEquals(next, prefs().getICBId());
        // The server lists the new incident as running.
        assertTrue(serverIncidents(false).contains(nextServer));
    }
}
