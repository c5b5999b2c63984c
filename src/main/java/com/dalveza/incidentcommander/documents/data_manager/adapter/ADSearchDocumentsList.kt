/*
 * Shows search results as RecyclerView rows, reusing the same row layout as the full document
 * list. Each bind passes the Document at that index to ViewHolder.setData. setData shows the title
 * and filename and chooses the icon from docType. A click reports the row's index in items, and
 * the caller resolves the Document from it.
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

class ADSearchDocumentsList(
    val items: ArrayList<Document>,
    private val itemClick: (Int) -> Unit
) : RecyclerView.Adapter<ADSearchDocumentsList.ViewHolder>() {
    override fun onBindViewHolder(viewHolder: ViewHolder, p1: Int) {

        viewHolder.setData(items[p1], p1, itemClick)

    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): ViewHolder {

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

            // Unlike the full list, the second line shows the filename rather than the
            // description.
            itemView.tvDocumentFileName.text = item.filename

            // The arrow view is never changed here, and a type matching neither constant keeps the
            // icon from the row's previous bind.
            if (item.docType == FNRConstants.RESOURCE_TYPE_FOLDERS) {
                itemView.ivDocType.setBackgroundResource(R.mipmap.ic_res_type_folder)

            } else if (item.docType == FNRConstants.RESOURCE_TYPE_DOCUMENT) {
                itemView.ivDocType.setBackgroundResource(R.mipmap.ic_res_type_doc)
            }

            // The listener is reset on each bind, so a click reports the index from the latest
            // bind.
            this.itemView.setOnClickListener {

                itemClick(position)

            }
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }


}
