/*
 * Moves setAudioChecked onto the IO dispatcher, so the caller suspends until every audio item is
 * marked.
 */
package app.selection

import com.elvizo.transfer.smartswitch.models.AudioModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CloneViewModel.dispatchAudioChecked(items: List<AudioModel>, isChecked: Boolean) {
        withContext(Dispatchers.IO) {
            setAudioChecked(items, isChecked)
        }
    }
