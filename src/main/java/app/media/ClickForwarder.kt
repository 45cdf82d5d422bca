/*
 * Adapts one adapter callback of type (Any) -> Unit to a fragment: even indexes forward the
 * clicked value to that fragment's view model, odd indexes toggle the check flag of the item at
 * the given position and redraw that row. The pairs are 0/1 apps, 2/3 audio, 4/5 documents, 6/7
 * photos, and 8/else videos. The receiver must be the matching fragment type, or the cast throws
 * ClassCastException.
 */
package app.media

import com.elvizo.transfer.smartswitch.models.AppModel
import com.elvizo.transfer.smartswitch.models.AudioModel
import com.elvizo.transfer.smartswitch.models.FilesModel
import com.elvizo.transfer.smartswitch.models.PhotoModel
import com.elvizo.transfer.smartswitch.models.VideoModel

/**
 * ClickForwarder - callback forwarder that dispatches to the
 * appropriate Fragment's handler based on the stored index.
 */
class ClickForwarder(val receiver: Any, private val index: Int) : (Any) -> Unit {
    /**
     * For odd indexes p1 must be an Int position inside the fragment's list; e.g. index 1 with p1
     * = 3 flips apps[3].isCheck from false to true and calls notifyItemChanged(3). A non-Int value
     * or an out-of-range position throws.
     */
    override fun invoke(p1: Any) {
        when (index) {
            0 -> (receiver as AppsFragment).viewModel.onItemClick(p1)
            1 -> {
                val apps = receiver as AppsFragment
                val model = apps.apps[p1 as Int] as AppModel
                model.isCheck = !model.isCheck
                apps.appAdapter.notifyItemChanged(p1)
            }
            2 -> (receiver as AudioFragment).viewModel.onItemClick(p1)
            3 -> {
                val audioFragment = receiver as AudioFragment
                val model = audioFragment.audios[p1 as Int] as AudioModel
                model.isCheck = !model.isCheck
                audioFragment.audioAdapter.notifyItemChanged(p1)
            }
            4 -> (receiver as DocumentsFragment).viewModel.onItemClick(p1)
            5 -> {
                val documentsFragment = receiver as DocumentsFragment
                val model = documentsFragment.items[p1 as Int] as FilesModel
                model.isCheck = !model.isCheck
                documentsFragment.docAdapter.notifyItemChanged(p1)
            }
            6 -> (receiver as PhotosFragment).viewModel.onItemClick(p1)
            7 -> {
                val photosFragment = receiver as PhotosFragment
                val model = photosFragment.items[p1 as Int] as PhotoModel
                model.isCheck = !model.isCheck
                photosFragment.photoAdapter.notifyItemChanged(p1)
            }
            8 -> (receiver as VideosFragment).viewModel.onItemClick(p1)
            else -> {
                val videosFragment = receiver as VideosFragment
                val model = videosFragment.items[p1 as Int] as VideoModel
                model.isCheck = !model.isCheck
                videosFragment.videoAdapter.notifyItemChanged(p1)
            }
        }
    }
}
