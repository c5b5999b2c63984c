/*
 * Shows a list of ICB entries in a RecyclerView, one row per entry, labelled with its station and
 * location. A tap on a row passes that row's position to a callback given by the caller. The
 * adapter only holds the list, the context and the callback. Each row's text and click handler are
 * set when the row is bound.
 */
package com.dalveza.incidentcommander.configurationAndLogin.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.ICB

class ICBListAdapter: RecyclerView.Adapter<ICBListAdapter.ViewHolder> {
    val context: Context
    val icblist: List<ICB>
    val clickListener: (Int) -> Unit

    constructor(icblist: List<ICB>, context: Context, clickListener: (Int) -> Unit) : super() {
        this.icblist = icblist
        this.context = context
        this.clickListener = clickListener
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewtype: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.icr_list_item, parent, false)
        return ViewHolder(v)

    }

    override fun getItemCount(): Int {
        return icblist.size

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The click callback later receives the position captured here, at bind time.
        holder.binditems(icblist.get(position), position, clickListener)

    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun binditems(icb: ICB, position: Int, clickListener: (Int) -> Unit) {
            val tvICB: TextView = itemView.findViewById(R.id.tvICB)
            // Example: station "12" and location "North" give the label "12-North".
            tvICB.text = icb.station + "-" + icb.location
            // Each time a recycled row is bound again, a new listener replaces the earlier one.
            itemView.setOnClickListener {
                clickListener.invoke(position)
            }

        }

    }
}
