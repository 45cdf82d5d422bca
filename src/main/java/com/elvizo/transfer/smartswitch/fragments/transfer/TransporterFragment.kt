/*
 * Runs the transfer screen: it connects to the peer given in the fragment arguments, sends files
 * by one of two paths, and records what was sent so the success screen can show totals.
 * filterAndSend, and transferFiles (reached through prepareFiles), both drop zero-size files and
 * take a mutex so that only one send runs at a time. Each runs its send on the main dispatcher,
 * then either reports an ErrorEvent or adds the sent files to transferred, runs a follow-up step
 * and unlocks. navigateBack forwards totals() to the success screen only while this fragment is
 * visible and current. The session handler is stopped when the view is destroyed.
 */
package com.elvizo.transfer.smartswitch.fragments.transfer

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import dashboard.handlers.TransferArgsFactory
import clicks.AdClosedCallback
import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.FileExploreFile
import com.elvizo.transfer.smartswitch.libs.transferproto.filetransfer.SenderFile as FileEntry
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import prefs.PrefsHelper
import app.selection.CloneViewModel
import session.QueryHandler
import app.transfer.ConnectionStatusIdle
import app.transfer.ErrorEvent
import app.transfer.ShowErrorCoroutine as ErrorHandler
import app.transfer.FileTransportState
import app.transfer.FragmentQueryRunner
import app.transfer.FragmentWeakRefSetter
import app.transfer.ShowErrorCoroutine as PurchaseDialogController
import app.transfer.TransferRequestHandler as TransferCallback
import transport.TransferConnectCoroutine
import transport.TransferQueryCoroutine
import app.transfer.TransferResetCoroutine
import app.transfer.ConnectTransferCoroutine as TransferSendCoroutine
import app.transfer.TransporterRefreshCoroutine

class TransporterFragment : AdClosedCallback<FileTransportState>(
    FileTransportState(
        ConnectionStatusIdle.instance,
        emptyList<Any?>()
    )
) {

    companion object {
        const val defaultCount = 0

        @JvmStatic
        fun navigateBack(transporterFragment: TransporterFragment) {
            if (!transporterFragment.isAdded || !transporterFragment.isVisible) {
                return
            }
            try {
                val navController = transporterFragment.findNavController()
                if (navController.currentDestination?.id != R.id.transporterFragment) {
                    return
                }
                if ("back" == "back") {
                    // Passes the totals bundle, whose "files" and "bytes" keys SuccessFullFragment
                    // reads for its heading.
                    navController.navigate(R.id.action_transporterFragment_to_successFullFragment, transporterFragment.totals(), null)
                }
            } catch (e: NullPointerException) {
                e.printStackTrace()
            } catch (e : IllegalStateException){
                e.printStackTrace()
            }
            catch (e: IllegalArgumentException){
                e.printStackTrace()
            }
            catch (e: Exception){
                e.printStackTrace()
            }
        }
    }

    override val layoutId: Int
        get() = R.layout.fragment_transporter

    /** What the last transfer moved, for the success screen's totals. */
    val transferred = ArrayList<FileExploreFile>()

    /**
     * Counts and sums every entry in transferred. For example, two files of 100 and 250 bytes give
     * files 2 and bytes 350, and an empty list gives 0 and 0, so the success screen keeps its
     * default heading.
     */
    fun totals(): Bundle = Bundle().apply {
        putInt("files", transferred.size)
        putLong("bytes", transferred.sumOf { it.size })
    }

    val viewModel: CloneViewModel by activityViewModels()
    private lateinit var activity: Activity
    @JvmField
    val pendingRef: AtomicReference<Any?> = AtomicReference(null)
    val sessionStarter: QueryHandler = QueryHandler(
        TransferCallback(
            this,
            1
        ),
        TransferCallback(
            this,
            0
        )
    )

    // Guards against starting a second transfer while one is still running.
    private val transferServiceLazy = lazy { Mutex() }

    /**
     * The mutex is created the first time either send path touches it.
     */
    val transferService: Mutex
        get() = transferServiceLazy.value

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as Activity
    }

    override fun onDestroyView() {
        try {
            // Stops the session handler before the view is torn down; a failure is printed so that
            // super.onDestroyView still runs.
            sessionStarter.stop()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PrefsHelper.logEvent(activity, "transport_screen")
        // Launched in the fragment's lifecycle scope, so the coroutine is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launch(
            block = FragmentWeakRefSetter(
                this@TransporterFragment, null
            ) as suspend CoroutineScope.() -> Unit
        )
    }

    override fun connectToPeer(lifecycleScope: CoroutineScope) {
        // With no arguments all three values are null and are passed on as null. The server flag
        // defaults to false when its key is absent.
        val hostAddress = arguments?.let { TransferArgsFactory.readHostAddress(it) }
        val serverPort = arguments?.let { TransferArgsFactory.readServerAddress(it) }
        val bool = arguments?.getBoolean("is_server_extra_key", false)

        // The connection runs on the IO dispatcher so it does not block the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            TransferConnectCoroutine(bool, serverPort, hostAddress, this@TransporterFragment)()
        }
    }

    suspend fun filterAndSend(list: List<FileExploreFile>, transferType: Int) {
        // Only files with a positive size are sent: sizes 0, 10 and 20 leave two files, and an
        // empty or all-zero list returns before locking.
        val filteredList = list.filter { it.size > 0 }
        if (filteredList.isEmpty()) return

        // Returns at once instead of waiting when another send holds the mutex, so a repeated
        // request is dropped, not queued.
        if (transferService.isLocked) return
        transferService.lock()

        delay(150)

        // The send runs on the main dispatcher and its result picks the path: an ErrorEvent shows
        // the error controller and unlocks without recording anything.
        val result = withContext(Dispatchers.Main) {
            TransferSendCoroutine(this@TransporterFragment, filteredList, transferType)()
        }
        Log.d("73726263", "result$result")

        if (result is ErrorEvent) {
            withContext(Dispatchers.Main) {
                PurchaseDialogController(result, this@TransporterFragment)()
            }
            transferService.unlock()
            return
        }

        // Only successful sends are added, so totals() counts what was sent; this class only ever
        // adds to the list.
        transferred.addAll(filteredList)
        delay(400)

        withContext(
            Dispatchers.Main, TransferResetCoroutine(this@TransporterFragment, null) as suspend CoroutineScope.() -> Unit
        )
        // Both return paths after lock() release the mutex, so the next request can run.
        transferService.unlock()
    }

    suspend fun prepareFiles(list: List<FileExploreFile>) {
        // Each positive-size file becomes a FileEntry holding a File for its path, the original
        // record and its name; transferFiles reads the record back.
        val fileParams = list.filter { it.size > 0 }.map { file ->
            FileEntry(File(file.path), file,file.name)
        }
        // When no file is left, a short "Empty" toast shows and no transfer starts.
        if (fileParams.isEmpty()) {
            Toast.makeText(
                activity,
                "Empty",
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        transferFiles(fileParams as ArrayList<*>)
    }

    suspend fun transferFiles(files: ArrayList<*>) {
        // Same dropping rule as filterAndSend: an empty list or a held mutex returns without
        // sending.
        if (files.isEmpty()) return
        if (transferService.isLocked) return
        transferService.lock()

        val result = withContext(Dispatchers.Main) {
            TransferQueryCoroutine(this@TransporterFragment, files)()
        }

        // On error the handler runs, then after a pause a follow-up step runs on the main
        // dispatcher before the mutex is released, and nothing is recorded.
        if (result is ErrorEvent) {
            withContext(Dispatchers.Main) {
                ErrorHandler(result, this@TransporterFragment)()
            }
            delay(400)
            withContext(
                Dispatchers.Main, FragmentQueryRunner(this@TransporterFragment, null) as suspend CoroutineScope.() -> Unit
            )
            transferService.unlock()
            return
        }

        // Each item must be a FileEntry, as prepareFiles builds them, or the cast throws; its
        // FileExploreFile is recorded for the totals.
        files.forEach { transferred.add((it as FileEntry).exploreFile) }
        delay(700)

        withContext(
            Dispatchers.Main, TransporterRefreshCoroutine(this@TransporterFragment, null) as suspend CoroutineScope.() -> Unit
        )
        transferService.unlock()
    }
}
