/*
 * Feeds fire service staff into a spinner, showing names in the closed field and drop-down, and
 * painting each drop-down row red or white from the entry's attendance flag. The ArrayAdapter
 * parent is built without a list, so its own storage stays separate and every count, item and view
 * here comes from the items field. Observers attach to a package-visible DataSetObservable that
 * refreshList triggers after replacing that field.
 */
package com.dalveza.incidentcommander.tab_icb.adapters;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalveza.incidentcommander.async_server_calls.async_data_responses.FireServiceStaffResponse;
import com.dalveza.incidentcommander.database.ICRDb;
import com.dalveza.incidentcommander.main_base.ICRApplication;

import java.util.List;

public class FireServiceStaffSpinnerAdapter extends ArrayAdapter<FireServiceStaffResponse> {
    /**
     * Database handle resolved from the application context when each adapter is created,
     * independent of the context passed to the constructor.
     */
    public ICRDb db = ICRDb.Companion.getICRDb(ICRApplication.Companion.applicationContext());

    final DataSetObservable mDataSetObservable = new DataSetObservable();

    private List<FireServiceStaffResponse> items;
    private Context context;

    public FireServiceStaffSpinnerAdapter(Context context, List<FireServiceStaffResponse> items) {
        // No list is given to ArrayAdapter, so inherited list-based methods such as getPosition or
        // add work on a separate, initially empty internal list rather than items.
        super(context, 0);

        this.items = items;
        this.context = context;
    }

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
        // A recycled row keeps its old background and text, and both are overwritten below.
        View view = convertView;
        if (view == null) {
            //LayoutInflater is used to inflate the items in drop down
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        }
        FireServiceStaffResponse item = items.get(position);
        String itemText = items.get(position).getName();

        // Staff already in attendance are highlighted
        if (item.getInAttendance()) {
            view.setBackgroundColor(Color.RED);
        } else {
            // This branch is needed because rows are recycled: a view once painted red would
            // otherwise stay red when reused for a staff member not in attendance.
            view.setBackgroundColor(Color.WHITE);
        }

        TextView textViewName = (TextView) view;
        textViewName.setText(itemText);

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

    /**
     * Replaces the list reference and notifies observers; the list is not copied, so later edits
     * by the caller also reach the spinner once notified.
     */
    public void refreshList(List<FireServiceStaffResponse> list) {
        this.items = list;

        mDataSetObservable.notifyChanged();
    }
}
