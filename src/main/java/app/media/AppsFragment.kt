/*
 * Shows the app list from the shared CloneViewModel in a RecyclerView and keeps each row's check
 * flag in step with the view model's selection events. onViewCreated wires two ClickForwarder
 * callbacks into AppsAdapter, then observes the list, clear-selection and single-row change
 * LiveData. It asks the view model to load the list after a 500 ms delay only when none is loaded
 * yet. Check flags live on the AppModel objects themselves, so selection changes redraw single
 * rows rather than resubmitting the list.
 */
package app.media

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.AppsAdapter
import prefs.PrefsHelper
import app.selection.CloneViewModel
import com.elvizo.transfer.smartswitch.databinding.FragmentApkBinding
import com.elvizo.transfer.smartswitch.models.AppModel

class AppsFragment : Fragment() {
    /**
     * Assigned in onViewCreated and read by ClickForwarder, so it is only usable once the view
     * exists.
     */
    lateinit var appAdapter: AppsAdapter
    private lateinit var activity: Activity
    private var binding: FragmentApkBinding? = null

    /**
     * Mirrors the latest appList emission in adapter order, so ClickForwarder index 1 can look an
     * item up by the position the adapter reports.
     */
    val apps = ArrayList<AppModel>()

    /**
     * Scoped to the activity's store, so every tab and the transfer screen share one
     * CloneViewModel and one selection.
     */
    private val viewModelLazy = createViewModelLazy(
        CloneViewModel::class,
        { this.requireActivity().viewModelStore },
        { this.requireActivity().defaultViewModelCreationExtras },
        {
            this.requireActivity().defaultViewModelProviderFactory
        }
    )

    /**
     * Resolved on first access, which needs the fragment to be attached, since requireActivity
     * throws otherwise.
     */
    val viewModel: CloneViewModel
        get() = viewModelLazy.value

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host context is not an Activity; the reference
        // is used for analytics, the layout manager and the load request.
        activity = context as Activity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = FragmentApkBinding.inflate(
            layoutInflater, container, /* attachToParent= */ false
        )
        this.binding = binding
        return this.binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PrefsHelper.logEvent(activity, "app_screen")
        // Index 0 forwards a row click to viewModel.onItemClick; index 1 flips the check flag of
        // apps[position] and redraws that row.
        appAdapter = AppsAdapter(
            ClickForwarder(this, 0), ClickForwarder(this, 1)
        )

        val linearLayoutManager = LinearLayoutManager(activity)
        binding?.imageRv?.layoutManager = linearLayoutManager
        binding?.imageRv?.adapter = appAdapter

        // A true emission resets every checked row; false is ignored.
        viewModel.clearSelectionEvent.observe(viewLifecycleOwner) { value ->
            if (value) {
                clearSelection()
            }
        }

        viewModel.appList.observe(viewLifecycleOwner) { items ->
            try {
                // A copy of apps is submitted each time, so ListAdapter diffs a new list while
                // ClickForwarder can still index apps by adapter position.
                apps.clear()
                apps.addAll(items)
                appAdapter.submitList(ArrayList(apps))
                // A non-null, empty selection means nothing is chosen, so flags still set on the
                // submitted items are cleared; a null selection leaves them as they are.
                val value = viewModel.selectedItems.value
                if (value != null && value.isEmpty()) {
                    clearSelection()
                }
            } catch (e: NullPointerException) {
                e.cause
            } catch (e: RuntimeException) {
                e.cause
            } catch (e: Exception) {
                e.cause
            }
        }

        // Loading is triggered only when the view model holds no list yet, so recreating the view
        // after a load reuses the existing list.
        val currentList = viewModel.appList.value
        if (currentList == null || currentList.isEmpty()) {
            val mHandler = Handler(Looper.getMainLooper())
            // After 500 ms the view model is asked to load the list for SCREEN_ID; if that throws,
            // the permission screen is shown instead.
            mHandler.postDelayed({
                try {
                    viewModel.selectSearchType(activity, SCREEN_ID)
                } catch (e: NullPointerException) {
                    CloneStartActivity.checkPermissionScreen(activity)
                    mHandler.removeCallbacksAndMessages(null)
                    e.cause
                } catch (e: RuntimeException) {
                    mHandler.removeCallbacksAndMessages(null)
                    CloneStartActivity.checkPermissionScreen(activity)
                    e.cause
                } catch (e: Exception) {
                    CloneStartActivity.checkPermissionScreen(activity)
                    mHandler.removeCallbacksAndMessages(null)
                    e.cause
                }
            }, 500L)
        }

        // appChanged carries a single adapter position, which is redrawn without resubmitting the
        // list.
        viewModel.appChanged.observe(viewLifecycleOwner) {
            appAdapter.notifyItemChanged(it)
        }
    }

    /**
     * Clears flags in place on the adapter's current items; submitted lists are shallow copies, so
     * these are the same objects held in apps. For example, with rows 1 and 4 checked, both flags
     * become false and positions 1 and 4 are redrawn; no checked rows means no redraw.
     */
    fun clearSelection() {
        val list = appAdapter.currentList
        val itToRefresh = ArrayList<Int>()
        list.forEachIndexed { index, item ->
            if (item.isCheck) {
                item.isCheck = false
                itToRefresh.add(index)
            }
        }
        if (itToRefresh.isNotEmpty()) {
            itToRefresh.forEach { position ->
                appAdapter.notifyItemChanged(position)
            }
        }
    }

    companion object {
        /**
         * Passed to selectSearchType to pick the app list.
         */
        const val SCREEN_ID = 0
    }
}
