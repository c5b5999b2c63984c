/*
 * Shows a search box above a list of documents, refreshes the list on each keystroke, and opens a
 * tapped document in an external PDF viewer. onCreate gets the activity-scoped VMMainTabImpl.
 * onViewCreated then focuses the input, shows the keyboard, and installs the RecyclerView and
 * listeners, so the view must already be inflated. Each text change goes through setQuery, which
 * runs queryDocInDB and, on the main thread, replaces docsList and rebuilds the adapter.
 */
package com.dalveza.incidentcommander.documents.data_manager.view

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Document
import com.dalveza.incidentcommander.dashboard.view_model.VMMainTabImpl
import com.dalveza.incidentcommander.documents.data_manager.DMDocuments
import com.dalveza.incidentcommander.documents.data_manager.DMDocumentsImpl
import com.dalveza.incidentcommander.documents.data_manager.adapter.ADSearchDocumentsList
import com.dalveza.incidentcommander.documents.data_manager.view_model.VMDocumentsImpl
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.utils.CommonUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.fragment_search_results.view.*

import java.io.File

class FSearchDocuments : Fragment() {
    companion object {
        var TAG: String = FSearchDocuments::class.java.simpleName
    }

    /**
     * Backs the adapter, and the click lambda in setRecycleView indexes into it, so a position
     * refers to whatever this list holds when the row is tapped.
     */
    private var docsList = ArrayList<Document>()
    private val dmDocuments: DMDocuments = DMDocumentsImpl()
    var viewModel: VMDocumentsImpl = VMDocumentsImpl()
    var viewModelActivity: VMMainTabImpl = VMMainTabImpl()
    /**
     * queryDocInDB appends every result list here, and nothing in this fragment clears it, so it
     * grows with each keystroke.
     */
    private var lstSearchedDocument: ArrayList<Document> = ArrayList()
    var adapter: ADSearchDocumentsList? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_search_results, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to the activity returns the same VMMainTabImpl instance the host holds, which is
        // how removeSearchFragment reaches the host.
        val viewModelActivity =
            ViewModelProviders.of(
                requireActivity()
            ).get(VMMainTabImpl::class.java)
        this.viewModelActivity = viewModelActivity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view!!.et_searchInput.requestFocus()
        val imm: InputMethodManager =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm?.showSoftInput(this.view!!.et_searchInput, InputMethodManager.SHOW_IMPLICIT)
        setRecycleView()
        clickListeners()
    }

    private fun clickListeners() {
        view!!.et_searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Fires on every change, including setText(null) from the cancel icon, which sends an
            // empty string to setQuery.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                setQuery(s.toString())
            }
        })
        view!!.iv_search_cancel.setOnClickListener {
            // The cancel icon works in two steps: the first tap only clears the text, which
            // triggers a search for an empty string. A tap on an already empty field hides the
            // keyboard and asks the activity view model to remove this fragment.
            if (view!!.et_searchInput.text.isNotEmpty()) {
                view!!.et_searchInput.setText(null)
            } else {
                val imm: InputMethodManager =
                    activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm?.hideSoftInputFromWindow(view!!.et_searchInput.windowToken, 0)
                view!!.et_searchInput.setText(null)
                viewModelActivity.removeSearchFragment(false)
            }
        }
    }

    private fun setRecycleView() {
        view!!.rvDocSearchResults.layoutManager =
            LinearLayoutManager(ICRApplication.applicationContext())
        // A new adapter is built on each call. The item callback receives the tapped position i
        // and opens docsList[i].
        view!!.rvDocSearchResults.adapter =
            ADSearchDocumentsList(docsList, { i -> openDocument(docsList[i]) })
    }

    private fun openDocument(documentList: Document) {
        // Nothing happens when CommonUtils.isPDFAppAvail returns false. The file name is id + "_"
        // + filename inside internal storage, so id 12 with filename a.pdf gives 12_a.pdf.
        if (CommonUtils.isPDFAppAvail(requireContext())) {
            val internalPath = ICRApplication.applicationContext().filesDir.absolutePath
            val pdfFile =
                File(
                    internalPath,
                    "" + documentList.id + "_" + documentList.filename
                )
            System.out.println("File Open::::" + pdfFile.absolutePath)
            val builder = StrictMode.VmPolicy.Builder()
            StrictMode.setVmPolicy(builder.build())
            val path = Uri.fromFile(pdfFile)
            val intent = Intent()
            try {
                val uri: Uri
                Log.e("onItemClick:", "FILE_SIZE= " + pdfFile.length());
                // From API N, a content URI is made by FileProvider with authority packageName +
                // ".fileprovider", and read access is granted to the receiving app.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(
                        requireActivity(),
                        requireActivity().packageName + ".fileprovider",
                        pdfFile
                    )
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                } else {
                    uri = Uri.fromFile(pdfFile)
                    // On API 21 and below, the URI is also attached as ClipData with read and
                    // write grants.
                    if (Build.VERSION.SDK_INT <= 21) {
                        intent.clipData = ClipData.newRawUri("", uri)
                        intent.addFlags(
                            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        )
                    }
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
                intent.action = Intent.ACTION_VIEW
                intent.setDataAndType(uri, "application/pdf")
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("Exception:", "Error: " + e + "  " + e.message)
                return
            }
            requireContext().startActivity(intent)
        }
    }

    /**
     * With no subscribeOn, the search runs on the calling thread, which for the text watcher is
     * the main thread. The map step clears and refills docsList and then rebuilds the adapter. The
     * returned empty string is only a placeholder value.
     */
    fun setQuery(query: String): Disposable =
        Observable.just(query)
            .flatMap { queryDocInDB(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                docsList.clear()
                docsList.addAll(it)
                setRecycleView()
                ""
            }
            .subscribe()

    private fun queryDocInDB(queryText: String): Observable<List<Document>> =
        Observable.just(dmDocuments.getSearchDocumentList(queryText))
            .map {
                lstSearchedDocument.addAll(it)
                it
            }
}
