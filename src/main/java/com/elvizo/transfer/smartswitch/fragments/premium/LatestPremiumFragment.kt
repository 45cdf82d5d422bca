package com.elvizo.transfer.smartswitch.fragments.premium

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.billing.BillingCallback
import app.billing.BillingHelper
import app.binding.LatestPremiumBinding
import app.observers.ObserverDispatcher
import app.onboarding.PremiumTask
import app.premium.ActionLatestPremiumFragmentToCloneFragment
import app.premium.leavePaywall
import app.premium.ActionLatestPremiumFragmentToLanguageFragment
import app.premium.ActionLatestPremiumFragmentToOnBoardFragment
import app.premium.LatestPremiumFragmentArgs
import app.premium.latestPremiumLoad
import app.selection.MediaViewModel
import com.android.billingclient.api.ProductDetails
import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.ads.timebaseAd.AppOpenManager
import kotlinx.coroutines.launch
import prefs.PrefsHelper

/**
 * The latest paywall (latestPremiumFragment): the weekly plan and the one-time remove-ads offer,
 * each with its own buy button; close goes on to the screen the entry point leads to.
 */
class LatestPremiumFragment : Fragment(), BillingCallback {

    companion object {
        const val STATE_NONE = 0
    }

    var binding: LatestPremiumBinding? = null
    lateinit var activity: Activity
    @JvmField
    var weeklyProduct: ProductDetails? = null
    @JvmField
    var removeAdsProduct: ProductDetails? = null
    private val viewModel: MediaViewModel by activityViewModels()
    private val args: LatestPremiumFragmentArgs by navArgs()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as Activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LatestPremiumBinding.inflate(layoutInflater, null, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppOpenManager.toShowAd = false
        PrefsHelper.logEvent(activity, "LatestPremium_" + args.callFrom)
        BillingHelper.initBillingClient(activity, this, PremiumTask(this, 1))
        viewModel.errorState.observe(viewLifecycleOwner, ObserverDispatcher(this, 21))
        // The close buttons show after two seconds.
        Handler(Looper.getMainLooper()).postDelayed(com.applovin.impl.a.a.b.a.d_2(this, 24), 2000)
        binding?.closeBtn?.setOnClickListener { routeByPremiumState() }
        binding?.weeklyBtn?.setOnClickListener {
            weeklyProduct?.let { BillingHelper.launchPurchaseFlow(activity, it) }
        }
        binding?.removeAdsBtn?.setOnClickListener {
            removeAdsProduct?.let { BillingHelper.launchPurchaseFlow(activity, it) }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                routeByPremiumState()
            }
        })
    }

    /** Called by PremiumTask once both products' prices are stored: shows them. */
    fun navigateToOffer() {
        lifecycleScope.launch { latestPremiumLoad(this@LatestPremiumFragment) }
    }

    override fun onSuccess() {
        viewModel.errorState.value = true
    }

    override fun onFailure() {
    }

    override fun onDestroyView() {
        AppOpenManager.toShowAd = true
        binding = null
        super.onDestroyView()
    }

    /** Leaves the paywall: see leavePaywall. */
    fun routeByPremiumState() {
        viewModel.errorState.value = false
        leavePaywall(
            args.callFrom, R.id.latestPremiumFragment, ActionLatestPremiumFragmentToLanguageFragment(),
            ActionLatestPremiumFragmentToOnBoardFragment(), ActionLatestPremiumFragmentToCloneFragment()
        )
    }
}
