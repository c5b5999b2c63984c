/*
 * Shows the name of each DashoboardListItems as a row inflated from item_rv_dashboard_bottom and
 * reports taps through the itemClick callback with the row's position. The adapter reads itemlist
 * directly, so callers that change the list must notify the adapter.
 */
package com.dalveza.incidentcommander.dashboard.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.dashboard.data_manager.DashoboardListItems

class DashBoardAdapter(val itemlist:ArrayList<DashoboardListItems>,private val itemClick:(Int)->Unit):RecyclerView.Adapter<DashBoardAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_rv_dashboard_bottom,parent,false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(itemlist[position],position,itemClick)
    }

    override fun getItemCount(): Int {
        return itemlist.size
    }

    class ViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        val tv = view.findViewById<TextView>(R.id.list_item)
        /**
         * The click listener is replaced on each bind and captures the position passed at bind
         * time, so a tap reports the index the row had when it was last bound.
         */
        fun setData(items1: DashoboardListItems, p1:Int, itemClick:(Int)->Unit) {
            tv.text = items1.name

            itemView.setOnClickListener {
                itemClick.invoke(p1)
            }

        }
    }
}
