/*
 * Shows photos from the activity-scoped CloneViewModel in a three-column grid and clears row
 * checkmarks when the shared selection resets. onViewCreated builds the PhotoAdapter and observes
 * resetSelection and photos for the view's lifetime. If no photos are loaded, it starts an image
 * search at once. Each photos emission replaces the adapter list, and an empty selectedItems list
 * also clears checks.
 */
package app.media

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PhotoAdapter
import prefs.PrefsHelper
import app.binding.ContainerBinding
import app.selection.CloneViewModel
import app.reflect.ViewFinder
import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.models.PhotoModel

class PhotosFragment : Fragment() {
    private var binding: ContainerBinding? = null
    private lateinit var activity: Activity
    lateinit var photoAdapter: PhotoAdapter
    val viewModel: CloneViewModel by viewModels(ownerProducer = { requireActivity() })
    val items = ArrayList<PhotoModel>()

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
        val view = layoutInflater.inflate(R.layout.fragment_image, container, false)
        val recyclerView = ViewFinder.findChildViewById(R.id.imageRv, view) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.imageRv)
            )
        val newBinding = ContainerBinding(view as ConstraintLayout, recyclerView, 3)
        binding = newBinding
        return newBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PrefsHelper.logEvent(activity, "image_screen")
        // The first callback opens the item's uri through the ViewModel; the second passes the
        // item and its position to handleMediaItemClick.
        photoAdapter = PhotoAdapter(
            { data, _ ->
                viewModel.launchOpenIntent(activity, data.uri)
            },
            { data, pos ->
                viewModel.handleMediaItemClick(data, pos, 1)
            })
        val layoutManager = GridLayoutManager(activity, 3)
        binding?.container?.layoutManager = layoutManager
        binding?.container?.adapter = photoAdapter
        // Observed with viewLifecycleOwner, so these observers are removed when the view is
        // destroyed and added again for each new view.
        viewModel.resetSelection.observe(viewLifecycleOwner, Observer(::onDocumentsChange))
        viewModel.photos.observe(viewLifecycleOwner, Observer(::onPhotosChange))
        // Null or empty photos trigger searchImages immediately, with no delayed post.
        if (viewModel.photos.value.isNullOrEmpty()) {
            viewModel.searchImages(activity)
        }
    }

    private fun onDocumentsChange(changed: Boolean) {
        if (changed) clearSelection()
    }

    private fun onPhotosChange(changed: List<PhotoModel>) {
        items.clear()
        items.addAll(changed)
        // A copy goes to submitList because ListAdapter ignores a resubmitted identical list
        // instance.
        photoAdapter.submitList(items.toList())
        if (viewModel.selectedItems.value?.isEmpty() == true) clearSelection()
    }

    /**
     * isCheck changes on the same model objects the adapter already holds, so ListAdapter's diff
     * cannot see it, and each unchecked index is notified individually; an empty grid or one with
     * no checks notifies nothing.
     */
    fun clearSelection() {
        val changedIndices = mutableListOf<Int>()
        for ((index, model) in photoAdapter.currentList.withIndex()) {
            if (model.isCheck) {
                model.isCheck = false
                changedIndices.add(index)
            }
        }
        if (changedIndices.isNotEmpty()) {
            changedIndices.forEach { index ->
                photoAdapter.notifyItemChanged(index)
            }
        }
    }
}
