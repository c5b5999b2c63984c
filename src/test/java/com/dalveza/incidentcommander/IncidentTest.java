package com.dalveza.incidentcommander;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalveza.incidentcommander.base.ICRPrefManager;
import com.dalveza.incidentcommander.database.ICRDb;
import com.dalveza.incidentcommander.database.pojo.IcbQueue;
import com.dalveza.incidentcommander.service.IcrAlarmService;
import com.dalveza.incidentcommander.tab_icb.view.DFStartIncident;
import com.dalveza.incidentcommander.tab_icb.view.FICB;
import com.dalveza.incidentcommander.tab_icb.view.FOverview;
import com.dalveza.incidentcommander.utils.CustomAlertFragment;
import com.dalveza.incidentcommander.views.RadioButtonPlus;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import sitehost.SiteHost;

/** Running an incident from the ICB tab: start, overview, appliances, officers, stop, and its upload. */
@RunWith(RobolectricTestRunner.class)
public class IncidentTest {

    @BeforeClass
    public static void server() throws Exception {
        SiteHost.start();
    }

    static ICRDb db() {
        return ICRDb.Companion.getICRDb(AppHost.app());
    }

    static ICRPrefManager prefs() {
        return new ICRPrefManager(AppHost.app());
    }

    /** The ICB tab's host fragment on the dashboard. */
    static FICB icb(Activity tab) {
        for (Fragment f : ((FragmentActivity) tab).getSupportFragmentManager().getFragments()) {
            if (f instanceof FICB) return (FICB) f;
        }
        throw new AssertionError("no ICB tab");
    }

    /** The dashboard's ICB tab tapped while no incident runs: its start dialog, with the stations loaded. */
    static DFStartIncident startDialog(Activity tab) throws InterruptedException {
        tab.findViewById(R.id.action_icbTab).performClick();
        DFStartIncident[] start = new DFStartIncident[1];
        AppHost.waitFor(() -> {
            start[0] = (DFStartIncident) icb(tab).getChildFragmentManager().findFragmentByTag(DFStartIncident.Companion.getTAG());
            return start[0] != null && start[0].getView() != null;
        });
        return start[0];
    }

    /** Picks item i of a spinner in the start dialog once it has its items. */
    static void pick(Fragment f, int spinner, int i) throws InterruptedException {
        Spinner s = f.requireView().findViewById(spinner);
        AppHost.waitFor(() -> s.getAdapter() != null && s.getAdapter().getCount() > i);
        s.setSelection(i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * From the dashboard, starts an incident through the ICB tab's start dialog: the first station,
     * its first staff member as incident commander, a typed location. Returns the dashboard.
     */
    static Activity running() throws Exception {
        Activity tab = DashboardTest.dashboard();
        DFStartIncident start = startDialog(tab);
        pick(start, R.id.spinner_station, 0);
        pick(start, R.id.spinner_incident_commander, 1);
        ((EditText) start.requireView().findViewById(R.id.location_loc_entry_edit_text)).setText("12 Quay Street");
        start.requireView().findViewById(R.id.btn_start_inc).performClick();
        AppHost.waitFor(() -> prefs().getICBId() != -1);
        return tab;
    }

    @Test
    public void startAnIncident() throws Exception {
        Activity tab = running();
        IcbQueue icb = db().IcbQueueDao().getCurrentIcbDetails((int) prefs().getICBId());
        assertEquals("12 Quay Street", icb.getLocation());
        assertEquals(1, icb.getStationID());
        assertEquals(11, icb.getIncidentCommanderId());
        assertFalse(icb.isStopped());
        assertEquals(new ComponentName(AppHost.app(), IcrAlarmService.class), shadowOf(AppHost.app()).getNextStartedService().getComponent());
        assertNull(icb(tab).getChildFragmentManager().findFragmentByTag(DFStartIncident.Companion.getTAG()));
        // the upload chain sends it: the server knows it as running
        AppHost.waitFor(() -> db().IcbQueueDao().getCurrentIcbDetails((int) prefs().getICBId()).getServerIcbId() > 0);
        assertEquals(db().IcbQueueDao().getCurrentIcbDetails((int) prefs().getICBId()).getServerIcbId(), (int) prefs().getServerICBId());
    }

    /** Tab i of the running incident, chosen from the ICB tab's radio bar. */
    static Fragment incidentTab(Activity tab, int radio, String tag) {
        tab.findViewById(radio).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return icb(tab).getChildFragmentManager().findFragmentByTag(tag);
    }

    /** Taps Save after a pause, as a user would: the change checks the picks set off (in the background) land first. */
    static void save(Activity tab) throws InterruptedException {
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        tab.findViewById(R.id.savebutton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The overview: level 2, the second staff member as command-support officer, the first incident type, a location. */
    static Fragment overviewSaved(Activity tab) throws Exception {
        Fragment overview = incidentTab(tab, R.id.radio_overview, FOverview.Companion.getTAG());
        overview.requireView().findViewById(R.id.overview_location_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CustomAlertFragment where = (CustomAlertFragment) icb(tab).getChildFragmentManager().findFragmentByTag(CustomAlertFragment.Companion.getTAG());
        ((EditText) where.requireView().findViewById(R.id.over_loc)).setText("14 Quay Street");
        where.requireView().findViewById(R.id.button_ok).performClick();
        pick(overview, R.id.overview_level_spinner, 1);
        pick(overview, R.id.overview_cso_spinner, 2);
        pick(overview, R.id.overview_incident_type_spinner, 1);
        save(tab);
        RadioButtonPlus radio = tab.findViewById(R.id.radio_overview);
        AppHost.waitFor(radio::getSavedState);
        return overview;
    }

    @Test
    public void recordTheOverview() throws Exception {
        Activity tab = running();
        Fragment overview = overviewSaved(tab);
        com.dalveza.incidentcommander.database.pojo.IcbOverviewQueue row = db().OverViewDao().getLatestOverviewSave(prefs().getICBId());
        assertEquals(2, row.getLevel());
        assertEquals(12, row.getSupportOfficerID());
        assertEquals(1, row.getIncidenttypeID());
        assertEquals("14 Quay Street", row.getLocation());
        // a change unticks the tab
        RadioButtonPlus radio = tab.findViewById(R.id.radio_overview);
        pick(overview, R.id.overview_level_spinner, 0);
        assertFalse(radio.getSavedState());
        // reopened, the overview shows what was saved
        Activity again = Robolectric.buildActivity(tab.getClass(), tab.getIntent()).setup().get();
        Fragment reopened = icb(again).getChildFragmentManager().findFragmentByTag(FOverview.Companion.getTAG());
        Spinner level = reopened.requireView().findViewById(R.id.overview_level_spinner);
        Spinner cso = reopened.requireView().findViewById(R.id.overview_cso_spinner);
        AppHost.waitFor(() -> level.getSelectedItemPosition() == 1 && cso.getSelectedItemPosition() == 2);
        assertEquals(1, ((Spinner) reopened.requireView().findViewById(R.id.overview_incident_type_spinner)).getSelectedItemPosition());
    }
}
