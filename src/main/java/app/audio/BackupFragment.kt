/*
 * Shows a date-grouped audio transfer history on two tabs, backed by a TransferViewModel and a
 * DateHistoryAdapter. onCreateView builds a MainScreenBinding from the inflated layout.
 * onViewCreated then wires the list, starts AudioLoadCoroutine and subscribes to the receive
 * groups. loadFiles switches which LiveData is observed and restyles the tabs. The companion's
 * updateList refills items, submits them to the adapter and calls updateHeader, whose coroutine
 * writes a summary into a header view and switches between the list and the empty panel. The
 * LogSink overrides open a file, show a message, start preloadAudio, or ask for confirmation in a
 * dialog.
 */
package app.audio

import app.adapter.DateHistoryAdapter
import app.adapter.FileHistoryAdapter
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.MainScreenBinding
import app.log.LogSink
import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.ads.rewardAd.DialogClickHandler
import app.dashboard.DialogDismissListener
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import app.factory.ViewModelFactoryProducer
import app.sync.ChannelInfo as FileEntry
import app.sync.TransferDateGroup
import app.sync.TransferViewModel
import ui.WindowHelper
import app.util.ActivityUtils

class BackupFragment : Fragment(), LogSink {

    /**
     * Set in onCreateView; every access goes through ?., so calls made before then do nothing
     * instead of throwing.
     */
    private var binding: MainScreenBinding? = null
    /**
     * Set in onAttach; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: Activity
    /**
     * Created lazily on first access through ViewModelFactoryProducer and scoped to the fragment,
     * so it outlives a recreated view.
     */
    private val transferViewModel: TransferViewModel by viewModels(
        factoryProducer = ViewModelFactoryProducer
    )
    /**
     * One backing list reused for every adapter submission; updateList clears and refills it
     * rather than replacing it.
     */
    private val items = ArrayList<TransferDateGroup>()

    var adapter: DateHistoryAdapter? = null
    /**
     * Read by setLoadingState to choose whether count or endButton text is cleared when the list
     * is empty.
     */
    var isSendTab: Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host context is not an Activity.
        activity = context as Activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = layoutInflater.inflate(R.layout.fragment_audio_history, container, false)
        // Names the missing view by its resource name, so a layout mismatch fails with the
        // offending ID.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        // Only checked for presence; the result is not kept.
        root.findViewById<ConstraintLayout?>(R.id.actionLayout) ?: throw missingView(R.id.actionLayout)
        val emptyFile = root.findViewById<AppCompatImageView?>(R.id.emptyFile) ?: throw missingView(R.id.emptyFile)
        val emptyFileDetail = root.findViewById<AppCompatTextView?>(R.id.emptyFileDetail) ?: throw missingView(R.id.emptyFileDetail)
        val imageRv = root.findViewById<RecyclerView?>(R.id.imageRv) ?: throw missingView(R.id.imageRv)
        val line1 = root.findViewById<View?>(R.id.line1) ?: throw missingView(R.id.line1)
        val line2 = root.findViewById<View?>(R.id.line2) ?: throw missingView(R.id.line2)
        val midPoint = root.findViewById<View?>(R.id.midPoint) ?: throw missingView(R.id.midPoint)
        val noFiles = root.findViewById<ConstraintLayout?>(R.id.noFiles) ?: throw missingView(R.id.noFiles)
        val receive = root.findViewById<ConstraintLayout?>(R.id.receive) ?: throw missingView(R.id.receive)
        val receiveIcon = root.findViewById<AppCompatImageView?>(R.id.receiveIcon) ?: throw missingView(R.id.receiveIcon)
        val receiveText = root.findViewById<AppCompatTextView?>(R.id.receiveText) ?: throw missingView(R.id.receiveText)
        val receiveTextDetail = root.findViewById<AppCompatTextView?>(R.id.receiveTextDetail) ?: throw missingView(R.id.receiveTextDetail)
        val sendIcon = root.findViewById<AppCompatImageView?>(R.id.sendIcon) ?: throw missingView(R.id.sendIcon)
        val sendText = root.findViewById<AppCompatTextView?>(R.id.sendText) ?: throw missingView(R.id.sendText)
        val sendTextDetail = root.findViewById<AppCompatTextView?>(R.id.sendTextDetail) ?: throw missingView(R.id.sendTextDetail)
        val sender = root.findViewById<ConstraintLayout?>(R.id.sender) ?: throw missingView(R.id.sender)
        // Argument order must match MainScreenBinding's constructor; the rest of the class reaches
        // these views only through binding.
        binding = MainScreenBinding(
            root as ConstraintLayout, emptyFile, emptyFileDetail,
            imageRv, line1, line2, midPoint,
            noFiles, receive, receiveIcon, receiveText, receiveTextDetail, sendIcon, sendText, sendTextDetail,
            sender, 2
        )
        return root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // lifecycleScope is tied to the fragment, so this load is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch { AudioLoadCoroutine(this@BackupFragment).load() }
        Log.d("83237", "PhotoHistoryFragment")
        adapter = DateHistoryAdapter(activity, "audio", this)
        // binding.list is cast with as?, so if it is not a RecyclerView the layout manager and
        // adapter are silently not set.
        val manager = LinearLayoutManager(activity)
        (binding?.list as? RecyclerView)?.layoutManager = manager
        (binding?.list as? RecyclerView)?.adapter = adapter
        // Opens on the receive tab; loadFiles needs viewLifecycleOwner, so it must run after the
        // view exists, as here.
        loadFiles("receive")
        binding?.count?.text = ""
        binding?.endButton?.text = ""
        // Resets a flag shared by all FileHistoryAdapter instances, so reopening this screen
        // starts with selection mode off.
        FileHistoryAdapter.selectionMode = false
        // bar is given ModeClickListener code 0 and container code 1.
        binding?.bar?.setOnClickListener(ModeClickListener(this, 0))
        binding?.container?.setOnClickListener(ModeClickListener(this, 1))
    }

    /**
     * Starts preloadAudio for the entry and date on lifecycleScope and returns without waiting for
     * it.
     */
    override fun writeSession(day: FileEntry?, date: String) {
        lifecycleScope.launch(
            EmptyCoroutineContext,
            CoroutineStart.DEFAULT
        ) { preloadAudio(this@BackupFragment, day, date) }
    }

    override fun writePair(a: String?, b: String?) {
        val ad = ActivityUtils(activity)
        // Opens path a through ActivityUtils with the type "other".
        ad.openFile(activity, a, "other")
    }

    override fun writeError(text: String?) {
        // Passes text unchanged, including null, to ActivityUtils.showMessage.
        ActivityUtils.showMessage(
            activity,
            text
        )
    }

    override fun writeSessionMessage(day: FileEntry?, date: String) {
        val dialog = Dialog(activity)
        // Sets delete_dialog as the content; the findViewById calls below depend on this, and
        // their !! throws if yesAction or noAction is absent.
        val window = WindowHelper.prepareDialog(dialog, 1, true, R.layout.delete_dialog)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, and 17 is Gravity.CENTER, so
        // the dialog spans the width and sits centred.
        window?.setLayout(-1, -2)
        window?.setGravity(17)
        window?.let { WindowHelper.setBackground(0, it) }
        // Confirm passes the dialog, entry and date to DialogClickHandler with code 3; cancel uses
        // DialogDismissListener with code 4.
        dialog.findViewById<TextView>(R.id.yesAction)!!.setOnClickListener(
            DialogClickHandler(
                this@BackupFragment,
                dialog,
                day,
                date,
                3
            ))

        dialog.findViewById<TextView>(R.id.noAction)!!.setOnClickListener(
            DialogDismissListener(
                dialog,
                4
            ))
        dialog.show()
    }

    /**
     * true highlights container and false highlights bar. For example, true makes startButton,
     * endButton and the thumbnail tint white, and subtitle, count and the close tint black; false
     * swaps them.
     */
    fun updateTabs(b: Boolean) {
        try {
            // background and colorWhite are both white, and textColor and iconColor both black, so
            // only two colours are in play.
            val background = ContextCompat.getColor(activity, R.color.white)
            val textColor = ContextCompat.getColor(activity, R.color.black)
            val colorWhite = ContextCompat.getColor(activity, R.color.white)
            val iconColor = ContextCompat.getColor(activity, R.color.black)
            if (b == true) {
                binding?.container?.setBackgroundResource(R.drawable.selected_btn_bg)
                binding?.bar?.setBackgroundResource(R.drawable.unselected_bg)
                binding?.startButton?.setTextColor(background)
                binding?.endButton?.setTextColor(background)

                binding?.subtitle?.setTextColor(textColor)
                binding?.count?.setTextColor(textColor)
                binding?.thumbnail?.setColorFilter(colorWhite, PorterDuff.Mode.SRC_IN)
                binding?.close?.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
            } else {
                binding?.bar?.setBackgroundResource(R.drawable.selected_btn_bg)
                binding?.container?.setBackgroundResource(R.drawable.unselected_bg)
                binding?.startButton?.setTextColor(textColor)
                binding?.endButton?.setTextColor(textColor)

                binding?.subtitle?.setTextColor(background)
                binding?.count?.setTextColor(background)
                binding?.close?.setColorFilter(
                    colorWhite,
                    PorterDuff.Mode.SRC_IN
                )
                binding?.thumbnail?.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
            }
        } catch (e: IllegalStateException) {
            // An IllegalStateException ends the styling part-way and is discarded, so the tabs can
            // be left partly restyled.
            e.cause
        }
    }

    /**
     * "send" observes audioSendGroups with callback kind 0; anything else observes
     * audioReceiveGroups with kind 1. Observers are bound to the view lifecycle and are removed
     * when the view is destroyed.
     */
    fun loadFiles(type: String) {
        // Both observers are removed first so only one tab's LiveData feeds the list; otherwise
        // each tab switch would add another callback, and both tabs would overwrite the list.
        getViewModel().audioSendGroups.removeObservers(viewLifecycleOwner)
        getViewModel().audioReceiveGroups.removeObservers(viewLifecycleOwner)
        if (type == "send") {
            updateTabs(
                true
            )
            getViewModel().audioSendGroups.observe(viewLifecycleOwner,
                Observer(
                    AudioListCallback(
                        this@BackupFragment,
                        0
                    )
                )
            )
        } else {
            updateTabs(
                false
            )
            getViewModel().audioReceiveGroups.observe(viewLifecycleOwner,
                Observer(
                    AudioListCallback(
                        this@BackupFragment,
                        1
                    )
                )
            )
        }
    }

    /**
     * Public accessor for the delegated view model; the first call creates it.
     */
    fun getViewModel(): TransferViewModel = transferViewModel

    fun updateHeader(list: List<TransferDateGroup>, view: AppCompatTextView?) {
        // Starts as the empty string; loadAndShowCoroutine replaces it with the computed summary,
        // and an empty result selects the empty panel.
        val dateHolder = Ref.ObjectRef<String>().apply { element = "" }
        // Each call launches its own coroutine; earlier ones are not cancelled.
        lifecycleScope.launch { loadAndShowCoroutine(dateHolder, this@BackupFragment, list, view) }
    }

    companion object {
        fun setLoadingState(p0: BackupFragment, p1: Int) {
            // A positive count shows the list and hides the empty panel, while zero or less does
            // the reverse; loadAndShowCoroutine passes 0 for an empty summary and 1 otherwise.
            if (p1 > 0) {
                p0.binding?.panel?.visibility = android.view.View.GONE
                (p0.binding?.list as? RecyclerView)?.visibility = android.view.View.VISIBLE
            } else {
                p0.binding?.panel?.visibility = android.view.View.VISIBLE
                (p0.binding?.list as? RecyclerView)?.visibility = android.view.View.GONE
                // Clears the current tab's header text, so no stale summary stays beside the empty
                // panel.
                if (p0.isSendTab) p0.binding?.count?.text = "" else p0.binding?.endButton?.text = ""
            }
        }
        const val DEFAULT_POSITION = 0
        fun updateList(p0: BackupFragment, p1: List<TransferDateGroup>, p2: Boolean) {
            val v_ = p0.items
            // Contents are replaced in place, so the adapter always receives the same ArrayList
            // instance.
            v_.clear()
            v_.addAll(p1)
            p0.adapter?.submitList(v_)
            // p2 picks the header view: true writes the summary to endButton, false to count.
            if (p2) p0.updateHeader(p1, p0.binding?.endButton) else p0.updateHeader(p1, p0.binding?.count)
        }
    }
}
