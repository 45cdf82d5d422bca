package app.actions

import app.main.fetchAddresses
import com.elvizo.transfer.smartswitch.MainActivity
import kotlinx.coroutines.CoroutineScope

/** MainActivity's first read of the local addresses, before any network change is reported. */
class PreloadUiCoroutine(val activity: MainActivity, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The first read always passes 0.
        fetchAddresses(activity, 0)
    }
}
