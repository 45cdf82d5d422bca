/*
 * Lists documents from an activity-scoped CloneViewModel in a vertical RecyclerView and keeps row
 * checkmarks in step with the shared selection. onViewCreated builds the FilesAdapter and attaches
 * observers tied to the view lifecycle. If the ViewModel holds no documents yet, it starts a
 * delayed search. Each documents emission replaces the adapter list, resetSelection and an empty
 * selectedItems both lead to clearSelection, and documentsTabEvent scrolls back to the top.
 */
package app.media

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.FilesAdapter
import prefs.PrefsHelper
import app.binding.ContainerBinding
import app.selection.CloneViewModel
import app.reflect.ViewFinder
import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.models.FilesModel

class DocumentsFragment : Fragment() {
    private var binding: ContainerBinding? = null
    lateinit var activity: Activity
    lateinit var docAdapter: FilesAdapter
    /**
     * Scoped to the host activity through requireActivity, so fragments of that activity that do
     * the same share one ViewModel and its LiveData.
     */
    val viewModel: CloneViewModel by viewModels(ownerProducer = { requireActivity() })
    val items = ArrayList<FilesModel>()

    companion object {
        const val START_POSITION = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as Activity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_doc, container, false)
        // A null lookup ends in a NullPointerException naming the imageRv resource, rather than a
        // later failure on a null RecyclerView.
        val recyclerView = ViewFinder.findChildViewById(R.id.imageRv, view) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.imageRv)
            )
        val newBinding = ContainerBinding(view as ConstraintLayout, recyclerView, 2)
        binding = newBinding
        return newBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PrefsHelper.logEvent(activity, "docs_screen")
        docAdapter = FilesAdapter(
            { file, _ -> viewModel.launchOpenIntent(activity, file.uri) },
            { file, pos -> viewModel.handleFileClick(file, pos, 2) }
        )
        val layoutManager = LinearLayoutManager(activity)
        binding?.container?.layoutManager = layoutManager
        binding?.container?.adapter = docAdapter
        viewModel.resetSelection.observe(viewLifecycleOwner, Observer(::onDocumentsChange))
        viewModel.documents.observe(viewLifecycleOwner, Observer(::onDocListChange))
        // Null or empty documents start a search 500 ms later on the main thread; an already
        // loaded list is shown as is.
        if (viewModel.documents.value.isNullOrEmpty()) {
            Handler(Looper.getMainLooper()).postDelayed({
                viewModel.selectSearchType(activity, 2)
            }, 500)
        }
        viewModel.documentsTabEvent.observe(viewLifecycleOwner, Observer(::onTabChange))
    }

    private fun onDocumentsChange(changed: Boolean) {
        if (changed) clearSelection()
    }

    private fun onDocListChange(files: List<FilesModel>) {
        items.clear()
        items.addAll(files)
        // toList hands ListAdapter a new instance, since submitting the same list object again is
        // ignored and would skip the diff.
        docAdapter.submitList(items.toList())
        // Only an empty, non-null selectedItems clears checkmarks; a null value leaves them.
        if (viewModel.selectedItems.value?.isEmpty() == true) clearSelection()
    }

    private fun onTabChange(tabIndex: Int?) {
        when (tabIndex) {
            // Only tab index 2 scrolls the list to START_POSITION; any other value, including
            // null, returns.
            2 -> {
                binding?.container?.apply { scrollToPosition(START_POSITION) }
            }

            else -> return
        }
    }

    /**
     * Unchecks rows by mutating the models in place, which a diff cannot detect, so each changed
     * index is notified by hand; checks at indices 1 and 4 send two notifyItemChanged calls and
     * rebind nothing else.
     */
    fun clearSelection() {
        val changedIndices = mutableListOf<Int>()
        for ((index, model) in docAdapter.currentList.withIndex()) {
            if (model.isCheck) {
                model.isCheck = false
                changedIndices.add(index)
            }
        }
        if (changedIndices.isNotEmpty()) {
            changedIndices.forEach { index ->
                docAdapter.notifyItemChanged(index)
            }
        }
    }
}
