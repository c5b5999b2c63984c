/*
 * RecyclerView adapter that lists ScriptsList items. Each row shows a title, an expandable section
 * and a start action. Inside the row, a nested RecyclerView shows the item's eventList through
 * ADStartedChecklist. A single SingleLiveData is passed to every nested adapter and exposed by
 * liveExpandedChildClick, so one observer receives child clicks from all rows. Starting a
 * checklist reports the row's position through itemClick.
 */
package com.dalveza.incidentcommander.tab_inspection.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.ScriptsList
import com.dalveza.incidentcommander.tab_inspection.data_manager.data_pojo.EventCheckList
import com.dalveza.incidentcommander.utils.SingleLiveData

import net.cachapa.expandablelayout.ExpandableLayout

class ADCheckListMain(
    private val items: ArrayList<ScriptsList>,
    private val itemClick: (position: Int) -> Unit
) :
    RecyclerView.Adapter<ADCheckListMain.ViewHolder>() {

    /**
     * Overwritten on every bind, so it holds the most recently bound position rather than a
     * selected row.
     */
    private var currentPosition: Int? = null
    private val viewPool = RecyclerView.RecycledViewPool()
    private var livedataChildClick: SingleLiveData<EventCheckList> = SingleLiveData()


    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val list = items[position]
        currentPosition = position
        viewHolder.setData(list, position, itemClick, livedataChildClick)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val rowDetails =
            LayoutInflater.from(parent.context).inflate(R.layout.exp_list_item_checklist, parent, false)
        return ViewHolder(rowDetails)
    }


    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The same instance is shared by all rows, so observing it once covers the children of every
     * row.
     */
    fun liveExpandedChildClick():SingleLiveData<EventCheckList>{
        return livedataChildClick
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val recyclerView: RecyclerView = itemView.findViewById(R.id.rv_startedChecklist)


        fun setData(
            item: ScriptsList,
            position: Int,
            itemClick: (position: Int) -> Unit,
            livedataChildClick: SingleLiveData<EventCheckList>
        ) {

            // eventList must be non-null at this point, because the !! throws otherwise.
            if (item.eventList!!.isNotEmpty()) {

                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                val adapter = ADStartedChecklist(
                    item.eventList!!,

                    livedataChildClick) {

                }


                recyclerView.adapter = adapter

            } else {
                // Clearing the adapter stops a recycled holder from still showing the children of
                // the row it displayed before.
                recyclerView.adapter = null
            }
            itemView.findViewById<TextView>(R.id.tv_checklist_title).text = item.title

            // Listeners are set again on every bind and replace those left from the row this
            // holder showed before. Passing true makes expand and collapse animate.
            itemView.setOnClickListener {
                val expandableView =  itemView.findViewById<ExpandableLayout>(R.id.expandableLayout)

                if(expandableView.isExpanded){

                    itemView.findViewById<ExpandableLayout>(R.id.expandableLayout).collapse(true)
                }else{
                    itemView.findViewById<ExpandableLayout>(R.id.expandableLayout).expand(true)


                }
            }

// start new checklist
            itemView.findViewById<TextView>(R.id.tv_start_checklist).setOnClickListener {
                // This position is the one captured at bind time, so it can be stale if items move
                // without a rebind.
                itemClick(position)

            }



        }
    }
}
