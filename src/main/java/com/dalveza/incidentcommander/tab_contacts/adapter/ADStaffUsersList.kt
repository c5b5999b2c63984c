/*
 * Binds a list of staff records into a RecyclerView in one of two row styles, fixed for the whole
 * adapter by the constructor's type. getItemViewType returns that type for every position, so
 * onCreateViewHolder and onBindViewHolder always pick the same holder. Type 1 gives numbered team
 * rows, and any other value gives contact rows with alphabetical section headers. Both holders
 * find their views on each bind and report taps through itemClick as a list index.
 */
package com.dalveza.incidentcommander.tab_contacts.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.StaffResponse

class ADStaffUsersList(private val items: ArrayList<StaffResponse>,
                       private val type: Int,
                       private val itemClick: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        if (type == 1){
            val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.list_item_team, parent, false)
            return StaffViewHolder(inflatedView)
        }else {
            val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.list_item_ex_contacts, parent, false)
            return ViewHolder(inflatedView)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }


    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        println("SINGLE:::onBindViewHolder" + position)
        // The cast matches the holder made in onCreateViewHolder because both test the same fixed
        // type; if they disagreed it would throw ClassCastException.
        if (getItemViewType(position) == 1) {
            (viewHolder as ADStaffUsersList.StaffViewHolder).bindView(items, position, itemClick)
        }
        else  
            (viewHolder as ADStaffUsersList.ViewHolder).bindView(items, position, itemClick)

    }

    override fun getItemViewType(layoutPosition: Int): Int {
        return type
    }


    class StaffViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindView(
            items: ArrayList<StaffResponse>,
            position: Int, itemClick: (Int) -> Unit
        ) {
            // Serial numbers are 1-based: position 0 shows "1".
            val tvTeamSerialNum = itemView.findViewById<TextView>(R.id.tv_teamSerialNum)
            tvTeamSerialNum.text = (position + 1).toString()

            val tvTeamContactName = itemView.findViewById<TextView>(R.id.tv_teamContactName)
            tvTeamContactName.text = items[position].name

            itemView.setOnClickListener { itemClick.invoke(position) }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindView(
            items: ArrayList<StaffResponse>,
            position: Int, itemClick: (Int) -> Unit
        ) {


            //it has to compare to item -1
            val secondChar = items[(this.adapterPosition)]?.lastName!!.substring(0, 1).toUpperCase()
            // The header letter is the uppercased first character of the last name, looked up by
            // adapterPosition. Every last name must be non-null and non-empty, since !! and
            // substring(0, 1) throw otherwise.
            val tvAlphaSectionHeader = itemView.findViewById<TextView>(R.id.tv_alphaSectionHeader)

            // The header is hidden first because recycled rows may still show one from an earlier
            // binding, and the equal-letter case below relies on this default.
            tvAlphaSectionHeader.visibility = View.GONE

            if (position == 0){
                tvAlphaSectionHeader.visibility = View.VISIBLE
                tvAlphaSectionHeader.text = secondChar
            }
            else//compare to position -1
                when {
                    // The previous row's letter decides. For example, "Adams" then "Baker" gives
                    // "A" < "B", so the header shows "B". "Baker" then "Brown" compares equal,
                    // matches neither branch and stays hidden.
                    items[(this.adapterPosition - 1)]?.lastName!!.substring(
                        0,
                        1
                    ).toUpperCase() > secondChar -> {
                        tvAlphaSectionHeader.visibility = View.GONE
                    }
                    items[(this.adapterPosition - 1)]?.lastName!!.substring(
                        0,
                        1
                    ).toUpperCase() < secondChar -> {
                        tvAlphaSectionHeader.visibility = View.VISIBLE
                        tvAlphaSectionHeader.text = secondChar
                    }
                }


            val tvCompanyName = itemView.findViewById<TextView>(R.id.tv_companyName)
            tvCompanyName.text = items[(this.adapterPosition)]?.name

            val tvTitle = itemView.findViewById<TextView>(R.id.tv_organisation)
            tvTitle.text = items[(this.adapterPosition)]?.title

            // Unlike the team rows, the click reports adapterPosition as read at tap time.
            itemView.setOnClickListener { itemClick.invoke(adapterPosition) }
        }
    }
}
