/*
 * Runs OfferFragmentPresenter over the items and check flag on the IO dispatcher, suspending the
 * caller.
 */
package app.selection

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CloneViewModel.applyCheckState(items: List<*>, isChecked: Boolean) {
        withContext(Dispatchers.IO, OfferFragmentPresenter(this, items, isChecked))
    }
