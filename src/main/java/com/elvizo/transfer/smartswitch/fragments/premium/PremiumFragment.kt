/*
 * Shows the plain weekly paywall on top of PaywallFragment, which sets up billing, logs the open
 * event and turns back presses into leave. The continue button buys productDetails once it has
 * been set. loadUserData runs premiumFragmentLoad in the lifecycle scope, so that work ends with
 * the fragment. Both close buttons and back leave through navigateByUserState.
 */
package com.elvizo.transfer.smartswitch.fragments.premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.billing.BillingHelper
import app.binding.PremiumBinding
import app.premium.ActionPremiumFragmentToCloneFragment
import app.premium.leavePaywall
import app.premium.ActionPremiumFragmentToLanguageFragment
import app.premium.ActionPremiumFragmentToOnBoardFragment
import app.premium.PremiumFragmentArgs
import app.premium.premiumFragmentLoad
import com.android.billingclient.api.ProductDetails
import com.elvizo.transfer.smartswitch.R
import kotlinx.coroutines.launch

/**
 * The plain weekly paywall (premiumFragment): weekly price, continue starts the purchase, close
 * goes on to the screen the entry point leads to.
 */
class PremiumFragment : PaywallFragment("Premium", 5, 24, 27) {

    companion object {
        const val defaultValue = 0
    }

    var binding: PremiumBinding? = null
    /**
     * Public and null until set outside this class, and the continue button ignores taps while it
     * is null.
     */
    @JvmField
    var productDetails: ProductDetails? = null
    private val args: PremiumFragmentArgs by navArgs()

    override val callFrom get() = args.callFrom

    override fun leave() = navigateByUserState()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Uses the fragment's own layoutInflater rather than the inflater passed in, and returns
        // the root without a parent.
        binding = PremiumBinding.inflate(layoutInflater, null, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.closeLeft?.setOnClickListener { navigateByUserState() }
        binding?.closeRight?.setOnClickListener { navigateByUserState() }
        binding?.continueBtn?.setOnClickListener {
            productDetails?.let { BillingHelper.launchPurchaseFlow(activity, it) }
        }
    }

    /** Called by PremiumTask once the weekly product's prices are stored. */
    fun loadUserData() {
        // lifecycleScope is cancelled when the fragment is destroyed, so a late price load does
        // not run past it.
        lifecycleScope.launch { premiumFragmentLoad(this@PremiumFragment) }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** Leaves the paywall: see leavePaywall. */
    fun navigateByUserState() {
        // leavePaywall receives this paywall's destination id and its three navigation actions, in
        // the same order as the other paywalls pass theirs.
        viewModel.errorState.value = false
        leavePaywall(
            args.callFrom, R.id.premiumFragment, ActionPremiumFragmentToLanguageFragment(),
            ActionPremiumFragmentToOnBoardFragment(), ActionPremiumFragmentToCloneFragment()
        )
    }
}
