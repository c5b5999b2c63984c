/*
 * Connects a scroll view holding fifteen check boxes to one tactical-goals record, and ticks each
 * box from a matching boolean on that record. The constructor looks up the views, clears their
 * tags and marks everything dirty. setSetData, also reached through setVariable with id 4, stores
 * the record and raises dirty flag 0x1. executeBindings later snapshots and clears the flags under
 * the object lock, then pushes the fifteen values into the boxes. mDirtyFlags is the state shared
 * between the setter and the binding pass, so each read and write of it is synchronized.
 */
package com.dalveza.incidentcommander.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveza.incidentcommander.R;

public class FragmentTacticalGoalsBindingImpl extends FragmentTacticalGoalsBinding  {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have an id but no binding expression. const_tactical_goals goes into
        // slot 16 of the binding array, after the root at 0 and the check boxes at 1 to 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.const_tactical_goals, 16);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentTacticalGoalsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 17-slot array: the root and fifteen
        // boxes by their tags, and the id-only view at slot 16. The count must be the highest
        // index used plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentTacticalGoalsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are tracked. The boxes are passed in the base constructor's
        // order, TM1, then TM10 to TM15, then TM2 to TM9, so the array indices are not sequential
        // here. Reordering them would attach the wrong view to a field.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            );
        // Clears the tags that mapping used to find the bound views, now that each view is held in
        // a field.
        this.checkBoxTM1.setTag(null);
        this.checkBoxTM10.setTag(null);
        this.checkBoxTM11.setTag(null);
        this.checkBoxTM12.setTag(null);
        this.checkBoxTM13.setTag(null);
        this.checkBoxTM14.setTag(null);
        this.checkBoxTM15.setTag(null);
        this.checkBoxTM2.setTag(null);
        this.checkBoxTM3.setTag(null);
        this.checkBoxTM4.setTag(null);
        this.checkBoxTM5.setTag(null);
        this.checkBoxTM6.setTag(null);
        this.checkBoxTM7.setTag(null);
        this.checkBoxTM8.setTag(null);
        this.checkBoxTM9.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view back to this binding so the binding can later be found from the
        // view.
        setRootTag(root);
        // Schedules a first binding pass even before any record is supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Raises flag 1 (0x2) rather than the data flag, so a pass still runs with
                // whatever mSetData holds, including null.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any raised flag, data or full refresh, means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id 4: setData
        if (4 == variableId) {
            setSetData((com.dalveza.incidentcommander.database.pojo.IcbTacticalGoalsQueue) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSetData(@Nullable com.dalveza.incidentcommander.database.pojo.IcbTacticalGoalsQueue SetData) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mSetData = SetData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 4 is the same id setVariable accepts, so observers of this binding hear of the
        // change.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes made inside the record never trigger a
        // rebind; the record has to be set again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then clearing under the lock means a flag raised during this pass survives
        // for the next one instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalveza.incidentcommander.database.pojo.IcbTacticalGoalsQueue setData = mSetData;
        // Every value starts false, so a null record leaves all boxes unchecked.
        boolean setDataEnvirommental = false;
        boolean setDataVentilation = false;
        boolean setDataSalvage = false;
        boolean setDataContainFire = false;
        boolean setDataDecontamination = false;
        boolean setDataAdequateFiresources = false;
        boolean setDataRiskUpdate = false;
        boolean setDataFireInvestigation = false;
        boolean setDataSecondarySearch = false;
        boolean setDataPrimarySearch = false;
        boolean setDataInnerCordon = false;
        boolean setDataChemData = false;
        boolean setDataOuterCordon = false;
        boolean setDataOtherAgencies = false;
        boolean setDataTracticalPlan = false;

        // Mask 0x3 covers both the data flag and the full-refresh flag. For example, after
        // setSetData alone, 0x1 & 0x3 = 0x1, so the record is read again.
        if ((dirtyFlags & 0x3L) != 0) {



                if (setData != null) {
                    // read setData.envirommental
                    setDataEnvirommental = setData.getEnvirommental();
                    // read setData.ventilation
                    setDataVentilation = setData.getVentilation();
                    // read setData.salvage
                    setDataSalvage = setData.getSalvage();
                    // read setData.containFire
                    setDataContainFire = setData.getContainFire();
                    // read setData.decontamination
                    setDataDecontamination = setData.getDecontamination();
                    // read setData.adequateFiresources
                    setDataAdequateFiresources = setData.getAdequateFiresources();
                    // read setData.riskUpdate
                    setDataRiskUpdate = setData.getRiskUpdate();
                    // read setData.fireInvestigation
                    setDataFireInvestigation = setData.getFireInvestigation();
                    // read setData.secondarySearch
                    setDataSecondarySearch = setData.getSecondarySearch();
                    // read setData.primarySearch
                    setDataPrimarySearch = setData.getPrimarySearch();
                    // read setData.innerCordon
                    setDataInnerCordon = setData.getInnerCordon();
                    // read setData.chemData
                    setDataChemData = setData.getChemData();
                    // read setData.outerCordon
                    setDataOuterCordon = setData.getOuterCordon();
                    // read setData.otherAgencies
                    setDataOtherAgencies = setData.getOtherAgencies();
                    // read setData.tracticalPlan
                    setDataTracticalPlan = setData.getTracticalPlan();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Box numbers don't follow the getter order: TM1 shows ventilation, TM2 containFire,
            // TM3 primarySearch, and so on as paired below. Changing which box shows which goal
            // means editing this pairing.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxTM1, setDataVentilation);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxTM10, setDataFireInvestigation);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxTM11, setDataAdequateFiresources);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxTM12, setDataChemData);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxTM13, setDataDecontamination);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxTM14, setDataTracticalPlan);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxTM15, setDataOtherAgencies);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxTM2, setDataContainFire);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxTM3, setDataPrimarySearch);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxTM4, setDataSecondarySearch);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxTM5, setDataInnerCordon);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxTM6, setDataOuterCordon);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxTM7, setDataEnvirommental);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxTM8, setDataRiskUpdate);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxTM9, setDataSalvage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): setData
        flag 1 (0x2L): null
    flag mapping end*/
}
