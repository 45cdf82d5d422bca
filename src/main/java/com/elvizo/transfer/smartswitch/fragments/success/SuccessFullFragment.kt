/*
 * Shows the screen reached after a transfer finishes, optionally with the number of files moved
 * and their total size. Every button and the system back press go through an interstitial ad
 * request before navigating. Each tap calls shareToApp with a destination key, and the fragment
 * passes itself as the TimeBaseAdCallback. onAdLoaded records the key and raises the shared
 * loading flag, and onAdClosed hands the key to navigate, which clears the flag and acts only
 * while the fragment is added, visible and still the current navigation destination. Views are
 * looked up by id in onCreateView and held in a binding that is dropped in onDestroyView.
 */
package com.elvizo.transfer.smartswitch.fragments.success

import adhost.AdHostActivity
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.ads.timebaseAd.TimeBaseAdCallback
import com.google.android.material.button.MaterialButton
import app.binding.FileTransferItemBinding
import app.reflect.ViewFinder
import app.reflect.ViewFinder.findChildViewById as findChildView
import listeners.ViewModelObserver
import prefs.PrefsHelper
import app.selection.CloneViewModel
import app.selection.MediaViewModel
import app.ui.FragmentActionLambda

class SuccessFullFragment() : Fragment(), TimeBaseAdCallback {

    companion object {
        /**
         * Page index sent as "position" when the "more" key opens the view pager.
         */
        const val defaultPosition = 0
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so code that runs with the view reads it
     * through safe calls.
     */
    var binding: FileTransferItemBinding? = null
    /**
     * Both view models are scoped to the host activity, so the selection cleared here and the
     * loading flag raised here are the instances shared with the other screens of that activity.
     */
    val transferModel: CloneViewModel by activityViewModels()
    val viewModel: MediaViewModel by activityViewModels()
    private lateinit var activity: Activity

    /**
     * Key from the last onAdLoaded; navigate gets its key from onAdClosed, so this field only
     * keeps a record of it.
     */
    var action: String = ""

    /**
     * Stores the key and raises the shared loading flag; navigate lowers the flag again.
     */
    override fun onAdLoaded(value: String) {
        action = value
        viewModel.loadingState.setValue(true)
    }

    override fun onAdClosed(value: String) {
        navigate(value)
    }

    val shareListener = FragmentActionLambda(
        this,
        25
    )

    /**
     * Lowers the loading flag first, so it is cleared even when a guard below returns early. The
     * guards stop navigation when the fragment is detached, hidden or no longer the current
     * destination, where calling navigate from here could throw or open a second screen. Any key
     * other than "premium", "more" or "howToUse", such as "back", goes to the dashboard.
     */
    fun navigate(value: String) {
        viewModel.loadingState.setValue(false)
        try {
            if (!isAdded|| !isVisible){
                return
            }
            val navController = findNavController()
            if (navController.currentDestination?.id != R.id.successFullFragment){
                return
            }
            if (!isVisible) return
            when (value) {
                "premium" -> {
                    ViewFinder.openPremium(navController, "toolBar")
                }

                "more" -> {
                    val bundle = Bundle().apply {
                        putInt("position", defaultPosition)
                    }
                    navController.navigate(
                        R.id.action_successFullFragment_to_viewPagerFragment,
                        bundle,
                        null
                    )
                }

                "howToUse" -> {
                    navController.navigate(
                        R.id.action_successFullFragment_to_howToUseFragment,
                        null,
                        null
                    )
                }

                else -> {
                    navController.navigate(
                        R.id.action_successFullFragment_to_newDashboardFragment,
                        null,
                        null
                    )
                }
            }

        }
        catch (e: NullPointerException){
            e.printStackTrace()
        }
        catch (e: IllegalArgumentException){
            e.printStackTrace()
        }
        catch (e : IllegalStateException){
            e.printStackTrace()
        }
        catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Asks the ad helper to show a time-based interstitial for key s, using the stored interval
     * and loading preferences, with this fragment passed for both callback arguments.
     */
    fun shareToApp(s: String) {
        AdHostActivity().showInterstitial(
            s,
            activity,
            PrefsHelper.preferences().timeBaseInterstitial,
            PrefsHelper.preferences().timeBaseInterstitialLoading,
            this,
            this,
            "showOthers"
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for the ad helper and for event logging; the cast throws if the host context is not
        // an Activity.
        activity = context as Activity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = layoutInflater.inflate(
            R.layout.fragment_success_full,
            container,
            false
        )

        // Every view of the layout is required; a missing one fails with its resource name.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val appbarTitle = findChildView(R.id.appbarTitle, view) as AppCompatTextView?
            ?: throw missingView(R.id.appbarTitle)
        val backBtn = findChildView(R.id.backBtn, view) as AppCompatImageView?
            ?: throw missingView(R.id.backBtn)
        val heading = findChildView(R.id.heading, view) as AppCompatTextView?
            ?: throw missingView(R.id.heading)
        val htu = findChildView(R.id.htu, view) as AppCompatImageView?
            ?: throw missingView(R.id.htu)
        val lottie = findChildView(R.id.lottie, view) as LottieAnimationView?
            ?: throw missingView(R.id.lottie)
        val premium = findChildView(R.id.premium, view) as AppCompatImageView?
            ?: throw missingView(R.id.premium)
        val toolbar = findChildView(R.id.toolbar, view) as ConstraintLayout?
            ?: throw missingView(R.id.toolbar)
        val transBanner = findChildView(R.id.trans_banner, view) as ConstraintLayout?
            ?: throw missingView(R.id.trans_banner)
        val transMore = findChildView(R.id.transMore, view) as MaterialButton?
            ?: throw missingView(R.id.transMore)

        // The inflated root must be a ConstraintLayout, or this cast throws.
        val root = view as ConstraintLayout
        binding = FileTransferItemBinding(
            root,
            appbarTitle,
            backBtn,
            htu,
            lottie,
            premium,
            toolbar,
            transBanner,
            transMore
        )
        return root
    }

    override fun onDestroyView() {
        // Dropping the binding lets the destroyed view hierarchy be freed while the fragment
        // instance stays on the back stack.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PrefsHelper.logEvent(activity,"success_screen")
        // Clearing the shared selection means a later visit to the selection screens starts empty;
        // a failure is only printed, so the screen still shows.
        try {
            if (!transferModel.selectedItems.value.isNullOrEmpty()) {
                transferModel.clearSelection()
            }
        }
        catch (e : Exception){
            e.printStackTrace()
        }
        // The transporter passes how many files the transfer moved and their size.
        val files = arguments?.getInt("files") ?: 0
        if (files > 0) {
            (findChildView(R.id.heading, view) as AppCompatTextView).text =
                getString(R.string.success_totals, files, ViewFinder.formatSize(requireArguments().getLong("bytes")))
        }
        binding?.speedText?.setOnClickListener {
            shareToApp("more")
        }
        binding?.imageView?.setOnClickListener {
            shareToApp("back")
        }
        binding?.checkImage?.setOnClickListener {
            shareToApp("howToUse")
        }
        // The premium button is hidden once the app is purchased; a click on it still goes through
        // shareToApp with the "premium" key.
        if (PrefsHelper.preferences().appPurchased) {
            binding?.progressBar?.visibility = View.GONE
        } else {
            binding?.progressBar?.visibility = View.VISIBLE
        }
        binding?.progressBar?.setOnClickListener {
            shareToApp("premium")
        }
        // Observed with the view's lifecycle, so the observer stops with the view.
        viewModel.loadingState.observe(viewLifecycleOwner, ViewModelObserver(this, 0))

        // Tied to the view's lifecycle, so the interception ends with the view. Back goes through
        // the ad flow with the "back" key instead of popping the screen directly.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    shareToApp("back")
                }
            }
        )
    }
}
