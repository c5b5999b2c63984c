/*
 * Binds the fragment_aide_memoire layout: eight check boxes, their container, and one bindable
 * value, mSetData, of type IcbAideMemoireQueue. FragmentAideMemoireBindingImpl implements
 * setSetData to store the value and schedule a pass that copies its flags into the boxes.
 * getSetData returns whatever was last set, possibly null. The inflate and bind overloads resolve
 * the default component and delegate in the same way as the other bindings.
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
import com.dalveza.incidentcommander.database.pojo.IcbAideMemoireQueue;

public abstract class FragmentAideMemoireBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBoxAM1;

  @NonNull
  public final CheckBox checkBoxAM2;

  @NonNull
  public final CheckBox checkBoxAM3;

  @NonNull
  public final CheckBox checkBoxAM4;

  @NonNull
  public final CheckBox checkBoxAM5;

  @NonNull
  public final CheckBox checkBoxAM6;

  @NonNull
  public final CheckBox checkBoxAM7;

  @NonNull
  public final CheckBox checkBoxAM8;

  @NonNull
  public final ConstraintLayout constAideMemoire;

  @Bindable
  protected IcbAideMemoireQueue mSetData;

  protected FragmentAideMemoireBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBoxAM1, CheckBox checkBoxAM2, CheckBox checkBoxAM3, CheckBox checkBoxAM4,
      CheckBox checkBoxAM5, CheckBox checkBoxAM6, CheckBox checkBoxAM7, CheckBox checkBoxAM8,
      ConstraintLayout constAideMemoire) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBoxAM1 = checkBoxAM1;
    this.checkBoxAM2 = checkBoxAM2;
    this.checkBoxAM3 = checkBoxAM3;
    this.checkBoxAM4 = checkBoxAM4;
    this.checkBoxAM5 = checkBoxAM5;
    this.checkBoxAM6 = checkBoxAM6;
    this.checkBoxAM7 = checkBoxAM7;
    this.checkBoxAM8 = checkBoxAM8;
    this.constAideMemoire = constAideMemoire;
  }

  /**
   * Null is accepted. In FragmentAideMemoireBindingImpl, null leaves every box unchecked on the
   * next pass.
   */
  public abstract void setSetData(@Nullable IcbAideMemoireQueue setData);

  @Nullable
  public IcbAideMemoireQueue getSetData() {
    return mSetData;
  }

  @NonNull
  public static FragmentAideMemoireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAideMemoireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This inflates fragment_aide_memoire under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<FragmentAideMemoireBinding>inflateInternal(inflater, R.layout.fragment_aide_memoire, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAideMemoireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAideMemoireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the result is not attached and must be added by the caller.
    return ViewDataBinding.<FragmentAideMemoireBinding>inflateInternal(inflater, R.layout.fragment_aide_memoire, null, false, component);
  }

  public static FragmentAideMemoireBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAideMemoireBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from fragment_aide_memoire.
    return (FragmentAideMemoireBinding)bind(component, view, R.layout.fragment_aide_memoire);
  }
}
