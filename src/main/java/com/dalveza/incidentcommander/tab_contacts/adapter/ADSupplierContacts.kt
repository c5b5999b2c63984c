/*
 * Shows supplier records in a RecyclerView using a single row layout, with the amount of detail
 * set by the adapter-wide type. getItemViewType returns that type for every row, and
 * onBindViewHolder passes it on to the holder. Type 0 fills name, location and contact count,
 * while any other value shows only the name. Taps report the bound list index through itemClick.
 */
package com.dalveza.incidentcommander.tab_contacts.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.SuppliersResponse
import com.dalveza.incidentcommander.main_base.ICRApplication

class ADSupplierContacts (private val items : ArrayList<SuppliersResponse>,
                          private val type : Int,
                          private val itemClick: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as ADSupplierContacts.ViewHolder).bindView(items, position, this.getItemViewType(position), itemClick)
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Every type shares this one layout, so only the bind step differs between them.
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.list_item_suppliers, parent, false)
        return ViewHolder(inflatedView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(layoutPosition: Int): Int {
        return type
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindView(
            items: ArrayList<SuppliersResponse>,
            position: Int, itemType: Int, itemClick: (Int) -> Unit
        ){

            if (itemType == 0){
                itemView.findViewById<TextView>(R.id.tv_supplierName).text = items[position].name
                itemView.findViewById<TextView>(R.id.tv_suppLocation).text = items[position].location
                // The count text joins the number with a localized word from the string resources;
                // for example, numContacts 3 gives "3 " followed by that word.
                itemView.findViewById<TextView>(R.id.tv_suppNumContacts).text = java.lang.String.format(items[position].numContacts.toString() + " " + ICRApplication.applicationContext().getResources().getString(R.string.contacts_kt))
            }else{
                itemView.findViewById<TextView>(R.id.tv_supplierName).text = items[position].name
                // Location is hidden rather than cleared, and the count view is not touched in
                // this branch.
                itemView.findViewById<TextView>(R.id.tv_suppLocation).visibility = View.GONE
            }

            itemView.setOnClickListener { itemClick.invoke(position) }
        }
    }
}
