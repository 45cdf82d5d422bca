package app.selection

import com.elvizo.transfer.smartswitch.models.AppModel
import com.elvizo.transfer.smartswitch.models.AudioModel
import com.elvizo.transfer.smartswitch.models.FilesModel
import com.elvizo.transfer.smartswitch.models.PhotoModel
import com.elvizo.transfer.smartswitch.models.VideoModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** Lets a Java coroutine step (SuspendLambda) run as a block of withContext. */
@Suppress("UNCHECKED_CAST")
internal fun <T> Function2<*, *, *>.suspending() = this as suspend CoroutineScope.() -> T

/** After a transfer: unchecks the photos, then redraws (CloneViewModel.startTransfer). */
class LoadAndCheckItems(private val items: List<*>, private val viewModel: CloneViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadAndCheckItems(items)
}

/** After a transfer: unchecks the videos, then redraws. */
class LoadAndFilterItems(private val items: List<*>, private val viewModel: CloneViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadAndFilterItems(items)
}

/** After a transfer: unchecks the documents, then redraws. */
class TransferQueryFactory(private val items: List<*>, private val viewModel: CloneViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Every item is cast to FilesModel, so a list holding any other type throws
        // ClassCastException.
        withContext(Dispatchers.Default) { items.forEach { (it as FilesModel).isCheck = false } }
        // withContext returns only when its block ends, so the redraw always follows the finished
        // unchecking.
        withContext(Dispatchers.Main, RefreshContinuation(viewModel, null).suspending<Unit>())
    }
}

/** After a transfer: unchecks the audio files, then redraws. */
class TransporterViewModel(private val items: List<*>, private val viewModel: CloneViewModel, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The audio checks are cleared on Default, and the redraw on Main waits until that work is
        // complete.
        withContext(Dispatchers.Default, ClearAudioChecks(items, null).suspending<Any?>())
        withContext(Dispatchers.Main, RefreshContinuation(viewModel, null).suspending<Unit>())
    }
}

/** Select-all of one kind: marks every item, then adds them to (or takes them from) the selection. */
class OfferFragmentPresenter(private val viewModel: CloneViewModel, private val items: List<*>, private val isChecked: Boolean) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Items of unlisted types are left unchanged, because the when has no else branch.
        for (item in items) {
            when (item) {
                is PhotoModel -> item.isCheck = isChecked
                is VideoModel -> item.isCheck = isChecked
                is AudioModel -> item.isCheck = isChecked
                is FilesModel -> item.isCheck = isChecked
                is AppModel -> item.isCheck = isChecked
            }
        }
        // The update receives the whole list, including any items whose type was not marked above.
        withContext(Dispatchers.Main, UpdateSelection(viewModel, items, null, isChecked).suspending<Unit>())
    }
}
