/*
 * Binds the fragment_tactical_goals layout: fifteen check boxes, their container, and one bindable
 * value of type IcbTacticalGoalsQueue. A subclass supplies the views to the protected constructor
 * and implements setSetData. getSetData returns the last value set, possibly null. The inflate and
 * bind overloads fill in the default component and delegate to the deprecated overloads, which
 * inflate or bind R.layout.fragment_tactical_goals.
 */
package com.dalveza.incidentcommander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveza.incidentcommander.R;
import com.dalveza.incidentcommander.database.pojo.IcbTacticalGoalsQueue;

/**
 * Fields and constructor parameters follow the order TM1, TM10 to TM15, then TM2 to TM9, not
 * numeric order. A subclass must pass its views in exactly that order, or boxes will be swapped.
 */
public abstract class FragmentTacticalGoalsBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBoxTM1;

  @NonNull
  public final CheckBox checkBoxTM10;

  @NonNull
  public final CheckBox checkBoxTM11;

  @NonNull
  public final CheckBox checkBoxTM12;

  @NonNull
  public final CheckBox checkBoxTM13;

  @NonNull
  public final CheckBox checkBoxTM14;

  @NonNull
  public final CheckBox checkBoxTM15;

  @NonNull
  public final CheckBox checkBoxTM2;

  @NonNull
  public final CheckBox checkBoxTM3;

  @NonNull
  public final CheckBox checkBoxTM4;

  @NonNull
  public final CheckBox checkBoxTM5;

  @NonNull
  public final CheckBox checkBoxTM6;

  @NonNull
  public final CheckBox checkBoxTM7;

  @NonNull
  public final CheckBox checkBoxTM8;

  @NonNull
  public final CheckBox checkBoxTM9;

  @NonNull
  public final ConstraintLayout constTacticalGoals;

  @Bindable
  protected IcbTacticalGoalsQueue mSetData;

  /**
   * _localFieldCount goes to ViewDataBinding to size its table of observed fields. Each view is
   * stored unchanged.
   */
  protected FragmentTacticalGoalsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkBoxTM1, CheckBox checkBoxTM10, CheckBox checkBoxTM11,
      CheckBox checkBoxTM12, CheckBox checkBoxTM13, CheckBox checkBoxTM14, CheckBox checkBoxTM15,
      CheckBox checkBoxTM2, CheckBox checkBoxTM3, CheckBox checkBoxTM4, CheckBox checkBoxTM5,
      CheckBox checkBoxTM6, CheckBox checkBoxTM7, CheckBox checkBoxTM8, CheckBox checkBoxTM9,
      ConstraintLayout constTacticalGoals) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBoxTM1 = checkBoxTM1;
    this.checkBoxTM10 = checkBoxTM10;
    this.checkBoxTM11 = checkBoxTM11;
    this.checkBoxTM12 = checkBoxTM12;
    this.checkBoxTM13 = checkBoxTM13;
    this.checkBoxTM14 = checkBoxTM14;
    this.checkBoxTM15 = checkBoxTM15;
    this.checkBoxTM2 = checkBoxTM2;
    this.checkBoxTM3 = checkBoxTM3;
    this.checkBoxTM4 = checkBoxTM4;
    this.checkBoxTM5 = checkBoxTM5;
    this.checkBoxTM6 = checkBoxTM6;
    this.checkBoxTM7 = checkBoxTM7;
    this.checkBoxTM8 = checkBoxTM8;
    this.checkBoxTM9 = checkBoxTM9;
    this.constTacticalGoals = constTacticalGoals;
  }

  /**
   * Subclasses decide how a new value, including null, is stored and reflected in the check boxes.
   */
  public abstract void setSetData(@Nullable IcbTacticalGoalsQueue setData);

  @Nullable
  public IcbTacticalGoalsQueue getSetData() {
    // This returns the field as last set, with no copy, so changes made to the returned object act
    // on the same instance.
    return mSetData;
  }

  @NonNull
  public static FragmentTacticalGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTacticalGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This inflates fragment_tactical_goals under root, attaching it only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentTacticalGoalsBinding>inflateInternal(inflater, R.layout.fragment_tactical_goals, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTacticalGoalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTacticalGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the result is not attached and must be added by the caller.
    return ViewDataBinding.<FragmentTacticalGoalsBinding>inflateInternal(inflater, R.layout.fragment_tactical_goals, null, false, component);
  }

  public static FragmentTacticalGoalsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTacticalGoalsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_tactical_goals.
    return (FragmentTacticalGoalsBinding)bind(component, view, R.layout.fragment_tactical_goals);
  }
}
