/*
 * Declares the view fields and the bound data slot for the sectors-mode details layout, and
 * provides the static ways to get a binding for it. The inflate overloads and bind name the layout
 * R.layout.view_details_sectors_mode_view and hand off to ViewDataBinding, which creates the
 * concrete subclass. That subclass supplies setIdmData and the code that writes a
 * WhiteBoardDisplayData into these text views. Callers reach views through the public final
 * fields, set the record with setIdmData and read it back with getIdmData. Overloads that take no
 * component fall back to DataBindingUtil.getDefaultComponent().
 */
package com.dalveza.incidentcommander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveza.incidentcommander.R;
import com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse.WhiteBoardDisplayData;

/**
 * Being abstract, it is never constructed directly; instances come from inflate or bind.
 */
public abstract class ViewDetailsSectorsModeViewBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and marked non-null, so callers can use it
   * without checks for the life of the binding.
   */
  @NonNull public final ConstraintLayout constraintLayout1;

  @NonNull public final ConstraintLayout constraintLayout2;

  @NonNull public final ConstraintLayout constraintLayout3;

  @NonNull public final ConstraintLayout constraintLayout4;

  @NonNull public final ConstraintLayout layoutSecond;

  @NonNull public final ConstraintLayout layy;

  @NonNull public final LinearLayout linearLayout;

  @NonNull public final TextView textView5;

  @NonNull public final TextView tvData;

  @NonNull public final TextView tvIncidentDetails;

  /**
   * These text views are passed in alphabetical order, after the layouts and the three plain text
   * views, matching the constructor's parameter list.
   */
  @NonNull public final TextView whiteBoardDetailsBaMainControlOfficerTextView;

  @NonNull public final TextView whiteBoardDetailsBaOfficerTextView;

  @NonNull public final TextView whiteBoardDetailsCommunicationOfficersTextView;

  @NonNull public final TextView whiteBoardDetailsDeconOfficerTextView;

  @NonNull public final TextView whiteBoardDetailsEquipmentOfficerTextView;

  @NonNull public final TextView whiteBoardDetailsFireInvestOfficerTextView;

  @NonNull public final TextView whiteBoardDetailsFoamOfficerTextView;

  @NonNull public final TextView whiteBoardDetailsHazmatOfficerTextView;

  @NonNull public final TextView whiteBoardDetailsHoldingAreaOfficerTextView;

  @NonNull public final TextView whiteBoardDetailsOperationsCommanderTextView;

  @NonNull public final TextView whiteBoardDetailsPressOfficerTextView;

  @NonNull public final TextView whiteBoardDetailsSafetyOfficerTextView;

  @NonNull public final TextView whiteBoardDetailsSalvageOfficerTextView;

  @NonNull public final TextView whiteBoardDetailsSectorCammder2TextView;

  @NonNull public final TextView whiteBoardDetailsSectorCammder3TextView;

  @NonNull public final TextView whiteBoardDetailsSectorCammder4TextView;

  @NonNull public final TextView whiteBoardDetailsSectorCammderTextView;

  @NonNull public final TextView whiteBoardDetailsTacticalModeTextView;

  @NonNull public final TextView whiteBoardDetailsTimeTextView;

  @NonNull public final TextView whiteBoardDetailsWaterOfficerTextView;

  @Bindable
  protected WhiteBoardDisplayData mIdmData;

  /**
   * The parameter order must match the order in which the concrete subclass passes its views.
   * Swapping two parameters of the same type would still compile but would attach the wrong view.
   */
  protected ViewDetailsSectorsModeViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constraintLayout1, ConstraintLayout constraintLayout2,
      ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4,
      ConstraintLayout layoutSecond, ConstraintLayout layy, LinearLayout linearLayout,
      TextView textView5, TextView tvData, TextView tvIncidentDetails,
      TextView whiteBoardDetailsBaMainControlOfficerTextView,
      TextView whiteBoardDetailsBaOfficerTextView,
      TextView whiteBoardDetailsCommunicationOfficersTextView,
      TextView whiteBoardDetailsDeconOfficerTextView,
      TextView whiteBoardDetailsEquipmentOfficerTextView,
      TextView whiteBoardDetailsFireInvestOfficerTextView,
      TextView whiteBoardDetailsFoamOfficerTextView,
      TextView whiteBoardDetailsHazmatOfficerTextView,
      TextView whiteBoardDetailsHoldingAreaOfficerTextView,
      TextView whiteBoardDetailsOperationsCommanderTextView,
      TextView whiteBoardDetailsPressOfficerTextView,
      TextView whiteBoardDetailsSafetyOfficerTextView,
      TextView whiteBoardDetailsSalvageOfficerTextView,
      TextView whiteBoardDetailsSectorCammder2TextView,
      TextView whiteBoardDetailsSectorCammder3TextView,
      TextView whiteBoardDetailsSectorCammder4TextView,
      TextView whiteBoardDetailsSectorCammderTextView,
      TextView whiteBoardDetailsTacticalModeTextView, TextView whiteBoardDetailsTimeTextView,
      TextView whiteBoardDetailsWaterOfficerTextView) {
    // _localFieldCount tells the base class how many observable fields the subclass will watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout1 = constraintLayout1;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout4 = constraintLayout4;
    this.layoutSecond = layoutSecond;
    this.layy = layy;
    this.linearLayout = linearLayout;
    this.textView5 = textView5;
    this.tvData = tvData;
    this.tvIncidentDetails = tvIncidentDetails;
    this.whiteBoardDetailsBaMainControlOfficerTextView = whiteBoardDetailsBaMainControlOfficerTextView;
    this.whiteBoardDetailsBaOfficerTextView = whiteBoardDetailsBaOfficerTextView;
    this.whiteBoardDetailsCommunicationOfficersTextView = whiteBoardDetailsCommunicationOfficersTextView;
    this.whiteBoardDetailsDeconOfficerTextView = whiteBoardDetailsDeconOfficerTextView;
    this.whiteBoardDetailsEquipmentOfficerTextView = whiteBoardDetailsEquipmentOfficerTextView;
    this.whiteBoardDetailsFireInvestOfficerTextView = whiteBoardDetailsFireInvestOfficerTextView;
    this.whiteBoardDetailsFoamOfficerTextView = whiteBoardDetailsFoamOfficerTextView;
    this.whiteBoardDetailsHazmatOfficerTextView = whiteBoardDetailsHazmatOfficerTextView;
    this.whiteBoardDetailsHoldingAreaOfficerTextView = whiteBoardDetailsHoldingAreaOfficerTextView;
    this.whiteBoardDetailsOperationsCommanderTextView = whiteBoardDetailsOperationsCommanderTextView;
    this.whiteBoardDetailsPressOfficerTextView = whiteBoardDetailsPressOfficerTextView;
    this.whiteBoardDetailsSafetyOfficerTextView = whiteBoardDetailsSafetyOfficerTextView;
    this.whiteBoardDetailsSalvageOfficerTextView = whiteBoardDetailsSalvageOfficerTextView;
    this.whiteBoardDetailsSectorCammder2TextView = whiteBoardDetailsSectorCammder2TextView;
    this.whiteBoardDetailsSectorCammder3TextView = whiteBoardDetailsSectorCammder3TextView;
    this.whiteBoardDetailsSectorCammder4TextView = whiteBoardDetailsSectorCammder4TextView;
    this.whiteBoardDetailsSectorCammderTextView = whiteBoardDetailsSectorCammderTextView;
    this.whiteBoardDetailsTacticalModeTextView = whiteBoardDetailsTacticalModeTextView;
    this.whiteBoardDetailsTimeTextView = whiteBoardDetailsTimeTextView;
    this.whiteBoardDetailsWaterOfficerTextView = whiteBoardDetailsWaterOfficerTextView;
  }

  /**
   * Left to the concrete subclass. getIdmData only returns whatever that implementation has stored
   * in mIdmData.
   */
  public abstract void setIdmData(@Nullable WhiteBoardDisplayData idmData);

  @Nullable
  public WhiteBoardDisplayData getIdmData() {
    return mIdmData;
  }

  @NonNull
  public static ViewDetailsSectorsModeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewDetailsSectorsModeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id and returns the binding created for its root,
    // typed as this class.
    return ViewDataBinding.<ViewDetailsSectorsModeViewBinding>inflateInternal(inflater, R.layout.view_details_sectors_mode_view, root, attachToRoot, component);
  }

  @NonNull
  public static ViewDetailsSectorsModeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ViewDetailsSectorsModeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, which matches the no-parent overload above.
    return ViewDataBinding.<ViewDetailsSectorsModeViewBinding>inflateInternal(inflater, R.layout.view_details_sectors_mode_view, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, such as a fragment's root, using the default
   * component.
   */
  public static ViewDetailsSectorsModeViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ViewDetailsSectorsModeViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the library pick the matching concrete binding. The result is cast to
    // this base type.
    return (ViewDetailsSectorsModeViewBinding)bind(component, view, R.layout.view_details_sectors_mode_view);
  }
}
