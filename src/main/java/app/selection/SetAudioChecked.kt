/*
 * Sets each audio item's check flag, gathers the items into a new list, then passes that list and
 * the flag to UpdateSelection on the main dispatcher.
 */
package app.selection

import com.elvizo.transfer.smartswitch.models.AudioModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CloneViewModel.setAudioChecked(items: List<AudioModel>, isChecked: Boolean) {
        val data = ArrayList<AudioModel>(items.size)

        for (getData in items) {
            // Mutates the caller's objects in place, so the new list holds the same instances.
            getData.isCheck = isChecked
            data.add(getData)
        }

        withContext(Dispatchers.Main, UpdateSelection(this, data, null, isChecked).suspending<Unit>())
    }
