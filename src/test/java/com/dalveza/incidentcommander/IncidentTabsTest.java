package com.dalveza.incidentcommander;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalveza.incidentcommander.base.ICRPrefManager;
import com.dalveza.incidentcommander.database.ICRDb;
import com.dalveza.incidentcommander.main_base.view.DFDynamicRiskAssesment;
import com.dalveza.incidentcommander.service.IcrAlarmService;
import com.dalveza.incidentcommander.tab_icb.view.DFStartIncident;
import com.dalveza.incidentcommander.tab_icb.view.FICB;
import com.dalveza.incidentcommander.views.RadioButtonPlus;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import sitehost.SiteHost;

/** The running incident's tabs besides overview/appliances/officers: tactical mode, photos, notes, sketches, goals, aide-memoire. */
@RunWith(RobolectricTestRunner.class)
public class IncidentTabsTest {

    @BeforeClass
    public static void server() throws Exception {
        SiteHost.start();
    }

    /** From the dashboard to the ICB tab, and an incident started there (station, commander, location, Start). */
    static FragmentActivity incident() throws Exception {
        FragmentActivity tab = (FragmentActivity) DashboardTest.dashboard();
        tab.findViewById(R.id.action_icbTab).performClick();
        FICB icb = icb(tab);
        AppHost.waitFor(() -> icb.getChildFragmentManager().findFragmentByTag("DFStartIncident") != null);
        DFStartIncident start = (DFStartIncident) icb.getChildFragmentManager().findFragmentByTag("DFStartIncident");
        Spinner station = start.requireView().findViewById(R.id.spinner_station);
        AppHost.waitFor(() -> station.getAdapter() != null && station.getAdapter().getCount() > 0);
        station.setSelection(0);
        Spinner commander = start.requireView().findViewById(R.id.spinner_incident_commander);
        AppHost.waitFor(() -> commander.getAdapter() != null && commander.getAdapter().getCount() > 0);
        commander.setSelection(1);
        ((EditText) start.requireView().findViewById(R.id.location_loc_entry_edit_text)).setText("Main Street");
        start.requireView().findViewById(R.id.btn_start_inc).performClick();
        AppHost.waitFor(() -> new ICRPrefManager(tab).getICBId() > 0);
        return tab;
    }

    static FICB icb(FragmentActivity tab) {
        for (Fragment f : tab.getSupportFragmentManager().getFragments()) {
            if (f instanceof FICB) return (FICB) f;
        }
        throw new AssertionError("no ICB tab");
    }

    /** Selects the ICB sub-tab with the radio id and returns its fragment once added. */
    static Fragment open(FragmentActivity tab, int radio, String tag) throws InterruptedException {
        FICB icb = icb(tab);
        icb.requireView().findViewById(radio).performClick();
        AppHost.waitFor(() -> icb.getChildFragmentManager().findFragmentByTag(tag) != null);
        shadowOf(Looper.getMainLooper()).idle();
        return icb.getChildFragmentManager().findFragmentByTag(tag);
    }

    static DFDynamicRiskAssesment dra(FICB icb) throws InterruptedException {
        AppHost.waitFor(() -> icb.getChildFragmentManager().findFragmentByTag("DFDynamicRiskAssesment") != null);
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
        dra.requireView().findViewById(R.id.btnOk).performClick();
        assertEquals("Please tick all checkboxes", ShadowToast.getTextOfLatestToast());
        assertTrue(dra.isAdded());
        shadowOf(AppHost.app()).clearStartedServices();
        dra.requireView().findViewById(R.id.cbEvaluate).performClick();
        dra.requireView().findViewById(R.id.btnOk).performClick();
        ICRDb db = ICRDb.Companion.getICRDb(AppHost.app());
        ICRPrefManager prefs = new ICRPrefManager(tab);
        AppHost.waitFor(() -> prefs.getTacticalModeTick());
        assertEquals(2, prefs.getICBTacticalMode());
        assertTrue(((RadioButtonPlus) icb.requireView().findViewById(R.id.radio_tactical_mode)).getSavedState());
        assertEquals(IcrAlarmService.class.getName(), shadowOf(AppHost.app()).getNextStartedService().getComponent().getClassName());
    }
}
