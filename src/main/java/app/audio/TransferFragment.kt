/*
 * Shows transfer history grouped by date, with a send tab and a receive tab. observeTabState
 * observes the chosen tab's LiveData in the fragment-scoped TransferViewModel and passes each list
 * to updateList. updateList copies the list into items, submits it to the adapter and starts a
 * count update for that tab's detail label. The LogSink callbacks open a confirmation dialog, show
 * a message, open a file or launch loadVideo. onAttach must run before anything reads activity.
 */
package app.audio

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
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.FileHistoryAdapter
import app.adapter.DateHistoryAdapter
import app.binding.MainScreenBinding
import app.dashboard.DialogDismissListener
import app.log.LogSink
import app.factory.ViewModelFactoryProducer
import app.sync.ChannelInfo
import app.sync.TransferDateGroup
import app.sync.TransferViewModel
import app.util.ActivityUtils
import ui.WindowHelper
import com.elvizo.transfer.smartswitch.ads.rewardAd.DialogClickHandler
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class TransferFragment: Fragment(), LogSink {

    /**
     * Set in onCreateView, and every later access goes through ?., so UI calls do nothing while it
     * is null.
     */
    private var binding: MainScreenBinding? = null

    /**
     * updateList clears and refills this buffer on each delivery before handing it to the adapter.
     */
    private val items = ArrayList<TransferDateGroup>()
    /**
     * Assigned in onAttach, and reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: Activity
    var adapter: DateHistoryAdapter? = null
    /**
     * Only setupEmptyState reads this, to pick which detail label to clear when the list is empty.
     */
    var isReceiveTab = true

    override fun writeSession(
        item: ChannelInfo?,
        date: String
    ) {
        // loadVideo runs in the fragment's lifecycle scope, so it is cancelled when the fragment
        // is destroyed.
        lifecycleScope.launch { loadVideo(item, date) }
    }

    override fun writeSessionMessage(
        item: ChannelInfo?,
        date: String
    ) {
        // The yes button hands the item and date to DialogClickHandler, and the no button only
        // dismisses.
        val dialog = Dialog(activity)

        val layout = WindowHelper.prepareDialog(
            dialog,
            1,
            true,
            com.elvizo.transfer.smartswitch.R.layout.delete_dialog
        )

        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, and 17 is Gravity.CENTER.
        layout?.setLayout(-1, -2)
        layout?.setGravity(17)

        layout?.let { WindowHelper.setBackground(0, it) }


        // The !! assertions throw if the dialog layout lacks either button id.
        val yesAction = dialog.findViewById<TextView>(com.elvizo.transfer.smartswitch.R.id.yesAction)!!
        val noAction = dialog.findViewById<TextView>(com.elvizo.transfer.smartswitch.R.id.noAction)!!

        yesAction.setOnClickListener(DialogClickHandler(this, dialog, item, date, 6))

        noAction.setOnClickListener(DialogDismissListener(dialog, 7))

        dialog.show()
    }

    override fun writeError(
        message: String?
    ) {
        ActivityUtils.showMessage(
            activity,
            message
        )
    }


    override fun writePair(
        item: String?,
        date: String?
    ) {
        val xHandler = ActivityUtils(activity)

        xHandler.openFile(
            activity,
            item,
            "other"
        )
    }

    /**
     * Created lazily by viewModels on first access through ViewModelFactoryProducer and scoped to
     * this fragment.
     */
    private val transferViewModel: TransferViewModel by viewModels(factoryProducer = ViewModelFactoryProducer)


    /**
     * Any value other than "send" selects the receive tab, and each call replaces the tabs'
     * observers on the view lifecycle. A null list throws through the non-null assertion.
     */
    fun observeTabState(service: String) {

        // Both observers are removed first so only the chosen tab drives updateList. Otherwise the
        // other tab's LiveData could overwrite the list.
        getViewModel().sendGroups.removeObservers(getViewLifecycleOwner())
        getViewModel().receiveGroups.removeObservers(getViewLifecycleOwner())

        if (service == "send"){

            updateTabColors(true)

            // Passing true sends the count to sendTextDetail. The cast assumes the LiveData holds
            // a List<TransferDateGroup>.
            getViewModel().sendGroups.observe(
                getViewLifecycleOwner(),
                    Observer<Any?> { list -> updateList(list!! as List<TransferDateGroup>, true) }

            )

        }else{

            updateTabColors(false)

            getViewModel().receiveGroups.observe(
                getViewLifecycleOwner(),
                Observer<Any?> { list -> updateList(list!! as List<TransferDateGroup>, false) }

            )
        }
    }

    override fun onAttach(
        context: Context
    ) {

        super.onAttach(
            context
        )

        // A context that is not an Activity throws ClassCastException here.
        activity = context as Activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {

        return layoutInflater.inflate(com.elvizo.transfer.smartswitch.R.layout.fragment_video_history, group, false).also {

            this.binding =
                MainScreenBinding.bind(it)
        }

    }

    override fun onViewCreated(
        view: View,
        bundle: Bundle?
    ) {

        super.onViewCreated(view, bundle)

        lifecycleScope.launch { checkVideo() }

        Log.d("83237","PhotoHistoryFragment")


        // The adapter must exist before observeTabState, because updateList submits through
        // adapter?. and would drop a list that arrives while it is null.
        adapter = DateHistoryAdapter(
            activity,
            "video",
            this
        )

        val layoutManager = LinearLayoutManager(activity)

        val recyclerView = binding?.imageRv

        recyclerView?.setLayoutManager(layoutManager)

        val recyclerView2 = binding?.imageRv

        recyclerView2?.setAdapter(adapter)



        // The screen starts on the receive tab, so receiveGroups feeds the list and
        // receiveTextDetail gets the count.
        observeTabState("receive")

        // Initially empty text views
        val label = binding?.receiveTextDetail

        label?.text = ""

        val label2 = binding?.sendTextDetail

        label2?.setText("")



        // Resets a flag on FileHistoryAdapter's companion, which all its instances share, so this
        // screen opens outside selection mode.
        FileHistoryAdapter.selectionMode = false



        val receiveButton = binding?.receive

        receiveButton?.setOnClickListener(FileScreenModeClickListener(this, 0))


        val sendButton = binding?.sender

        sendButton?.setOnClickListener(FileScreenModeClickListener(this, 1))
    }

    /**
     * 8 is View.GONE and 0 is View.VISIBLE. With count 0 and isReceiveTab true, noFiles is shown,
     * imageRv is hidden and receiveTextDetail is cleared. With count 3, the views swap and both
     * labels stay as they are.
     */
    fun setupEmptyState(
        count: Int
    ) {

        if (count>0){

            binding?.noFiles?.visibility =  8

            binding?.imageRv?.setVisibility(0)
        }else{

            binding?.noFiles?.visibility =  0

            binding?.imageRv?.setVisibility(8)

            if (isReceiveTab){

                binding?.receiveTextDetail?.text =  ""

            }else{

                binding?.sendTextDetail?.text =  ""
            }
        }
    }

    /**
     * isCompeted true means the send tab, and false writes to receiveTextDetail. The adapter gets
     * the shared items list, not newItems.
     */
    fun updateList(
        newItems: List<TransferDateGroup>,
        isCompeted: Boolean
    ) {

        items.clear()

        items.addAll(newItems)

        adapter?.submitList(items)


        if (isCompeted){

            val label = binding?.sendTextDetail

            updateCount(newItems,label)

        }else{
            val label2 = binding?.receiveTextDetail

            updateCount(newItems,label2)
        }

    }

    /**
     * The selected tab gets selected_btn_bg with white text and icon, and the other gets
     * unselected_bg with black. The check and uncheck values resolve to the same two colours.
     * SRC_IN tints only the icon's shape.
     */
    private fun updateTabColors(
        isSend: Boolean
    ) {

        try {

            // Colors
            val uncheckTextColor =
                ContextCompat.getColor(activity, com.elvizo.transfer.smartswitch.R.color.white)
            val uncheckIitleColor =
                ContextCompat.getColor(activity, com.elvizo.transfer.smartswitch.R.color.black)
            val checkTextColor =
                ContextCompat.getColor(activity, com.elvizo.transfer.smartswitch.R.color.white)
            val checkIitleColor =
                ContextCompat.getColor(activity, com.elvizo.transfer.smartswitch.R.color.black)

            if (isSend) {


                binding?.sender?.setBackgroundResource(
                    com.elvizo.transfer.smartswitch.R.drawable.selected_btn_bg
                )

                binding?.receive?.setBackgroundResource(
                    com.elvizo.transfer.smartswitch.R.drawable.unselected_bg
                )


                binding?.sendText?.setTextColor(uncheckTextColor)
                binding?.sendTextDetail?.setTextColor(uncheckTextColor)
                binding?.receiveText?.setTextColor(uncheckIitleColor)
                binding?.receiveTextDetail?.setTextColor(uncheckIitleColor)

                binding?.receiveIcon?.setColorFilter(checkIitleColor, PorterDuff.Mode.SRC_IN)
                binding?.sendIcon?.setColorFilter(checkTextColor, PorterDuff.Mode.SRC_IN)

            } else {


                binding?.receive?.setBackgroundResource(
                    com.elvizo.transfer.smartswitch.R.drawable.selected_btn_bg
                )

                binding?.sender?.setBackgroundResource(
                    com.elvizo.transfer.smartswitch.R.drawable.unselected_bg
                )


                binding?.sendText?.setTextColor(uncheckIitleColor)
                binding?.sendTextDetail?.setTextColor(uncheckIitleColor)
                binding?.receiveText?.setTextColor(uncheckTextColor)
                binding?.receiveTextDetail?.setTextColor(uncheckTextColor)

                binding?.receiveIcon?.setColorFilter(checkTextColor, PorterDuff.Mode.SRC_IN)
                binding?.sendIcon?.setColorFilter(checkIitleColor, PorterDuff.Mode.SRC_IN)
            }

        } catch (fe: IllegalStateException) {

            // Any IllegalStateException is dropped, so colours set before it stay applied.
            val getSharedPref = fe.cause
        }
    }

    companion object {

        val initialState = 0
    }

    fun getViewModel(): TransferViewModel {
        return transferViewModel

    }

    /**
     * Each call launches loadCount on the lifecycle scope with its own string reference, which
     * starts empty, along with the list and the label.
     */
    fun updateCount(videol: List<TransferDateGroup>, label: AppCompatTextView?){

        val textRef = Ref.ObjectRef<String>()

        textRef.element = ""

        lifecycleScope.launch { loadCount(textRef, this@TransferFragment, videol, label) }
    }




}
