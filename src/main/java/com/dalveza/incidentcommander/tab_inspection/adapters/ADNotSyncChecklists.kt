/*
 * Adapter for exp_list_item_checklist rows whose getItemCount returns 0, so a RecyclerView using
 * it shows an empty list and never calls onCreateViewHolder or onBindViewHolder.
 */
package com.dalveza.incidentcommander.tab_inspection.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dalveza.incidentcommander.R

class ADNotSyncChecklists(private val itemClick: (position: Int) -> Unit) : RecyclerView.Adapter<ADNotSyncChecklists.ViewHolder>() {


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ADNotSyncChecklists.ViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.exp_list_item_checklist, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return 0
    }

    override fun onBindViewHolder(viewHolder: ADNotSyncChecklists.ViewHolder, position: Int) {
    }
}
