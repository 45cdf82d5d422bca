/*
 * Shows a subscription paywall in the saved app language and decides where the user goes after
 * leaving it. onCreateView looks up every required view and builds ResultScreenBinding.
 * onViewCreated wires clicks, back presses and the system bars, starts the loading coroutines, and
 * observes errorState. Every exit goes either through navigateNext, which switches on callFrom, or
 * through routeAfterPurchase, which reads PrefsHelper flags. Both end in navigateSafely or
 * popBackStackSafely. State shared with the rest of the app is the activity-scoped
 * MediaViewModel's emptyState, errorState and loadingState, plus AppOpenManager.toShowAd, which
 * stays false while this view exists.
 */
package com.elvizo.transfer.smartswitch.fragments.premium

import adhost.AdHostActivity
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.android.billingclient.api.ProductDetails
import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.ads.timebaseAd.AppOpenManager
import com.elvizo.transfer.smartswitch.ads.timebaseAd.TimeBaseAdCallback
import app.reflect.ViewFinder as KeySmart
import app.billing.BillingCallback
import app.billing.BillingHelper
import app.selection.MediaViewModel
import app.binding.ResultScreenBinding
import app.premium.ActionPremiumTrialFragmentToLanguageFragment
import app.premium.ActionPremiumTrialFragmentToCloneFragment
import app.premium.ActionPremiumTrialFragmentToOnBoardFragment
import app.premium.PremiumTrialLaunchCoroutine
import app.premium.premiumTrialLoad
import app.premium.prepareSplashPaywall
import app.observers.ObserverDispatcher
import app.qrscan.asBlock
import app.premium.TrialArgs
import kotlinx.coroutines.launch
import java.util.Locale
import prefs.PrefsHelper
import app.ui.SystemBarsHelper

/**
 * Paywall screen. It is left through navigateNext (close, back, or billing success) or through
 * routeAfterPurchase (purchase finished, or the purchaseInProgress flag going true). The
 * navArgs.callFrom string picks the destination.
 */
class PremiumTrialFragment : Fragment(), View.OnClickListener, TimeBaseAdCallback, BillingCallback {

    companion object {
        const val initialValue = 0
    }

    /**
     * Holds the views built in onCreateView. It is set back to null in onDestroyView, so every
     * later access goes through ?. and becomes a no-op once the view is gone. It is public, so
     * code outside this class can read it.
     */
    var binding: ResultScreenBinding? = null

    /**
     * Assigned in onAttach from the host context. onCreateView, onViewCreated and the billing and
     * tracking calls read it, so it must not be touched before the fragment is attached.
     */
    lateinit var activity: Activity

    /**
     * Arguments are read lazily through the navigation library; callFrom is the string every
     * branch in this class switches on.
     */
    private val navArgs: TrialArgs by navArgs()
    /**
     * Scoped to the activity, so the emptyState, errorState and loadingState values written here
     * are seen by any other fragment of the same activity that uses this view model.
     */
    private val premiumViewModel: MediaViewModel by activityViewModels()

    private val trialEnabled = true
    @JvmField
    var productDetails: ProductDetails? = null
    /**
     * Set to true by whichever of onViewCreated or onResume reports the screen first, so the
     * report happens at most once per fragment instance. It is not reset in onDestroyView.
     */
    var navigated = false


    /**
     * Billing success passes the activity and callFrom to KeySmart.trackPurchase. It then leaves
     * the screen by the same origin-based route as a close tap or a back press.
     */
    override fun onSuccess() {
        KeySmart.trackPurchase(activity, navArgs.callFrom)
        navigateNext()
    }

    /**
     * Does nothing, so after a failed purchase the user stays on the paywall and can try again or
     * close it.
     */
    override fun onFailure() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the fragment is hosted by a Context that is not an
        // Activity.
        activity = context as Activity
    }


    /**
     * Uses when with equality on the clicked view, so only the three views that onViewCreated
     * registers with this listener lead anywhere. Both image views exit through navigateNext; the
     * label starts the purchase flow.
     */
    override fun onClick(view: View?) {
        when (view) {
            binding?.imageB -> navigateNext()
            binding?.imageA -> navigateNext()
            binding?.label -> {
                Log.d("TAGPremium", "onClick:skuDetailListtrial $trialEnabled")
                try {
                    // Errors thrown while starting the billing flow are printed and swallowed, so
                    // a failed launch leaves the user on this screen without a crash.
                    productDetails?.let {
                        BillingHelper.launchPurchaseFlow(activity, it)
                    }
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
    }

    /**
     * Builds the view by hand instead of through a generated binding. Each lookup throws
     * NullPointerException naming the missing resource id, so a layout that lacks any of these ids
     * fails here rather than later. A view with the wrong type fails the as cast with
     * ClassCastException.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Applies the stored language before inflation so that the layout's strings resolve in
        // that locale. A null language leaves both the default Locale and the resources untouched.
        val languageCode = PrefsHelper.getInstance().language
        languageCode?.let { lg ->
            val myLocale = Locale(lg)
            Locale.setDefault(myLocale)
            val config = Configuration(activity.resources.configuration)
            config.setLocale(myLocale)
            // This changes the activity's resources in place, so the locale carries over to later
            // screens that use the same resources, not just this one.
            activity.resources.updateConfiguration(
                config, activity.resources.displayMetrics
            )
        }
        // Inflated with no parent, so layout params from a container are not applied. The root is
        // cast to ConstraintLayout in the binding below, which throws if the layout's root is of
        // another type.
        val view: View = layoutInflater.inflate(R.layout.fragment_premium_trial, null, false)
        val adsChk = KeySmart.findChildViewById(R.id.ads_chk, view) as AppCompatImageView?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.ads_chk))) }
        val adsCross = KeySmart.findChildViewById(R.id.ads_cross, view) as AppCompatImageView?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.ads_cross))) }
        val adsIcon = KeySmart.findChildViewById(R.id.ads_icon, view) as AppCompatImageView?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.ads_icon))) }
        val adsTxt = KeySmart.findChildViewById(R.id.ads_txt, view) as AppCompatTextView?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.ads_txt))) }
        val basic = KeySmart.findChildViewById(R.id.basic, view) as AppCompatTextView?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.basic))) }
        val cancel = KeySmart.findChildViewById(R.id.cancel, view) as AppCompatTextView?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.cancel))) }
        val closeLeft = KeySmart.findChildViewById(R.id.closeLeft, view) as AppCompatImageView?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.closeLeft))) }
        val closeRight = KeySmart.findChildViewById(R.id.closeRight, view) as AppCompatImageView?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.closeRight))) }
        val confirmButton = KeySmart.findChildViewById(R.id.confirmButton, view) as RelativeLayout?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.confirmButton))) }
        val continueBtn = KeySmart.findChildViewById(R.id.continueBtn, view) as TextView?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.continueBtn))) }
        val crown = KeySmart.findChildViewById(R.id.crown, view) as AppCompatImageView?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.crown))) }
        val customer = KeySmart.findChildViewById(R.id.customer, view) as ConstraintLayout?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.customer))) }
        val customerChk = KeySmart.findChildViewById(R.id.customer_chk, view) as AppCompatImageView?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.customer_chk))) }
        val customerCross = KeySmart.findChildViewById(R.id.customer_cross, view) as AppCompatImageView?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.customer_cross))) }
        val customerIcon = KeySmart.findChildViewById(R.id.customer_icon, view) as AppCompatImageView?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.customer_icon))) }
        val customerTxt = KeySmart.findChildViewById(R.id.customer_txt, view) as AppCompatTextView?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.customer_txt))) }
        val empty = KeySmart.findChildViewById(R.id.empty, view) as ConstraintLayout?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.empty))) }
        // Looked up as a plain View with no cast, so only the missing-id check applies here; the
        // same holds for shine below.
        val emptySpace = KeySmart.findChildViewById<View>(R.id.empty_space, view)
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.empty_space))) }
        val getPrem = KeySmart.findChildViewById(R.id.getPrem, view) as AppCompatTextView?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.getPrem))) }
        val monthly = KeySmart.findChildViewById(R.id.monthly, view) as AppCompatTextView?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.monthly))) }
        val monthlyCard = KeySmart.findChildViewById(R.id.monthly_card, view) as ConstraintLayout?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.monthly_card))) }
        val monthlyCheck = KeySmart.findChildViewById(R.id.monthly_check, view) as AppCompatImageView?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.monthly_check))) }
        val monthlyOff = KeySmart.findChildViewById(R.id.monthly_Off, view) as AppCompatTextView?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.monthly_Off))) }
        val monthlyPrice = KeySmart.findChildViewById(R.id.monthly_price, view) as AppCompatTextView?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.monthly_price))) }
        val noAds = KeySmart.findChildViewById(R.id.noAds, view) as ConstraintLayout?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.noAds))) }
        val prem = KeySmart.findChildViewById(R.id.prem, view) as AppCompatTextView?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.prem))) }
        val removeAd = KeySmart.findChildViewById(R.id.removeAd, view) as ConstraintLayout?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.removeAd))) }
        val removeAdChk = KeySmart.findChildViewById(R.id.removeAd_chk, view) as AppCompatImageView?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.removeAd_chk))) }
        val removeAdCross = KeySmart.findChildViewById(R.id.removeAd_cross, view) as AppCompatImageView?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.removeAd_cross))) }
        val removeAdIcon = KeySmart.findChildViewById(R.id.removeAd_icon, view) as AppCompatImageView?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.removeAd_icon))) }
        val removeAdTxt = KeySmart.findChildViewById(R.id.removeAd_txt, view) as AppCompatTextView?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.removeAd_txt))) }
        val shine = KeySmart.findChildViewById<View>(R.id.shine, view)
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.shine))) }
        val trialOffer = KeySmart.findChildViewById(R.id.trial_offer, view) as AppCompatTextView?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.trial_offer))) }
        val unlimited = KeySmart.findChildViewById(R.id.unlimited, view) as ConstraintLayout?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.unlimited))) }
        val unlimitedChk = KeySmart.findChildViewById(R.id.unlimited_chk, view) as AppCompatImageView?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.unlimited_chk))) }
        val unlimitedCross = KeySmart.findChildViewById(R.id.unlimited_cross, view) as AppCompatImageView?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.unlimited_cross))) }
        val unlimitedIcon = KeySmart.findChildViewById(R.id.unlimited_icon, view) as AppCompatImageView?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.unlimited_icon))) }
        val unlimitedTxt = KeySmart.findChildViewById(R.id.unlimited_txt, view) as AppCompatTextView?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.unlimited_txt))) }
        val unlock = KeySmart.findChildViewById(R.id.unlock, view) as ConstraintLayout?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.unlock))) }
        val unlockChk = KeySmart.findChildViewById(R.id.unlock_chk, view) as AppCompatImageView?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.unlock_chk))) }
        val unlockCross = KeySmart.findChildViewById(R.id.unlock_cross, view) as AppCompatImageView?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.unlock_cross))) }
        val unlockIcon = KeySmart.findChildViewById(R.id.unlock_icon, view) as AppCompatImageView?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.unlock_icon))) }
        val unlockPre = KeySmart.findChildViewById(R.id.unlockPre, view) as AppCompatTextView?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.unlockPre))) }
        val unlockTxt = KeySmart.findChildViewById(R.id.unlock_txt, view) as AppCompatTextView?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.unlock_txt))) }
        val weekly = KeySmart.findChildViewById(R.id.weekly, view) as AppCompatTextView?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.weekly))) }
        val weeklyCard = KeySmart.findChildViewById(R.id.weekly_card, view) as ConstraintLayout?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.weekly_card))) }
        val weeklyCheck = KeySmart.findChildViewById(R.id.weekly_check, view) as AppCompatImageView?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.weekly_check))) }
        val weeklyOff = KeySmart.findChildViewById(R.id.weekly_Off, view) as AppCompatTextView?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.weekly_Off))) }
        val weeklyPrice = KeySmart.findChildViewById(R.id.weekly_price, view) as AppCompatTextView?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.weekly_price))) }
        val yearly = KeySmart.findChildViewById(R.id.yearly, view) as AppCompatTextView?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.yearly))) }
        val yearlyCard = KeySmart.findChildViewById(R.id.yearly_card, view) as ConstraintLayout?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.yearly_card))) }
        val yearlyCheck = KeySmart.findChildViewById(R.id.yearly_check, view) as AppCompatImageView?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.yearly_check))) }
        val yearlyOff = KeySmart.findChildViewById(R.id.yearly_Off, view) as AppCompatTextView?
            ?: run { throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.yearly_Off))) }
        val yearlyPrice = KeySmart.findChildViewById(R.id.yearly_price, view) as AppCompatTextView? ?: run {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.yearly_price)))
        }
        // Only some of the looked-up views are passed in. The rest were still required to exist by
        // the checks above.
        binding = ResultScreenBinding(
            view as ConstraintLayout,
            closeLeft,
            closeRight,
            confirmButton,
            continueBtn,
            crown,
            emptySpace,
            getPrem,
            monthlyPrice,
            prem,
            removeAd,
            removeAdTxt,
            shine,
            trialOffer,
            unlimited,
            unlockPre,
            unlockTxt,
            yearlyOff

        )
        return view
    }

    /**
     * Resets the shared state before the view goes away. emptyState becomes false for the four
     * splash and onboarding origins and true for any other origin. For example, callFrom
     * "clonePhone" sets it to true.
     */
    override fun onDestroyView() {

        when (navArgs.callFrom) {
            "splashAD" -> premiumViewModel.emptyState.setValue(false)
            "splash" -> premiumViewModel.emptyState.setValue(false)
            "PremOnBoard" -> premiumViewModel.emptyState.setValue(false)
            "splashLang" -> premiumViewModel.emptyState.setValue(false)
            else -> premiumViewModel.emptyState.setValue(true)
        }
        // Undoes the false set in onViewCreated, so toShowAd is false only while this view exists.
        AppOpenManager.toShowAd = true
        // Cleared before super.onDestroyView; the delayed label task and the click handlers read
        // it through ?. and do nothing afterwards.
        binding = null
        super.onDestroyView()
    }

    /**
     * An ad load flips errorState to true, which the observer registered in onViewCreated
     * receives.
     */
    override fun onAdLoaded(value: String) {
        premiumViewModel.errorState.setValue(true)
    }

    /**
     * Reached when the interstitial started from navigateNext for "splashAD" is closed, because
     * this fragment is passed as that call's callback. Closing the ad continues to the same
     * routing as a finished purchase.
     */
    override fun onAdClosed(value: String) {
        routeAfterPurchase()
    }

    override fun onResume() {
        super.onResume()
        // Only acts if onViewCreated did not already report the screen. This happens when
        // AdHostActivity.isShowing was true at view creation, and then only for the four splash
        // and onboarding origins.
        if (navigated.not()) {
            navigated = true
            val origin = navArgs.callFrom
            if (origin == "splash" || origin == "splashAD" || origin == "PremOnBoard" || origin == "splashLang") {
                KeySmart.trackScreenShown(activity, origin)
            }
        }
    }

    /**
     * The order matters here: shared flags are set first, tracking next, then clicks and UI, and
     * the loaders and observers after the binding exists. Every step that reads binding relies on
     * onCreateView having set it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cleared on entry; onDestroyView writes the final value for the next screen.
        premiumViewModel.emptyState.setValue(false)
        // Kept false for as long as this view lives and set back to true in onDestroyView.
        AppOpenManager.toShowAd = false
        // Only the two splash origins prepare the splash paywall. "PremOnBoard" and "splashLang"
        // skip this step even though they share the other splash handling.
        if (navArgs.callFrom == "splash" || navArgs.callFrom == "splashAD") {
            prepareSplashPaywall(activity, PrefsHelper.getInstance())
        }
        // If the flag is set, onResume reports the screen for splash origins instead
        if (AdHostActivity.isShowing.not()) {
            navigated = true
            KeySmart.trackScreenShown(activity, navArgs.callFrom)
        }

        // Both setup calls receive nullable views from the binding, which is non-null at this
        // point because onCreateView has just built it.
        KeySmart.setupContinueButton(activity, binding?.label)
        KeySmart.setupConfirmButton(activity, binding?.panel, binding?.viewB)
        // Only these three views are routed to onClick; any other view in the layout has no click
        // handling from this class.
        binding?.imageB?.setOnClickListener(this)
        binding?.imageA?.setOnClickListener(this)
        binding?.label?.setOnClickListener(this)
        val window = activity.window
        // API 30 and above use WindowInsetsController to show both bars and then apply
        // SystemBarsHelper's behavior. Older versions clear every systemUiVisibility flag by
        // setting it to 0, which also shows the bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val controller = window.insetsController
            controller?.apply {
                show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                SystemBarsHelper.applyBehavior(this)
            }
        } else {
            @Suppress("DEPRECATION") window.decorView.systemUiVisibility = 0
        }
        // Starts premiumTrialLoad in the fragment's lifecycleScope; it runs alongside the
        // coroutine launched on the next line.
        launchDataSync()
        // Launched in the fragment's lifecycleScope, not the view's, so it is cancelled when the
        // fragment is destroyed, not when the view is.
        lifecycleScope.launch { PremiumTrialLaunchCoroutine(this@PremiumTrialFragment, null).asBlock()(this) }
        // Bound to viewLifecycleOwner, so the observer is removed with the view. A new one is
        // added each time the view is created again.
        premiumViewModel.errorState.observe(viewLifecycleOwner, ObserverDispatcher(this, 26))
        // The label is revealed after 3000 ms. The Handler is not tied to any lifecycle, so the
        // task can still run after the user has left, which is why the state is checked first.
        Handler(Looper.getMainLooper()).postDelayed({
            // All three checks must pass; if the view is detached or the fragment is hidden, only
            // a log line is written and the alpha is left as it is.
            if (isAdded && isVisible && view.isAttachedToWindow) {
                try {
                    binding?.label?.alpha = 1f
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                } catch (e: ClassCastException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                Log.d("TAG", "Fragment is not added to the view hierarchy")
            }
        }, 3000)

        // Registered with viewLifecycleOwner so that it is removed with the view. While it is in
        // place, back never pops directly and takes the same per-origin path as the close buttons.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateNext()
                }
            }
        )
    }

    /**
     * The exit is reported before any navigation happens, so it is sent even when the navigation
     * that follows is dropped by the isAdded/isVisible guard.
     */
    private fun navigateNext() {
        KeySmart.trackScreenExit(activity, navArgs.callFrom)
        Log.d("29123", "navigate" + navArgs.callFrom)
        // Each branch returns on its own. An unknown or empty callFrom falls to else and just
        // pops. For example, "clonePhone" with doActionOnClose true opens the clone screen; with
        // it false, the paywall is popped.
        when (navArgs.callFrom) {

            "splash" -> {
                routeAfterPurchase()
                return
            }

            "PremOnBoard" -> {
                navigateToDashboard()
                return
            }

            "clonePhone" -> {
                if (PrefsHelper.getInstance().doActionOnClose) {
                    navigateSafely(
                        ActionPremiumTrialFragmentToCloneFragment()
                    )
                } else {
                    popBackStackSafely()
                }
                return
            }

            "linkDevice" -> {
                if (PrefsHelper.getInstance().doActionOnClose) {
                    navigateSafely(
                        ActionOnlyNavDirections(R.id.action_premiumTrialFragment_to_linkFragment)
                    )
                } else {
                    popBackStackSafely()
                }
                return
            }

            "dashSpecial" -> {
                // Set before popping so the previous screen sees loadingState true when it comes
                // back.
                premiumViewModel.loadingState.setValue(true)
                popBackStackSafely()
                return
            }


            "prmAction" -> {
                popBackStackSafely()
                return
            }


            "splashAD" -> {
                // Users who have not purchased see the splash interstitial first, and routing
                // continues in onAdClosed. Users who have purchased skip the ad and are routed
                // straight away.
                if (PrefsHelper.getInstance().appPurchased.not()) {
                    AdHostActivity().showInterstitial(
                        "",
                        activity,
                        activity.getString(R.string.admob_splash_int),
                        true,
                        this,
                        this,
                        "Splash"
                    )
                } else {
                    routeAfterPurchase()
                }
                return
            }

            "splashLang" -> {
                // Same choice as routeAfterPurchase but without the language step, since this
                // origin has already passed the language screen. For example, firstTime=false and
                // allTimeOnBoard=false leads to the dashboard.
                if (PrefsHelper.getInstance().firstTime) {
                    if (PrefsHelper.getInstance().firstTimeOnBoard) {
                        navigateToSpecialOffer()
                        return
                    } else {
                        navigateToDashboard()
                        return
                    }
                } else {

                    if (PrefsHelper.getInstance().allTimeOnBoard) {
                        navigateToSpecialOffer()
                        return
                    } else {
                        navigateToDashboard()
                        return
                    }
                }
            }

            else -> {
                popBackStackSafely()
                return
            }
        }
    }

    /**
     * Clears the in-progress flag first, so the observer in onViewCreated cannot fire again for
     * the same purchase. The pattern is the same on both branches: a set language flag goes
     * to the language screen; otherwise the onboarding flag picks between the special offer
     * and the dashboard. For example, firstTime=true, firstTimeLanguage=false,
     * firstTimeOnBoard=true leads to the special offer.
     */
    fun routeAfterPurchase() {
        premiumViewModel.errorState.setValue(false)
        if (PrefsHelper.getInstance().firstTime) {

            if (PrefsHelper.getInstance().firstTimeLanguage) {
                navigateSafely(
                    ActionPremiumTrialFragmentToLanguageFragment()
                )

            } else {

                if (PrefsHelper.getInstance().firstTimeOnBoard) {
                    navigateToSpecialOffer()
                } else {
                    navigateToDashboard()
                }
            }

        } else {
            if (PrefsHelper.getInstance().allTimeLanguage) {
                navigateSafely(
                    ActionPremiumTrialFragmentToLanguageFragment()
                )
            } else {

                if (PrefsHelper.getInstance().allTimeOnBoard) {
                    navigateToSpecialOffer()
                } else {
                    navigateToDashboard()
                }
            }

        }
    }

    /**
     * Also clears errorState, so a dashboard reached from navigateNext ("PremOnBoard",
     * "splashLang") resets it as routeAfterPurchase does.
     */
    private fun navigateToDashboard() {
        premiumViewModel.errorState.setValue(false)
        navigateSafely(
            ActionOnlyNavDirections(
                R.id.action_premiumTrialFragment_to_dashboardFragment
            )
        )
    }

    private val adCallback: () -> Unit = {
        routeAfterPurchase()
    }

    /**
     * Every forward navigation passes through here. Requests made while the fragment is detached
     * or hidden are dropped without notice. Any exception is printed and swallowed, so a failed
     * navigation leaves the user on the paywall.
     */
    private fun navigateSafely(actionId: NavDirections) {
        if (!isAdded || !isVisible) return
        try {
            val navController = findNavController()
            // Acts only while the paywall is still the current destination. After the first
            // navigation the destination changes, so a second request (for example, a double tap
            // on close) is ignored.
            if (navController.currentDestination?.id == R.id.premiumTrialFragment) {
                view?.let { Navigation.findNavController(it).navigate(actionId) }

            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun navigateToSpecialOffer() {
        navigateSafely(
            ActionPremiumTrialFragmentToOnBoardFragment()
        )
    }

    /**
     * Mirrors navigateSafely, with the same guards and destination check, but pops the back stack
     * instead of navigating to a new destination.
     */
    private fun popBackStackSafely() {
        if (!isAdded || !isVisible) return
        try {
            val navController = findNavController()
            if (navController.currentDestination?.id == R.id.premiumTrialFragment) {
                view?.let { Navigation.findNavController(it).popBackStack() }
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Public, so it can be called again from outside this class; each call launches a new
     * premiumTrialLoad coroutine in the fragment's lifecycleScope.
     */
    fun launchDataSync() {
        try {
            // launch returns right away, so the catch blocks only cover starting the coroutine. An
            // exception inside premiumTrialLoad goes through the coroutine and not through this
            // try.
            lifecycleScope.launch { premiumTrialLoad(this@PremiumTrialFragment) }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
