/*
 * Shows appliance records in a RecyclerView, filling each row from one IcbApplianceWhiteDashboard.
 * The adapter holds a list reference that refreshList replaces, and every bind reads from
 * whichever list is current at that moment.
 */
package com.dalveza.incidentcommander.currentAndPastICBs.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.currentAndPastICBs.pojoResponse.IcbApplianceWhiteDashboard

class AdApplianceWhiteDashboard(
    var itemlist: List<IcbApplianceWhiteDashboard>,
) :
    RecyclerView.Adapter<AdApplianceWhiteDashboard.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_appliance_association, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(itemlist[position], position)
    }

    /**
     * Replaces the whole list and redraws every row with notifyDataSetChanged, without per-item
     * diffing; the given list is stored by reference.
     */
    fun refreshList(it: List<IcbApplianceWhiteDashboard>) {
        this.itemlist = it
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return itemlist.size
    }

    /**
     * Looks up each child view once when the holder is created, so rebinding a recycled row only
     * sets text.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val llAppliance: LinearLayout = view.findViewById(R.id.llAppliance)
        val tvApplianceName: TextView = view.findViewById(R.id.tvApplianceName)
        val tvLocation: TextView = view.findViewById(R.id.tvLocation)
        val tvRiderName: TextView = view.findViewById(R.id.tvRiderName)
        val tvStationName: TextView = view.findViewById(R.id.tvStationName)
        val tvSupervisorName: TextView = view.findViewById(R.id.tvSupervisorName)


        /**
         * Copies five fields into their text views; rows are reused across positions, so every
         * field is set on each bind to overwrite stale values.
         */
        fun setData(items1: IcbApplianceWhiteDashboard, pos: Int) {

            tvApplianceName.text = items1.appliance_call_sign
            tvStationName.text = items1.appliance_stationName
            tvLocation.text = items1.appliance_location
            tvRiderName.text = items1.appliance_riders
            tvSupervisorName.text = items1.appliance_survived_by


        }
    }

}
