/*
 * Supplies appliance names to a spinner, showing each AppliancesResponse by its name in both the
 * closed field and the drop-down rows. Observer registration is sent to a private
 * DataSetObservable instead of ArrayAdapter's own, so the widget hears about changes only when
 * notifyDataSetChanged on this class runs. Counts, items and views all read the list reference
 * kept here, which is the same one handed to the superclass.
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

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.AppliancesResponse;

import java.util.List;

public class ApplianceSpinnerAdapter extends ArrayAdapter<AppliancesResponse> {

    // Observers are tracked here instead of by the ArrayAdapter itself.
    private final DataSetObservable mDataSetObservable = new DataSetObservable();
    /**
     * Held by reference, not copied; a caller that edits this list must then call
     * notifyDataSetChanged so the spinner re-reads it.
     */
    private List<AppliancesResponse> items;
    private Context context;

    public ApplianceSpinnerAdapter(Context context, List<AppliancesResponse> items) {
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
        return items.size();
    }

    @Override
    public AppliancesResponse getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, matching hasStableIds returning false.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view;

        if (convertView == null) {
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
            //LayoutInflater is used to inflate the items in drop down
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing parent with attachToRoot false gives the row layout params from the
            // drop-down container without adding it there; the list adds the returned view itself.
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
        // Returns false even when items is empty, while getCount returns 0 for that case.
        return false;
    }


    /**
     * Provide some public means of notifying the data has
     * changed in your data structure.
     */
    public void notifyDataSetChangedV() {
        this.notifyDataSetChanged();
    }

    /**
     * Call this method whenever the data changes
     */
    public void notifyDataSetChanged() {
        // Overrides ArrayAdapter's version without calling super, so only observers registered
        // through registerDataSetObserver above are told of the change.
        mDataSetObservable.notifyChanged();
    }
}
