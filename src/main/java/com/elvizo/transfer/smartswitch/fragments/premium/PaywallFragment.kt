package com.elvizo.transfer.smartswitch.fragments.premium

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.billing.BillingCallback
import app.billing.BillingHelper
import app.observers.ObserverDispatcher
import app.onboarding.PremiumTask
import app.selection.MediaViewModel
import com.elvizo.transfer.smartswitch.ads.timebaseAd.AppOpenManager
import prefs.PrefsHelper

/**
 * What the three paywalls joined from app/premium share (premiumFragment, latestPremiumFragment,
 * premiumReviewFragment): no app-open ad while shown, the open event, billing set-up through the
 * PremiumTask step [taskKind], the error-state observer [observerKind], close buttons shown after two
 * seconds by the d_2 step [closeKind], and back leaving through [leave].
 */
abstract class PaywallFragment(
    private val eventName: String,
    private val taskKind: Int,
    private val observerKind: Int,
    private val closeKind: Int
) : Fragment(), BillingCallback {

    lateinit var activity: Activity
    protected val viewModel: MediaViewModel by activityViewModels()

    /** The entry point, as the navigation arguments give it. */
    protected abstract val callFrom: String

    /** Leaves the paywall the way its close buttons do. */
    protected abstract fun leave()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context is not an Activity.
        activity = context as Activity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with onDestroyView, which turns app-open ads back on; without that step they
        // would stay off after the paywall closes.
        AppOpenManager.toShowAd = false
        // The event is eventName and callFrom joined by "_", for example "Premium_drawer" when
        // opened from the drawer.
        PrefsHelper.logEvent(activity, eventName + "_" + callFrom)
        // Billing is set up again on each view creation, and PremiumTask of kind taskKind stores
        // this paywall's prices.
        BillingHelper.initBillingClient(activity, this, PremiumTask(this, taskKind))
        viewModel.errorState.observe(viewLifecycleOwner, ObserverDispatcher(this, observerKind))
        // The close buttons show after two seconds.
        Handler(Looper.getMainLooper()).postDelayed(com.applovin.impl.a.a.b.a.d_2(this, closeKind), 2000)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                leave()
            }
        })
    }

    override fun onSuccess() {
        // A successful purchase sets errorState to true, which the observer of kind observerKind
        // handles.
        viewModel.errorState.value = true
    }

    override fun onFailure() {
    }

    override fun onDestroyView() {
        AppOpenManager.toShowAd = true
        super.onDestroyView()
    }
}
