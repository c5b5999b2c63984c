/*
 * Declares the view fields and the display variable for the view_white_board_icb layout, leaving
 * setDisplay to a subclass that turns the data into text. The static inflate methods inflate that
 * layout and the bind methods wrap an already inflated view; the newer overloads pass the default
 * binding component and the deprecated ones take it explicitly. Each of them casts the library's
 * result to this type.
 */
package com.dalveza.incidentcommander.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveza.incidentcommander.R;
import com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse.WhiteBoardDisplayData;

public abstract class ViewWhiteBoardIcbBinding extends ViewDataBinding {

    /**
     * Each view field is set once in the constructor from the array the subclass builds; only some
     * of these views receive bound text, and the rest are reachable here so callers can use them
     * directly.
     */
    public final ConstraintLayout layout;
    public final ConstraintLayout layout2;
    public final TextView textView12;
    public final TextView textView24;
    public final TextView textView25;
    public final TextView textView26;
    public final TextView textView27;
    public final TextView tvCommandSupport;
    public final TextView tvFirstStationWhiteboard;
    public final TextView tvInicidentCommandarWhiteboard;
    public final TextView tvLevelWhiteboard;
    public final TextView tvOverview;
    public final TextView whiteBoardIcbCsoTextView;
    public final TextView whiteBoardIcbIncidentCommanderTextView;
    public final TextView whiteBoardIcbIncidentTypeTextView;
    public final TextView whiteBoardIcbLevelTextView;
    public final TextView whiteBoardIcbStationNameTextView;
    /**
     * Holds the last value given to setDisplay; it may be null, and getDisplay returns it
     * unchanged.
     */
    @Bindable
    protected WhiteBoardDisplayData mDisplay;

    /**
     * The view parameters must arrive in the same order the subclass passes them; _localFieldCount
     * is the number of observable fields the superclass tracks, given as 0 by the subclass.
     */
    protected ViewWhiteBoardIcbBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout layout, ConstraintLayout layout2, TextView textView12, TextView textView24, TextView textView25, TextView textView26, TextView textView27, TextView tvCommandSupport, TextView tvFirstStationWhiteboard, TextView tvInicidentCommandarWhiteboard, TextView tvLevelWhiteboard, TextView tvOverview, TextView whiteBoardIcbCsoTextView, TextView whiteBoardIcbIncidentCommanderTextView, TextView whiteBoardIcbIncidentTypeTextView, TextView whiteBoardIcbLevelTextView, TextView whiteBoardIcbStationNameTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
        this.layout2 = layout2;
        this.textView12 = textView12;
        this.textView24 = textView24;
        this.textView25 = textView25;
        this.textView26 = textView26;
        this.textView27 = textView27;
        this.tvCommandSupport = tvCommandSupport;
        this.tvFirstStationWhiteboard = tvFirstStationWhiteboard;
        this.tvInicidentCommandarWhiteboard = tvInicidentCommandarWhiteboard;
        this.tvLevelWhiteboard = tvLevelWhiteboard;
        this.tvOverview = tvOverview;
        this.whiteBoardIcbCsoTextView = whiteBoardIcbCsoTextView;
        this.whiteBoardIcbIncidentCommanderTextView = whiteBoardIcbIncidentCommanderTextView;
        this.whiteBoardIcbIncidentTypeTextView = whiteBoardIcbIncidentTypeTextView;
        this.whiteBoardIcbLevelTextView = whiteBoardIcbLevelTextView;
        this.whiteBoardIcbStationNameTextView = whiteBoardIcbStationNameTextView;
    }

    public abstract void setDisplay(@Nullable WhiteBoardDisplayData display);

    @Nullable
    public WhiteBoardDisplayData getDisplay() {
        return mDisplay;
    }

    @NonNull
    public static ViewWhiteBoardIcbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static ViewWhiteBoardIcbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ViewWhiteBoardIcbBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_white_board_icb, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewWhiteBoardIcbBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static ViewWhiteBoardIcbBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ViewWhiteBoardIcbBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_white_board_icb, null, false, bindingComponent);
    }

    /**
     * For a view already inflated from view_white_board_icb, returns a binding of this type over
     * it using the default component.
     */
    public static ViewWhiteBoardIcbBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static ViewWhiteBoardIcbBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ViewWhiteBoardIcbBinding)bind(bindingComponent, view, R.layout.view_white_board_icb);
    }
}
