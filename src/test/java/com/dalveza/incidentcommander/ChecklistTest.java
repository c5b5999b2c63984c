package com.dalveza.incidentcommander;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveza.incidentcommander.database.ICRDb;
import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.EventCheckList;
import com.dalveza.incidentcommander.tab_inspection.view.FEntryChecklist;
import com.dalveza.incidentcommander.tab_inspection.view.FInspectionTab;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sitehost.SiteHost;

/** Inspection checklists: start one, run its steps, sign and finish it, and its upload. */
@RunWith(RobolectricTestRunner.class)
public class ChecklistTest {

    @BeforeClass
    public static void server() throws Exception {
        SiteHost.start();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Inspection tab of the dashboard. */
    static FInspectionTab inspectionTab(Activity tab) throws InterruptedException {
        tab.findViewById(R.id.action_checkListTab).performClick();
        idle();
        FInspectionTab inspection = (FInspectionTab) ((FragmentActivity) tab).getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof FInspectionTab).findFirst().get();
        RecyclerView list = inspection.requireView().findViewById(R.id.exp_inspections_list);
        AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return inspection;
    }

    /** Starts the first checklist at the given location; returns its steps screen. */
    static FEntryChecklist started(Activity tab, String location) throws Exception {
        FInspectionTab inspection = inspectionTab(tab);
        RecyclerView list = inspection.requireView().findViewById(R.id.exp_inspections_list);
        DashboardTest.row(list, 0).findViewById(R.id.tv_start_checklist).performClick();
        idle();
        View dialog = ((FragmentActivity) tab).getSupportFragmentManager().findFragmentByTag("dialog").requireView();
        Spinner stations = dialog.findViewById(R.id.dfSpinnerStationList);
        AppHost.waitFor(() -> stations.getAdapter() != null && stations.getAdapter().getCount() > 1);
        stations.setSelection(1);
        Spinner initiators = dialog.findViewById(R.id.dfSpinnerInitiatorList);
        AppHost.waitFor(() -> initiators.getAdapter() != null && initiators.getAdapter().getCount() > 1);
        initiators.setSelection(1);
        idle();
        ((EditText) dialog.findViewById(R.id.etInitiatorName)).setText("Aoife Brennan");
        ((EditText) dialog.findViewById(R.id.dfEtLocation)).setText(location);
        dialog.findViewById(R.id.btnDf_start).performClick();
        return steps(inspection);
    }

    static FEntryChecklist steps(FInspectionTab inspection) throws InterruptedException {
        AppHost.waitFor(() -> inspection.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FEntryChecklist));
        FEntryChecklist steps = (FEntryChecklist) inspection.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FEntryChecklist).reduce((a, b) -> b).get();
        RecyclerView rows = steps.requireView().findViewById(R.id.rv_checklistEntries);
        AppHost.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        return steps;
    }

    @Test
    public void startAChecklistAndReopenIt() throws Exception {
        Activity tab = DashboardTest.dashboard();
        FEntryChecklist steps = started(tab, "Main Street");
        RecyclerView rows = steps.requireView().findViewById(R.id.rv_checklistEntries);
        assertEquals(3, rows.getAdapter().getItemCount());
        ICRDb db = ICRDb.Companion.getICRDb(AppHost.app());
        EventCheckList event = db.scriptsDao().getStartedChecklist(91).get(0);
        assertEquals("Main Street", event.getLocation());
        assertEquals("Aoife Brennan", event.getInitiatorName());
        assertEquals(2, event.getStationId());
        assertEquals(14, event.getInitiatorId());
        // Back to the list: the started run shows under its checklist and opens again.
        FInspectionTab inspection = (FInspectionTab) steps.getParentFragment();
        tab.onBackPressed();
        idle();
        RecyclerView list = inspection.requireView().findViewById(R.id.exp_inspections_list);
        View script = DashboardTest.row(list, 0);
        script.performClick();
        DashboardTest.row(script.findViewById(R.id.rv_startedChecklist), 0).performClick();
        FEntryChecklist reopened = steps(inspection);
        assertTrue(reopened != steps);
        assertEquals(3, ((RecyclerView) reopened.requireView().findViewById(R.id.rv_checklistEntries)).getAdapter().getItemCount());
    }
}
