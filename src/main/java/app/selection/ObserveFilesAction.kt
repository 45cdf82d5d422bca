package app.selection

import com.elvizo.transfer.smartswitch.models.FilesModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Select-all of the documents: marks every file, then adds them to (or takes them from) the selection. */
internal suspend fun CloneViewModel.observeFilesAction(items: List<FilesModel>, isChecked: Boolean) {
        // Items are marked off the main thread, and only the selection update below runs on Main,
        // after all marks are set.
        withContext(Dispatchers.IO) {
            val data = ArrayList<FilesModel>(items.size)
            for (file in items) {
                file.isCheck = isChecked
                data.add(file)
            }
            withContext(Dispatchers.Main, UpdateSelection(this@observeFilesAction, data, null, isChecked).suspending<Unit>())
        }
    }
