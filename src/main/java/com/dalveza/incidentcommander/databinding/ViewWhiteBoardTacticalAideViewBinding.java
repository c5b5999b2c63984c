/*
 * Gives typed access to a whiteboard layout of 23 CheckableImageView checkboxes, plus one bindable
 * WhiteBoardResponse that decides which checkboxes are checked. The static inflate and bind
 * factories all go to the layout R.layout.view_white_board_tactical_aide_view. They return a
 * subclass instance, and that subclass supplies the views and implements setCheck. Callers inflate
 * or bind first, then pass a WhiteBoardResponse to setCheck so the checkboxes reflect it.
 */
package com.dalveza.incidentcommander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveza.incidentcommander.R;
import com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse.WhiteBoardResponse;
import com.dalveza.incidentcommander.views.CheckableImageView;

/**
 * Abstract so that a subclass can supply the concrete views and the rebinding logic, while callers
 * depend only on these fields and factories.
 */
public abstract class ViewWhiteBoardTacticalAideViewBinding extends ViewDataBinding {
  /**
   * Each checkbox field is final and is set exactly once by the constructor, so it is never
   * reassigned for the life of the binding.
   */
  @NonNull
  public final CheckableImageView whiteBoardCheckboxAdRes;

  @NonNull
  public final CheckableImageView whiteBoardCheckboxAmbulance;

  @NonNull
  public final CheckableImageView whiteBoardCheckboxChemData;

  @NonNull
  public final CheckableImageView whiteBoardCheckboxContainFire;

  @NonNull
  public final CheckableImageView whiteBoardCheckboxCouncil;

  @NonNull
  public final CheckableImageView whiteBoardCheckboxDecon;

  @NonNull
  public final CheckableImageView whiteBoardCheckboxElectricity;

  @NonNull
  public final CheckableImageView whiteBoardCheckboxEnviron;

  @NonNull
  public final CheckableImageView whiteBoardCheckboxFireInves;

  @NonNull
  public final CheckableImageView whiteBoardCheckboxGardai;

  @NonNull
  public final CheckableImageView whiteBoardCheckboxGas;

  @NonNull
  public final CheckableImageView whiteBoardCheckboxHazmat;

  @NonNull
  public final CheckableImageView whiteBoardCheckboxInnerCordon;

  @NonNull
  public final CheckableImageView whiteBoardCheckboxOtherAgencies;

  @NonNull
  public final CheckableImageView whiteBoardCheckboxOuterCordon;

  @NonNull
  public final CheckableImageView whiteBoardCheckboxPhoto;

  @NonNull
  public final CheckableImageView whiteBoardCheckboxPollution;

  @NonNull
  public final CheckableImageView whiteBoardCheckboxPrimSearch;

  @NonNull
  public final CheckableImageView whiteBoardCheckboxRiskUpdate;

  @NonNull
  public final CheckableImageView whiteBoardCheckboxSalvage;

  @NonNull
  public final CheckableImageView whiteBoardCheckboxSecSearch;

  @NonNull
  public final CheckableImageView whiteBoardCheckboxTactPlan;

  @NonNull
  public final CheckableImageView whiteBoardCheckboxVentilation;

  @Bindable
  protected WhiteBoardResponse mCheck;

  /**
   * The 23 views must arrive in exactly this parameter order, because each is stored by position;
   * a subclass that passes them in another order attaches the wrong checkbox to each field.
   */
  protected ViewWhiteBoardTacticalAideViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckableImageView whiteBoardCheckboxAdRes,
      CheckableImageView whiteBoardCheckboxAmbulance, CheckableImageView whiteBoardCheckboxChemData,
      CheckableImageView whiteBoardCheckboxContainFire, CheckableImageView whiteBoardCheckboxCouncil,
      CheckableImageView whiteBoardCheckboxDecon, CheckableImageView whiteBoardCheckboxElectricity,
      CheckableImageView whiteBoardCheckboxEnviron, CheckableImageView whiteBoardCheckboxFireInves,
      CheckableImageView whiteBoardCheckboxGardai, CheckableImageView whiteBoardCheckboxGas,
      CheckableImageView whiteBoardCheckboxHazmat, CheckableImageView whiteBoardCheckboxInnerCordon,
      CheckableImageView whiteBoardCheckboxOtherAgencies,
      CheckableImageView whiteBoardCheckboxOuterCordon, CheckableImageView whiteBoardCheckboxPhoto,
      CheckableImageView whiteBoardCheckboxPollution, CheckableImageView whiteBoardCheckboxPrimSearch,
      CheckableImageView whiteBoardCheckboxRiskUpdate, CheckableImageView whiteBoardCheckboxSalvage,
      CheckableImageView whiteBoardCheckboxSecSearch, CheckableImageView whiteBoardCheckboxTactPlan,
      CheckableImageView whiteBoardCheckboxVentilation) {
    // The base class must be set up with the root view and the count of observed fields before any
    // field of this class is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.whiteBoardCheckboxAdRes = whiteBoardCheckboxAdRes;
    this.whiteBoardCheckboxAmbulance = whiteBoardCheckboxAmbulance;
    this.whiteBoardCheckboxChemData = whiteBoardCheckboxChemData;
    this.whiteBoardCheckboxContainFire = whiteBoardCheckboxContainFire;
    this.whiteBoardCheckboxCouncil = whiteBoardCheckboxCouncil;
    this.whiteBoardCheckboxDecon = whiteBoardCheckboxDecon;
    this.whiteBoardCheckboxElectricity = whiteBoardCheckboxElectricity;
    this.whiteBoardCheckboxEnviron = whiteBoardCheckboxEnviron;
    this.whiteBoardCheckboxFireInves = whiteBoardCheckboxFireInves;
    this.whiteBoardCheckboxGardai = whiteBoardCheckboxGardai;
    this.whiteBoardCheckboxGas = whiteBoardCheckboxGas;
    this.whiteBoardCheckboxHazmat = whiteBoardCheckboxHazmat;
    this.whiteBoardCheckboxInnerCordon = whiteBoardCheckboxInnerCordon;
    this.whiteBoardCheckboxOtherAgencies = whiteBoardCheckboxOtherAgencies;
    this.whiteBoardCheckboxOuterCordon = whiteBoardCheckboxOuterCordon;
    this.whiteBoardCheckboxPhoto = whiteBoardCheckboxPhoto;
    this.whiteBoardCheckboxPollution = whiteBoardCheckboxPollution;
    this.whiteBoardCheckboxPrimSearch = whiteBoardCheckboxPrimSearch;
    this.whiteBoardCheckboxRiskUpdate = whiteBoardCheckboxRiskUpdate;
    this.whiteBoardCheckboxSalvage = whiteBoardCheckboxSalvage;
    this.whiteBoardCheckboxSecSearch = whiteBoardCheckboxSecSearch;
    this.whiteBoardCheckboxTactPlan = whiteBoardCheckboxTactPlan;
    this.whiteBoardCheckboxVentilation = whiteBoardCheckboxVentilation;
  }

  /**
   * Left to the subclass, which stores the value in mCheck and schedules the checkboxes to be
   * refreshed.
   */
  public abstract void setCheck(@Nullable WhiteBoardResponse check);

  @Nullable
  public WhiteBoardResponse getCheck() {
    // Returns the stored reference as is, so it is null before the first setCheck or after
    // setCheck(null).
    return mCheck;
  }

  @NonNull
  public static ViewWhiteBoardTacticalAideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWhiteBoardTacticalAideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; when it is false, root only
    // supplies layout parameters, and null is allowed.
    return ViewDataBinding.<ViewWhiteBoardTacticalAideViewBinding>inflateInternal(inflater, R.layout.view_white_board_tactical_aide_view, root, attachToRoot, component);
  }

  @NonNull
  public static ViewWhiteBoardTacticalAideViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is unattached and has no layout parameters
    // taken from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWhiteBoardTacticalAideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, which is why the result is always a detached
    // view tree.
    return ViewDataBinding.<ViewWhiteBoardTacticalAideViewBinding>inflateInternal(inflater, R.layout.view_white_board_tactical_aide_view, null, false, component);
  }

  public static ViewWhiteBoardTacticalAideViewBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWhiteBoardTacticalAideViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of this same layout; the layout id is passed so
    // the lookup can pick the matching binding type.
    return (ViewWhiteBoardTacticalAideViewBinding)bind(component, view, R.layout.view_white_board_tactical_aide_view);
  }
}
