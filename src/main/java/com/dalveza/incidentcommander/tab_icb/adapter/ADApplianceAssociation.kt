/*
 * Shows a list of appliance associations in a RecyclerView, with each row giving the appliance,
 * station, location, riders and supervisor. Row taps are reported through the itemClick lambda
 * with the row's position, the item's colId and the item itself. The adapter reads and mutates the
 * itemlist it was given, so the caller and the adapter share that list. notifyData and
 * notifyRemove edit it in place and then refresh every row.
 */
package com.dalveza.incidentcommander.tab_icb.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.database.pojo.IcbApplianceAssociationName

class ADApplianceAssociation(val itemlist: MutableList<IcbApplianceAssociationName>,private val itemClick:(Int,Int,IcbApplianceAssociationName)->Unit) :
        RecyclerView.Adapter<ADApplianceAssociation.ViewHolder>() {

    class ViewHolder (view: View) : RecyclerView.ViewHolder(view) {
        val llAppliance: LinearLayout = view.findViewById<LinearLayout>(R.id.llAppliance)
        val tvApplianceName: TextView = view.findViewById<TextView>(R.id.tvApplianceName)
        val tvStationName: TextView = view.findViewById<TextView>(R.id.tvStationName)
        val tvLocation: TextView = view.findViewById<TextView>(R.id.tvLocation)
        val tvRiderName: TextView = view.findViewById<TextView>(R.id.tvRiderName)
        val tvSupervisorName: TextView = view.findViewById<TextView>(R.id.tvSupervisorName)
        fun setData(
            item: IcbApplianceAssociationName,
            position: Int,
            itemClick:(Int,Int,IcbApplianceAssociationName)->Unit
        ) {
            tvApplianceName.text = item.applianceName
            tvStationName.text = item.stationName.toString()
            tvLocation.text = item.location.toString()
            tvRiderName.text = item.riders
            tvSupervisorName.text = item.supervisorName.toString()
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.rv_appliance_association,parent,false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(itemlist[position],position,itemClick)
        // The click listener captures position at bind time; this stays correct because each edit
        // below calls notifyDataSetChanged, which rebinds every row.
        holder.llAppliance.setOnClickListener {
            itemClick.invoke(position,itemlist[position].colId,itemlist[position])
        }
    }
    // Replaces the item at the given index, or appends it when the index is -1.
    fun notifyData(applianceAssociationName: IcbApplianceAssociationName?,pos:Int) {
        // A null item fails at the !! with a NullPointerException, and a pos outside 0 until size
        // throws in removeAt before anything is added. Example: with three items, pos 1 replaces
        // the middle one, while pos -1 appends a fourth.
        if (pos != -1) {
            itemlist.removeAt(pos)
            itemlist.add(pos,applianceAssociationName!!)
        }
        else{
            itemlist.add(applianceAssociationName!!)
        }
        notifyDataSetChanged()
    }
    // Method to remove particular data
    fun notifyRemove(pos:Int){
        // pos must be a current index; afterwards later rows shift up by one, and the full refresh
        // rebinds their captured positions.
        itemlist.removeAt(pos)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return itemlist.size
    }

}
