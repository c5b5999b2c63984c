/*
 * Shows supplier entries with one row layout, and the type given to the constructor sets one
 * display mode for the whole adapter. getItemViewType returns that type for every position, and
 * onBindViewHolder passes it on to the holder. The holder then either hides the location or fills
 * in the name, location and contact count. A click reports the bound position through itemClick.
 */
package com.dalveza.incidentcommander.tab_contacts.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.SuppliersResponse

/**
 * Adapter for displaying just contacts
 */
class ADContactsOnly(private val items: ArrayList<SuppliersResponse>,
                     private val type: Int,
                     private val itemClick: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as ViewHolder).bindView(items, position, getItemViewType(position), itemClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.list_item_suppliers, parent, false)
            return ViewHolder(v)

    }

    override fun getItemCount() = items.size

    /**
     * Every position reports the same value, so RecyclerView treats all rows as one view type and
     * may reuse any holder for any row.
     */
    override fun getItemViewType(position: Int) = this.type

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(items: ArrayList<SuppliersResponse>, p1: Int, itemType: Int, itemClick: (Int) -> Unit) {
            // two different types of view items
            when (itemType) {
                // Type 1 sets only the name and hides the location, leaving the contact count view
                // as the layout defines it; any other type value fills all three fields.
                1 -> {
                    itemView.findViewById<TextView>(R.id.tv_supplierName).text = items[p1].name
                    itemView.findViewById<TextView>(R.id.tv_suppLocation).visibility = View.GONE
                }
                else -> {
                    itemView.findViewById<TextView>(R.id.tv_supplierName).text = items[p1].name
                    itemView.findViewById<TextView>(R.id.tv_suppLocation).text = items[p1].location
                    // The text property needs a CharSequence, so the Int count is converted, e.g.
                    // 3 is shown as "3".
                    itemView.findViewById<TextView>(R.id.tv_suppNumContacts).text = items[p1].numContacts.toString()
                }
            }
            itemView.setOnClickListener { itemClick(p1) }
        }
    }

}
