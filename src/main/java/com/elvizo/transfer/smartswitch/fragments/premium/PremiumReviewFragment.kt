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
import app.binding.PreviewScreen
import app.observers.ObserverDispatcher
import app.onboarding.PremiumTask
import app.premium.ActionPremiumReviewFragmentToCloneFragment
import app.premium.leavePaywall
import app.premium.ActionPremiumReviewFragmentToLanguageFragment
import app.premium.ActionPremiumReviewFragmentToOnBoardFragment
import app.premium.PremiumReviewClickListener
import app.premium.PremiumReviewFragmentArgs
import app.premium.TrialToggleListener
import app.premium.TrialUiUpdateCoroutine
import app.qrscan.asBlock
import app.selection.MediaViewModel
import com.android.billingclient.api.ProductDetails
import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.ads.timebaseAd.AppOpenManager
import kotlinx.coroutines.launch
import prefs.PrefsHelper

/**
 * The review paywall (premiumReviewFragment): a trial switch between the trial plan and the plain
 * weekly plan, continue buys the plan shown, terms and policy open their page.
 */
class PremiumReviewFragment : Fragment(), BillingCallback {

    companion object {
        const val UNSET_ID = 0
    }

    var binding: PreviewScreen? = null
    lateinit var activity: Activity
    @JvmField
    var primaryProductDetails: ProductDetails? = null
    @JvmField
    var secondaryProductDetails: ProductDetails? = null
    private val viewModel: MediaViewModel by activityViewModels()
    private val args: PremiumReviewFragmentArgs by navArgs()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as Activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PreviewScreen.inflate(layoutInflater, null, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppOpenManager.toShowAd = false
        PrefsHelper.logEvent(activity, "PremiumReview_" + args.callFrom)
        BillingHelper.initBillingClient(activity, this, PremiumTask(this, 6))
        viewModel.errorState.observe(viewLifecycleOwner, ObserverDispatcher(this, 25))
        // The close buttons show after two seconds.
        Handler(Looper.getMainLooper()).postDelayed(com.applovin.impl.a.a.b.a.d_2(this, 28), 2000)
        binding?.let {
            it.termsText.setOnClickListener(PremiumReviewClickListener(this, 0))
            it.privacyText.setOnClickListener(PremiumReviewClickListener(this, 1))
            it.cancelTwo.setOnClickListener(PremiumReviewClickListener(this, 2))
            it.trialSwitch.setOnCheckedChangeListener(TrialToggleListener(this, it))
            it.closeBtn.setOnClickListener { navigateAfterPurchase() }
        }
        bindPrices()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateAfterPurchase()
            }
        })
    }

    /** Shows the trial plan; continue then buys the trial product. */
    fun bindPrices() {
        val binding = binding ?: return
        binding.purchaseButton.setOnClickListener(PremiumReviewClickListener(this, 4))
        lifecycleScope.launch { TrialUiUpdateCoroutine(binding, this@PremiumReviewFragment, null).asBlock()(this) }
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
    fun navigateAfterPurchase() {
        viewModel.errorState.value = false
        leavePaywall(
            args.callFrom, R.id.premiumReviewFragment, ActionPremiumReviewFragmentToLanguageFragment(),
            ActionPremiumReviewFragmentToOnBoardFragment(), ActionPremiumReviewFragmentToCloneFragment()
        )
    }
}
