/*
 * A spinner adapter over a list of StationResponse that shows each station's name in the
 * platform's simple spinner layouts. Counts and items come from the items field, which refreshList
 * can point at a new list. Observers registered by the spinner live in this class's own
 * DataSetObservable, and both notifyDataSetChanged and refreshList signal them, so the spinner
 * redraws from whichever list items holds at that moment.
 */
package com.dalveza.incidentcommander.tab_icb.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.StationResponse;

import java.util.List;

/**
 * Spinner adapter showing station names. refreshList swaps in a new list and redraws.
 */
public class StationSpinnerAdapter extends ArrayAdapter<StationResponse> {
    /**
     * This holds the spinner's observers, in place of the ones ArrayAdapter would keep.
     */
    private final DataSetObservable mDataSetObservable = new DataSetObservable();
    private List<StationResponse> items;
    private Context context;

    public StationSpinnerAdapter(Context context, List<StationResponse> items) {
        // The layout resource 0 is never used, because both view methods inflate their own
        // layouts.
        super(context, 0, items);

        this.items = items;
        this.context = context;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }

    @Override
    public int getCount() {
        // The count is read from the current items list on each call, so it follows refreshList.
        return items.size();
    }

    @Override
    public StationResponse getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every station reports id 0, so ids can't tell stations apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view;

        if (convertView == null) {
            // A recycled view is reused when given; the cast expects the TextView that
            // simple_spinner_item produces.
            view = (TextView) View.inflate(context, android.R.layout.simple_spinner_item, null);
        } else {
            view = (TextView) convertView;
        }

        view.setText(items.get(position).getName());

        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        }
        String item = items.get(position).getName();
        TextView textViewName = (TextView) view;
        textViewName.setText(item);

        return view;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    public void notifyDataSetChanged() {
        // Tells every observer registered above to read the count and items again.
        mDataSetObservable.notifyChanged();
    }

    /**
     * Swaps in a new list and notifies the spinner.
     */
    public void refreshList(List<StationResponse> list) {
        // The new list is kept by reference and must not be null; later changes to it show up at
        // the next redraw.
        this.items = list;

        // Observers read the count and items again, so the spinner draws from the new list.
        mDataSetObservable.notifyChanged();
    }
}
