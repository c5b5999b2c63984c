/*
 * Lists teams in a RecyclerView where some list entries act as section headers instead of teams.
 * getItemViewType marks any entry whose teamName is "Directory" as a header. onCreateViewHolder
 * then builds a header holder for that case and a team holder otherwise, and onBindViewHolder
 * fills each with fixed header text or the team name. Header entries take real slots in items, so
 * positions index items directly, including for clicks.
 */
package com.dalveza.incidentcommander.tab_contacts.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Team

class ADTeamList(private val items: ArrayList<Team>,
                 private val itemClick: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View types in this file are compared by ordinal, and the ordinals 0, 1 and 2 equal the
     * constructor values.
     */
    enum class CellType(viewType: Int) {
        HEADER(0),
        HEADER_TEAMS(1),
        ITEM(2)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        // Only HEADER gets the section header layout; every other view type gets the team row
        // layout.
        return if (viewType == CellType.HEADER.ordinal) {
            val inflatedView = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_section_header, parent, false);
            StringViewHolder(inflatedView);
        } else {
            val inflatedView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_rv_all_contacts, parent, false);
            ViewHolder(inflatedView);
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        var viewType: Int = getItemViewType(position)
        if (viewType == CellType.HEADER.ordinal) {
            // A header row always shows the literal "Directory", the same name that made
            // getItemViewType choose HEADER.
            var header: String = "Directory"
            (viewHolder as ADTeamList.StringViewHolder).bindView(header);
        } else if (viewType == CellType.HEADER_TEAMS.ordinal) {
            var header: String = "Teams"
            (viewHolder as ADTeamList.StringViewHolder).bindView(header);
        } else if (viewType == CellType.ITEM.ordinal) {
            (viewHolder as ADTeamList.ViewHolder).bindView(items, position, itemClick)
        }
    }

    /**
     * Decides per entry by name: a team named "Directory" becomes a header row and every other
     * entry a team row. For example, items ["Directory", "Alpha"] give types 0 and 2.
     */
    override fun getItemViewType(layoutPosition: Int): Int {

        val item : Team = items[layoutPosition];
        return if (item.teamName.equals("Directory")) {
            CellType.HEADER.ordinal
        } else {
            CellType.ITEM.ordinal
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindView(
            items: ArrayList<Team>,
            position: Int, itemClick: (Int) -> Unit
        ){

            val tvContactFullName = itemView.findViewById<TextView>(R.id.tvContactFullName)
            // The name is read from the row's own index, since headers are entries in items too.
            tvContactFullName.text = items[position]?.teamName

            // Click indices count header entries, so the callback can index items directly.
            itemView.setOnClickListener { itemClick.invoke(position) }
        }
    }

    class StringViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindView(
            header : String){
            itemView.findViewById<TextView>(R.id.listSectionHeaderText).text = header
        }
    }
}
