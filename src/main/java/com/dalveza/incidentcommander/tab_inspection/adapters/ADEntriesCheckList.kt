/*
 * Shows checklist entries as numbered RecyclerView rows, each tinted and given a tick icon by its
 * status, with photo and note icons shown only when the entry has them. onBindViewHolder passes
 * the item at a position to setData, which fills the views and wires two taps: the whole row goes
 * to clickEvent and the tick goes to the hosting FEntryChecklist. refreshList swaps in a new list
 * and has every row rebound.
 */
package com.dalveza.incidentcommander.tab_inspection.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.tab_inspection.inspection_response_pojo.StepEventEntry
import com.dalveza.incidentcommander.tab_inspection.view.FEntryChecklist
import com.dalveza.incidentcommander.utils.FNRConstants

import kotlinx.android.synthetic.main.list_item_checklist_steps.view.*

class ADEntriesCheckList(private var items: ArrayList<StepEventEntry>, var fragment: Fragment,
                         private val clickEvent: (position: Int) -> Unit) :
        RecyclerView.Adapter<ADEntriesCheckList.ViewHolder>() {

    // Declared inner so the tick listener in setData can reach the adapter's fragment.
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setData(checklistView: StepEventEntry, position: Int, itemClick: (position: Int) -> Unit) {
            itemView.tv_entryTitle.text = checklistView.entries.title
            // Numbering is one-based from the bind position, so the item at index 0 shows "1" and
            // index 4 shows "5".
            itemView.tv_entryNumber.text = ((position + 1).toString())
            itemView.tv_entryDescription.text = checklistView.entries.description

            itemView.setOnClickListener {
                // Reads adapterPosition at tap time, not the bound position, so the callback gets
                // the row's current index even if items shifted since binding; it is
                // RecyclerView.NO_POSITION (-1) while the row is being removed.
                itemClick(adapterPosition)
            }
            // Status code picks the row colour and the tick icon
            if (checklistView.status == FNRConstants.EVENT_ENTRY_MARK_COMPLETED)
            {
                itemView.checklist_step_root_layout.setBackgroundColor(ICRApplication.applicationContext().resources.getColor(R.color.completed_entry_color_change))
                itemView.tg_markCompleteEntry.setBackgroundResource(R.mipmap.ic_markcompletetick)
            }else if (checklistView.status == FNRConstants.EVENT_ENTRY_MARK_DEFECTIVE)
            {
                itemView.checklist_step_root_layout.setBackgroundColor(ICRApplication.applicationContext().resources.getColor(R.color.checklist_step_defective_color))
                itemView.tg_markCompleteEntry.setBackgroundResource(R.mipmap.ic_markcompletegreytick)
            }else if (checklistView.status == FNRConstants.EVENT_ENTRY_NOT_APPLICABLE)
            {
                itemView.checklist_step_root_layout.setBackgroundColor(ICRApplication.applicationContext().resources.getColor(R.color.checklist_step_not_applicable_color))
                itemView.tg_markCompleteEntry.setBackgroundResource(R.mipmap.ic_markcompletegreytick)
            }else if (checklistView.status == FNRConstants.EVENT_ENTRY_MARK_DANGER) {
                itemView.checklist_step_root_layout.setBackgroundColor(ICRApplication.applicationContext().resources.getColor(R.color.checklist_mark_red_issue))
                itemView.tg_markCompleteEntry.setBackgroundResource(R.mipmap.ic_markcompletegreytick)
            }else {
                // Any other status gets a white row and the grey tick. Setting both values in
                // every branch stops a recycled row from keeping the previous entry's colour or
                // icon.
                itemView.checklist_step_root_layout.setBackgroundColor(ICRApplication.applicationContext().resources.getColor(R.color.white))
                itemView.tg_markCompleteEntry.setBackgroundResource(R.mipmap.ic_markcompletegreytick)
            }

            // iconVisibility uses INVISIBLE rather than GONE, so the icon keeps its space in the
            // layout when the entry has no photos or notes.
            itemView.checklist_step_image_image_view.iconVisibility(checklistView.hasPhotos)

            itemView.checklist_step_note_image_view.iconVisibility(checklistView.hasNotes)

            // fragment must be an FEntryChecklist, or this cast throws when the tick is tapped.
            itemView.tg_markCompleteEntry.setOnClickListener {
                (fragment as FEntryChecklist).markCompleteFromAdapter(position,checklistView.entries.id)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ADEntriesCheckList.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_checklist_steps, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // Keeps the passed list itself as the backing data. notifyDataSetChanged reports no finer
    // change, so every visible row is rebound.
    fun refreshList(updatedList: ArrayList<StepEventEntry>) {
        items = updatedList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: ADEntriesCheckList.ViewHolder, position: Int) {
        viewHolder.setData(items[position], position, clickEvent)
    }
}
