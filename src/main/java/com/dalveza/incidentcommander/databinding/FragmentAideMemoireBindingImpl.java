/*
 * Concrete binding for fragment_aide_memoire. mapBindings fills ten slots: the root ScrollView at
 * 0, the check boxes at 1 to 8, and the container at 9. setSetData, also reached through
 * setVariable with id 4, stores the value, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then reads eight booleans from the value and checks or unchecks each box. No
 * fields are observed, so onFieldChange ignores everything, and changes inside the stored object
 * reach the boxes only after setSetData or invalidateAll.
 */
package com.dalveza.incidentcommander.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.dalveza.incidentcommander.R;

public class FragmentAideMemoireBindingImpl extends FragmentAideMemoireBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the container is mapped by id. The check boxes in slots 1 to 8 are not listed here.
        sViewsWithIds.put(R.id.const_aide_memoire, 9);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentAideMemoireBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentAideMemoireBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding observes nothing, which is consistent with
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.CheckBox) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            );
        this.checkBoxAM1.setTag(null);
        this.checkBoxAM2.setTag(null);
        this.checkBoxAM3.setTag(null);
        this.checkBoxAM4.setTag(null);
        this.checkBoxAM5.setTag(null);
        this.checkBoxAM6.setTag(null);
        this.checkBoxAM7.setTag(null);
        this.checkBoxAM8.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, which the flag mapping ties to no field. Because executeBindings
                // masks with 0x3, this still makes the next pass set all eight boxes.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the same property id that setSetData passes to notifyPropertyChanged. Any other id
        // returns false, telling the caller the variable was not handled.
        if (4 == variableId) {
            setSetData((com.dalveza.incidentcommander.database.pojo.IcbAideMemoireQueue) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSetData(@Nullable com.dalveza.incidentcommander.database.pojo.IcbAideMemoireQueue SetData) {
        // The field is written before the dirty bit is set. notifyPropertyChanged(4) informs
        // property listeners, and requestRebind schedules executeBindings.
        this.mSetData = SetData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock. A setSetData that arrives
            // during the pass therefore sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalveza.incidentcommander.database.pojo.IcbAideMemoireQueue setData = mSetData;
        // These defaults of false are what the boxes receive when setData is null.
        boolean setDataPollution = false;
        boolean setDataBooleanValueOfGardai = false;
        boolean setDataBooleanValueOfHazmat = false;
        boolean setDataBooleanValueOfElectricity = false;
        boolean setDataBooleanValueOfCouncil = false;
        boolean setDataBooleanValueOfPhoto = false;
        boolean setDataBooleanValueOfAmbulance = false;
        boolean setDataBooleanValueOfGas = false;

        // The mask 0x3 covers both a new value (0x1) and invalidateAll (0x2). For example, after
        // setSetData the flags are 0x1, and 0x1 & 0x3 is 1, so the boxes are updated.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null setData, all eight values stay false and every box is cleared.
                if (setData != null) {
                    // read setData.pollution
                    setDataPollution = setData.getPollution();
                    // read setData.gardai
                    setDataBooleanValueOfGardai = setData.getGardai();
                    // read setData.hazmat
                    setDataBooleanValueOfHazmat = setData.getHazmat();
                    // read setData.electricity
                    setDataBooleanValueOfElectricity = setData.getElectricity();
                    // read setData.council
                    setDataBooleanValueOfCouncil = setData.getCouncil();
                    // read setData.photo
                    setDataBooleanValueOfPhoto = setData.getPhoto();
                    // read setData.ambulance
                    setDataBooleanValueOfAmbulance = setData.getAmbulance();
                    // read setData.gas
                    setDataBooleanValueOfGas = setData.getGas();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The boxes do not follow the order of the reads above. AM1 gets gas, AM2 electricity,
            // AM3 pollution, AM4 ambulance, AM5 gardai, AM6 council, AM7 photo and AM8 hazmat.
            // CompoundButtonBindingAdapter.setChecked changes a box only when its state differs,
            // so unchanged boxes fire no check listeners.
            CompoundButtonBindingAdapter.setChecked(this.checkBoxAM1, setDataBooleanValueOfGas);
            CompoundButtonBindingAdapter.setChecked(this.checkBoxAM2, setDataBooleanValueOfElectricity);
            CompoundButtonBindingAdapter.setChecked(this.checkBoxAM3, setDataPollution);
            CompoundButtonBindingAdapter.setChecked(this.checkBoxAM4, setDataBooleanValueOfAmbulance);
            CompoundButtonBindingAdapter.setChecked(this.checkBoxAM5, setDataBooleanValueOfGardai);
            CompoundButtonBindingAdapter.setChecked(this.checkBoxAM6, setDataBooleanValueOfCouncil);
            CompoundButtonBindingAdapter.setChecked(this.checkBoxAM7, setDataBooleanValueOfPhoto);
            CompoundButtonBindingAdapter.setChecked(this.checkBoxAM8, setDataBooleanValueOfHazmat);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): setData
        flag 1 (0x2L): null
    flag mapping end*/
}
