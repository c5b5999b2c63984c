/*
 * Shows checklist photo entries by file name and reports the tapped row's position through
 * itemClick. refreshList swaps in a new backing list and redraws every row.
 */
package com.dalveza.incidentcommander.tab_inspection.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.DataChecklistPhotos

class ADChecklistPhotos(
    private var items:ArrayList<DataChecklistPhotos> = arrayListOf(), private val itemClick: (position: Int) -> Unit) : RecyclerView.Adapter<ADChecklistPhotos.ViewHolder>() {

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val o = items[position]
        viewHolder.setData(o, position, itemClick)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val rowDetails =
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_checklist_photos, parent, false)
        return ViewHolder(rowDetails)
    }


    /**
     * Keeps a reference to the passed list rather than a copy. notifyDataSetChanged rebinds every
     * visible row, so later edits made directly to that list appear only after another notify.
     */
    fun refreshList(updatedList: ArrayList<DataChecklistPhotos>) {
        items = updatedList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setData(item: DataChecklistPhotos, position: Int, itemClick: (position: Int) -> Unit) {

            itemView.findViewById<TextView>(R.id.tv_fileName).text = item.fileName
            itemView.setOnClickListener {

                // Reports the position captured when the row was bound, not the adapter position
                // at the moment of the click.
                itemClick(position)
            }
        }


    }
}
