/*
 * Adapts a list of fire service staff to a spinner-style widget, rendering each entry's name in
 * the collapsed view and the drop-down rows. Observers register with a private DataSetObservable,
 * and both notifyDataSetChanged and refreshList signal only that observable. After refreshList
 * swaps in a new list reference, getCount, getItem and both view methods read from it.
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

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.FireServiceStaffResponse;

import java.util.List;

public class FireServiceStaffAdapter extends ArrayAdapter<FireServiceStaffResponse> {
    private final DataSetObservable mDataSetObservable = new DataSetObservable();
    private List<FireServiceStaffResponse> items;
    private Context context;

    public FireServiceStaffAdapter(Context context, List<FireServiceStaffResponse> items) {
        super(context, 0, items);

        this.items = items;
        this.context = context;
    }

    /**
     * Returns the list the adapter reads from, not a copy; changing it alters what the spinner
     * shows once a change notification is sent.
     */
    public List<FireServiceStaffResponse> getItems() {
        return items;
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
    public FireServiceStaffResponse getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view;

        // A recycled convertView is assumed to be a TextView, as the root of simple_spinner_item
        // is.
        if (convertView == null) {
            view = (TextView) View.inflate(context, android.R.layout.simple_spinner_item, null);
        } else {
            view = (TextView) convertView;
        }

        FireServiceStaffResponse item = items.get(position);

        view.setText(items.get(position).getName());

        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            //LayoutInflater is used to inflate the items in drop down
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
        // Stays false for an empty list; getCount gives the real size.
        return false;
    }


    /**
     * Call this method whenever the data changes
     */
    public void notifyDataSetChanged() {
        mDataSetObservable.notifyChanged();
    }




    public void refreshList(List<FireServiceStaffResponse> list) {
        // Only this field changes; the list given to the superclass constructor is kept, so
        // inherited ArrayAdapter methods not overridden here, such as getPosition, still use the
        // old list.
        this.items = list;

        // Notifying after the swap makes observers re-read counts and rows from the new list; a
        // null list would make getCount throw.
        mDataSetObservable.notifyChanged();
    }
}
