package app.transfer

import app.sync.ChannelInfo
import com.elvizo.transfer.smartswitch.fragments.transfer.TransporterFragment
import connection.ResultCallback
import kotlinx.coroutines.suspendCancellableCoroutine
import app.prefs.StorageConfig
import app.prefs.StorageHolder

private suspend fun TransporterFragment.sendFileListTask(files: List<ChannelInfo>): Any? {
    val client = subscription
    // The cast throws if the current settings value is not a StorageConfig; it is read once per
    // call.
    val storageType = (StorageHolder.instance.settings.state.value as StorageConfig).storageType
    // Suspends until ResultCallback resumes the continuation with the send result.
    return suspendCancellableCoroutine<Any?> { continuation ->
        val callback = ResultCallback(continuation, 3)
        client.sendFiles(files, storageType, callback)
    }
}
