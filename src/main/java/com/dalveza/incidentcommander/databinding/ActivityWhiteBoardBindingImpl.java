/*
 * Concrete binding for activity_white_board. The static tables tell mapBindings which slot of an
 * 18-element array receives each view and each included binding, and the private constructor casts
 * those slots into the parent's fields. The layout has no variables of its own, so its job is to
 * keep the three included bindings in step. It forwards invalidation, the lifecycle owner, pending
 * checks and binding execution to each of them, and it records changes they report as bits in
 * mDirtyFlags.
 */
package com.dalveza.incidentcommander.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dalveza.incidentcommander.R;

public class ActivityWhiteBoardBindingImpl extends ActivityWhiteBoardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The 18 here matches the array size given to mapBindings. The view in slot 1
        // (whiteBoardRootLayout) holds three includes, and their bindings go to slots 6, 7 and 8
        // in the same order as the layout names.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1,
                new String[] {"view_white_board_icb", "view_white_board_tactical_aide_view",
                        "view_details_sectors_mode_view"},
                new int[] {6,
                        7,
                        8},
                new int[] {R.layout.view_white_board_icb,
                        R.layout.view_white_board_tactical_aide_view,
                        R.layout.view_details_sectors_mode_view});
        // Each view id maps to the array slot that the constructor reads. For example,
        // R.id.btn_refresh_data maps to 13, and bindings[13] is cast to ImageView for
        // btnRefreshData. Slots 0, 1 and 2 are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_archive_board_icb_start_stop, 3);
        sViewsWithIds.put(R.id.view_summury_report_icb, 4);
        sViewsWithIds.put(R.id.include2, 5);
        sViewsWithIds.put(R.id.vf_current_icb, 9);
        sViewsWithIds.put(R.id.toolbar_refresh, 10);
        sViewsWithIds.put(R.id.relativeLayout, 11);
        sViewsWithIds.put(R.id.white_board_header_text_view, 12);
        sViewsWithIds.put(R.id.btn_refresh_data, 13);
        sViewsWithIds.put(R.id.constraintlayout, 14);
        sViewsWithIds.put(R.id.scrollView2, 15);
        sViewsWithIds.put(R.id.tv_incicent_command, 16);
        sViewsWithIds.put(R.id.rv_entry, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityWhiteBoardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and fills an 18-element array using sIncludes and
        // sViewsWithIds. The private constructor then consumes that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityWhiteBoardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 gives one observed slot to each included binding, matching cases 0 to 2 in
        // onFieldChange. Slot 1 becomes whiteBoardRootLayout and slot 2 becomes constIcb.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.view.View) bindings[5]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.ScrollView) bindings[15]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ViewFlipper) bindings[9]
            , (android.view.View) bindings[3]
            , (com.dalveza.incidentcommander.databinding.ViewDetailsSectorsModeViewBinding) bindings[8]
            , (android.view.View) bindings[4]
            , (com.dalveza.incidentcommander.databinding.ViewWhiteBoardTacticalAideViewBinding) bindings[7]
            , (com.dalveza.incidentcommander.databinding.ViewWhiteBoardIcbBinding) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            );
        // The views in slots 0, 1 and 2 have their tags reset to null once they are captured.
        // setRootTag then tags root so that this binding can be found again from the view.
        this.constIcb.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.whiteBoardRootLayout.setTag(null);
        setRootTag(root);
        // Without this call, the first pass would not be scheduled and the included bindings would
        // not be invalidated.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is flag 3, which the flag mapping ties to no field. Setting it alone still
                // makes hasPendingBindings return true. After that, each included binding is
                // invalidated and requestRebind schedules a pass.
                mDirtyFlags = 0x8L;
        }
        viewWhiteBoardIcb.invalidateAll();
        viewTacticalAide.invalidateAll();
        viewDetailsSectorsModeView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock first. The included bindings are queried
            // outside the lock, and a true from any one of them is enough.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewWhiteBoardIcb.hasPendingBindings()) {
            return true;
        }
        if (viewTacticalAide.hasPendingBindings()) {
            return true;
        }
        if (viewDetailsSectorsModeView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Whatever id and value are passed, nothing is stored and the result is true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // this layout declares no variables
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passing the owner on lets the included bindings observe with the same lifecycle as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        viewWhiteBoardIcb.setLifecycleOwner(lifecycleOwner);
        viewTacticalAide.setLifecycleOwner(lifecycleOwner);
        viewDetailsSectorsModeView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the tactical aide, 1 the sectors view and 2 the ICB view. This order
        // differs from the include slots 6, 7 and 8 used by mapBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewTacticalAide((com.dalveza.incidentcommander.databinding.ViewWhiteBoardTacticalAideViewBinding) object, fieldId);
            case 1 :
                return onChangeViewDetailsSectorsModeView((com.dalveza.incidentcommander.databinding.ViewDetailsSectorsModeViewBinding) object, fieldId);
            case 2 :
                return onChangeViewWhiteBoardIcb((com.dalveza.incidentcommander.databinding.ViewWhiteBoardIcbBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewTacticalAide(com.dalveza.incidentcommander.databinding.ViewWhiteBoardTacticalAideViewBinding ViewTacticalAide, int fieldId) {
        // Only fieldId 0 sets the bit and returns true. Any other field id returns false and
        // leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewDetailsSectorsModeView(com.dalveza.incidentcommander.databinding.ViewDetailsSectorsModeViewBinding ViewDetailsSectorsModeView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewWhiteBoardIcb(com.dalveza.incidentcommander.databinding.ViewWhiteBoardIcbBinding ViewWhiteBoardIcb, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read, because every pass re-executes each
            // included binding in turn through executeBindingsOn.
            mDirtyFlags = 0;
        }
        executeBindingsOn(viewWhiteBoardIcb);
        executeBindingsOn(viewTacticalAide);
        executeBindingsOn(viewDetailsSectorsModeView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewTacticalAide
        flag 1 (0x2L): viewDetailsSectorsModeView
        flag 2 (0x4L): viewWhiteBoardIcb
        flag 3 (0x8L): null
    flag mapping end*/
}
