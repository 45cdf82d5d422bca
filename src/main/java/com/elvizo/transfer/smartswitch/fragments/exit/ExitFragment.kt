/*
 * Shows the exit screen with a five-star rating row, a rate button, an exit button and a back
 * icon. The star listeners share one rating holder with the rate button, which reads it to decide
 * between ActivityHelper.rateApp, a toast, or nothing. Exit and back go through the shared view
 * model's loading flag, whose observer calls handleAction.
 */
package com.elvizo.transfer.smartswitch.fragments.exit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.activity.ActivityHolder
import app.prefs.RatingStarClickListener
import app.selection.MediaViewModel
import com.elvizo.transfer.smartswitch.R
import helpers.ActivityHelper
import kotlin.jvm.internal.Ref

/** Thank-you exit screen: a five-star rating (4 and up opens the store page) and the exit button. */
class ExitFragment : Fragment() {

    companion object {
        @JvmField
        val DEFAULT_INT = 0
    }

    val viewModel: MediaViewModel by activityViewModels()
    var selectedValue = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_exit, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val holder = ActivityHolder(requireActivity())
        // Ref.IntRef gives the five star listeners and the rate-button lambda one shared, mutable
        // rating, which starts at 0 before any star is tapped.
        val rating = Ref.IntRef()
        // Each lookup is asserted non-null, so a layout missing any rating view fails here with
        // NullPointerException.
        val star1: ImageView = view.findViewById(R.id.exit_star1)!!
        val star2: ImageView = view.findViewById(R.id.exit_star2)!!
        val star3: ImageView = view.findViewById(R.id.exit_star3)!!
        val star4: ImageView = view.findViewById(R.id.exit_star4)!!
        val star5: ImageView = view.findViewById(R.id.exit_star5)!!
        val rateBtn: RelativeLayout = view.findViewById(R.id.exit_rateBtn)!!
        val message: TextView = view.findViewById(R.id.exit_text2)!!
        val emoji: ImageView = view.findViewById(R.id.exit_emoji)!!
        // Each listener receives the stars in the order its step fills them (see the rating dialog).
        star1.setOnClickListener(RatingStarClickListener(rating, star1, holder, star3, star2, star4, star5, rateBtn, message, emoji, 0))
        star2.setOnClickListener(RatingStarClickListener(rating, star3, holder, star4, star5, star1, star2, rateBtn, message, emoji, 1))
        star3.setOnClickListener(RatingStarClickListener(rating, star4, holder, star5, star3, star2, star1, rateBtn, message, emoji, 2))
        star4.setOnClickListener(RatingStarClickListener(rating, star5, holder, star2, star3, star4, star1, rateBtn, message, emoji, 3))
        // The last argument, 0 to 4, is the tapped star's position as passed to its listener.
        star5.setOnClickListener(RatingStarClickListener(rating, star2, holder, star3, star4, star5, star1, rateBtn, message, emoji, 4))
        rateBtn.setOnClickListener {
            when {
                // Worked cases: a rating of 4 or 5 calls rateApp with 1, a rating of 2 shows the
                // exit_upset toast, and a rating of 0, with no star tapped, matches neither branch
                // and does nothing.
                rating.element >= 4 -> ActivityHelper.rateApp(requireActivity(), 1)
                rating.element > 0 -> Toast.makeText(requireContext(), R.string.exit_upset, Toast.LENGTH_SHORT).show()
            }
        }
        view.findViewById<View>(R.id.exitBtn)?.setOnClickListener { onOptionSelected("exit") }
        view.findViewById<View>(R.id.backIcon)?.setOnClickListener { onOptionSelected("back") }
        // Observing with viewLifecycleOwner removes the observer along with the view, so a flag
        // raised after the view is gone is not handled here.
        viewModel.loadingState.observe(viewLifecycleOwner, Observer<Any?> { if (it == true) handleAction(selectedValue) })
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onOptionSelected("back")
            }
        })
    }

    private fun onOptionSelected(option: String) {
        selectedValue = option
        viewModel.loadingState.value = true
    }

    fun handleAction(selectedValue: String) {
        viewModel.loadingState.value = false
        // The flag is already cleared, and a detached fragment stops here because requireActivity
        // and findNavController would throw.
        if (!isAdded) return
        // Back pops only while the current destination is thankExitFragment, so a repeated back
        // does not pop a second screen.
        when (selectedValue) {
            "exit" -> ActivityHelper.exitApp(requireActivity())
            "back" -> if (findNavController().currentDestination?.id == R.id.thankExitFragment) findNavController().popBackStack()
        }
    }
}
