/*
 * Dialog that lists the files being sent and shows transfer progress. When built with an address
 * and file list, setupContent launches TransferStartCoroutine. bindContent backs the list with an
 * adapter over files and starts three runTask pipelines, each pairing a value source with an
 * updater bound to this dialog. The listener task and sender held in the workerRef and exporterRef
 * atomic references are cancelled in onDestroy. activity is assigned in onAttach and read by
 * bindContent, so binding must come after attach.
 */
package app.transfer

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FilesScreenBinding
import app.clicks.BaseDialogFragment
import app.dialogs.TaskResumeListener
import app.main.ComponentFactory
import prefs.PrefsHelper
import app.network.ListenerTask
import com.elvizo.transfer.smartswitch.libs.transferproto.filetransfer.FileSender as TransferJob
import kotlinx.coroutines.launch
import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.ads.nativaAndBanner.NativeAndBannerAds
import java.net.InetAddress
import java.util.concurrent.atomic.AtomicReference

class FileTransporterState : BaseDialogFragment<FileTransferDialogState> {
    /**
     * With this constructor fileList and bindAddress stay null, so setupContent returns without
     * starting a transfer.
     */
    constructor() : super(FileTransferDialogState(), null)

    constructor(bindAddress: InetAddress, files: List<*>, listener: TaskResumeListener?) : super(FileTransferDialogState(), listener) {
        this.bindAddress = bindAddress
        fileList = files
    }

    val viewModelLazy = lazy(ComponentFactory.cacheHolder)

    private var fileList: List<*>? = null
    private var bindAddress: InetAddress? = null
    val workerRef = lazy(ComponentFactory.addressCell)
    val exporterRef = lazy(ComponentFactory.scheduler)
    lateinit var fileTransporterAdapter: FileTransferAdapter2

    /**
     * The same list instance is handed to the adapter, so rows added here show up after the
     * adapter is notified.
     */
    @JvmField
    val files = ArrayList<Any?>()
    val selectedFiles = ArrayList<Any?>()
    @JvmField
    var selectedPosition = -1
    private lateinit var activity: Activity

    override fun createContentView(context: FragmentActivity, group: ViewGroup?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.sending_files_dialog_layout, group, false)
        return view
    }

    override fun bindContent(view: View) {
        try {
            val binding = FilesScreenBinding.bind(view)
            val prefs = PrefsHelper.getInstance()
            NativeAndBannerAds.showQuickShareAd(activity, prefs, binding)
            fileTransporterAdapter = FileTransferAdapter2(files, activity)
            val recyclerView = binding.recyclerView as RecyclerView
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = fileTransporterAdapter

            // Each call pairs a value source with an updater on this dialog: progress index,
            // transfer size and item name in that order.
            runTask(this, GetValueCoroutine(null), ProgressIndexUpdater(this, null))
            runTask(this, SnapshotMapperCoroutine(null), TransferSizeUpdater(this, null))
            runTask(this, ItemCountMapper(null), ItemNameSetter(this, null))
            // The adapter is passed through a lambda so the helper reads the lateinit field only
            // when it needs it.
            showFinishedRows(this, files) { fileTransporterAdapter }
            binding.backBtn.setOnClickListener {
                dismiss()
            }
        } catch (e: IndexOutOfBoundsException) {
            // An IndexOutOfBoundsException ends binding at the step that threw, so later steps
            // such as the back button listener are not set.
            e.cause
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as Activity
    }

    /**
     * Both references may hold null if no task was stored; the safe calls then skip cancelling.
     */
    override fun onDestroy() {
        super.onDestroy()
        ((workerRef.value as AtomicReference<*>).get() as ListenerTask?)?.cancel()
        ((exporterRef.value as AtomicReference<*>).get() as TransferJob?)?.cancel()
    }

    override fun setupContent() {
        // Both fields must be set, which only the three-argument constructor does; otherwise
        // nothing starts.
        val pendingFiles = fileList ?: return
        val address = bindAddress ?: return
        launch(block = TransferStartCoroutine(pendingFiles, address, this, null).asBlock())
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }
}
