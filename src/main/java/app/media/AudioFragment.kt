/*
 * Lists audio items from the shared CloneViewModel and keeps their check flags in step with its
 * selection state. Row callbacks use ClickForwarder indexes 2 and 3, the audioList observer
 * replaces the local copy and resubmits it, and audioChanged redraws one row at a time. The first
 * load is requested after a 500 ms delay with SCREEN_ID only when audioList is still empty or
 * unset.
 */
package app.media

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.AudioAdapter
import prefs.PrefsHelper
import app.selection.CloneViewModel
import com.elvizo.transfer.smartswitch.databinding.FragmentAudioBinding
import com.elvizo.transfer.smartswitch.models.AudioModel

/**
 * Audio counterpart of AppsFragment, with the same shared activity-scoped view model and in-place
 * selection flags.
 */
class AudioFragment : Fragment() {
    /**
     * Assigned in onViewCreated and read by ClickForwarder index 3, so it must not be touched
     * before the view is created.
     */
    lateinit var audioAdapter: AudioAdapter

    private var binding: FragmentAudioBinding? = null

    /**
     * Holds the latest audioList emission; ClickForwarder index 3 indexes into it with the adapter
     * position, so its order must match the submitted list.
     */
    val audios = ArrayList<AudioModel>()
    /**
     * Public here, unlike in AppsFragment; set in onAttach by a cast that throws if the host is
     * not an Activity.
     */
    lateinit var activity: Activity

    private val viewModelLazy = createViewModelLazy(
        CloneViewModel::class,
        { this.requireActivity().viewModelStore },
        { this.requireActivity().defaultViewModelCreationExtras },
        {
            this.requireActivity().defaultViewModelProviderFactory
        }
    )

    val viewModel: CloneViewModel
        get() = viewModelLazy.value

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.activity = context as Activity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = FragmentAudioBinding.inflate(
            layoutInflater, null, /* attachToParent= */ false
        )
        this.binding = binding
        return this.binding!!.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PrefsHelper.logEvent(activity, "audio_screen")
        // Index 2 forwards a row click to the view model; index 3 toggles the flag of
        // audios[position].
        audioAdapter = AudioAdapter(
            ClickForwarder(this, 2), ClickForwarder(this, 3)
        )

        val linearLayoutManager = LinearLayoutManager(activity)
        binding?.imageRv?.layoutManager = linearLayoutManager
        binding?.imageRv?.adapter = audioAdapter
        // The view model is shared across tabs through the activity, so one true emission clears
        // checks here as well as in the other lists.
        viewModel.clearSelectionEvent.observe(viewLifecycleOwner) { value ->
            if (value) {
                clearSelection()
            }
        }
        viewModel.audioList.observe(viewLifecycleOwner) {
            audios.clear()
            audios.addAll(it)
            // toList builds a new list of the same AudioModel objects, so the adapter diffs a
            // fresh list while flag changes made through audios still show in currentList.
            audioAdapter.submitList(audios.toList())
            val value = viewModel.selectedItems.value
            // Only a non-null, empty selection resets leftover flags; a null value skips the
            // reset.
            if (value != null && value.isEmpty()) {
                clearSelection()
            }
        }
        val currentList = viewModel.audioList.value
        // The list is requested only when nothing is loaded yet (SCREEN_ID 3 = audio).
        if (currentList == null || currentList.isEmpty()) {
            val mHandler = Handler(Looper.getMainLooper())
            // On any exception from the load request, the permission screen is shown instead of
            // the list.
            mHandler.postDelayed({
                try {
                    viewModel.selectSearchType(activity, AudioFragment.SCREEN_ID)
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
        // Each emission is one position whose AudioModel changed in place, so only that row is
        // rebound.
        viewModel.audioChanged.observe(viewLifecycleOwner) {
            audioAdapter.notifyItemChanged(it)
        }
    }

    fun clearSelection() {
        // Logs a debug line, then unsets each checked AudioModel in place and redraws only those
        // positions; e.g. with checks at 0 and 2 in a five-row list, two rows are redrawn.
        Log.d("DashBoard098", "setAllUnselected 0")
        val list = audioAdapter.currentList
        val itToRefresh = ArrayList<Int>()
        list.forEachIndexed { index, item ->
            if (item.isCheck) {
                item.isCheck = false
                itToRefresh.add(index)
            }
        }
        if (itToRefresh.isNotEmpty()) {
            itToRefresh.forEach { position ->
                audioAdapter.notifyItemChanged(position)
            }
        }
    }

    companion object {
        /**
         * Identifies the audio list when passed to selectSearchType.
         */
        const val SCREEN_ID = 3
    }
}
