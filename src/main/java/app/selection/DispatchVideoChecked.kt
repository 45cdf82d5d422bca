/*
 * Moves setVideoChecked onto the IO dispatcher, so the caller suspends until every video item is
 * marked.
 */
package app.selection

import com.elvizo.transfer.smartswitch.models.VideoModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CloneViewModel.dispatchVideoChecked(items: List<VideoModel>, isChecked: Boolean) {
        withContext(Dispatchers.IO) {
            setVideoChecked(items, isChecked)
        }
    }
