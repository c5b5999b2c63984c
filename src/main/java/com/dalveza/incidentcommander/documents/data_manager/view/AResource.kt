/*
 * Activity that gets its lifecycle-scoped view model and observes three of its LiveData streams.
 * It acts only on the full document list, which it copies into lstDocuments before calling
 * setRecyclerView.
 */
package com.dalveza.incidentcommander.documents.data_manager.view

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Document
import com.dalveza.incidentcommander.base.ABaseICR
import com.dalveza.incidentcommander.documents.data_manager.view_model.VMDocumentsImpl

class AResource : ABaseICR() {
    var lstDocuments: List<Document> = ArrayList()
    /**
     * Replaced in onCreate by the provider's instance, which outlives configuration changes.
     */
    var viewModel: VMDocumentsImpl = VMDocumentsImpl()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a_resource)
        viewModel = ViewModelProviders.of(this).get(VMDocumentsImpl::class.java)
        observeViewModel()
    }

    private fun observeViewModel() {
        // If liveAllDocuments returns null, ?. skips observing, and a null list arriving in the
        // stream throws.
        viewModel.liveAllDocuments()?.observe(this, Observer { lstDocuments ->
            lstDocuments ?: throw NullPointerException()
            // The list is cleared before new items are appended. The cast only holds while
            // lstDocuments is an ArrayList.
            (this.lstDocuments as ArrayList<Document>).clear()
            for (i in 0 until lstDocuments.size) {
                (this.lstDocuments as ArrayList<Document>).add(lstDocuments[i])
            }
            // Called only after the copy, so it sees the whole new list.
            setRecyclerView()
        })
        // Values from this stream and the next arrive but are ignored.
        viewModel.liveDocumentByDocIdFromDB()?.observe(this, Observer { document ->

        })
        viewModel.liveDocumentByParentId()?.observe(this, Observer { documents ->

        })
    }

    private fun setRecyclerView(){

    }
}
