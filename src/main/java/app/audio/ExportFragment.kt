/*
 * Shows transfer history grouped by date in a list with receive and send tabs, and answers
 * list-item callbacks through LogSink. selectTab picks which TransferViewModel LiveData is
 * observed. Each list it delivers goes through updateFiles, which refills the shared files list,
 * submits it to the adapter and starts a count update for that tab's detail text. updateEmptyState
 * switches between the empty placeholder and the list. The activity field is set in onAttach and
 * binding in onCreateView, so the callbacks and tab methods need both to have run first.
 */
package app.audio

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.DateHistoryAdapter
import app.adapter.FileHistoryAdapter
import app.dashboard.DialogDismissListener
import app.log.LogSink
import app.factory.ViewModelFactoryProducer
import app.sync.ChannelInfo
import app.sync.TransferDateGroup
import app.sync.TransferViewModel
import app.util.ActivityUtils
import ui.WindowHelper
import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.ads.rewardAd.DialogClickHandler
import com.elvizo.transfer.smartswitch.databinding.FragmentAllFilesBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class ExportFragment : Fragment(), LogSink {

    companion object {
        const val ALL_FILES_TYPE = 0

        /**
         * Clears the fragment's own list before copying, so no groups from the previous tab
         * remain, then submits that list to the adapter. z picks the detail text to update: true
         * updates sendTextDetail and false updates receiveTextDetail.
         */
        fun updateFiles(k: ExportFragment, files: List<TransferDateGroup>, z: Boolean) {
            val d1 = k.files
            d1.clear()
            d1.addAll(files)
            k.adapter?.submitList(d1)
            if (z) {
                k.updateCountView(files, k.binding?.sendTextDetail)
            } else {
                k.updateCountView(files, k.binding?.receiveTextDetail)
            }
        }

        /**
         * Any i above 0 shows the list and hides the placeholder. An i of 0 or below does the
         * reverse and blanks the detail text of the tab named by isReceive, leaving the other
         * tab's text as it was.
         */
        fun updateEmptyState(
            k: ExportFragment,
            i: Int
        ) {
            if (i > 0) {
                k.binding?.noFiles?.visibility = View.GONE
                k.binding?.imageRv?.visibility = View.VISIBLE
            } else {
                k.binding?.noFiles?.visibility = View.VISIBLE
                k.binding?.imageRv?.visibility = View.GONE
                if (k.isReceive) {
                    k.binding?.receiveTextDetail?.text = ""
                } else {
                    k.binding?.sendTextDetail?.text = ""
                }
            }
        }
    }

    private val transferViewModel: TransferViewModel by viewModels(factoryProducer = ViewModelFactoryProducer)
    private var binding: FragmentAllFilesBinding? = null
    private lateinit var activity: Activity
    var adapter: DateHistoryAdapter? = null
    private val files = ArrayList<TransferDateGroup>()
    /**
     * Only the tab click listeners change this value. It starts true to agree with the
     * selectTab("receive") call made in onViewCreated.
     */
    var isReceive = true

    override fun writeSession(
        pair: ChannelInfo?,
        date: String
    ) {
        // Runs loadAllCoroutine on the fragment's lifecycleScope, so the work is cancelled when
        // the fragment is destroyed.
        lifecycleScope.launch {
            loadAllCoroutine(this@ExportFragment, pair, date)
        }
    }

    override fun writeError(s: String?) {
        ActivityUtils.showMessage(
            activity,
            s
        )
    }

    override fun writePair(
        date: String?,
        name: String?
    ) {
        ActivityUtils(activity).openFile(
            activity,
            date,
            "other"
        )
    }

    override fun writeSessionMessage(
        pair: ChannelInfo?,
        date: String
    ) {
        val d = Dialog(activity)
        val window = WindowHelper.prepareDialog(
            d,
            1,
            true,
            R.layout.delete_dialog
        )
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width dialog whose height
        // fits its content.
        window?.setLayout(-1, -2)
        window?.setGravity(Gravity.CENTER)
        if (window != null) {
            WindowHelper.setBackground(0, window)
        }
        // Both ids must exist in delete_dialog, or the non-null assertions throw before the dialog
        // is shown.
        val o: TextView = d.findViewById(R.id.yesAction)!!
        val i: TextView = d.findViewById(R.id.noAction)!!
        // Only the yes button's handler receives the pair and date of the chosen session. The no
        // button's handler gets just the dialog.
        o.setOnClickListener(DialogClickHandler(this, d, pair, date, 1))
        i.setOnClickListener(DialogDismissListener(d, 2))
        d.show()
    }

    /**
     * "send" feeds allSendGroups with z true; any other value feeds allReceiveGroups with z false.
     * Observers are bound to viewLifecycleOwner, so call only after onCreateView.
     */
    fun selectTab(type: String) {
        // Both observers are removed first so a tab switch never leaves two lists feeding
        // updateFiles. Without this, each call would add another observer alongside the old ones.
        getViewModel().allSendGroups.removeObservers(viewLifecycleOwner)
        getViewModel().allReceiveGroups.removeObservers(viewLifecycleOwner)
        if (type == "send") {
            updateTabColors(true)
            getViewModel().allSendGroups.observe(viewLifecycleOwner) {
                updateFiles(this, it as List<TransferDateGroup>, true)
            }
        } else {
            updateTabColors(false)
            getViewModel().allReceiveGroups.observe(viewLifecycleOwner) {
                updateFiles(this, it as List<TransferDateGroup>, false)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host context is not an Activity, and every later use of activity
        // depends on this assignment.
        activity = context as Activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAllFilesBinding.inflate(
            layoutInflater,
            container,
            false
        )
        return binding?.root!!
    }

    fun getViewModel(): TransferViewModel = transferViewModel

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        lifecycleScope.launch {
            loadAllFeeds()
        }
        // The adapter is built before selectTab, so the first delivered list reaches it rather
        // than being skipped by adapter?.submitList.
        adapter = DateHistoryAdapter(
            activity,
            "all",
            this
        )
        val manager = LinearLayoutManager(activity)
        binding?.imageRv?.layoutManager = manager
        binding?.imageRv?.adapter = adapter
        selectTab("receive")
        adapter?.notifyDataSetChanged()
        binding?.receiveTextDetail?.text = ""
        binding?.sendTextDetail?.text = ""
        // selectionMode is read through the FileHistoryAdapter class, so this reset applies to
        // every instance, not to one adapter.
        FileHistoryAdapter.selectionMode = false
        binding?.receive?.setOnClickListener {
            isReceive = true
            updateTabColors(false)
            selectTab("receive")
        }
        binding?.sender?.setOnClickListener {
            isReceive = false
            updateTabColors(true)
            selectTab("send")
        }
    }

    private fun updateCountView(
        item: List<TransferDateGroup>,
        text: AppCompatTextView?
    ) {
        // The holder starts as an empty string and is filled later by loadAndShow, so this method
        // returns before any count is written.
        var value = Ref.ObjectRef<Any?>().apply { element = "" }
        lifecycleScope.launch {
            loadAndShow(value, item, text)
        }
    }

    /**
     * A true argument highlights the send tab: sender gets the selected background, and the send
     * text, detail and icon turn white while the receive ones turn black. A false argument mirrors
     * this for receive.
     */
    fun updateTabColors(selected: Boolean) {
        try {
            val primary = ContextCompat.getColor(activity, R.color.white)
            val black = ContextCompat.getColor(activity, R.color.black)
            val selectedIcon = ContextCompat.getColor(activity, R.color.white)
            val unselectedIcon = ContextCompat.getColor(activity, R.color.black)

            if (selected) {

                binding?.sender?.setBackgroundResource(R.drawable.selected_btn_bg)
                binding?.receive?.setBackgroundResource(R.drawable.unselected_bg)

                binding?.sendText?.setTextColor(primary)
                binding?.sendTextDetail?.setTextColor(primary)
                binding?.receiveText?.setTextColor(black)
                binding?.receiveTextDetail?.setTextColor(black)
                binding?.sendIcon?.setColorFilter(selectedIcon, PorterDuff.Mode.SRC_IN)
                binding?.receiveIcon?.setColorFilter(unselectedIcon, PorterDuff.Mode.SRC_IN)
            } else {
                binding?.receive?.setBackgroundResource(R.drawable.selected_btn_bg)
                binding?.sender?.setBackgroundResource(R.drawable.unselected_bg)

                binding?.sendText?.setTextColor(black)
                binding?.sendTextDetail?.setTextColor(black)
                binding?.receiveText?.setTextColor(primary)
                binding?.receiveTextDetail?.setTextColor(primary)
                binding?.receiveIcon?.setColorFilter(selectedIcon, PorterDuff.Mode.SRC_IN)
                binding?.sendIcon?.setColorFilter(unselectedIcon, PorterDuff.Mode.SRC_IN)
            }
        } catch (e: IllegalStateException) {
            e.cause
        }
    }
}
