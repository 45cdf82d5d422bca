/*
 * Shows a history list labelled "apk" with send and receive tabs, backed by a TransferViewModel.
 * onCreateView builds the binding from views that must exist, and onViewCreated then starts
 * refreshHistory, attaches a DateHistoryAdapter and selects the receive tab. selectTab observes
 * either the send groups or the receive groups. updateList refills the shared items list, submits
 * it, and computes a summary off the main thread; that summary sets a text view and switches
 * between the list and the empty panel. The LogSink callbacks load a session, show a message,
 * share a file or open a yes/no dialog.
 */
package app.audio

import android.app.Activity
import android.app.Dialog
import android.content.Context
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
import app.factory.ViewModelFactoryProducer
import app.sync.TransferDateGroup
import app.log.LogSink
import app.sync.ChannelInfo
import app.sync.TransferViewModel
import androidx.core.content.ContextCompat as ColorResolver
import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.ads.rewardAd.DialogClickHandler
import app.util.ActivityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import observers.ValueObserver
import ui.WindowHelper

class ImportFragment : Fragment() , LogSink{
    /**
     * Set in onAttach; reading it earlier throws UninitializedPropertyAccessException, and
     * onViewCreated, setTabColors and the LogSink callbacks all rely on it.
     */
    private lateinit var activity: Activity

    companion object {
        const val DEFAULT_TAB = 0
    }

    /**
     * Stays null until onViewCreated, so a submitList call in updateList before then is skipped by
     * the safe call.
     */
    var adapter: DateHistoryAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context is not an Activity.
        activity = context as Activity
    }

    /**
     * Null until onCreateView assigns it; each access uses a safe call, so UI updates made before
     * then do nothing.
     */
    private var binding: MainScreenBinding? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        var baseView = layoutInflater.inflate(R.layout.fragment_apk_history, container, false)
        // Every listed view must exist in the layout
        fun <T : View> requiredView(id: Int): T = baseView.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(baseView.resources.getResourceName(id)))
        // Looked up only so a missing actionLayout fails fast; the result is not kept.
        requiredView<ConstraintLayout>(R.id.actionLayout)
        // Arguments are positional and must follow MainScreenBinding's constructor order; the root
        // cast throws if the layout root is not a ConstraintLayout.
        binding = MainScreenBinding(
            baseView as ConstraintLayout,
            requiredView<AppCompatImageView>(R.id.emptyFile),
            requiredView<AppCompatTextView>(R.id.emptyFileDetail),
            requiredView<RecyclerView>(R.id.imageRv),
            requiredView<View>(R.id.line1),
            requiredView<View>(R.id.line2),
            requiredView<View>(R.id.midPoint),
            requiredView<ConstraintLayout>(R.id.noFiles),
            requiredView<ConstraintLayout>(R.id.receive),
            requiredView<AppCompatImageView>(R.id.receiveIcon),
            requiredView<AppCompatTextView>(R.id.receiveText),
            requiredView<AppCompatTextView>(R.id.receiveTextDetail),
            requiredView<AppCompatImageView>(R.id.sendIcon),
            requiredView<AppCompatTextView>(R.id.sendText),
            requiredView<AppCompatTextView>(R.id.sendTextDetail),
            requiredView<ConstraintLayout>(R.id.sender),
            1
        )
        return baseView
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Created lazily on first read through viewModel0, scoped to this fragment and built by
     * ViewModelFactoryProducer.
     */
    private val viewModel: Lazy<TransferViewModel> = viewModels<TransferViewModel>(factoryProducer = ViewModelFactoryProducer)
    /**
     * The same instance is cleared, refilled and handed to the adapter on every updateList call.
     */
    private val items = ArrayList<Any?>()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs in lifecycleScope, so it is cancelled when the fragment's lifecycle is destroyed.
        lifecycleScope.launch { refreshHistory(this@ImportFragment) }
        Log.d("83237", "PhotoHistoryFragment")

        // The fragment is passed along with the "apk" label, and it is itself the LogSink
        // implementation.
        adapter =     DateHistoryAdapter(activity, "apk",this@ImportFragment)
        (binding?.list as RecyclerView?)?.layoutManager = LinearLayoutManager(activity)
        (binding?.list as RecyclerView?)?.adapter = adapter

        // Any value other than "send" takes the receive branch.
        selectTab("receive")

        binding?.count?.text = ""
        binding?.endButton?.text = ""
        // Resets a flag shared through FileHistoryAdapter so that this screen opens outside
        // selection mode.
        FileHistoryAdapter.selectionMode = false
        // The bar and the container get the same listener type, with modes 0 and 1 telling them
        // apart.
        binding?.bar?.setOnClickListener(PreviewScreenModeClickListener(this@ImportFragment, 0))
        binding?.container?.setOnClickListener(PreviewScreenModeClickListener(this@ImportFragment, 1))


    }

    override fun writeSession(item: ChannelInfo?, date: String) {
        // Loading runs in lifecycleScope, so it stops if the fragment is destroyed mid-load.
        lifecycleScope.launch { loadHistory(this@ImportFragment, item, date) }
    }

    override fun writeError(date: String?) {
        ActivityUtils.showMessage(activity, date)
    }

    override fun writePair(date: String?, detail: String?) {
        ActivityUtils(activity).shareFile(activity, date, "apk")
    }

    override fun writeSessionMessage(title: ChannelInfo?, date: String) {
        val dialog = Dialog(activity)
        val window = WindowHelper.prepareDialog(dialog, 1, true, R.layout.delete_dialog)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width and content height.
        window?.setLayout(-1, -2)
        window?.setGravity(Gravity.CENTER)
        window?.let {
            WindowHelper.setBackground( 0, it)
        }
        // Throws NullPointerException if delete_dialog lacks yesAction or noAction.
        val btnYes = dialog.findViewById<TextView>(R.id.yesAction)!!
        val btnNo = dialog.findViewById<TextView>(R.id.noAction)!!
        // The yes handler receives the dialog, the item, the date and the code 2.
        btnYes.setOnClickListener(DialogClickHandler(this@ImportFragment, dialog, title, date, 2))
        btnNo.setOnClickListener(app.dashboard.DialogDismissListener(dialog,3))
        dialog.show()
    }


    val viewModel0 get() = viewModel.value


    fun selectTab(tab: String) {
        // Both groups are unobserved first, so only one tab feeds the list and repeated calls do
        // not stack observers; viewLifecycleOwner throws IllegalStateException when no view
        // exists.
        viewModel0.appSendGroups.removeObservers(viewLifecycleOwner)
        viewModel0.appReceiveGroups.removeObservers(viewLifecycleOwner)
        if (tab == "send") {
            setTabColors(true)
            viewModel0.appSendGroups.observe(viewLifecycleOwner, ValueObserver(4, ListUpdateHandler(this@ImportFragment, 0)))
        } else {
            setTabColors(false)
            viewModel0.appReceiveGroups.observe(viewLifecycleOwner, ValueObserver(4, ListUpdateHandler(this@ImportFragment, 1)))
        }
    }

    /**
     * true applies send-tab styling: the container is highlighted and bar-side text turns white;
     * false mirrors it.
     */
    fun setTabColors(selected: Boolean) {
        // An IllegalStateException anywhere in here ends the styling early, and views changed
        // before the throw keep their new look.
        try {
            val colorWhite = ColorResolver.getColor(activity, R.color.white)
            val colorBlack = ColorResolver.getColor(activity, R.color.black)
            val col1 = ColorResolver.getColor(activity, R.color.white)
            val col2 = ColorResolver.getColor(activity, R.color.black)
            if (selected) {
                binding?.container?.setBackgroundResource(R.drawable.selected_btn_bg)
                binding?.bar?.setBackgroundResource(R.drawable.unselected_bg)
                binding?.startButton?.setTextColor(colorWhite)
                binding?.endButton?.setTextColor(colorWhite)
                binding?.subtitle?.setTextColor(colorBlack)
                binding?.count?.setTextColor(colorBlack)
                binding?.thumbnail?.setColorFilter(col1, android.graphics.PorterDuff.Mode.SRC_IN)
                binding?.close?.setColorFilter(col2, android.graphics.PorterDuff.Mode.SRC_IN)
            } else {
                binding?.bar?.setBackgroundResource(R.drawable.selected_btn_bg)
                binding?.container?.setBackgroundResource(R.drawable.unselected_bg)
                binding?.startButton?.setTextColor(colorBlack)
                binding?.endButton?.setTextColor(colorBlack)
                binding?.subtitle?.setTextColor(colorWhite)
                binding?.count?.setTextColor(colorWhite)
                binding?.close?.setColorFilter(col1, android.graphics.PorterDuff.Mode.SRC_IN)
                binding?.thumbnail?.setColorFilter(col2, android.graphics.PorterDuff.Mode.SRC_IN)
            }
        } catch (e: IllegalStateException) {
            e.cause
            return
        }
    }

    /**
     * Chooses which text view updateVisibility clears when it shows the empty panel.
     */
    @JvmField
    var isReceive = true

    fun updateList(list: List<*>, isSend: Boolean) {
        items.clear()
        items.addAll(list)
        adapter?.submitList(items)
        // isSend targets endButton; otherwise count receives the summary.
        updateSummary(list, if (isSend) binding?.endButton else binding?.count)
    }

    fun updateSummary(list: List<*>, textView: AppCompatTextView?) {
        // The Ref starts as "" so that an empty summary can be told apart after the IO work.
        val result = Ref.ObjectRef<Any?>()
        result.element = ""

        lifecycleScope.launch {
            // The summary is computed on the IO dispatcher, and the text is then set back on Main.
            result.element = withContext(Dispatchers.IO) {
                PreviewScreenSizeSummary(this@ImportFragment, list, null).invokeSuspend(Unit)
            }

            withContext(Dispatchers.Main) {
                setHistoryText(textView, result)
            }

            // For example, a result of "" calls updateVisibility(0): the panel shows, the list
            // hides and the count text is cleared while isReceive is true; any other result shows
            // the list.
            if (result.element == "") {
                updateVisibility(0)
            } else {
                updateVisibility(1)
            }
        }
    }

    /**
     * A value above 0 shows the list. Zero or below shows the panel and clears the count text
     * while isReceive is true, otherwise the endButton text.
     */
    fun updateVisibility(visible: Int) {

        if (visible > 0) {
            binding?.panel?.visibility = View.GONE
            (binding?.list as RecyclerView?)?.visibility = View.VISIBLE
        } else {
            binding?.panel?.visibility = View.VISIBLE
            (binding?.list as RecyclerView?)?.visibility = View.GONE
            if (isReceive) {
                binding?.count
            } else {
                binding?.endButton
            }?.text = ""
        }
    }
}
