package app.selection

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Processes the items in the background, then refreshes on the main thread.
internal suspend fun CloneViewModel.loadAndFilterItems(videoItems: List<*>) {
        // Item processing runs off the main thread; the refresh waits until it completes.
        withContext(
            Dispatchers.Default, UncheckVideosTask(
                videoItems, null
            ).suspending<Any?>()
        )
        // Main is required because the refresh may touch UI state.
        withContext(
            Dispatchers.Main,
            RefreshContinuation(this, null).suspending<Unit>()
        )
    }
