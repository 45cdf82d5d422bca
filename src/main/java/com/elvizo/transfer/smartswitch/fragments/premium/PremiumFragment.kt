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
import app.binding.PremiumBinding
import app.observers.ObserverDispatcher
import app.onboarding.PremiumTask
import app.premium.ActionPremiumFragmentToCloneFragment
import app.premium.leavePaywall
import app.premium.ActionPremiumFragmentToLanguageFragment
import app.premium.ActionPremiumFragmentToOnBoardFragment
import app.premium.PremiumFragmentArgs
import app.premium.premiumFragmentLoad
import app.selection.MediaViewModel
import com.android.billingclient.api.ProductDetails
import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.ads.timebaseAd.AppOpenManager
import kotlinx.coroutines.launch
import prefs.PrefsHelper

/**
 * The plain weekly paywall (premiumFragment): weekly price, continue starts the purchase, close
 * goes on to the screen the entry point leads to.
 */
class PremiumFragment : Fragment(), BillingCallback {

    companion object {
        const val defaultValue = 0
    }

    var binding: PremiumBinding? = null
    lateinit var activity: Activity
    @JvmField
    var productDetails: ProductDetails? = null
    private val viewModel: MediaViewModel by activityViewModels()
    private val args: PremiumFragmentArgs by navArgs()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as Activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PremiumBinding.inflate(layoutInflater, null, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppOpenManager.toShowAd = false
        PrefsHelper.logEvent(activity, "Premium_" + args.callFrom)
        BillingHelper.initBillingClient(activity, this, PremiumTask(this, 5))
        viewModel.errorState.observe(viewLifecycleOwner, ObserverDispatcher(this, 24))
        // The close buttons show after two seconds.
        Handler(Looper.getMainLooper()).postDelayed(com.applovin.impl.a.a.b.a.d_2(this, 27), 2000)
        binding?.closeLeft?.setOnClickListener { navigateByUserState() }
        binding?.closeRight?.setOnClickListener { navigateByUserState() }
        binding?.continueBtn?.setOnClickListener {
            productDetails?.let { BillingHelper.launchPurchaseFlow(activity, it) }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateByUserState()
            }
        })
    }

    /** Called by PremiumTask once the weekly product's prices are stored. */
    fun loadUserData() {
        lifecycleScope.launch { premiumFragmentLoad(this@PremiumFragment) }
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
    fun navigateByUserState() {
        viewModel.errorState.value = false
        leavePaywall(
            args.callFrom, R.id.premiumFragment, ActionPremiumFragmentToLanguageFragment(),
            ActionPremiumFragmentToOnBoardFragment(), ActionPremiumFragmentToCloneFragment()
        )
    }
}
