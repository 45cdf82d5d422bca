/*
 * Shows the "docs" transfer history as a date-grouped list with a receive tab and a send tab.
 * onCreateView resolves the required child views into a MainScreenBinding. onViewCreated then
 * attaches the adapter and the tab clicks, and setTab chooses which view model LiveData feeds
 * setItems. setItems gives the groups to the adapter and to updateSummary, which counts entries on
 * the IO dispatcher and then switches between the list and the empty placeholder. The LogSink
 * overrides update item status, show messages, open files and show a delete confirmation dialog.
 */
package app.audio

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapter.DateHistoryAdapter
import app.adapter.FileHistoryAdapter
import app.binding.MainScreenBinding
import androidx.core.content.ContextCompat as ColorResolver
import app.dashboard.DialogDismissListener
import app.log.LogSink
import app.factory.ViewModelFactoryProducer
import app.sync.ChannelInfo
import app.sync.TransferDateGroup
import app.sync.TransferViewModel
import ui.WindowHelper
import app.util.ActivityUtils
import app.reflect.ViewFinder

import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.ads.rewardAd.DialogClickHandler

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RestoreFragment : Fragment(), LogSink {
    /**
     * "send" shows docSendGroups; any other value falls through to the receive branch and
     * docReceiveGroups. Observers use viewLifecycleOwner, so they stop when the view is destroyed.
     */
    fun setTab(type: String) {
        // Both sources are detached before one is attached again, so only the chosen tab's
        // LiveData calls setItems. Otherwise a later emission from the other tab would replace the
        // list and its count.
        viewModel.docSendGroups.removeObservers(viewLifecycleOwner)
        viewModel.docReceiveGroups.removeObservers(viewLifecycleOwner)
        when (type) {
            "send" -> {
                updateTabColors(true)
                viewModel.docSendGroups.observe(viewLifecycleOwner) { setItems(it as List<TransferDateGroup>, true) }
            }
            else -> {
                updateTabColors(false)
                viewModel.docReceiveGroups.observe(viewLifecycleOwner) { setItems(it as List<TransferDateGroup>, false) }
            }
        }
    }

    /**
     * Stays null until onCreateView builds it, so every later access goes through safe calls and
     * does nothing while it is null.
     */
    var binding: MainScreenBinding? = null
    /**
     * Assigned in onAttach, which the fragment lifecycle runs before onCreateView and
     * onViewCreated, so the colour lookups and adapter creation find it set.
     */
    private lateinit var activity: Activity
    var adapter: DateHistoryAdapter? = null
    val viewModel: TransferViewModel by viewModels(factoryProducer = ViewModelFactoryProducer)

    // IMPORTANT: always start in "receive" mode.
    var isReceiving: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val v = layoutInflater.inflate(R.layout.fragment_doc_history, container, false)
        // Reports the first required child that is missing by its resource name
        fun missing(id: Int) =
            NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))
        // actionLayout is only checked for presence and is not passed to the binding.
        if ((ViewFinder.findChildViewById(R.id.actionLayout, v) as ConstraintLayout?) == null) {
            throw missing(R.id.actionLayout)
        }
        val emptyFile = ViewFinder.findChildViewById(R.id.emptyFile, v) as AppCompatImageView?
            ?: throw missing(R.id.emptyFile)
        val emptyFileDetail = ViewFinder.findChildViewById(R.id.emptyFileDetail, v) as AppCompatTextView?
            ?: throw missing(R.id.emptyFileDetail)
        val imageRv = ViewFinder.findChildViewById(R.id.imageRv, v) as RecyclerView?
            ?: throw missing(R.id.imageRv)
        val line1 = ViewFinder.findChildViewById<View>(R.id.line1, v)
            ?: throw missing(R.id.line1)
        val line2 = ViewFinder.findChildViewById<View>(R.id.line2, v)
            ?: throw missing(R.id.line2)
        val midPoint = ViewFinder.findChildViewById<View>(R.id.midPoint, v)
            ?: throw missing(R.id.midPoint)
        val noFiles = ViewFinder.findChildViewById(R.id.noFiles, v) as ConstraintLayout?
            ?: throw missing(R.id.noFiles)
        val receive = ViewFinder.findChildViewById(R.id.receive, v) as ConstraintLayout?
            ?: throw missing(R.id.receive)
        val receiveIcon = ViewFinder.findChildViewById(R.id.receiveIcon, v) as AppCompatImageView?
            ?: throw missing(R.id.receiveIcon)
        val receiveText = ViewFinder.findChildViewById(R.id.receiveText, v) as AppCompatTextView?
            ?: throw missing(R.id.receiveText)
        val receiveTextDetail = ViewFinder.findChildViewById(R.id.receiveTextDetail, v) as AppCompatTextView?
            ?: throw missing(R.id.receiveTextDetail)
        val sendIcon = ViewFinder.findChildViewById(R.id.sendIcon, v) as AppCompatImageView?
            ?: throw missing(R.id.sendIcon)
        val sendText = ViewFinder.findChildViewById(R.id.sendText, v) as AppCompatTextView?
            ?: throw missing(R.id.sendText)
        val sendTextDetail = ViewFinder.findChildViewById(R.id.sendTextDetail, v) as AppCompatTextView?
            ?: throw missing(R.id.sendTextDetail)
        val sender = ViewFinder.findChildViewById(R.id.sender, v) as ConstraintLayout?
            ?: throw missing(R.id.sender)
        // Throws ClassCastException if the inflated layout's root is not a ConstraintLayout.
        val root = v as ConstraintLayout
        binding = MainScreenBinding(
                root, emptyFile, emptyFileDetail, imageRv,
                line1, line2, midPoint, noFiles, receive,
                receiveIcon, receiveText, receiveTextDetail, sendIcon, sendText,
                sendTextDetail, sender, 3
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clears the "docs" receive flag each time the view is created.
        lifecycleScope.launch { viewModel.setReceiveFlag("docs", false) }
        Log.d("83237", "PhotoHistoryFragment")

        // The fragment passes itself as the adapter's LogSink.
        adapter = DateHistoryAdapter(activity, "docs", this)

        val layoutManager = LinearLayoutManager(activity)
        (binding?.list as RecyclerView?)?.layoutManager = layoutManager
        (binding?.list as RecyclerView?)?.adapter = adapter

        // IMPORTANT: always start in "receive" tab by default
        setTab("receive")
        // Both count texts start blank until the first emission that setTab subscribes to fills
        // one of them.
        binding?.count?.text = ""
        binding?.endButton?.text = ""
        // Resets the class-level selection flag so the screen never opens in selection mode from
        // an earlier use.
        FileHistoryAdapter.selectionMode = false

        // bar opens the receive tab and container opens the send tab. Each handler sets
        // isReceiving before calling setTab, so updateEmptyState clears the matching count.
        binding?.bar?.setOnClickListener {
            isReceiving = true
            setTab("receive")
        }
        binding?.container?.setOnClickListener {
            isReceiving = false
            setTab("send")
        }
    }

    /**
     * colorCenter and colorGreyShade resolve to R.color.white, and colorGrey and colorWhite
     * resolve to R.color.black. The two branches swap which views get each colour and which of bar
     * and container gets the selected background.
     */
    private fun updateTabColors(me: Boolean) {
        try {
            val colorCenter = ColorResolver.getColor(activity, R.color.white)
            val colorGrey = ColorResolver.getColor(activity, R.color.black)
            val colorGreyShade = ColorResolver.getColor(activity, R.color.white)
            val colorWhite = ColorResolver.getColor(activity, R.color.black)

            if (me) {
                binding?.container?.setBackgroundResource(R.drawable.selected_btn_bg)
                binding?.bar?.setBackgroundResource(R.drawable.unselected_bg)

                binding?.startButton?.setTextColor(colorCenter)
                binding?.endButton?.setTextColor(colorCenter)
                binding?.subtitle?.setTextColor(colorGrey)
                binding?.count?.setTextColor(colorGrey)

                binding?.thumbnail?.setColorFilter(colorGreyShade, PorterDuff.Mode.SRC_IN)
                binding?.close?.setColorFilter(colorWhite, PorterDuff.Mode.SRC_IN)
            } else {
                binding?.bar?.setBackgroundResource(R.drawable.selected_btn_bg)
                binding?.container?.setBackgroundResource(R.drawable.unselected_bg)

                binding?.startButton?.setTextColor(colorGrey)
                binding?.endButton?.setTextColor(colorGrey)
                binding?.subtitle?.setTextColor(colorCenter)
                binding?.count?.setTextColor(colorCenter)

                binding?.close?.setColorFilter(colorGreyShade, PorterDuff.Mode.SRC_IN)
                binding?.thumbnail?.setColorFilter(colorWhite, PorterDuff.Mode.SRC_IN)
            }
        } catch (e: IllegalStateException) {
            e.cause
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as Activity
    }

    /**
     * Reused by every setItems call and handed to the adapter as its list.
     */
    private val items = mutableListOf<TransferDateGroup>()

    override fun writeSession(context: ChannelInfo?, date: String) {
        // Runs the status update for the "docs" category with the given channel and date in the
        // fragment's lifecycle scope.
        lifecycleScope.launch { viewModel.updateItemStatus("docs", context, date) }
    }

    override fun writeError(content: String?) {
        ActivityUtils.showMessage(activity, content)
    }
    override fun writePair(string: String?, entry: String?) {
        val action = ActivityUtils(activity)
        // Opens the path given in string with the type "other".
        action.openFile(activity, string, "other")
    }

    override fun writeSessionMessage(context: ChannelInfo?, date: String) {
        val deleteDialog = Dialog(activity)
        // If prepareDialog returns a window, it is made full width, wrap-content high and centred;
        // if it returns null, these steps are skipped.
        WindowHelper.prepareDialog(deleteDialog, 1, true, R.layout.delete_dialog)?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
            WindowHelper.setBackground(0, this)
        }
        // The not-null assertions throw NullPointerException if the prepared dialog lacks these
        // views.
        val yesAction: TextView = deleteDialog.findViewById(R.id.yesAction)!!
        val noAction: TextView = deleteDialog.findViewById(R.id.noAction)!!
        // Confirming hands the dialog, channel and date to DialogClickHandler. The no button gets
        // a DialogDismissListener for the same dialog.
        yesAction.setOnClickListener(DialogClickHandler(this, deleteDialog, context, date, 4))
        noAction.setOnClickListener(DialogDismissListener(deleteDialog, 5))
        deleteDialog.show()
    }

    // Shows the list when there is something to show, otherwise the empty placeholder
    private fun updateEmptyState(count: Int) {
        // Only the sign matters: updateSummary passes 1 for a non-empty summary and 0 for an empty
        // one.
        if (count > 0) {
            binding?.panel?.visibility = View.GONE
            (binding?.list as RecyclerView?)?.visibility = View.VISIBLE
        } else {
            binding?.panel?.visibility = View.VISIBLE
            (binding?.list as RecyclerView?)?.visibility = View.GONE
            // With nothing to show, only the active tab's count text is cleared: count when
            // receiving, endButton when sending.
            if (isReceiving) {
                binding?.count?.text = ""
            } else {
                binding?.endButton?.text = ""
            }
        }
    }

    fun setItems(list: List<TransferDateGroup>, isSend: Boolean) {
        // The list is cleared and refilled rather than replaced, so the adapter always holds the
        // same list instance.
        items.clear()
        items.addAll(list)
        adapter?.submitList(items)
        // Send totals go to endButton and receive totals go to count. These are the same two views
        // that updateEmptyState clears.
        if (isSend) {
            updateSummary(list, binding?.endButton)
        } else {
            updateSummary(list, binding?.count)
        }
    }

    fun updateSummary(list: List<TransferDateGroup>, view: AppCompatTextView?) {
        var summary = ""
        // The coroutine runs in lifecycleScope, so it is cancelled with the fragment's lifecycle.
        // The summary is kept in a captured var between steps.
        lifecycleScope.launch {
            summary = withContext(Dispatchers.IO) {
                // Adds up the entries across all groups. For example, groups holding 2 and 3
                // entries give "5", while no groups or only empty groups give "", which later
                // selects the placeholder.
                list.sumOf { it.list.size }.let { if (it == 0) "" else it.toString() }
            }
            // The text is set before the visibility switch below, and both run on the main thread.
            withContext(Dispatchers.Main) {
                view?.text = summary
            }
            // Runs on lifecycleScope's main dispatcher after the count is written. An empty
            // summary shows the placeholder, and any number shows the list.
            if (summary == "") {
                updateEmptyState(0)
            } else {
                updateEmptyState(1)
            }
        }
    }

}
