/*
 * Shows photo transfer history grouped by date, with a receive tab and a send tab that choose
 * which view model list feeds one RecyclerView. observeTransfer moves the observer between
 * photoReceiveGroups and photoSendGroups, and each emission goes through submitPhotos into the
 * adapter and into updateCountText, which launches checkAudio to fill that tab's count label. The
 * adapter is given this fragment as its LogSink, whose write callbacks handle status updates,
 * messages, file opening and delete confirmation. onAttach must run before onViewCreated, because
 * the stored activity is used for the adapter, colours and dialogs.
 */
package app.audio

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DateHistoryAdapter
import app.adapter.FileHistoryAdapter
import app.binding.MainScreenBinding
import app.dashboard.DialogDismissListener
import app.log.LogSink
import app.factory.ViewModelFactoryProducer
import app.sync.ChannelInfo
import app.sync.TransferViewModel
import app.util.ActivityUtils
import androidx.core.content.ContextCompat as ColorResolver
import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.ads.rewardAd.DialogClickHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class CleanupFragment : Fragment(), LogSink {

    /**
     * Set in onAttach; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: Activity
    /**
     * Assigned in onCreateView; every use goes through ?. so calls made while it is null do
     * nothing.
     */
    private var binding: MainScreenBinding? = null
    /**
     * Null until onViewCreated, so a submitPhotos call before then only refills photos.
     */
    var adapter: DateHistoryAdapter? = null
    /**
     * The same ArrayList instance is cleared, refilled and handed to the adapter on every
     * submission.
     */
    private val photos = ArrayList<Any>()
    /**
     * Decides which label updateEmptyState blanks; no code in this class writes it.
     */
    var showReceive = true

    /**
     * Scoped to this fragment and built through ViewModelFactoryProducer; getViewModel returns
     * this instance.
     */
    private val transferViewModel: TransferViewModel by viewModels(factoryProducer = ViewModelFactoryProducer)

    /**
     * Switches between the empty panel and the list: size 3 shows the list and hides the panel,
     * size 0 does the reverse.
     */
    fun updateEmptyState(size: Int) {
        if (size > 0) {
            binding?.panel?.visibility = View.GONE
            (binding?.list as RecyclerView?)?.visibility = View.VISIBLE
        } else {
            binding?.panel?.visibility = View.VISIBLE
            (binding?.list as RecyclerView?)?.visibility = View.GONE
            // On empty, clears count when showReceive is true, otherwise endButton.
            if (showReceive) binding?.count?.setText("") else binding?.endButton?.text =
                ""
        }
    }

    /**
     * The isSend flag picks the label: true writes into endButton (send tab), false into count
     * (receive tab).
     */
    fun submitPhotos(photosList: List<Any>, isSend: Boolean) {
        photos.clear()
        photos.addAll(photosList)
        adapter?.submitList(photos)
        if (isSend) {
            updateCountText(photosList, binding?.endButton)
        } else {
            updateCountText(photosList, binding?.count)
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context is not an Activity.
        activity = context as Activity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        // Inflates fragment_photo_history and binds it; the !! below cannot fail because binding
        // was just assigned.
        binding =
            MainScreenBinding.bind(
                layoutInflater.inflate(
                    R.layout.fragment_photo_history, container, false
                )
            )

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resets the photos receive flag to false in a coroutine tied to the fragment's lifecycle.
        lifecycleScope.launch {
            getViewModel().setReceiveFlag("photos", false)
        }
        Log.d("83237","PhotoHistoryFragment")
        // The adapter gets the "photos" category and this fragment, the LogSink implementation in
        // this file.
        adapter = activity.let { DateHistoryAdapter(it, "photos", this@CleanupFragment) }
        val mLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(activity)
        val mRecyclerView = binding?.list as RecyclerView?
        mRecyclerView?.layoutManager = mLayoutManager
        (binding?.list as RecyclerView?)?.adapter = adapter
        // Opens on the receive tab; both labels stay blank until the first list arrives.
        observeTransfer("receive")
        binding?.count?.text = ""
        binding?.endButton?.text = ""
        // selectionMode lives on FileHistoryAdapter, not on an instance, so it is reset here and
        // on every tab click to keep selection from carrying over.
        FileHistoryAdapter.selectionMode = false
        // bar is the receive tab and container is the send tab, matching the highlight in
        // setButtonsSelected.
        binding?.bar?.setOnClickListener {
            FileHistoryAdapter.selectionMode = false
            observeTransfer("receive")
        }
        binding?.container?.setOnClickListener {
            FileHistoryAdapter.selectionMode = false
            observeTransfer("send")
        }

    }

    /**
     * true highlights container and tints startButton, endButton and thumbnail; false highlights
     * bar and tints subtitle, count and close. Styles applied before an IllegalStateException
     * stay, and the exception goes no further.
     */
    private fun setButtonsSelected(isSend: Boolean) {
        try {
            val selectedTextColor = ColorResolver.getColor(activity, R.color.white)
            val unselectedTextColor = ColorResolver.getColor(activity, R.color.black)
            val selectedFillColor = ColorResolver.getColor(activity, R.color.white)
            val unselectedFillColor = ColorResolver.getColor(activity, R.color.black)
            if (isSend) {
                binding?.container?.setBackgroundResource(R.drawable.selected_btn_bg)
                binding?.bar?.setBackgroundResource(R.drawable.unselected_bg)
                binding?.startButton?.setTextColor(selectedTextColor)
                binding?.endButton?.setTextColor(selectedTextColor)
                binding?.subtitle?.setTextColor(unselectedTextColor)
                binding?.count?.setTextColor(unselectedTextColor)
                binding?.thumbnail?.setColorFilter(selectedFillColor, PorterDuff.Mode.SRC_IN)
                binding?.close?.setColorFilter(unselectedFillColor, PorterDuff.Mode.SRC_IN)
            } else {
                binding?.bar?.setBackgroundResource(R.drawable.selected_btn_bg)
                binding?.container?.setBackgroundResource(R.drawable.unselected_bg)
                binding?.startButton?.setTextColor(unselectedTextColor)
                binding?.endButton?.setTextColor(unselectedTextColor)
                binding?.subtitle?.setTextColor(selectedTextColor)
                binding?.count?.setTextColor(selectedTextColor)
                binding?.close?.setColorFilter(selectedFillColor, PorterDuff.Mode.SRC_IN)
                binding?.thumbnail?.setColorFilter(unselectedFillColor, PorterDuff.Mode.SRC_IN)
            }
        } catch (ex: IllegalStateException) {
            ex.cause
        }
    }


    /**
     * Forwards an item status change under the "photos" category in a lifecycle-bound coroutine.
     */
    override fun writeSession(item: ChannelInfo, date: String) {
        lifecycleScope.launch {
            getViewModel().updateItemStatus("photos", item, date)
        }
    }

    fun getViewModel(): TransferViewModel {
        return transferViewModel
    }

    /** Highlights the chosen tab and shows its list. */
    fun observeTransfer(type: String) {
        // Both lists are unhooked first so only one observer feeds the adapter; otherwise a switch
        // would stack observers and the two lists would overwrite each other.
        getViewModel().photoSendGroups.removeObservers(viewLifecycleOwner)
        getViewModel().photoReceiveGroups.removeObservers(viewLifecycleOwner)
        if (type == "send") {
            setButtonsSelected(true)
            getViewModel().photoSendGroups.observe(viewLifecycleOwner) { list ->
                submitPhotos(list as List<Any>, true)
            }
        } else {
            setButtonsSelected(false)
            getViewModel().photoReceiveGroups.observe(viewLifecycleOwner) { list ->
                submitPhotos(list as List<Any>, false)
            }
        }
    }

    /**
     * Builds the count label over the files of the date groups ("N files X MB", "" when there are
     * none) through checkAudio, which also picks list or empty view.
     */
    private fun updateCountText(list: List<Any>, textView: AppCompatTextView?) {
        // A mutable holder passed into checkAudio so the label text can be written back; it starts
        // as "".
        val textValue = Ref.ObjectRef<String>()
        textValue.element = ""
        // Runs asynchronously in lifecycleScope, so the label changes after submitPhotos returns
        // and the work is cancelled when the fragment is destroyed.
        lifecycleScope.launch { checkAudio(this@CleanupFragment, list, textView, textValue) }
    }

    override fun writeError(action: String) {
        // Shows the action string as a message over the activity.
        ActivityUtils.showMessage(activity, action)
    }

    override fun writePair(pair0: String, pair1: String) {
        // Opens the file named by pair0 with the "other" category.
        ActivityUtils(activity).openFile(activity, pair0, "other")
    }

    /**
     * Builds a delete confirmation dialog from delete_dialog: yesAction gets a DialogClickHandler
     * that carries the item and date, and noAction gets a DialogDismissListener.
     */
    override fun writeSessionMessage(item: ChannelInfo, date: String) {
        val deleteDialog = Dialog(activity)
        deleteDialog.requestWindowFeature(1)
        deleteDialog.setCancelable(true)
        deleteDialog.setContentView(R.layout.delete_dialog)
        val window = deleteDialog.window
        window?.setLayout(-1, -2)
        window?.setGravity(17)
        window?.setBackgroundDrawable(ColorDrawable(0))
        // !! throws NullPointerException if delete_dialog lacks yesAction or noAction.
        val delete: TextView = deleteDialog.findViewById(R.id.yesAction)!!
        val cancel: TextView = deleteDialog.findViewById(R.id.noAction)!!
        delete.setOnClickListener(
            DialogClickHandler(
                this,
                deleteDialog,
                item,
                date,
                5
            )
        )
        cancel.setOnClickListener(DialogDismissListener(deleteDialog, 6))
        deleteDialog.show()

    }


}
