/*
 * Shows a list of teams in which any entry whose teamName equals "Directory" is drawn as a section
 * header and every other entry as a clickable contact row. getItemViewType picks the cell kind
 * from the item, onCreateViewHolder inflates the matching layout and onBindViewHolder fills it. A
 * CellType ordinal is the view type value passed between them. Rows with teamId -2 are greyed and
 * disabled, while others get back the text colours captured when their holder was made.
 */
package com.dalveza.incidentcommander.tab_contacts.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Team
import com.dalveza.incidentcommander.tab_icb.extensions.disabled

/**
 * Adapter for viewing a list of contacts
 */
class ADContactList(private val items: ArrayList<Team>,
                    private val itemClick: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Binding switches on the same view type that chose the holder, so each cast matches the
     * holder built for it; a header row shows fixed text instead of reading the item.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, p1: Int) {
        when (getItemViewType(p1)) {
            CellType.HEADER.ordinal -> (viewHolder as StringViewHolder).bindView("Directory")
            CellType.HEADER_TEAMS.ordinal -> (viewHolder as StringViewHolder).bindView("Teams")
            CellType.ITEM.ordinal -> (viewHolder as ViewHolder).bindView(items, p1, itemClick)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder

        when(viewType) {
            // Only the HEADER ordinal gets the section-header layout; every other view type, ITEM
            // included, gets the contact row layout.
            CellType.HEADER.ordinal -> viewHolder = StringViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_section_header, parent, false))
            else -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.item_rv_all_contacts, parent, false)
                viewHolder = ViewHolder(v)
            }
        }

        return viewHolder
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The comparison is case-sensitive: teamNames ["Directory", "Ops"] give view types 0 and 2,
     * but "directory" would become an ordinary row.
     */
    override fun getItemViewType(position: Int): Int =
            if(items[position].teamName.equals("Directory")) CellType.HEADER.ordinal
            else CellType.ITEM.ordinal

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Read once from the freshly inflated layout, so a recycled row that was greyed for teamId
         * -2 can later be restored to its original colours.
         */
        private val defaultNameColors = itemView.findViewById<TextView>(R.id.tvContactFullName).textColors

        fun bindView(items:ArrayList<Team>, p1:Int, itemClick: (Int) -> Unit)
        {
            itemView.findViewById<TextView>(R.id.tvContactFullName).text = items[p1].teamName
            // Holders are reused, so both branches set the enabled state and colour; without the
            // else branch a reused row would stay grey and disabled.
            if(items[p1].teamId==-2) {
                itemView.findViewById<TextView>(R.id.tvContactFullName).disabled()
                itemView.findViewById<TextView>(R.id.tvContactFullName).setTextColor(
                        ContextCompat.getColor(itemView.context, R.color.checklist_subtitle_grey_color))
            } else {
                itemView.findViewById<TextView>(R.id.tvContactFullName).isEnabled = true
                itemView.findViewById<TextView>(R.id.tvContactFullName).setTextColor(defaultNameColors)
            }
            // The listener is replaced on every bind and reports the position p1 that was bound,
            // not the item itself.
            itemView.setOnClickListener { itemClick(p1) }
        }
    }


    class StringViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindView(text: String) {
            itemView.findViewById<TextView>(R.id.listSectionHeaderText).text = text
        }
    }

    /**
     * The adapter uses ordinal as the view type, so the order of these constants sets the numbers:
     * HEADER 0, HEADER_TEAMS 1, ITEM 2.
     */
    enum class CellType (viewType : Int){
        HEADER (0),
        HEADER_TEAMS(1),
        ITEM (2)
    }


}
