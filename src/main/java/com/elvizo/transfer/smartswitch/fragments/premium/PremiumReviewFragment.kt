/*
 * Shows the review paywall, where a trial switch chooses between the trial plan and the plain
 * weekly plan. Taps on terms, privacy, the second cancel view and the purchase button go to
 * PremiumReviewClickListener with codes 0, 1, 2 and 4. The switch goes to TrialToggleListener, and
 * close and back leave through navigateAfterPurchase. bindPrices runs once the view is created.
 */
package com.elvizo.transfer.smartswitch.fragments.premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.binding.PreviewScreen
import app.premium.ActionPremiumReviewFragmentToCloneFragment
import app.premium.leavePaywall
import app.premium.ActionPremiumReviewFragmentToLanguageFragment
import app.premium.ActionPremiumReviewFragmentToOnBoardFragment
import app.premium.PremiumReviewClickListener
import app.premium.PremiumReviewFragmentArgs
import app.premium.TrialToggleListener
import app.premium.TrialUiUpdateCoroutine
import app.qrscan.asBlock
import com.android.billingclient.api.ProductDetails
import com.elvizo.transfer.smartswitch.R
import kotlinx.coroutines.launch

/**
 * The review paywall (premiumReviewFragment): a trial switch between the trial plan and the plain
 * weekly plan, continue buys the plan shown, terms and policy open their page.
 */
class PremiumReviewFragment : PaywallFragment("PremiumReview", 6, 25, 28) {

    companion object {
        const val UNSET_ID = 0
    }

    var binding: PreviewScreen? = null
    /**
     * primaryProductDetails and secondaryProductDetails are public and stay null until set outside
     * this class.
     */
    @JvmField
    var primaryProductDetails: ProductDetails? = null
    @JvmField
    var secondaryProductDetails: ProductDetails? = null
    private val args: PremiumReviewFragmentArgs by navArgs()

    override val callFrom get() = args.callFrom

    override fun leave() = navigateAfterPurchase()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PreviewScreen.inflate(layoutInflater, null, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            // The int selects the listener's action. Code 3 is not used on this screen, and code 4
            // goes to the purchase button in bindPrices.
            it.termsText.setOnClickListener(PremiumReviewClickListener(this, 0))
            it.privacyText.setOnClickListener(PremiumReviewClickListener(this, 1))
            it.cancelTwo.setOnClickListener(PremiumReviewClickListener(this, 2))
            it.trialSwitch.setOnCheckedChangeListener(TrialToggleListener(this, it))
            it.closeBtn.setOnClickListener { navigateAfterPurchase() }
        }
        bindPrices()
    }

    /** Shows the trial plan; continue then buys the trial product. */
    fun bindPrices() {
        // Returns silently once the view is gone, for example after onDestroyView has set binding
        // to null.
        val binding = binding ?: return
        binding.purchaseButton.setOnClickListener(PremiumReviewClickListener(this, 4))
        // TrialUiUpdateCoroutine is built with the current binding and a null third argument,
        // turned into a block by asBlock, and run in lifecycleScope, so it is cancelled with the
        // fragment.
        lifecycleScope.launch { TrialUiUpdateCoroutine(binding, this@PremiumReviewFragment, null).asBlock()(this) }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** Leaves the paywall: see leavePaywall. */
    fun navigateAfterPurchase() {
        // Clears errorState before navigating, as the other two paywalls do.
        viewModel.errorState.value = false
        leavePaywall(
            args.callFrom, R.id.premiumReviewFragment, ActionPremiumReviewFragmentToLanguageFragment(),
            ActionPremiumReviewFragmentToOnBoardFragment(), ActionPremiumReviewFragmentToCloneFragment()
        )
    }
}
