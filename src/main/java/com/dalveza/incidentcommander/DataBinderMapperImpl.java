/*
 * Connects this app's six data-bound layouts to their generated binding classes. A layout resource
 * id is first turned into a local index from 1 to 6 by INTERNAL_LAYOUT_ID_LOOKUP; getDataBinder
 * then checks the root view's tag against the expected "layout/<name>_0" string before building
 * the matching binding. getLayoutId runs the same mapping in reverse, from tag to resource id, and
 * convertBrIdToString turns BR ids back into property names. Every table is static, filled once in
 * a static initializer and only read afterwards.
 */
package com.dalveza.incidentcommander;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveza.incidentcommander.databinding.ActivityWhiteBoardBindingImpl;
import com.dalveza.incidentcommander.databinding.FragmentAideMemoireBindingImpl;
import com.dalveza.incidentcommander.databinding.FragmentTacticalGoalsBindingImpl;
import com.dalveza.incidentcommander.databinding.ViewDetailsSectorsModeViewBindingImpl;
import com.dalveza.incidentcommander.databinding.ViewWhiteBoardIcbBindingImpl;
import com.dalveza.incidentcommander.databinding.ViewWhiteBoardTacticalAideViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local indices start at 1 so that 0, which SparseIntArray returns for a missing key, can mean
     * "layout not handled here".
     */
    private static final int LAYOUT_ACTIVITYWHITEBOARD = 1;
    private static final int LAYOUT_FRAGMENTAIDEMEMOIRE = 2;
    private static final int LAYOUT_FRAGMENTTACTICALGOALS = 3;
    private static final int LAYOUT_VIEWDETAILSSECTORSMODEVIEW = 4;
    private static final int LAYOUT_VIEWWHITEBOARDICB = 5;
    private static final int LAYOUT_VIEWWHITEBOARDTACTICALAIDEVIEW = 6;
    /**
     * Capacity 6 matches the six layouts put below; adding a layout means adding a constant, an
     * entry here, a switch case and a tag entry in InnerLayoutIdLookup.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_white_board, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_aide_memoire, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tactical_goals, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_details_sectors_mode_view, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_white_board_icb, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_white_board_tactical_aide_view, 6);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View view, int layoutId) {
        // A layout id that is not in the table yields 0, so the method returns null to signal that
        // this mapper has no binding for it.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        // The root tag names the layout that inflated the view; without a tag the layout cannot be
        // confirmed, so the method fails early.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (localizedLayoutId) {
            case 1:
                // Example: layoutId R.layout.fragment_aide_memoire gives index 2, and the tag must
                // then equal "layout/fragment_aide_memoire_0" or an IllegalArgumentException is
                // thrown. Calling equals on the literal returns false for a tag that is not a
                // String instead of failing on a cast.
                if ("layout/activity_white_board_0".equals(tag)) {
                    return new ActivityWhiteBoardBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_white_board is invalid. Received: " + tag);
            case 2:
                if ("layout/fragment_aide_memoire_0".equals(tag)) {
                    return new FragmentAideMemoireBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_aide_memoire is invalid. Received: " + tag);
            case 3:
                if ("layout/fragment_tactical_goals_0".equals(tag)) {
                    return new FragmentTacticalGoalsBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_tactical_goals is invalid. Received: " + tag);
            case 4:
                if ("layout/view_details_sectors_mode_view_0".equals(tag)) {
                    return new ViewDetailsSectorsModeViewBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_details_sectors_mode_view is invalid. Received: " + tag);
            case 5:
                if ("layout/view_white_board_icb_0".equals(tag)) {
                    return new ViewWhiteBoardIcbBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_white_board_icb is invalid. Received: " + tag);
            case 6:
                if ("layout/view_white_board_tactical_aide_view_0".equals(tag)) {
                    return new ViewWhiteBoardTacticalAideViewBindingImpl(mapperComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_white_board_tactical_aide_view is invalid. Received: " + tag);
            default:
                return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View[] views, int layoutId) {
        // A null or empty array, or an unknown layout, returns null. A known layout whose first
        // view has no tag throws. Every other path also returns null.
        if (views == null || views.length == 0) return null;
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) return null;
        if (views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer id;
        // Example: "layout/view_white_board_icb_0" returns R.layout.view_white_board_icb; a null
        // or unknown tag returns 0.
        if (tag == null) {
            return 0;
        }
        id = InnerLayoutIdLookup.sKeys.get(tag);
        if (id != null) {
            return id.intValue();
        } else {
            return 0;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id outside 0 to 4, so unknown BR ids give null.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The base adapters mapper is listed as a dependency so that bindings it knows are looked
        // up alongside this app's.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * A nested holder, so the string table is built only when Java first initializes this class,
     * on first access to sKeys.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(5);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "check");
            sKeys.put(2, "display");
            sKeys.put(3, "idmData");
            sKeys.put(4, "setData");
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * These keys must match the tag strings checked in getDataBinder exactly, or the lookup
         * returns 0 for a tag that binding would accept.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(6);

        static {
            sKeys.put("layout/activity_white_board_0", Integer.valueOf(R.layout.activity_white_board));
            sKeys.put("layout/fragment_aide_memoire_0", Integer.valueOf(R.layout.fragment_aide_memoire));
            sKeys.put("layout/fragment_tactical_goals_0", Integer.valueOf(R.layout.fragment_tactical_goals));
            sKeys.put("layout/view_details_sectors_mode_view_0", Integer.valueOf(R.layout.view_details_sectors_mode_view));
            sKeys.put("layout/view_white_board_icb_0", Integer.valueOf(R.layout.view_white_board_icb));
            sKeys.put("layout/view_white_board_tactical_aide_view_0", Integer.valueOf(R.layout.view_white_board_tactical_aide_view));
        }
    }
}
