/*
 * Shows a list of Document rows in a RecyclerView, using one row layout for every item.
 * onCreateViewHolder inflates a row, and onBindViewHolder passes the Document at that index to
 * ViewHolder.setData. setData fills in the title and description, picks a folder or document icon,
 * and sets the click callback. A click reports the row's index in items, so the caller looks up
 * the Document from that index itself.
 */
package com.dalveza.incidentcommander.documents.data_manager.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Document
import com.dalveza.incidentcommander.utils.FNRConstants
import kotlinx.android.synthetic.main.item_rv_all_documents.view.*

class ADDocumentsList(
    val items: ArrayList<Document>,
    private val itemClick: (Int) -> Unit
) : RecyclerView.Adapter<ADDocumentsList.ViewHolder>() {
    override fun onBindViewHolder(viewHolder: ViewHolder, p1: Int) {

        viewHolder.setData(items[p1], p1, itemClick)

    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): ViewHolder {

        // attachToRoot is false because RecyclerView attaches the row to the list itself.
        return ViewHolder(
            LayoutInflater.from(p0.context).inflate(
                R.layout.item_rv_all_documents,
                p0,
                false
            )
        )

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var currentItem: Document? = null
        private var currentPosition: Int? = null

        fun setData(item: Document, position: Int, itemClick: (Int) -> Unit) {

            currentItem = item
            currentPosition = position
            itemView.tvDocumentTitle.text = item.title

            itemView.tvDocumentFileName.text = item.description

            // When docType matches neither constant, the icon and arrow keep whatever state this
            // recycled row last had.
            if (item.docType == FNRConstants.RESOURCE_TYPE_FOLDERS) {
                itemView.iv_arrow.visibility = View.VISIBLE
                itemView.ivDocType.setBackgroundResource(R.mipmap.ic_folderr)

            } else if (item.docType == FNRConstants.RESOURCE_TYPE_DOCUMENT) {
                itemView.iv_arrow.visibility = View.INVISIBLE
                itemView.ivDocType.setBackgroundResource(R.mipmap.ic_document)
            }

            // The listener is replaced on every bind, so it always reports the position from the
            // latest bind.
            this.itemView.setOnClickListener {

                itemClick(position)

            }
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }


}
