/*
 * Binds one WhiteBoardDisplayData, the idmData variable, onto the TextViews of an inflated layout.
 * The constructor collects the layout's views into a 31-slot array, hands them to the superclass
 * in a fixed order, and schedules a first rebind. setIdmData (or setVariable with id 3) stores the
 * data and sets dirty bit 0x1, while invalidateAll sets bit 0x2. When the library later runs
 * executeBindings, it takes and clears the dirty bits under the object's lock, reads the officer,
 * commander, incident-message and tactical-mode values, and writes all twenty-one texts, so a null
 * data object blanks every one of them.
 */
package com.dalveza.incidentcommander.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveza.incidentcommander.R;

public class ViewDetailsSectorsModeViewBindingImpl extends ViewDetailsSectorsModeViewBinding  {

    /**
     * Null because this layout has no included sub-layouts with their own bindings, so mapBindings
     * finds none and hasPendingBindings only needs to look at this object's own flags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that carry an id but no bound
     * expression; slots 0 to 21 are filled from the bound views' tags, so any new entry here must
     * use an index above 21 and below the array size passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layy, 22);
        sViewsWithIds.put(R.id.layout_second, 23);
        sViewsWithIds.put(R.id.tv_incident_details, 24);
        sViewsWithIds.put(R.id.textView5, 25);
        sViewsWithIds.put(R.id.constraintLayout4, 26);
        sViewsWithIds.put(R.id.constraintLayout1, 27);
        sViewsWithIds.put(R.id.constraintLayout3, 28);
        sViewsWithIds.put(R.id.linearLayout, 29);
        sViewsWithIds.put(R.id.constraintLayout2, 30);
    }
    /**
     * The root ConstraintLayout from slot 0; it is kept only so its tag can be cleared and is not
     * exposed to callers.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the root's view tree once and fills a 31-slot array: 22 bound views (slots
     * 0 to 21) plus the 9 id-only views listed in sViewsWithIds (slots 22 to 30).
     */
    public ViewDetailsSectorsModeViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    /**
     * The cast order must match the superclass constructor's parameter order exactly; for example,
     * the first view argument is bindings[27], which the id map gives to constraintLayout1. A
     * wrong index wires the wrong view or throws a ClassCastException.
     */
    private ViewDetailsSectorsModeViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tags the layout put on bound views, leaving the tag of each view free
        // for other code; the superclass fields are already set at this point, so the field
        // references below are valid.
        this.mboundView0.setTag(null);
        this.tvData.setTag(null);
        this.whiteBoardDetailsBaMainControlOfficerTextView.setTag(null);
        this.whiteBoardDetailsBaOfficerTextView.setTag(null);
        this.whiteBoardDetailsCommunicationOfficersTextView.setTag(null);
        this.whiteBoardDetailsDeconOfficerTextView.setTag(null);
        this.whiteBoardDetailsEquipmentOfficerTextView.setTag(null);
        this.whiteBoardDetailsFireInvestOfficerTextView.setTag(null);
        this.whiteBoardDetailsFoamOfficerTextView.setTag(null);
        this.whiteBoardDetailsHazmatOfficerTextView.setTag(null);
        this.whiteBoardDetailsHoldingAreaOfficerTextView.setTag(null);
        this.whiteBoardDetailsOperationsCommanderTextView.setTag(null);
        this.whiteBoardDetailsPressOfficerTextView.setTag(null);
        this.whiteBoardDetailsSafetyOfficerTextView.setTag(null);
        this.whiteBoardDetailsSalvageOfficerTextView.setTag(null);
        this.whiteBoardDetailsSectorCammder2TextView.setTag(null);
        this.whiteBoardDetailsSectorCammder3TextView.setTag(null);
        this.whiteBoardDetailsSectorCammder4TextView.setTag(null);
        this.whiteBoardDetailsSectorCammderTextView.setTag(null);
        this.whiteBoardDetailsTacticalModeTextView.setTag(null);
        this.whiteBoardDetailsTimeTextView.setTag(null);
        this.whiteBoardDetailsWaterOfficerTextView.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules the first executeBindings, so
        // the views are written (with empty text) even if setIdmData is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Plain assignment rather than OR drops any pending 0x1 bit, which changes nothing because
        // executeBindings tests both bits with the same 0x3 mask.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it now; several calls before that pass runs
        // lead to a single pass that sees the combined flags.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed; with no included layouts there are no child
            // bindings to ask as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 3, telling the caller that this layout does not
        // declare that variable.
        boolean variableSet = true;
        // 3 is the generated id of the idmData variable
        if (3 == variableId) {
            setIdmData((com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse.WhiteBoardDisplayData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIdmData(@Nullable com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse.WhiteBoardDisplayData IdmData) {
        // The field is written outside the lock; executeBindings reads mIdmData only after it has
        // cleared the flags, so it uses the most recent value set before that point.
        this.mIdmData = IdmData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners on this binding that variable 3 changed; the id must
        // match the one tested in setVariable.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given a local field count of 0, so no observable fields are tracked;
        // a change inside the data object reaches the views only when setIdmData is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setIdmData arriving during this
        // pass sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts as null so that a null idmData leaves them null and the setText calls
        // below clear the views.
        java.lang.CharSequence idmDataIdmWaterOfficer = null;
        java.lang.CharSequence idmDataIdmSectorCommander2 = null;
        java.lang.CharSequence idmDataIdmPressOfficer = null;
        com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse.WhiteBoardDisplayData idmData = mIdmData;
        java.lang.CharSequence idmDataIdmDecontaminationOfficer = null;
        java.lang.String idmDataTacticalModeTime = null;
        java.lang.CharSequence idmDataIdmIncidentDetailMessage = null;
        java.lang.CharSequence idmDataIdmCommunicationOfficer = null;
        java.lang.CharSequence idmDataIdmHoldingAreaOfficer = null;
        java.lang.CharSequence idmDataIdmFireInvestigationOfficer = null;
        java.lang.CharSequence idmDataIdmMainControlOfficer = null;
        java.lang.CharSequence idmDataIdmOeprationCommander = null;
        java.lang.CharSequence idmDataIdmFoamOfficer = null;
        java.lang.String idmDataTacticalModeName = null;
        java.lang.CharSequence idmDataIdmSafetyOfficer = null;
        java.lang.CharSequence idmDataIdmHazmatOfficer = null;
        java.lang.CharSequence idmDataIdmEquipmentOfficer = null;
        java.lang.CharSequence idmDataIdmSectorCommander4 = null;
        java.lang.CharSequence idmDataIdmSectorCommander3 = null;
        java.lang.CharSequence idmDataIdmSalvageOfficer = null;
        java.lang.CharSequence idmDataIdmSectorCommander = null;
        java.lang.CharSequence idmDataIdmBAECoOfficer = null;

        // Mask 0x3 accepts either bit: after construction the flags are 0x2, and 0x2 & 0x3 = 2, so
        // the first pass runs with whatever data is present; after setIdmData the flags include
        // 0x1 and the pass reads the new data.
        if ((dirtyFlags & 0x3L) != 0) {

                // Without data nothing is read and all the locals stay null.
                if (idmData != null) {
                    // read idmData.idm_water_officer
                    idmDataIdmWaterOfficer = idmData.getIdm_water_officer();
                    // read idmData.idm_sector_commander2
                    idmDataIdmSectorCommander2 = idmData.getIdm_sector_commander2();
                    // read idmData.idm_press_officer
                    idmDataIdmPressOfficer = idmData.getIdm_press_officer();
                    // read idmData.idm_decontamination_officer
                    idmDataIdmDecontaminationOfficer = idmData.getIdm_decontamination_officer();
                    // read idmData.tactical_Mode_Time
                    idmDataTacticalModeTime = idmData.getTactical_Mode_Time();
                    // read idmData.idm_incident_detail_message
                    idmDataIdmIncidentDetailMessage = idmData.getIdm_incident_detail_message();
                    // read idmData.idm_communication_officer
                    idmDataIdmCommunicationOfficer = idmData.getIdm_communication_officer();
                    // read idmData.idm_holding_area_officer
                    idmDataIdmHoldingAreaOfficer = idmData.getIdm_holding_area_officer();
                    // read idmData.idm_fire_investigation_officer
                    idmDataIdmFireInvestigationOfficer = idmData.getIdm_fire_investigation_officer();
                    // read idmData.idm_main_control_officer
                    idmDataIdmMainControlOfficer = idmData.getIdm_main_control_officer();
                    // read idmData.idm_opration_commander
                    idmDataIdmOeprationCommander = idmData.getIdm_opration_commander();
                    // read idmData.idm_foam_officer
                    idmDataIdmFoamOfficer = idmData.getIdm_foam_officer();
                    // read idmData.tactical_Mode_Name
                    idmDataTacticalModeName = idmData.getTactical_Mode_Name();
                    // read idmData.idm_safety_officer
                    idmDataIdmSafetyOfficer = idmData.getIdm_safety_officer();
                    // read idmData.idm_hazmat_officer
                    idmDataIdmHazmatOfficer = idmData.getIdm_hazmat_officer();
                    // read idmData.idm_equipment_officer
                    idmDataIdmEquipmentOfficer = idmData.getIdm_equipment_officer();
                    // read idmData.idm_sector_commander4
                    idmDataIdmSectorCommander4 = idmData.getIdm_sector_commander4();
                    // read idmData.idm_sector_commander3
                    idmDataIdmSectorCommander3 = idmData.getIdm_sector_commander3();
                    // read idmData.idm_salvage_officer
                    idmDataIdmSalvageOfficer = idmData.getIdm_salvage_officer();
                    // read idmData.idm_sector_commander
                    idmDataIdmSectorCommander = idmData.getIdm_sector_commander();
                    // read idmData.idm_baeco
                    idmDataIdmBAECoOfficer = idmData.getIdm_baeco();
                }
        }
        // Both variables depend on the same two bits, so all twenty-one views are written together
        // whenever either bit was set.
        if ((dirtyFlags & 0x3L) != 0) {

            // tvData shows the incident detail message; the other views each take the matching
            // officer or commander value read above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvData, idmDataIdmIncidentDetailMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.whiteBoardDetailsBaMainControlOfficerTextView, idmDataIdmMainControlOfficer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.whiteBoardDetailsBaOfficerTextView, idmDataIdmBAECoOfficer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.whiteBoardDetailsCommunicationOfficersTextView, idmDataIdmCommunicationOfficer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.whiteBoardDetailsDeconOfficerTextView, idmDataIdmDecontaminationOfficer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.whiteBoardDetailsEquipmentOfficerTextView, idmDataIdmEquipmentOfficer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.whiteBoardDetailsFireInvestOfficerTextView, idmDataIdmFireInvestigationOfficer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.whiteBoardDetailsFoamOfficerTextView, idmDataIdmFoamOfficer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.whiteBoardDetailsHazmatOfficerTextView, idmDataIdmHazmatOfficer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.whiteBoardDetailsHoldingAreaOfficerTextView, idmDataIdmHoldingAreaOfficer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.whiteBoardDetailsOperationsCommanderTextView, idmDataIdmOeprationCommander);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.whiteBoardDetailsPressOfficerTextView, idmDataIdmPressOfficer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.whiteBoardDetailsSafetyOfficerTextView, idmDataIdmSafetyOfficer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.whiteBoardDetailsSalvageOfficerTextView, idmDataIdmSalvageOfficer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.whiteBoardDetailsSectorCammder2TextView, idmDataIdmSectorCommander2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.whiteBoardDetailsSectorCammder3TextView, idmDataIdmSectorCommander3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.whiteBoardDetailsSectorCammder4TextView, idmDataIdmSectorCommander4);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.whiteBoardDetailsSectorCammderTextView, idmDataIdmSectorCommander);
            // The tactical mode name and its time are the only two values read as String rather
            // than CharSequence.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.whiteBoardDetailsTacticalModeTextView, idmDataTacticalModeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.whiteBoardDetailsTimeTextView, idmDataTacticalModeTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.whiteBoardDetailsWaterOfficerTextView, idmDataIdmWaterOfficer);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): idmData
        flag 1 (0x2L): null
    flag mapping end*/
}
