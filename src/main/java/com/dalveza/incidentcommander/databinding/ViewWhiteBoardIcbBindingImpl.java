/*
 * Fills seven TextViews of the white-board ICB layout from the display variable, a
 * WhiteBoardDisplayData, using the same two-bit dirty scheme. The constructor maps the layout into
 * an 18-slot array, passes the views to the base class, and schedules a first pass. setDisplay
 * sets bit 0x1 and invalidateAll sets bit 0x2; executeBindings clears both under the lock, reads
 * the station, level, commander, type, CSO, location and start time, and writes them, blanking the
 * views when display is null.
 */
package com.dalveza.incidentcommander.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveza.incidentcommander.R;

public class ViewWhiteBoardIcbBindingImpl extends ViewWhiteBoardIcbBinding  {

    /**
     * Null because the layout has no included sub-layouts, so no child bindings are created or
     * checked.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 8 to 17 hold views known only by id; slots 0 to 7 come from the bound views' tags, so
     * a new entry here needs an index of 18 or more together with a larger array size in the
     * constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_overview, 8);
        sViewsWithIds.put(R.id.layout, 9);
        sViewsWithIds.put(R.id.tv_first_station_whiteboard, 10);
        sViewsWithIds.put(R.id.tv_level_whiteboard, 11);
        sViewsWithIds.put(R.id.tv_inicident_commandar_whiteboard, 12);
        sViewsWithIds.put(R.id.tv_command_support, 13);
        sViewsWithIds.put(R.id.layout2, 14);
        sViewsWithIds.put(R.id.textView24, 15);
        sViewsWithIds.put(R.id.textView26, 16);
        sViewsWithIds.put(R.id.textView12, 17);
    }
    /**
     * The root ConstraintLayout in slot 0, held only so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * 18 slots: 8 bound views (0 to 7) plus the 10 id-only views in sViewsWithIds (8 to 17).
     */
    public ViewWhiteBoardIcbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must follow the base constructor's parameter order; for example, layout is
     * bindings[9] per the id map, and textView25 is the bound view in bindings[5].
     */
    private ViewWhiteBoardIcbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout's marker tags on the root and the seven bound TextViews, leaving those
        // tags free for other code.
        this.mboundView0.setTag(null);
        this.textView25.setTag(null);
        this.textView27.setTag(null);
        this.whiteBoardIcbCsoTextView.setTag(null);
        this.whiteBoardIcbIncidentCommanderTextView.setTag(null);
        this.whiteBoardIcbIncidentTypeTextView.setTag(null);
        this.whiteBoardIcbLevelTextView.setTag(null);
        this.whiteBoardIcbStationNameTextView.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Sets the flags to 0x2 and schedules the first pass, so the bound views are written even
        // before setDisplay is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops a pending 0x1 bit, which has no effect because
                // both bits lead to the same work.
                mDirtyFlags = 0x2L;
        }
        // Only schedules executeBindings; repeated calls before it runs end in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed; there are no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 2 is accepted; any other id returns false so the caller knows this layout lacks
        // that variable.
        boolean variableSet = true;
        // 2 is the generated id of the display variable
        if (2 == variableId) {
            setDisplay((com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse.WhiteBoardDisplayData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDisplay(@Nullable com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse.WhiteBoardDisplayData Display) {
        // Written outside the lock; executeBindings reads mDisplay after clearing the flags and so
        // uses the latest value set before then.
        this.mDisplay = Display;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners on this binding that variable 2 changed; the id must
        // match setVariable's.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so changes inside the display object
        // show only after setDisplay is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock so a setDisplay arriving during this pass raises a new bit
        // and another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse.WhiteBoardDisplayData display = mDisplay;
        // Every value starts null, so a null display leaves them null and the views below are
        // cleared.
        java.lang.CharSequence ovIncidentTypeName = null;
        java.lang.CharSequence ovCso = null;
        java.lang.String ovLocation = null;
        java.lang.CharSequence ovStationName = null;
        java.lang.String ovLevel = null;
        java.lang.String ovIncidentCommander = null;
        java.lang.String ovTimeStarted = null;

        // Mask 0x3 accepts either bit: right after construction the flags are 0x2, and 0x2 & 0x3 =
        // 2, so the pass runs even with no display set.
        if ((dirtyFlags & 0x3L) != 0) {

                // Without a display nothing is read and all seven locals stay null.
                if (display != null) {
                    // read display.ov_IncidentTypeName
                    ovIncidentTypeName = display.getOv_IncidentTypeName();
                    // read display.ov_cso
                    ovCso = display.getOv_cso();
                    // read display.ov_incidentLocation
                    ovLocation = display.getOv_incidentLocation();
                    // read display.ov_stationName
                    ovStationName = display.getOv_stationName();
                    // read display.ov_level
                    ovLevel = display.getOv_level();
                    // read display.ov_incidentCommander
                    ovIncidentCommander = display.getOv_incidentCommander();
                    // read display.ov_timeStarted
                    ovTimeStarted = display.getOv_timeStarted();
                }
        }
        // Same two-bit mask as above, so all seven views are written in the same pass whenever
        // either bit was set.
        if ((dirtyFlags & 0x3L) != 0) {

            // textView25 shows the incident location and textView27 the start time; both are read
            // as String, the other five as CharSequence.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView25, ovLocation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView27, ovTimeStarted);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.whiteBoardIcbCsoTextView, ovCso);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.whiteBoardIcbIncidentCommanderTextView, ovIncidentCommander);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.whiteBoardIcbIncidentTypeTextView, ovIncidentTypeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.whiteBoardIcbLevelTextView, ovLevel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.whiteBoardIcbStationNameTextView, ovStationName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): display
        flag 1 (0x2L): null
    flag mapping end*/
}
