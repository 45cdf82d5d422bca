/*
 * Shows a dialog that receives files from a sender and lists them as they arrive. onAttach stores
 * the host activity, which bindContent and setupContent both read, so neither may run before
 * attachment. setupContent launches a StartReceiveJob with the sender address, port, file list and
 * output directory, and does nothing if any of them is null. bindContent looks up its views, loads
 * the ad configured in preferences, attaches the adapter to recevierList and starts three runTask
 * pairings bound to this dialog. onDestroy cancels the tasks held in the review_text and
 * cameraPermissions references.
 */
package app.transfer

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.ads.nativaAndBanner.NativeAndBannerAds
import com.elvizo.transfer.smartswitch.libs.transferproto.fileexplore.model.FileExploreFile

import app.binding.MultiLayoutBinding
import app.binding.PhotoItemBinding
import app.binding.PlaceholderBinding
import app.clicks.BaseDialogFragment
import app.dialogs.TaskResumeListener
import app.main.ComponentFactory
import app.transfer.FileTransferAdapter as ReceiverAdapter
import kotlinx.coroutines.launch
import com.elvizo.transfer.smartswitch.libs.transferproto.filetransfer.FileDownloader as DiscoveryTask
import app.network.ListenerTask
import prefs.PrefsHelper

import java.io.File
import java.net.InetAddress
import java.util.concurrent.atomic.AtomicReference

/**
 * Every constructor value defaults to null, and setupContent needs all four of the first ones set.
 */
class DownloadingFilesDialogFragment(
    public open val senderAddress: InetAddress? = null,
    public open val files: List<FileExploreFile>? = null,
    public open val downloadDir: File? = null,
    public open val port: Int? = null,
    listener: TaskResumeListener? = null
) : BaseDialogFragment<FileTransferDialogState>(FileTransferDialogState(), listener) {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    public open val ref: ArrayList<Any> = ArrayList()
    public open val recevierList: ArrayList<Any> = ArrayList()
    public open var transferProgress: Int = -1
    private val currentDir = "/storage/emulated/0/Download/Smart Switch/"
    val review_text by lazy(ComponentFactory.outbox)
    val cameraPermissions by lazy(ComponentFactory.lockFlag)
    private val locationPermissions by lazy(ComponentFactory.gateHolder)
    /**
     * Assigned only in bindContent; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recevierAdapter: ReceiverAdapter
    /**
     * Set in onAttach from the attaching context; bindContent and setupContent both read it.
     */
    private lateinit var activity: Activity
    /** What arrived in this transfer (ChannelInfo rows), added to today's history when it ends. */
    val entries = ArrayList<Any?>()
    val transferViewModel = lazy(ComponentFactory.cacheHolder)
    val saveDirectory: String
        get() = downloadDir?.path + "/"

    /**
     * Returns Nothing so it can sit on the right of ?: and leave each view non-null; the message
     * carries the resource name of the missing ID.
     */
    private fun missingView(rootView: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

    override fun bindContent(rootView: View) {

        // Every required view is looked up first, so a layout mismatch fails here with the missing
        // ID's name instead of later.
        val adAtBottom = rootView.findViewById<ConstraintLayout?>(R.id.adAtBottom) ?: missingView(rootView, R.id.adAtBottom)
        val appbarTitles = rootView.findViewById<AppCompatTextView?>(R.id.appbarTitles) ?: missingView(rootView, R.id.appbarTitles)
        val backBtn = rootView.findViewById<AppCompatImageView?>(R.id.backBtn) ?: missingView(rootView, R.id.backBtn)
        val nativeLayoutBottom = rootView.findViewById<View?>(R.id.nativeLayoutBottom) ?: missingView(rootView, R.id.nativeLayoutBottom)
        val bindAdsLayout = MultiLayoutBinding.bindAdsLayout(nativeLayoutBottom)
        val receive = rootView.findViewById<AppCompatTextView?>(R.id.receive) ?: missingView(rootView, R.id.receive)
        val recyclerView = rootView.findViewById<RecyclerView?>(R.id.recyclerView) ?: missingView(rootView, R.id.recyclerView)
        val totalFiles = rootView.findViewById<AppCompatTextView?>(R.id.totalFiles) ?: missingView(rootView, R.id.totalFiles)
        val transferBar = rootView.findViewById<ConstraintLayout?>(R.id.transferBar) ?: missingView(rootView, R.id.transferBar)

        // Fails with ClassCastException if the inflated root is not a ConstraintLayout.
        rootView as ConstraintLayout

        val displays = activity
        // The !! throws if PrefsHelper has no preferences loaded yet.
        val prefs = PrefsHelper.getInstance().prefs!!
        // Each ad setting falls back to 0, false or an empty string when its key is absent.
        val selectedAd = prefs.getInt("transFragChoiceAd", 0)
        val nativeAdRoot = bindAdsLayout.root as ConstraintLayout
        val nativeAdFrame = bindAdsLayout.nativeAdLarge as FrameLayout
        val nativeNoAds = (bindAdsLayout.langBinding as PlaceholderBinding).root
        val tickIcon = bindAdsLayout.nativeAd as FrameLayout
        val nativeAdsCon = (bindAdsLayout.nativeAdBinding as PhotoItemBinding).root
        val bannerAdFrame = bindAdsLayout.banner as FrameLayout
        val nativeNoAdsBanner = (bindAdsLayout.nativeLangText as PlaceholderBinding).root
        val admobBannerId = prefs.getString("transFragBannerAd", "").toString()
        val admobNativeId = prefs.getString("transFragNativeAd", "").toString()
        val ctaHeight = prefs.getInt("transFragNatCTAHeight", 0)
        val ctaCornerRadius = prefs.getInt("transFragNatCTASize", 0)
        val transparentBg = prefs.getBoolean("transFragAdClickAble", false)
        val txtColor = prefs.getString("transFragNatTxtColor", "").toString()
        val btnColor = prefs.getString("transFragNatBtnColor", "").toString()
        val disableShow = prefs.getBoolean("transFragShowAdLoading", false)
        val refreshRate = prefs.getInt("transFragAdRefresh", 0)

        // The ad call receives the activity, a placement label, every view from the ad binding and
        // all the preference values, in the order they were read above.
        NativeAndBannerAds.loadNativeAd(
            displays,
            "QuickShare",
            selectedAd,
            nativeAdRoot,
            nativeAdFrame,
            nativeNoAds,
            tickIcon,
            nativeAdsCon,
            bannerAdFrame,
            nativeNoAdsBanner,
            admobBannerId,
            admobNativeId,
            ctaHeight,
            ctaCornerRadius,
            transparentBg,
            txtColor,
            btnColor,
            disableShow,
            refreshRate
        )

        val displays2 = activity
        recevierAdapter = ReceiverAdapter(displays2)

        recyclerView.layoutManager = LinearLayoutManager(activity)

        recyclerView.adapter = recevierAdapter

        // The adapter gets the same list instance that showFinishedRows receives below.
        recevierAdapter.submitList(recevierList)
        Log.d("2933823", "submitList")

        // Each runTask call pairs a task built with a null argument with a handler bound to this
        // dialog; all three start after recevierAdapter is assigned.
        runTask(this, GetValueCoroutine(null), ReceiverProgressCoroutine(this, null))
        runTask(this, SnapshotMapperCoroutine(null), ReceiverCompleteCoroutine(this, null))
        runTask(this, ExtractSizeCoroutine(null), TransferNameUpdater(this, null))
        // The adapter is passed through a lambda, so each invocation reads the current
        // recevierAdapter.
        showFinishedRows(this, recevierList) { recevierAdapter }

        backBtn.setOnClickListener { dismiss() }
    }

    override fun createContentView(
        inflater: FragmentActivity,
        container: ViewGroup?
    ): View {
        // attachToRoot is false: the container only supplies layout parameters and the view is not
        // added to it here.
        val rootView = LayoutInflater.from(inflater).inflate(
            R.layout.downloading_files_dialog_layout,
            container,
            false
        )
        return rootView
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val displays = context
        // The cast throws if the fragment is attached to a context that is not an Activity.
        activity = displays as Activity
    }

    override fun onDestroy() {
        // Either reference may be empty, in which case nothing is cancelled for it.
        super.onDestroy()
        ((review_text as AtomicReference<*>).get() as DiscoveryTask?)?.cancel()
        ((cameraPermissions as AtomicReference<*>).get() as ListenerTask?)?.cancel()
    }

    override fun setupContent(){
                // A missing constructor value, or an activity without an application, ends setup
                // silently and no receive job starts.
                val addr = senderAddress ?: return
                val selectedFiles = files ?: return
                val outputDir = downloadDir ?: return
                val senderPort = port ?: return
                val displays = activity
                if (displays.application == null) return

                launch(
                    block = StartReceiveJob(
                        senderPort,
                        outputDir,
                        selectedFiles,
                        addr,
                        this,
                        null
                    ).asBlock()
                )
            }
}
