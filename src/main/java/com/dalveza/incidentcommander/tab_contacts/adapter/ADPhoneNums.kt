package com.dalveza.incidentcommander.tab_contacts.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Num
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.utils.FNRConstants

/**
 * Adapter for showing a list of phone numbers
 *
 * @param items The numbers to show
 * @param itemClick A lambda to pass up the position of the item that was clicked
 */
class ADPhoneNums(private val items: ArrayList<Num>, private val itemClick: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * All rows share one layout whatever the viewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.list_item_view_contact,parent,false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int = items.size


    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, p1: Int) {
        (viewHolder as ViewHolder).bindView(items,p1,itemClick)
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(items:ArrayList<Num>, p1:Int, itemClick: (Int) -> Unit){
            // Mobile, landline, conference and home numbers fill in the number and label; any other type
            // shows its number with an empty label. Every row gets the click listener.
            if(items[p1].type==FNRConstants.PHONE_MOBILE
                    ||items[p1].type==FNRConstants.PHONE_LANDLINE
                    ||items[p1].type==FNRConstants.PHONE_CONFERENCE
                    ||items[p1].type==FNRConstants.PHONE_HOME) {
                with(itemView) {
                    findViewById<TextView>(R.id.tv_phoneNumber).text = items[p1].dial
                    // Mobile numbers get "Call/Text" with the mobile icon; the other three
                    // accepted types get "Call" with the phone icon.
                    if (items[p1].type==FNRConstants.PHONE_MOBILE) {
                        findViewById<TextView>(R.id.tv_type).text="Call/Text"
                        // The drawable goes in the top slot, the second argument, so the icon sits
                        // above the label.
                        findViewById<TextView>(R.id.tv_type).setCompoundDrawablesWithIntrinsicBounds(null,
                                ICRApplication.applicationContext().resources.getDrawable(R.mipmap.ic_type_mobile, null),null,null)
                    }
                    else{
                        findViewById<TextView>(R.id.tv_type).text="Call"
                        findViewById<TextView>(R.id.tv_type).setCompoundDrawablesWithIntrinsicBounds(null,
                                ICRApplication.applicationContext().resources.getDrawable(R.mipmap.ic_type_phone, null),null,null)
                    }
                }
            }
            else {
                itemView.findViewById<TextView>(R.id.tv_phoneNumber).text = items[p1].dial
                itemView.findViewById<TextView>(R.id.tv_type).text = ""
                itemView.findViewById<TextView>(R.id.tv_type).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            itemView.setOnClickListener { itemClick(p1) }
        }
    }



}
