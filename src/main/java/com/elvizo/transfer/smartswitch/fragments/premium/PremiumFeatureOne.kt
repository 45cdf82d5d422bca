/*
 * Shows a paywall fragment whose exit route depends on the feature argument it was opened with and
 * on flags held by App.container. onCreateView applies the saved language and inflates
 * PremiumBinding. onViewCreated wires the trial switch, cancel and continue views, shares trial
 * state between them through Ref holders, and holds off app-open ads until onDestroyView turns
 * them back on. Billing success and back press both lead to navigateToNextScreen. That method
 * either navigates directly or, for a splash entry by an unpurchased user, shows an interstitial
 * first and continues through backCallback.
 */
package com.elvizo.transfer.smartswitch.fragments.premium

import adhost.AdHostActivity
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.billing.BillingCallback
import app.binding.PremiumBinding
import com.android.billingclient.api.ProductDetails
import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.ads.rewardAd.DialogClickHandler
import com.elvizo.transfer.smartswitch.ads.timebaseAd.AppOpenManager
import com.elvizo.transfer.smartswitch.ads.timebaseAd.TimeBaseAdCallback
import com.elvizo.transfer.smartswitch.utils.App
import app.reflect.ViewFinder
import app.ui.SystemBarsHelper
import kotlin.jvm.internal.Ref
import app.premium.prepareSplashPaywall
import kotlinx.coroutines.launch
import navigation.ContinueClickAction
import app.observers.ObserverDispatcher
import app.premium.ActionPremiumFeatureOneToCloneFragment
import app.premium.ActionPremiumFeatureOneToLanguageFragment
import app.premium.PremiumFeatureOneArgs
import app.premium.ActionPremiumFeatureOneToOnBoardFragment
import app.premium.PremiumFeatureOneClickListener
import app.premium.SwitchTouchListener
import app.premium.premiumFeatureOneSetup
import listeners.DialogClickListener
import androidx.activity.OnBackPressedCallback
import app.selection.MediaViewModel
import java.util.Locale

class PremiumFeatureOne : Fragment(), BillingCallback, TimeBaseAdCallback {

    companion object {
        const val defaultIndex = 0
    }

    /**
     * Backing field for the view binding. It is non-null only between onCreateView and
     * onDestroyView, so binding is always read with safe calls.
     */
    private var _binding: PremiumBinding? = null
    val binding get() = _binding

    /**
     * Set in onAttach by casting the context. Reading it before attach throws, and a context that
     * is not an Activity makes the cast fail.
     */
    private lateinit var activity: Activity
    private val premiumViewModel: MediaViewModel by activityViewModels()
    private val navArgs: PremiumFeatureOneArgs by navArgs()
    /**
     * Keeps screen-shown tracking to once per fragment instance. onViewCreated sets it when it
     * reports directly, so onResume then skips the report.
     */
    private var resumeHandled = false
    @JvmField
    var productDetails: ProductDetails? = null
    @JvmField
    var secondaryProductDetails: ProductDetails? = null

    /**
     * Billing success records the purchase against the feature that opened the paywall, then
     * leaves through the same route as a back press.
     */
    override fun onSuccess() {
        ViewFinder.trackPurchase(activity, navArgs.feature)
        navigateToNextScreen()
    }

    override fun onFailure() {
    }

    /**
     * Passed to the splash interstitial, where both loading and closing call
     * navigateByPurchaseState. A second call does nothing, because navigateSafely acts only while
     * this fragment is still the current destination.
     */
    private val backCallback = object : TimeBaseAdCallback {
        override fun onAdClosed(value: String) {
            navigateByPurchaseState()
        }

        override fun onAdLoaded(value: String) {
            navigateByPurchaseState()
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as Activity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Applies the stored language before inflating, so strings in the new layout resolve in
        // that locale. With no stored language, the configuration is left unchanged.
        val res: Resources = activity.resources
        val appContainer = App.container
        val languageName = appContainer.languageName
        val locale = if (languageName != null) Locale(languageName) else null
            locale?.let {
                Locale.setDefault(it)
                val config = Configuration(res.configuration)
                config.setLocale(it)
                res.updateConfiguration(config, res.displayMetrics)
            }
        // Inflated with the fragment's own layoutInflater and no parent, so the inflater and
        // container passed in are not used.
        _binding = PremiumBinding.inflate(layoutInflater, null, false)
        return binding?.root

    }

    override fun onDestroyView() {
        // Sets emptyState false for the four splash and onboarding entry points, and true for
        // every other feature.
        when (navArgs.feature) {
            "splashAD" -> {
                premiumViewModel.emptyState.setValue(false)
            }

            "splash" -> {
                premiumViewModel.emptyState.setValue(false)
            }

            "PremOnBoard" -> {
                premiumViewModel.emptyState.setValue(false)
            }

            "splashLang" -> {
                premiumViewModel.emptyState.setValue(false)
            }

            else -> {
                premiumViewModel.emptyState.setValue(true)
            }
        }

        // Re-enables the app-open ads that onViewCreated disabled. The binding is dropped before
        // super so no view is held after destruction.
        AppOpenManager.toShowAd = true
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reports screen-shown at most once, and only for the splash and onboarding features. This
        // covers the case where onViewCreated skipped the report because AdHostActivity was
        // showing.
        if (!resumeHandled) {
            resumeHandled = true
        if (navArgs.feature == "splash" || navArgs.feature == "splashAD" ||
            navArgs.feature == "PremOnBoard" || navArgs.feature == "splashLang") {
            ViewFinder.trackScreenShown(activity, navArgs.feature)}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.closeLeft?.setOnClickListener(PremiumFeatureOneClickListener(this, 0))
        binding?.closeRight?.setOnClickListener(PremiumFeatureOneClickListener(this, 1))
        // While the paywall is visible, emptyState stays false and app-open ads are held off;
        // onDestroyView resets the ad flag.
        premiumViewModel.emptyState.setValue(false)
        AppOpenManager.toShowAd = false
        // Only the two splash entries prepare the paywall from App.container.
        if (navArgs.feature == "splash" || navArgs.feature == "splashAD") {
            val appContainer = App.container
            prepareSplashPaywall(activity, appContainer)
        }
        // When the shown event is not deferred, it is reported here instead of in onResume
        if (!AdHostActivity.isShowing) {
            resumeHandled = true
            ViewFinder.trackScreenShown(activity, navArgs.feature)
        }


        ViewFinder.setupPriceText(activity, binding?.txtPrice)
        ViewFinder.setupContinueButton(activity, binding?.continueBtn, binding?.txtTerm)


        // Makes the status and navigation bars visible. On API 30 and later this goes through the
        // insets controller; on older versions it clears the legacy system UI flags.
        val window = activity.window
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.let { controller ->
                controller.show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                SystemBarsHelper.applyBehavior(controller)
            }
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        }

        premiumViewModel.errorState.observe(viewLifecycleOwner, ObserverDispatcher(this, 22))

        Handler(Looper.getMainLooper()).postDelayed(com.applovin.impl.a.a.b.a.d_2(this, 25), 2000)
        binding?.switchTrial?.setOnTouchListener(SwitchTouchListener())


        // The Ref holders give the listeners and the setup coroutine below one shared, mutable
        // copy of the trial flag and trial texts, so a change made by one is seen by the others.
        // The trial flag starts enabled.
        val freeTrial = Ref.BooleanRef()
        freeTrial.element = true
        val freeTrialDay = Ref.ObjectRef<String>()
        freeTrialDay.element = ""
        val freeTrialDayUS = Ref.ObjectRef<String>()
        freeTrialDayUS.element = ""

        binding?.switchTrial?.setOnClickListener(DialogClickHandler(this,freeTrial,freeTrialDayUS,freeTrialDay,7))

        binding?.txtCancel?.setOnClickListener(DialogClickListener(6,freeTrial,this))

        // Setup runs in lifecycleScope with the binding captured at this point. It is skipped if
        // the binding is already null.
        binding?.let {
            lifecycleScope.launch {
                premiumFeatureOneSetup(this@PremiumFeatureOne, freeTrialDay, freeTrialDayUS, it)
            }
        }


        binding?.continueBtn?.let { continueBtn ->
            continueBtn.setOnClickListener(
                DialogClickListener(
                    1, continueBtn,
                    ContinueClickAction(1, freeTrial, this)
                )
            )
        }
        // Back press goes through navigateToNextScreen rather than popping the stack. The callback
        // is tied to viewLifecycleOwner, so it is removed together with the view.
        val currentActivity = requireActivity()
        currentActivity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateToNextScreen()
            }
        })
    }

    /**
     * Routes onward after the paywall using launch flags in App.container, after clearing
     * errorState. Example: on a first launch with firstTimeLanguage false and
     * showOfferOnFirstLaunch true, it goes to onboarding. On a later launch with allTimeLanguage
     * and showOfferOnSecondLaunch both false, it goes to the dashboard.
     */
    fun navigateByPurchaseState() {
        premiumViewModel.errorState.setValue(false)
        val appContainer = App.container
        val prefsHelper = appContainer

        if (prefsHelper.firstTime) {
            if (prefsHelper.firstTimeLanguage) {
                navigateSafely(ActionPremiumFeatureOneToLanguageFragment())
            } else if (prefsHelper.showOfferOnFirstLaunch) {
                navigateSafely(ActionPremiumFeatureOneToOnBoardFragment())
            } else {
                navigateToDashboard()
            }
        } else if (prefsHelper.allTimeLanguage) {
            navigateSafely(ActionPremiumFeatureOneToLanguageFragment())
        } else if (prefsHelper.showOfferOnSecondLaunch) {
            navigateSafely(ActionPremiumFeatureOneToOnBoardFragment())
        } else {
            navigateToDashboard()
        }

    }

    /**
     * Logs and tracks the exit, then picks the route for the feature argument. Purchased users on
     * linkDevice or clonePhone go forward to that feature. Unpurchased users there, dashSpecial,
     * and unknown features go back up.
     */
    fun navigateToNextScreen() {
            Log.d("8237476", "navigate${navArgs.feature}")
            val feature = navArgs.feature
            ViewFinder.trackScreenExit(activity, feature)

            when (navArgs.feature) {
                "splashAD" -> {
                    val appContainer = App.container
                    if (!appContainer.appPurchased) {
                        // Unpurchased splash users see the splash interstitial first, and
                        // navigation then continues from backCallback instead of from here.
                        AdHostActivity().showInterstitial("", activity, activity.getString(R.string.admob_splash_int), true, backCallback, this, "Splash")
                    } else {
                        navigateByPurchaseState()
                    }
                }

                "splash" -> {
                    navigateByPurchaseState()
                }

                "linkDevice" -> {
                    val appContainer = App.container
                    if (appContainer.appPurchased) {
                        navigateSafely(
                            ActionOnlyNavDirections(R.id.action_premiumFeatureOne_to_linkFragment)
                        )
                    } else {
                        navigateUpSafely()
                    }
                }

                "PremOnBoard" -> {
                    navigateToDashboard()
                }

                "splashLang" -> {
                    // After a language step reached from splash, this follows
                    // navigateByPurchaseState without the language branch: the first- or
                    // second-launch offer flag decides between onboarding and the dashboard.
                    val appContainer = App.container
                    if (appContainer.firstTime) {
                        if (appContainer.showOfferOnFirstLaunch) {
                            navigateSafely(ActionPremiumFeatureOneToOnBoardFragment())
                        } else {
                            navigateToDashboard()
                        }
                    } else {
                        if (appContainer.showOfferOnSecondLaunch) {
                            navigateSafely(ActionPremiumFeatureOneToOnBoardFragment())
                        } else {
                            navigateToDashboard()
                        }
                    }
                }

                "dashSpecial" -> {
                    // Sets loadingState on the activity-scoped view model before returning up.
                    premiumViewModel.loadingState.setValue(true)
                    navigateUpSafely()
                }

                "clonePhone" -> {
                    val appContainer = App.container
                    if (appContainer.appPurchased) {
                        navigateSafely(ActionPremiumFeatureOneToCloneFragment())
                    } else {
                        navigateUpSafely()
                    }
                }

                else -> navigateUpSafely()
            }


    }


    /**
     * Clears errorState before leaving for the dashboard, the same as navigateByPurchaseState
     * does.
     */
    private fun navigateToDashboard() {
        premiumViewModel.errorState.setValue(false)
        navigateSafely(
            ActionOnlyNavDirections(R.id.action_premiumFeatureOne_to_dashboardFragment))
    }

    /**
     * Colours the part of s that matches termUS, starting two characters after the match and
     * ending at its end. Example: s = "Start 7-day trial" and termUS = "7-day" give index 6 and
     * end 11, so only "day" (8 to 11) is coloured. An empty termUS sets plain text. No match sets
     * the spannable without colour. A null termUS throws at !!, and the catch falls back to plain
     * text.
     */
    fun TextView.highlightText(s: String, termUS: String?) = try {
        if (termUS != "") {
            val spannableString = SpannableString(s)
            val spanStart = s.indexOf(termUS!!)
            val spanEnd = spanStart + termUS.length
            if (spanStart != -1) {
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#12A1F4")),
                    spanStart+2,
                    spanEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            this.setText(spannableString, TextView.BufferType.SPANNABLE)
        } else {
            this.text = s
        }
    } catch (e : Exception){
        this.text = s
        e.printStackTrace()
    }

    private fun navigateToSubscription() {
        navigateSafely(ActionPremiumFeatureOneToOnBoardFragment())
    }

    /**
     * Navigates only while the fragment is added, visible and still the current destination, so
     * repeated triggers after the first move do nothing. Navigation exceptions are printed and
     * swallowed.
     */
    private fun navigateSafely(action: NavDirections) {
        if (!isAdded || !isVisible) return
        try {
            val navController = findNavController()
            val currentDestinationId = navController.currentDestination?.id
            if (currentDestinationId == R.id.premiumFeatureOne) {
                view?.let {
                    it.findNavController().navigate(action)
                }
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the same guards as navigateSafely, but pops back with navigateUp.
     */
    private fun navigateUpSafely() {
        if (!isAdded || !isVisible) return
        try {
            val navController = findNavController()
            val currentDestinationId = navController.currentDestination?.id
            if (currentDestinationId == R.id.premiumFeatureOne) {
                view?.let {
                    it.findNavController().navigateUp()
                }
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAdLoaded(value: String) {

        // Choosing an option only flips errorState to true. Navigation waits for
        // onAdClosed.
        premiumViewModel.errorState.setValue(true)
    }

    /**
     * Closing an ad that has this fragment as its callback continues the normal post-paywall
     * routing.
     */
    override fun onAdClosed(value: String) {
        navigateByPurchaseState()
    }

}
