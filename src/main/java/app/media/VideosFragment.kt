/*
 * Lists videos from the activity-scoped CloneViewModel in a vertical RecyclerView and resets row
 * checkmarks when the shared selection is cleared. onViewCreated builds the VideoAdapter. Its
 * first callback opens a video viewer, and its second forwards selection taps to the ViewModel.
 * The fragment then observes resetSelection, videos and videosTabEvent for the view's lifetime. If
 * no videos are loaded, a search is posted 300 ms later.
 */
package app.media

import android.app.Activity
import android.content.Context
import android.content.Intent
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
import app.adapter.VideoAdapter
import prefs.PrefsHelper
import app.binding.ContainerBinding
import app.selection.CloneViewModel
import app.reflect.ViewFinder
import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.models.VideoModel

class VideosFragment : Fragment() {
    private var binding: ContainerBinding? = null
    lateinit var activity: Activity
    lateinit var videoAdapter: VideoAdapter
    /**
     * Obtained through requireActivity, so the lists and selection live in the activity's
     * ViewModel rather than one owned by this fragment.
     */
    val viewModel: CloneViewModel by viewModels(ownerProducer = { requireActivity() })
    val items = ArrayList<VideoModel>()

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
        val view = layoutInflater.inflate(R.layout.fragment_video, container, false)
        // A null lookup throws a NullPointerException with the imageRv resource name.
        val recyclerView = ViewFinder.findChildViewById(R.id.imageRv, view) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.imageRv)
            )
        val newBinding = ContainerBinding(view as ConstraintLayout, recyclerView, 4)
        binding = newBinding
        return newBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PrefsHelper.logEvent(activity, "video_screen")
        videoAdapter = VideoAdapter({ data, _ ->
            startActivity(Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(data.uri, "video/*")
            })
        }, { data, pos ->
            viewModel.handleMediaItemClick(data, pos, 0)
        })
        val layoutManager = LinearLayoutManager(activity)
        binding?.container?.layoutManager = layoutManager
        binding?.container?.adapter = videoAdapter
        viewModel.resetSelection.observe(viewLifecycleOwner, Observer(::onDocumentsChange))
        viewModel.videos.observe(viewLifecycleOwner, Observer(::onVideosChange))
        // A 300 ms delay on the main looper comes before searchVideos; an existing non-empty list
        // skips the search.
        if (viewModel.videos.value.isNullOrEmpty()) {
            Handler(Looper.getMainLooper()).postDelayed({
                viewModel.searchVideos(activity)
            }, 300)
        }
        viewModel.videosTabEvent.observe(viewLifecycleOwner, Observer(::onVideoTabChange))
    }

    private fun onDocumentsChange(changed: Boolean) {
        if (changed) clearSelection()
    }

    private fun onVideosChange(changed: List<VideoModel>) {
        items.clear()
        items.addAll(changed)
        // Submits a fresh copy so ListAdapter diffs it; then an empty, non-null selectedItems
        // clears any leftover checks.
        videoAdapter.submitList(items.toList())
        if (viewModel.selectedItems.value?.isEmpty() == true) clearSelection()
    }

    private fun onVideoTabChange(tabIndex: Int?) {
        when (tabIndex) {
            // Only tab index 0 scrolls to START_POSITION; other indices and null return without
            // effect.
            0 -> binding?.container?.apply {
                scrollToPosition(START_POSITION)
            }

            else -> return
        }
    }

    /**
     * Clears isCheck in place and notifies each affected position, because a diff over the same
     * mutated objects would report no change; for example, checks at 0, 2 and 5 yield three
     * notifyItemChanged calls.
     */
    fun clearSelection() {
        val changedIndices = mutableListOf<Int>()
        for ((index, model) in videoAdapter.currentList.withIndex()) {
            if (model.isCheck) {
                model.isCheck = false
                changedIndices.add(index)
            }
        }
        if (changedIndices.isNotEmpty()) {
            changedIndices.forEach { index ->
                videoAdapter.notifyItemChanged(index)
            }
        }
    }
}
