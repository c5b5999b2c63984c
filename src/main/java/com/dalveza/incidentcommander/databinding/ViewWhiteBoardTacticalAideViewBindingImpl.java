/*
 * Concrete binding that pushes the boolean fields of a WhiteBoardResponse into the 23 checkboxes.
 * The constructor gathers 24 views (the root plus the checkboxes), hands the checkboxes to the
 * parent in a fixed order, clears their tags and schedules a full refresh. setCheck and
 * invalidateAll only set bits in mDirtyFlags and request a rebind, and executeBindings later does
 * the actual work. It takes and clears the flags under a lock, reads every field from the response
 * and sets each checkbox's checked state. All access to mDirtyFlags is guarded by
 * synchronized(this).
 */
package com.dalveza.incidentcommander.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewWhiteBoardTacticalAideViewBindingImpl extends ViewWhiteBoardTacticalAideViewBinding  {

    /**
     * Both lookup tables are null, so this layout has no included layouts and no views found by id
     * alone; mapBindings locates every view through its binding tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The root ConstraintLayout, kept only so its tag can be cleared; nothing is bound to it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * 24 is the size of the bindings array that mapBindings fills: slot 0 for the root and slots 1
     * to 23 for the checkboxes.
     */
    public ViewWhiteBoardTacticalAideViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * Each bindings index is a checkbox's tag position in the layout, reordered here to match the
     * parent's parameter order; for example, the first argument, the AdRes checkbox, is
     * bindings[8], and Ventilation is bindings[1].
     */
    private ViewWhiteBoardTacticalAideViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable object is watched, which agrees with
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (com.dalveza.incidentcommander.views.CheckableImageView) bindings[8]
            , (com.dalveza.incidentcommander.views.CheckableImageView) bindings[12]
            , (com.dalveza.incidentcommander.views.CheckableImageView) bindings[11]
            , (com.dalveza.incidentcommander.views.CheckableImageView) bindings[4]
            , (com.dalveza.incidentcommander.views.CheckableImageView) bindings[18]
            , (com.dalveza.incidentcommander.views.CheckableImageView) bindings[14]
            , (com.dalveza.incidentcommander.views.CheckableImageView) bindings[6]
            , (com.dalveza.incidentcommander.views.CheckableImageView) bindings[19]
            , (com.dalveza.incidentcommander.views.CheckableImageView) bindings[5]
            , (com.dalveza.incidentcommander.views.CheckableImageView) bindings[15]
            , (com.dalveza.incidentcommander.views.CheckableImageView) bindings[3]
            , (com.dalveza.incidentcommander.views.CheckableImageView) bindings[23]
            , (com.dalveza.incidentcommander.views.CheckableImageView) bindings[13]
            , (com.dalveza.incidentcommander.views.CheckableImageView) bindings[20]
            , (com.dalveza.incidentcommander.views.CheckableImageView) bindings[16]
            , (com.dalveza.incidentcommander.views.CheckableImageView) bindings[21]
            , (com.dalveza.incidentcommander.views.CheckableImageView) bindings[9]
            , (com.dalveza.incidentcommander.views.CheckableImageView) bindings[7]
            , (com.dalveza.incidentcommander.views.CheckableImageView) bindings[22]
            , (com.dalveza.incidentcommander.views.CheckableImageView) bindings[2]
            , (com.dalveza.incidentcommander.views.CheckableImageView) bindings[10]
            , (com.dalveza.incidentcommander.views.CheckableImageView) bindings[17]
            , (com.dalveza.incidentcommander.views.CheckableImageView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags served only to find each view during mapBindings; clearing them leaves the
        // views' tags free for other use.
        this.mboundView0.setTag(null);
        this.whiteBoardCheckboxAdRes.setTag(null);
        this.whiteBoardCheckboxAmbulance.setTag(null);
        this.whiteBoardCheckboxChemData.setTag(null);
        this.whiteBoardCheckboxContainFire.setTag(null);
        this.whiteBoardCheckboxCouncil.setTag(null);
        this.whiteBoardCheckboxDecon.setTag(null);
        this.whiteBoardCheckboxElectricity.setTag(null);
        this.whiteBoardCheckboxEnviron.setTag(null);
        this.whiteBoardCheckboxFireInves.setTag(null);
        this.whiteBoardCheckboxGardai.setTag(null);
        this.whiteBoardCheckboxGas.setTag(null);
        this.whiteBoardCheckboxHazmat.setTag(null);
        this.whiteBoardCheckboxInnerCordon.setTag(null);
        this.whiteBoardCheckboxOtherAgencies.setTag(null);
        this.whiteBoardCheckboxOuterCordon.setTag(null);
        this.whiteBoardCheckboxPhoto.setTag(null);
        this.whiteBoardCheckboxPollution.setTag(null);
        this.whiteBoardCheckboxPrimSearch.setTag(null);
        this.whiteBoardCheckboxRiskUpdate.setTag(null);
        this.whiteBoardCheckboxSalvage.setTag(null);
        this.whiteBoardCheckboxSecSearch.setTag(null);
        this.whiteBoardCheckboxTactPlan.setTag(null);
        this.whiteBoardCheckboxVentilation.setTag(null);
        // Links this binding to the root view so that a later bind call on the same root can find
        // it.
        setRootTag(root);
        // Forces a first binding pass, so the checkboxes are set even if setCheck is never called;
        // with check still null, every box is set unchecked.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, which drops the all-ones starting value and leaves
                // only bit 0x2; executeBindings tests mask 0x3, so this bit alone is enough to
                // refresh every checkbox.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. Before invalidateAll runs, the field starts at all
            // ones, so the answer is also true then.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the variable id of "check"
        if (1 == variableId) {
            // An object that is not a WhiteBoardResponse fails this cast with ClassCastException,
            // and nothing is stored.
            setCheck((com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse.WhiteBoardResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCheck(@Nullable com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse.WhiteBoardResponse Check) {
        // The field is written before the dirty bit is set, so a binding pass that sees the bit
        // also sees the new value.
        this.mCheck = Check;
        synchronized(this) {
            // OR keeps any bit already pending, such as 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 1 (check) before the rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable field is registered and no field change can dirty
        // this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset in one locked step. A setCheck that runs during this pass
        // then sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value defaults to false, so a null check leaves all 23 boxes unchecked.
        boolean hazmat = false;
        boolean adequateFiresources = false;
        boolean environmental = false;
        boolean councilBoolVar = false;
        boolean secondarySearchBoolVar = false;
        boolean salvage = false;
        boolean photo = false;
        boolean fireInvestigation = false;
        boolean pollution = false;
        boolean containFire = false;
        boolean primarySearch = false;
        boolean tracticalPlan = false;
        boolean decontamination = false;
        boolean riskUpdate = false;
        boolean ventilation = false;
        boolean electricity = false;
        boolean ambulance = false;
        boolean gas = false;
        boolean otherAgencies = false;
        boolean gardai = false;
        boolean chemData = false;
        boolean innerCordondBoolVar = false;
        boolean outerCondonBoolVar = false;
        // mCheck is read once into a local, so all 23 reads below come from the same object even
        // if setCheck runs meanwhile.
        com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse.WhiteBoardResponse check = mCheck;

        // Mask 0x3 covers both bits: 0x1 from setCheck and 0x2 from invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {



                // Worked case: after setCheck(null), dirtyFlags is 0x1, this block is skipped, and
                // the write block below calls setChecked(false) on all 23 boxes.
                if (check != null) {
                    // read check.fireInvestigation
                    fireInvestigation = check.getFireInvestigation();
                    // read check.secondarySearch
                    secondarySearchBoolVar = check.getSecondarySearch();
                    // read check.salvage
                    salvage = check.getSalvage();
                    // read check.gas
                    gas = check.getGas();
                    // read check.photo
                    photo = check.getPhoto();
                    // read check.pollution
                    pollution = check.getPollution();
                    // read check.otherAgencies
                    otherAgencies = check.getOtherAgencies();
                    // read check.gardai
                    gardai = check.getGardai();
                    // read check.chemData
                    chemData = check.getChemData();
                    // read check.hazmat
                    hazmat = check.getHazmat();
                    // read check.adequateFiresources
                    adequateFiresources = check.getAdequateFiresources();
                    // read check.envirommental
                    environmental = check.getEnvirommental();
                    // read check.council
                    councilBoolVar = check.getCouncil();
                    // read check.innerCordon
                    innerCordondBoolVar = check.getInnerCordon();
                    // read check.containFire
                    containFire = check.getContainFire();
                    // read check.primarySearch
                    primarySearch = check.getPrimarySearch();
                    // read check.tracticalPlan
                    tracticalPlan = check.getTracticalPlan();
                    // read check.decontamination
                    decontamination = check.getDecontamination();
                    // read check.riskUpdate
                    riskUpdate = check.getRiskUpdate();
                    // read check.ventilation
                    ventilation = check.getVentilation();
                    // read check.electricity
                    electricity = check.getElectricity();
                    // read check.ambulance
                    ambulance = check.getAmbulance();
                    // read check.outerCondon
                    outerCondonBoolVar = check.getOuterCondon();
                }
        }
        // Each local is paired with one checkbox here, and the names differ in places; for
        // example, adequateFiresources drives the AdRes box and tracticalPlan drives the TactPlan
        // box.
        if ((dirtyFlags & 0x3L) != 0) {

            this.whiteBoardCheckboxAdRes.setChecked(adequateFiresources);
            this.whiteBoardCheckboxAmbulance.setChecked(ambulance);
            this.whiteBoardCheckboxChemData.setChecked(chemData);
            this.whiteBoardCheckboxContainFire.setChecked(containFire);
            this.whiteBoardCheckboxCouncil.setChecked(councilBoolVar);
            this.whiteBoardCheckboxDecon.setChecked(decontamination);
            this.whiteBoardCheckboxElectricity.setChecked(electricity);
            this.whiteBoardCheckboxEnviron.setChecked(environmental);
            this.whiteBoardCheckboxFireInves.setChecked(fireInvestigation);
            this.whiteBoardCheckboxGardai.setChecked(gardai);
            this.whiteBoardCheckboxGas.setChecked(gas);
            this.whiteBoardCheckboxHazmat.setChecked(hazmat);
            this.whiteBoardCheckboxInnerCordon.setChecked(innerCordondBoolVar);
            this.whiteBoardCheckboxOtherAgencies.setChecked(otherAgencies);
            this.whiteBoardCheckboxOuterCordon.setChecked(outerCondonBoolVar);
            this.whiteBoardCheckboxPhoto.setChecked(photo);
            this.whiteBoardCheckboxPollution.setChecked(pollution);
            this.whiteBoardCheckboxPrimSearch.setChecked(primarySearch);
            this.whiteBoardCheckboxRiskUpdate.setChecked(riskUpdate);
            this.whiteBoardCheckboxSalvage.setChecked(salvage);
            this.whiteBoardCheckboxSecSearch.setChecked(secondarySearchBoolVar);
            this.whiteBoardCheckboxTactPlan.setChecked(tracticalPlan);
            this.whiteBoardCheckboxVentilation.setChecked(ventilation);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): check
        flag 1 (0x2L): null
    flag mapping end*/
}
