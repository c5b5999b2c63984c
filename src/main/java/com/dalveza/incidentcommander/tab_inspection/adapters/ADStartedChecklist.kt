/*
 * Lists started checklists as rows showing when and where each one began. setData turns startedAt
 * into a readable date with Joda-Time in the default time zone and shows the location beside it. A
 * row tap posts the whole EventCheckList to the shared SingleLiveData, so an observer of that
 * LiveData decides what happens next.
 */
package com.dalveza.incidentcommander.tab_inspection.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.EventCheckList
import com.dalveza.incidentcommander.utils.SingleLiveData

import kotlinx.android.synthetic.main.list_item_checklist.view.*

import org.joda.time.DateTime

class ADStartedChecklist(private val items: List<EventCheckList>,
                         private val livedataChildClick: SingleLiveData<EventCheckList>, private val itemClick: (position: Int) -> Unit) : RecyclerView.Adapter<ADStartedChecklist.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setData(checklistView: EventCheckList, position: Int, itemClick: (position: Int) -> Unit, livedataChildClick: SingleLiveData<EventCheckList>) {
            val startedAt: Long = java.lang.Long.valueOf(checklistView.startedAt)
            // DateTime reads the value as milliseconds since the epoch in the default zone. For
            // example, 0 prints as "1 Jan 1970 0:00" when that zone is UTC and the locale is
            // English.
            val joda = DateTime(startedAt)
            // The month name follows the default locale. The hour isn't zero-padded but the minute
            // is, so 9 h 5 min prints as "9:05".
            val dateTime = joda.dayOfMonth().asString + " " + joda.monthOfYear().asShortText + " " + joda.year + " " + joda.hourOfDay + ":" + joda.minuteOfHour.toString().padStart(2, '0')
            itemView.tv_checklist_item_time.text = dateTime
            itemView.tv_checklist_item_location.text = checklistView.location
            itemView.setOnClickListener {
                // postValue delivers the value on the main thread rather than setting it at once,
                // so observers see it on a later main-loop pass.
                livedataChildClick.postValue(checklistView)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.setData(items[position], position, itemClick, livedataChildClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_checklist, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
