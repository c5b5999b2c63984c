/*
 * Lists fire service staff as checkboxes and keeps appRidersId, the ids of checked riders, in step
 * with each item's isSelected flag. The id list starts from the items already selected, and
 * setData reconciles it whenever a row is bound. When the user toggles a row, the checkbox
 * listener updates both the list and the flag. Callers read the result through
 * getSelectedRiderIdList or from the flags in getSelectedRiderList.
 */
package com.dalveza.incidentcommander.tab_icb.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import androidx.recyclerview.widget.RecyclerView

import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.FireServiceStaffResponse

class ADRiders(
    val itemlist: List<FireServiceStaffResponse>,
    private val itemClick: (Int) -> Unit
) : RecyclerView.Adapter<ADRiders.ViewHolder>() {
    var listRider : List<FireServiceStaffResponse>? = null
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tv: CheckBox = view.findViewById<CheckBox>(R.id.cbRider)
        fun setData(item: FireServiceStaffResponse, position: Int, itemClick:(Int) -> Unit, riderIdList:ArrayList<Int>) {
            tv.text = item.name

            if (item.isSelected){
                // The contains check stops a rebind from adding the same id twice.
                if (!riderIdList.contains(item.id)) {
                    riderIdList.add(item.id)
                }
                tv.isChecked = true
            }else{
                riderIdList.remove(item.id)
                tv.isChecked = false
            }

        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.rv_riders,parent,false)
        )
    }
    /**
     * Built once at construction; for items with ids 4 (selected) and 7 (not selected), it starts
     * as [4].
     */
    val appRidersId = ArrayList<Int>(itemlist.filter { it.isSelected }.map { it.id })
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = itemlist[position]
        // Detach the listener of a recycled holder so setting the check state doesn't update its previous item
        holder.tv.setOnCheckedChangeListener(null)
        holder.setData(itemlist[position],position,itemClick,appRidersId)
        // Attached after setData, so the programmatic isChecked change made there does not fire
        // it.
        holder.tv.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked)
            {
                appRidersId.add(item.id)
                item.isSelected = true
            }else{
                appRidersId.remove(item.id)
                item.isSelected = false
            }
        }
    }

    override fun getItemCount(): Int {
        return itemlist.size
    }
    /**
     * Returns the adapter's own list, not a copy, so later toggles still change it.
     */
    fun getSelectedRiderIdList(): ArrayList<Int> {
       return appRidersId
    }
    fun getSelectedRiderList(): List<FireServiceStaffResponse> {
        return itemlist
    }
}
