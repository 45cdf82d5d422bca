/*
 * Shows the latest paywall with a weekly plan and a one-time remove-ads offer on top of
 * PaywallFragment, which handles billing set-up, the open event and back. The two product fields
 * are public and set outside this class. Each buy button starts a purchase only when its product
 * is non-null, so a tap before loading does nothing. navigateToOffer runs latestPremiumLoad in the
 * lifecycle scope, and close and back both leave through routeByPremiumState.
 */
package com.elvizo.transfer.smartswitch.fragments.premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.billing.BillingHelper
import app.binding.LatestPremiumBinding
import app.premium.ActionLatestPremiumFragmentToCloneFragment
import app.premium.leavePaywall
import app.premium.ActionLatestPremiumFragmentToLanguageFragment
import app.premium.ActionLatestPremiumFragmentToOnBoardFragment
import app.premium.LatestPremiumFragmentArgs
import app.premium.latestPremiumLoad
import com.android.billingclient.api.ProductDetails
import com.elvizo.transfer.smartswitch.R
import kotlinx.coroutines.launch

/**
 * The latest paywall (latestPremiumFragment): the weekly plan and the one-time remove-ads offer,
 * each with its own buy button; close goes on to the screen the entry point leads to.
 */
class LatestPremiumFragment : PaywallFragment("LatestPremium", 1, 21, 24) {

    companion object {
        const val STATE_NONE = 0
    }

    /**
     * Set to null in onDestroyView so the fragment does not keep views that are gone, and every
     * use of it is null-safe.
     */
    var binding: LatestPremiumBinding? = null
    @JvmField
    var weeklyProduct: ProductDetails? = null
    @JvmField
    var removeAdsProduct: ProductDetails? = null
    private val args: LatestPremiumFragmentArgs by navArgs()

    override val callFrom get() = args.callFrom

    /**
     * PaywallFragment's back handler calls leave, so back behaves exactly like the close button.
     */
    override fun leave() = routeByPremiumState()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, and the fragment container attaches the returned root.
        binding = LatestPremiumBinding.inflate(layoutInflater, null, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.closeBtn?.setOnClickListener { routeByPremiumState() }
        binding?.weeklyBtn?.setOnClickListener {
            // With no product set yet, for example while prices are still loading, a tap does
            // nothing.
            weeklyProduct?.let { BillingHelper.launchPurchaseFlow(activity, it) }
        }
        binding?.removeAdsBtn?.setOnClickListener {
            removeAdsProduct?.let { BillingHelper.launchPurchaseFlow(activity, it) }
        }
    }

    /** Called by PremiumTask once both products' prices are stored: shows them. */
    fun navigateToOffer() {
        lifecycleScope.launch { latestPremiumLoad(this@LatestPremiumFragment) }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** Leaves the paywall: see leavePaywall. */
    fun routeByPremiumState() {
        // errorState is reset to false before leaving, whereas PaywallFragment's onSuccess sets it
        // to true after a purchase.
        viewModel.errorState.value = false
        leavePaywall(
            args.callFrom, R.id.latestPremiumFragment, ActionLatestPremiumFragmentToLanguageFragment(),
            ActionLatestPremiumFragmentToOnBoardFragment(), ActionLatestPremiumFragmentToCloneFragment()
        )
    }
}
