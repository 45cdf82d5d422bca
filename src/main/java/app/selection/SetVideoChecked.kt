/*
 * Sets each video item's check flag, gathers the items into a new list, then passes that list and
 * the flag to SelectionUpdater on the main dispatcher.
 */
package app.selection

import com.elvizo.transfer.smartswitch.models.VideoModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CloneViewModel.setVideoChecked(items: List<VideoModel>, isChecked: Boolean) {
        val data = ArrayList<VideoModel>(items.size)

        for (getData in items) {
            // Mutates the caller's objects in place, so the new list holds the same instances.
            getData.isCheck = isChecked
            data.add(getData)
        }

        withContext(Dispatchers.Main, SelectionUpdater(this, data, null, isChecked).suspending<Unit>())
    }
