/*
 * Starts collecting files in the fragment scope, then on the client side sends the selected items.
 * Servers return right after the collector starts. Otherwise the Parcelable items from the clone
 * view model are turned into a file list on the IO dispatcher and sent with sendFileListTask. Only
 * a successful send calls prepareFiles; failures and empty lists are logged.
 */
package app.transfer

import android.os.Parcelable
import android.util.Log
import android.widget.Toast
import app.selection.CloneViewModel
import com.elvizo.transfer.smartswitch.fragments.transfer.TransporterFragment
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.SendFilesResp
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.FileExploreFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SendFilesCoroutine(
    private val fragment: TransporterFragment,
) {
    suspend operator fun invoke() {
        // The collector is launched and not awaited, so it keeps running after any early return
        // below.
        fragment.scope.launch { CollectFilesCoroutine(fragment)() }
        // Missing arguments also return, through the elvis return.
        if (fragment.arguments?.getBoolean("is_server_extra_key", false) ?: return) {
            return
        }
        val value: CloneViewModel? =
            fragment.viewModel as CloneViewModel?
        val files: List<*> =
            value!!.selectedItems.value as List<*>?
                ?: emptyList<Any?>()
        val parcelables =
            ArrayList<Parcelable>()
        // Items that are not Parcelable are dropped, so a selection of only such items shows the
        // toast.
        for (item in files) {
            if (item is Parcelable) {
                parcelables.add(item)
            }
        }
        if (parcelables.isEmpty()) {
            Toast.makeText(fragment.requireActivity(), "Files Empty", Toast.LENGTH_SHORT)
                .show()
            return
        }
        val host =
            fragment
        val list =
            parcelables
        val filtered =
            withContext(Dispatchers.IO, FileExploreListBuilder(host, list, null).asBlock<Any?>()) as List<*>
        if (filtered.isNotEmpty()) {
            // Any exception from the send, including a failed cast to SendFilesResp, is caught and
            // logged instead of thrown.
            val result =
                runCatching {
                    withContext(Dispatchers.IO) {
                        fragment.sendFileListTask(filtered as List<FileExploreFile>)
                    } as SendFilesResp
                }
            val error = result.exceptionOrNull()
            if (error == null) {
                Log.d(
                    "FileTransporterActivity",
                    "Request send files success: " + result.getOrNull()
                )
                // Files are prepared only after the send request succeeds.
                fragment.prepareFiles(filtered as List<FileExploreFile>)
                return
            }
            Log.e(
                "FileTransporterActivity",
                "Request send files failed: $error",
                error
            )
            return
        }
        Log.d("FileTransporterActivity", "No files to explore")
    }
}
