/*
 * Binds the activity_white_board layout, giving callers typed, non-null references to its views
 * and to three nested bindings for included layouts, in place of view lookups by id. Instances
 * come from the static inflate methods, which inflate R.layout.activity_white_board through
 * ViewDataBinding.inflateInternal, or from bind, which attaches to a view that is already
 * inflated. The concrete ActivityWhiteBoardBindingImpl supplies the views to the protected
 * constructor. The overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads that take one.
 */
package com.dalveza.incidentcommander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveza.incidentcommander.R;

/**
 * Every field is public final and set once in the constructor. include2,
 * viewArchiveBoardIcbStartStop and viewSummuryReportIcb are typed only as View, while the other
 * three included layouts are exposed through their own binding classes.
 */
public abstract class ActivityWhiteBoardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnRefreshData;

  @NonNull
  public final ConstraintLayout constIcb;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final View include2;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RecyclerView rvEntry;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final Toolbar toolbarRefresh;

  @NonNull
  public final TextView tvIncicentCommand;

  @NonNull
  public final ViewFlipper vfCurrentIcb;

  @NonNull
  public final View viewArchiveBoardIcbStartStop;

  /**
   * This field holds a nested binding rather than a view, so the included layout's views are
   * reached through its fields.
   */
  @NonNull
  public final ViewDetailsSectorsModeViewBinding viewDetailsSectorsModeView;

  @NonNull
  public final View viewSummuryReportIcb;

  @NonNull
  public final ViewWhiteBoardTacticalAideViewBinding viewTacticalAide;

  @NonNull
  public final ViewWhiteBoardIcbBinding viewWhiteBoardIcb;

  @NonNull
  public final TextView whiteBoardHeaderTextView;

  @NonNull
  public final LinearLayout whiteBoardRootLayout;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, which sizes its table of observed
   * fields from it. The view arguments must arrive already cast and in the same order as the
   * parameters.
   */
  protected ActivityWhiteBoardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnRefreshData, ConstraintLayout constIcb, ConstraintLayout constraintlayout,
      View include2, RelativeLayout relativeLayout, RecyclerView rvEntry, ScrollView scrollView2,
      Toolbar toolbarRefresh, TextView tvIncicentCommand, ViewFlipper vfCurrentIcb,
      View viewArchiveBoardIcbStartStop, ViewDetailsSectorsModeViewBinding viewDetailsSectorsModeView,
      View viewSummuryReportIcb, ViewWhiteBoardTacticalAideViewBinding viewTacticalAide,
      ViewWhiteBoardIcbBinding viewWhiteBoardIcb, TextView whiteBoardHeaderTextView,
      LinearLayout whiteBoardRootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRefreshData = btnRefreshData;
    this.constIcb = constIcb;
    this.constraintlayout = constraintlayout;
    this.include2 = include2;
    this.relativeLayout = relativeLayout;
    this.rvEntry = rvEntry;
    this.scrollView2 = scrollView2;
    this.toolbarRefresh = toolbarRefresh;
    this.tvIncicentCommand = tvIncicentCommand;
    this.vfCurrentIcb = vfCurrentIcb;
    this.viewArchiveBoardIcbStartStop = viewArchiveBoardIcbStartStop;
    this.viewDetailsSectorsModeView = viewDetailsSectorsModeView;
    // setContainedBinding makes this binding the parent of the included one, so rebind requests
    // from the included layout are routed through this binding.
    setContainedBinding(this.viewDetailsSectorsModeView);
    this.viewSummuryReportIcb = viewSummuryReportIcb;
    this.viewTacticalAide = viewTacticalAide;
    setContainedBinding(this.viewTacticalAide);
    this.viewWhiteBoardIcb = viewWhiteBoardIcb;
    setContainedBinding(this.viewWhiteBoardIcb);
    this.whiteBoardHeaderTextView = whiteBoardHeaderTextView;
    this.whiteBoardRootLayout = whiteBoardRootLayout;
  }

  @NonNull
  public static ActivityWhiteBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component. When attachToRoot is true,
    // the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWhiteBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_white_board and returns the binding created for it.
    return ViewDataBinding.<ActivityWhiteBoardBinding>inflateInternal(inflater, R.layout.activity_white_board, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWhiteBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWhiteBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the root element's layout params from a parent are not
    // applied.
    return ViewDataBinding.<ActivityWhiteBoardBinding>inflateInternal(inflater, R.layout.activity_white_board, null, false, component);
  }

  public static ActivityWhiteBoardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWhiteBoardBinding bind(@NonNull View view, @Nullable Object component) {
    // This uses ViewDataBinding's static bind helper. The cast holds only when the view was
    // inflated from activity_white_board.
    return (ActivityWhiteBoardBinding)bind(component, view, R.layout.activity_white_board);
  }
}
