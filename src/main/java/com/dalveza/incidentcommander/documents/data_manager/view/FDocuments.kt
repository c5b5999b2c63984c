/*
 * Shows the documents and folders under one parent id and lets the user open a PDF or go into a
 * folder. onCreate reads parentId and titleHeader from the arguments and asks VMDocumentsImpl for
 * that parent's entries. onViewCreated sets the header, starts the observers and wires the search
 * button. When entries arrive, manageDocList reorders them into DataCache.listOfDocuments and
 * DataCacheList, and setRecyclerView binds a new adapter over DataCacheList. Taps either open a
 * local PDF or go through the activity-scoped VMMainTab, whose open-folder and remove-search
 * events this fragment turns into child-fragment transactions.
 */
package com.dalveza.incidentcommander.documents.data_manager.view

import android.app.AlertDialog
import android.content.ClipData
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalveza.incidentcommander.R
import com.dalveza.incidentcommander.async_server_calls.async_data_responses.Document
import com.dalveza.incidentcommander.dashboard.view_model.VMMainTabImpl
import com.dalveza.incidentcommander.documents.data_manager.adapter.ADDocumentsList
import com.dalveza.incidentcommander.documents.data_manager.view_model.VMDocumentsImpl
import com.dalveza.incidentcommander.main_base.ICRApplication
import com.dalveza.incidentcommander.tab_contacts.view_model.VMMainTab
import com.dalveza.incidentcommander.utils.CommonUtils
import com.dalveza.incidentcommander.utils.DataCache
import com.dalveza.incidentcommander.utils.FNRConstants
import java.io.File

class FDocuments : Fragment() {
    /**
     * Stays 0 when no argument supplies it; sent to getDocumentByParentId in onCreate.
     */
    private var parentId: Int = 0

    /**
     * Assigned in onCreate to the same activity-scoped VMMainTabImpl instance as
     * viewModelActivity, because ViewModelProviders returns one instance per activity and class.
     */
    lateinit var vmActivity: VMMainTab

    lateinit var viewModelActivity: VMMainTab
    /**
     * Built directly rather than through ViewModelProviders, so each FDocuments instance,
     * including each nested folder level, has its own.
     */
    var viewModel: VMDocumentsImpl = VMDocumentsImpl()
    /**
     * The list the adapter holds; the click handler indexes it by adapter position, so it must
     * stay in the order shown.
     */
    private var DataCacheList = ArrayList<Document>()

    private var titleHeader: String = ""

    /**
     * Called on a throwaway instance, as the open-folder observer does; the bundle keys must match
     * the ones onCreate reads.
     */
    fun newInstance(parentId: Int, titleHeader: String): FDocuments {
        val documents = FDocuments()
        val args = Bundle()
        args.putInt("parentId", parentId)
        args.putString("titleHeader", titleHeader)
        documents.arguments = args
        return documents
    }

    companion object {
        /**
         * Used as the back stack name for nested folder fragments.
         */
        var TAG: String = FDocuments::class.java.simpleName
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // Falls back to 0 if arguments are null; getInt also returns 0 when the key is absent.
        parentId = arguments?.getInt("parentId") ?: 0

        // "Documents" is used when there are no arguments or no title.
        titleHeader = arguments?.getString("titleHeader") ?: "Documents"

        viewModelActivity = ViewModelProviders.of(requireActivity()).get(VMMainTabImpl::class.java)
        vmActivity = ViewModelProviders.of(requireActivity()).get(VMMainTabImpl::class.java)


        // Requested before the view exists; the result is picked up by the observer that
        // onViewCreated attaches through observeViewModel.
        viewModel.getDocumentByParentId(parentId)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_document, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.tv_documentListHead).setText(titleHeader)
        observeViewModel()
        clickListeners()

    }

    private fun clickListeners() {
        // search click listener: opens the search screen unless it is already shown
        requireView().findViewById<ImageView>(R.id.iv_search_doc).setOnClickListener {

            if (childFragmentManager.findFragmentByTag(FSearchDocuments.TAG) == null) {
                // Replaces whatever is in container_documents without adding to the back stack;
                // the remove-search event takes it out again.
                childFragmentManager.beginTransaction()
                    .replace(
                        R.id.container_documents,
                        FSearchDocuments(),
                        FSearchDocuments.TAG
                    ).commit()
            }
        }
    }

    private fun observeViewModel() {
        // Each emission first rebuilds the ordered lists, then attaches a fresh adapter over them.
        viewModel.liveDocumentByParentId()?.observe(this, Observer {
            manageDocList(it)
            setRecyclerView()
        })

        viewModelActivity.liveOpenFolder()
            .observe(this, Observer {

                // The pair's first value becomes the nested fragment's parentId and the second its
                // header; adding it to the back stack lets Back return to this level.
                childFragmentManager.beginTransaction().add(
                    R.id.container_documents,
                    FDocuments().newInstance(it!!.first, it.second)
                ).addToBackStack(TAG).commit()
            })

        viewModelActivity.liveRemoveSearchFragment()
            .observe(this, Observer {
                // Only a false value removes the search fragment; true is ignored.
                if (!it!!)
                    childFragmentManager.findFragmentByTag(FSearchDocuments.TAG)?.let {
                        val ft = childFragmentManager.beginTransaction()
                        ft.remove(it)
                        ft.commit()
                    }
            })

    }

    /**
     * Splits the entries into two groups and keeps the original order within each. Entries whose
     * docType is null or anything other than RESOURCE_TYPE_DOCUMENT come first, and document-typed
     * entries follow. Example: [doc A, folder B, untyped C, doc D] becomes [B, C, A, D]. The same
     * order is written to the shared DataCache.listOfDocuments and to DataCacheList.
     */
    private fun manageDocList(it: List<Document>?) {
        val movedFolder = ArrayList<Document>()
        DataCacheList = ArrayList<Document>()
        DataCache.listOfDocuments = ArrayList<Document>()

        for (i in it?.indices!!) {
            val resourceType = it[i].docType
            if ((resourceType == null || resourceType != FNRConstants.RESOURCE_TYPE_DOCUMENT)) {
                DataCache.listOfDocuments?.add(it[i])
            } else {
                movedFolder.add(it[i])
            }
        }
        // put documents after the other entries
        DataCache.listOfDocuments?.addAll(movedFolder)
        // On the first emission the RecyclerView has no adapter yet, so the notify call does
        // nothing; setRecyclerView then attaches one.
        DataCache.listOfDocuments?.let {
            DataCacheList.clear()
            DataCacheList.addAll(DataCache.listOfDocuments!!)
            requireView().findViewById<RecyclerView>(R.id.rvDocumentList).adapter?.notifyDataSetChanged()
        }
    }

    private fun setRecyclerView() {
        // A new layout manager and a new adapter are set on every emission.
        requireView().findViewById<RecyclerView>(R.id.rvDocumentList).layoutManager =
            LinearLayoutManager(ICRApplication.applicationContext())

        requireView().findViewById<RecyclerView>(R.id.rvDocumentList).adapter =
            ADDocumentsList(DataCacheList) {
                // The lambda receives a position into DataCacheList.
                val doctype = DataCacheList[it].docType
                // Only RESOURCE_TYPE_FOLDERS counts as a folder here; every other type, including
                // null, is opened as a PDF.
                if (doctype == null || doctype != FNRConstants.RESOURCE_TYPE_FOLDERS) {
                    openDocument(DataCacheList[it])
                } else {
                    // The folder is not opened here. The request goes to the activity view model
                    // and comes back through the liveOpenFolder observer, which adds the nested
                    // fragment.
                    viewModelActivity.openFolderByParentId(
                        DataCacheList[it].id,
                        DataCacheList[it].title!!
                    )
                }
            }


    }

    /**
     * Looks for the file in the app's files directory under "<id>_<filename>", for example id 42
     * and report.pdf give 42_report.pdf. When no PDF app is available it does nothing.
     */
    private fun openDocument(it: Document) {
        if (CommonUtils.isPDFAppAvail(requireContext())) {
            val fileUrlLocal = File(
                ICRApplication.applicationContext().filesDir.absolutePath,
                "${it.id}" + "_" + it.filename
            )

            System.out.println("File Open::::" + fileUrlLocal.absolutePath)

            val builder = StrictMode.VmPolicy.Builder()
            StrictMode.setVmPolicy(builder.build())
            val path: Uri = Uri.fromFile(fileUrlLocal)
            val pdfIntent = Intent()
            try {
                Log.e("onItemClick:", "FILE_SIZE= ${fileUrlLocal.length()}")

                // From API 24 a content URI from FileProvider is used. The authority packageName +
                // ".fileprovider" must match a provider declared by the app, and the read grant
                // lets the viewer open it.
                val photoURI = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    FileProvider.getUriForFile(
                        requireActivity(),
                        requireActivity().packageName + ".fileprovider",
                        fileUrlLocal
                    ).also {
                        pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }

                } else {
                    // Below API 24 a file URI is passed directly. At API 21 or lower the URI is
                    // also put in clipData with read and write grants.
                    Uri.fromFile(fileUrlLocal).apply {
                        if (Build.VERSION.SDK_INT <= 21) {
                            pdfIntent.clipData = ClipData.newRawUri("", this)
                            pdfIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }
                    }
                }

                pdfIntent.action = Intent.ACTION_VIEW
                pdfIntent.setDataAndType(photoURI, "application/pdf")
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("Exception:", "Error: $e  ${e.message}")
                return
            }
            // Launched only once the intent has its action, data and PDF type.
            requireContext().startActivity(pdfIntent)
        }
    }

    /**
     * Builds the same local path, URI and intent as openDocument, but starts the activity inside
     * the try block. When no PDF app is found, it shows a dialog instead of doing nothing.
     */
    private fun openDocumentNew(it: Document) {
        if (CommonUtils.isPDFAppAvail(requireContext())) {
            val file = File(
                ICRApplication.applicationContext().filesDir.absolutePath,
                "${it.id}" + "_" + it.filename
            )
            println("File Open::::" + file.absolutePath)
            val builder = StrictMode.VmPolicy.Builder()
            StrictMode.setVmPolicy(builder.build())
            val path: Uri = Uri.fromFile(file)
            val pdfIntent = Intent()

            try {
                Log.e("onItemClick:", "FILE_SIZE= ${file.length()}")
                val photoURI = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    FileProvider.getUriForFile(
                        requireActivity(),
                        requireActivity().packageName + ".fileprovider",
                        file
                    ).also {
                        pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }

                } else {
                    Uri.fromFile(file).apply {
                        if (Build.VERSION.SDK_INT <= 21) {
                            pdfIntent.clipData = ClipData.newRawUri("", this)
                            pdfIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }


                        pdfIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    }


                }

                pdfIntent.action = Intent.ACTION_VIEW

                pdfIntent.setDataAndType(photoURI, "application/pdf")
                startActivity(pdfIntent)
            } catch (e: Exception) {
                e.printStackTrace()

                Log.e("Exception:", "Error: " + e + "  " + e.message)
            }
        } else {

            // No application to view, ask to download one
            val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
            builder.setTitle("PDF Viewer")
            builder.setMessage(resources.getString(R.string.strNoPdfMsg))
            // OK opens a store search for PDF apps through a market: URI.
            builder.setPositiveButton(
                resources.getString(R.string.ok)
            ) { dialog: DialogInterface?, which: Int ->
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("market://search?q=pdf")
                requireContext().startActivity(intent)
            }
            // Cancel has no action; the dialog just closes.
            builder.setNegativeButton(
                resources.getString(R.string.cancel)
            ) { dialog: DialogInterface?, which: Int -> }
            builder.create().show()
        }
    }


}
