/*
 * Runs a paywall screen that shows plan buttons, starts a store purchase for the tapped plan, and
 * then leaves for a destination chosen from the callFrom navigation argument and stored
 * preferences. onAttach stores the host activity, and onCreateView, onViewCreated and the billing
 * callbacks all use it. onCreateView builds binding before onViewCreated attaches click listeners
 * to its views, and onDestroyView clears it. A successful purchase, the close images, back press
 * and a closed interstitial all end in navigateByKey or openNextScreen. Those then go through
 * navigateTo or navigateBackToStart, which act only while this fragment is still the current
 * destination. The shared MediaViewModel flags and AppOpenManager.toShowAd are set when the view
 * is created and set again when it is destroyed.
 */
package com.elvizo.transfer.smartswitch.fragments.premium

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.LinearLayout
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
import adhost.AdHostActivity
import app.binding.ResultScreenBinding
import app.billing.AdCallback
import app.billing.BillingCallback
import app.billing.BillingHelper
import app.billing.BillingManager
import prefs.PrefsHelper
import app.premium.ActionAllPremiumFragmentToCloneFragment
import app.premium.ActionAllPremiumFragmentToOnBoardFragment
import app.premium.AllPremiumFragmentArgs
import app.selection.MediaViewModel
import app.observers.ObserverDispatcher
import app.premium.PremiumLoadCoroutine
import app.premium.allPremiumLoad
import app.premium.prepareSplashPaywall
import app.qrscan.asBlock
import app.ui.SystemBarsHelper
import app.reflect.ViewFinder as AppUtils
import com.android.billingclient.api.ProductDetails
import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.ads.timebaseAd.AppOpenManager
import com.elvizo.transfer.smartswitch.ads.timebaseAd.TimeBaseAdCallback
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * The fragment is its own click listener, billing callback and ad callback, so navigateByKey can
 * pass this as both listeners to showInterstitial.
 */
class AllPremiumFragment : Fragment(), View.OnClickListener, BillingCallback,
    AdCallback, TimeBaseAdCallback {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Null before onCreateView and after onDestroyView, and every use goes through ?., so clicks
     * or delayed callbacks that arrive without a view do nothing.
     */
    var binding: ResultScreenBinding? = null
    /**
     * Assigned in onAttach, so reading it before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity: Activity
    /**
     * When any of these three is null, its plan's click branch still updates the text but starts
     * no purchase, because each launch sits inside ?.let.
     */
    @JvmField
    var trialProductDetails: ProductDetails?=null
    @JvmField
    var monthlyProductDetails: ProductDetails?=null
    @JvmField
    var lifetimeProductDetails: ProductDetails?=null
    /**
     * Only the layoutA branch sets this true, and layoutB and panel reset it. It starts false, so
     * the textF link works before any plan is tapped.
     */
    private var isLifetimeSelected = false
    /**
     * Ensures the screen-shown event is sent once, either from onViewCreated or from the first
     * onResume.
     */
    private var hasResumed = false

    val premiumViewModel: MediaViewModel by activityViewModels()
    val fragmentArgs: AllPremiumFragmentArgs by navArgs()
    private val adClosedCallback: () -> Unit = { openNextScreen() }

    /**
     * After a successful purchase, the purchase is tracked with the same callFrom key and the
     * screen leaves by the same route as the close buttons.
     */
    override fun onSuccess() {
        AppUtils.trackPurchase(activity, fragmentArgs.callFrom)
        navigateByKey()
    }

    override fun onFailure() {
    }

    /**
     * Views are matched against binding's views in order. When binding is null, every branch
     * compares against null, so a real view matches none.
     */
    override fun onClick(view: View) {
        when (view) {
            binding?.imageC -> navigateByKey()
            binding?.imageB -> navigateByKey()
            binding?.layoutB -> {
                isLifetimeSelected = false

                // If monthlyPrice holds no text, the renewal price comes from the
                // monthlyOfferPrice preference; the offer length always comes from
                // monthlyOfferDays.
                binding?.textD?.text = if(PrefsHelper.getInstance().monthlyPrice == ""){
                    "After ${PrefsHelper.getInstance().preferences!!.getString("monthlyOfferDays", "")},auto-renews at ${PrefsHelper.getInstance().preferences!!.getString("monthlyOfferPrice", "")} billed every month. Cancel anytime"
                }else{
                    "After ${PrefsHelper.getInstance().preferences!!.getString("monthlyOfferDays", "")},auto-renews at ${PrefsHelper.getInstance().monthlyPrice} billed every month. Cancel anytime"
                }
                // Subscription plans show textF and hide textG, and the lifetime branch does the
                // reverse.
                binding?.textF?.visibility =  View.VISIBLE
                binding?.textG?.visibility = View.GONE
                // A failed launch is printed and swallowed, so the text changes stay and the user
                // stays on this screen.
                try {
                    // Monthly and trial purchases go through BillingHelper, while the lifetime
                    // purchase goes through BillingManager.
                    monthlyProductDetails?.let { BillingHelper.launchPurchaseFlow(activity, it) }
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            binding?.layoutA -> {
                isLifetimeSelected = true

                binding?.textD?.text = ""
                binding?.textF?.visibility =  View.GONE
                binding?.textG?.visibility = View.VISIBLE
                try {
                    lifetimeProductDetails?.let { BillingManager.launchPurchaseFlow(activity, it) }
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            binding?.panel -> {
                isLifetimeSelected = false
                // If weeklyPrice is "$2.99" and trialPeriod is "3 days", textD reads "$2.99/Week
                // after FREE 3 days Trial".
                binding?.textD?.text = "${PrefsHelper.getInstance().weeklyPrice}/Week after FREE ${PrefsHelper.getInstance().trialPeriod} Trial"
                binding?.textF?.visibility =  View.VISIBLE
                binding?.textG?.visibility = View.GONE
                try {
                    trialProductDetails?.let { BillingHelper.launchPurchaseFlow(activity, it) }
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            binding?.textF-> {
                // The link only opens while the last chosen plan is not the lifetime one, which
                // matches textF being hidden in that state.
                if (!isLifetimeSelected) {
                    try {
                        activity.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://terms.example/offer")
                            )
                        )
                    } catch (e: ActivityNotFoundException) {
                        // If no app can handle the link, the exception is printed and the tap has
                        // no other effect.
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be an Activity, or attaching throws ClassCastException.
        activity = context as Activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A stored language code replaces the default locale and the activity's resource
        // configuration before inflation, so the strings loaded below resolve in that language.
        // With no code stored, nothing changes.
        val locale = PrefsHelper.getInstance().languageCode?.let { Locale(it) }
        if (locale != null) {
            Locale.setDefault(locale)
            val config = Configuration(activity.resources.configuration)
            config.setLocale(locale)
            activity.resources.updateConfiguration(config, activity.resources.displayMetrics)
        }

        val view = layoutInflater.inflate(R.layout.fragment_all_premium, null, false)

        // Every required child view must be present, the first missing one is reported
        fun <T : View> bind(id: Int): T {
            // The cast is unchecked inside bind. A view of the wrong class only fails, with
            // ClassCastException, where the result is stored in a typed val.
            @Suppress("UNCHECKED_CAST")
            return AppUtils.findChildViewById(id, view) as T?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        // Calls whose result is discarded only check that the view exists. If the layout lacks any
        // of these IDs, onCreateView throws and the screen is not created.
        bind<ConstraintLayout>(R.id.actionBtnss)
        bind<AppCompatImageView>(R.id.ads_chk)
        bind<AppCompatImageView>(R.id.ads_cross)
        bind<AppCompatImageView>(R.id.ads_icon)
        bind<AppCompatTextView>(R.id.ads_txt)
        val backImage = bind<AppCompatImageView>(R.id.backImage)
        bind<AppCompatTextView>(R.id.basic)
        val between = bind<View>(R.id.between)
        val between1 = bind<View>(R.id.between1)
        val between2 = bind<View>(R.id.between2)
        val closeLeft = bind<AppCompatImageView>(R.id.closeLeft)
        val closeRight = bind<AppCompatImageView>(R.id.closeRight)
        val continueBtn = bind<TextView>(R.id.continueBtn)
        bind<ConstraintLayout>(R.id.customer)
        bind<AppCompatImageView>(R.id.customer_chk)
        bind<AppCompatImageView>(R.id.customer_cross)
        bind<AppCompatImageView>(R.id.customer_icon)
        bind<AppCompatTextView>(R.id.customer_txt)
        bind<ConstraintLayout>(R.id.detailText)
        bind<ConstraintLayout>(R.id.empty)
        val emptySpace = bind<View>(R.id.empty_space)
        bind<ConstraintLayout>(R.id.feature)
        val lifetimeBtn = bind<ConstraintLayout>(R.id.lifetimeBtn)
        bind<AppCompatTextView>(R.id.lifetimeBtnDescription)
        val lifetimeBtnPrice = bind<AppCompatTextView>(R.id.lifetimeBtnPrice)
        bind<AppCompatTextView>(R.id.lifetimeBtnPriceOff)
        val monthlyBtn = bind<ConstraintLayout>(R.id.monthlyBtn)
        bind<AppCompatTextView>(R.id.monthlyBtnDescription)
        val monthlyBtnPrice = bind<AppCompatTextView>(R.id.monthlyBtnPrice)
        val monthlyBtnPriceOff = bind<AppCompatTextView>(R.id.monthlyBtnPriceOff)
        bind<ConstraintLayout>(R.id.noAds)
        val offerText = bind<AppCompatTextView>(R.id.offerText)
        val popular = bind<AppCompatTextView>(R.id.popular)
        bind<AppCompatTextView>(R.id.prem)
        val privacyDetail = bind<AppCompatTextView>(R.id.privacyDetail)
        val privacyDetailAll = bind<AppCompatTextView>(R.id.privacyDetailAll)
        bind<ConstraintLayout>(R.id.removeAd)
        bind<AppCompatImageView>(R.id.removeAd_chk)
        bind<AppCompatImageView>(R.id.removeAd_cross)
        bind<AppCompatImageView>(R.id.removeAd_icon)
        bind<AppCompatTextView>(R.id.removeAd_txt)
        bind<LinearLayout>(R.id.scrollView)
        val shine = bind<View>(R.id.shine)
        val trialBtn = bind<RelativeLayout>(R.id.trialBtn)
        bind<ConstraintLayout>(R.id.unlimited)
        bind<AppCompatImageView>(R.id.unlimited_chk)
        bind<AppCompatImageView>(R.id.unlimited_cross)
        bind<AppCompatImageView>(R.id.unlimited_icon)
        bind<AppCompatTextView>(R.id.unlimited_txt)
        bind<ConstraintLayout>(R.id.unlock)
        bind<AppCompatImageView>(R.id.unlock_chk)
        bind<AppCompatImageView>(R.id.unlock_cross)
        bind<AppCompatImageView>(R.id.unlock_icon)
        bind<AppCompatTextView>(R.id.unlock_txt)
        bind<ConstraintLayout>(R.id.videoView)

        // The layout's root must be a ConstraintLayout for this cast and the binding below.
        val root = view as ConstraintLayout
        // The binding receives only the views kept in vals above. Later code reaches them through
        // the binding's own property names, such as panel, layoutA and imageC.
        binding = ResultScreenBinding(
            root,
            backImage,
            between,
            between1,
            between2,
            closeLeft,
            closeRight,
            continueBtn,
            emptySpace,
            lifetimeBtn,
            lifetimeBtnPrice,
            monthlyBtn,
            monthlyBtnPrice,
            monthlyBtnPriceOff,
            offerText,
            popular,
            privacyDetail,
            privacyDetailAll,
            shine,
            trialBtn
        )
        return root
    }

    override fun onDestroyView() {
        // The four launch-flow sources leave emptyState false. Every other source, including an
        // unknown one, sets it true as the view goes away.
        when (fragmentArgs.callFrom) {
            "splashAD" -> premiumViewModel.emptyState.value = false
            "splash" -> premiumViewModel.emptyState.value = false
            "PremOnBoard" -> premiumViewModel.emptyState.value = false
            "splashLang" -> premiumViewModel.emptyState.value = false
            else -> premiumViewModel.emptyState.value = true
        }
        // Restores what onViewCreated turned off, so app-open ads are allowed again after this
        // screen.
        AppOpenManager.toShowAd = true
        // Cleared before super.onDestroyView so no view references outlive the view.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Covers the case onViewCreated skipped because an ad host was showing. Only the four
        // launch-flow sources are tracked here, so any other source created while an ad host was
        // showing gets no screen-shown event.
        if (!hasResumed) {
            hasResumed = true
            val source = fragmentArgs.callFrom
            if (source == "splash" || source == "splashAD" || source == "PremOnBoard" || source == "splashLang") {
                AppUtils.trackScreenShown(activity, source)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All six listeners route to onClick, which tells them apart by identity.
        binding?.imageB?.setOnClickListener(this)
        binding?.imageC?.setOnClickListener(this)
        binding?.layoutB?.setOnClickListener(this)
        binding?.layoutA?.setOnClickListener(this)
        binding?.panel?.setOnClickListener(this)
        binding?.textF?.setOnClickListener(this)

        // Both flags are set for as long as this view exists, and onDestroyView sets them again.
        premiumViewModel.emptyState.value = false
        AppOpenManager.toShowAd = false

        // Only the two splash sources prepare the paywall from the stored preferences.
        if (fragmentArgs.callFrom == "splash" || fragmentArgs.callFrom == "splashAD") {
            prepareSplashPaywall(activity, PrefsHelper.getInstance())
        }

        // Setting hasResumed here stops onResume from sending a second event for the same screen.
        if (!AdHostActivity.isShowing) {
            hasResumed = true
            AppUtils.trackScreenShown(activity, fragmentArgs.callFrom)
        }
        // Both helpers receive nullable views, since they read binding through ?.
        AppUtils.loadBackgroundImage(activity, binding?.imageA)
        AppUtils.setupConfirmButton(activity, binding?.panel, binding?.viewE)

        val window = activity.window
        // On API 30 and up, the status and navigation bars are shown through the insets controller
        // and given their behavior. Older versions clear all systemUiVisibility flags, which also
        // leaves both bars visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val insetsController = window.insetsController
            if (insetsController != null) {
                insetsController.show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                SystemBarsHelper.applyBehavior(insetsController)
            }
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = 0
        }

        // A purchase or ad flagged in progress routes on to the next screen.
        premiumViewModel.errorState.observe(viewLifecycleOwner, ObserverDispatcher(this, 20))

        // Runs in the fragment's lifecycleScope, which is cancelled when the fragment is destroyed
        // rather than when its view is.
        lifecycleScope.launch {
            PremiumLoadCoroutine(this@AllPremiumFragment, null).asBlock()(this)
        }
        // Prices load in a separate coroutine, so the view is returned and shown before they
        // arrive.
        loadPrices()

        val handler = Handler(Looper.getMainLooper())
        // imageC appears 2000 ms after view creation. If the view is gone by then, the ?. chain
        // makes the runnable do nothing.
        handler.postDelayed({
            binding?.imageC?.visibility = View.VISIBLE
        }, 2000)

        // Tied to viewLifecycleOwner and enabled from the start, so system back routes through
        // navigateByKey like the close images instead of popping directly.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateByKey()
                }
            }
        )
    }

    /**
     * Every exit path goes through here, chosen by callFrom. For example, with "clonePhone" and
     * appPurchased false, it pops back instead of opening the clone screen.
     */
    fun navigateByKey() {
        Log.d("8237476", "navigate" + fragmentArgs.callFrom)
        // The exit is tracked for every source before any routing or ad.
        AppUtils.trackScreenExit(activity, fragmentArgs.callFrom)
        when (fragmentArgs.callFrom) {
            "splashAD" -> {
                if (!PrefsHelper.getInstance().appPurchased) {
                    // For an unpurchased "splashAD" visit, an interstitial is shown with this
                    // fragment as both callbacks. onAdLoaded sets errorState true, and onAdClosed
                    // later calls openNextScreen.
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
                    openNextScreen()
                }
            }

            "splash" -> {
                openNextScreen()
            }

            "linkDevice" -> {
                // Only a purchased user goes on to the link screen. Without a purchase, the user
                // returns to the previous screen.
                if (PrefsHelper.getInstance().appPurchased) {
                    navigateTo(ActionOnlyNavDirections(R.id.action_allPremiumFragment_to_linkFragment))
                } else navigateBackToStart()
            }

            "PremOnBoard" -> {
                navigateToDashboard()
            }

            "splashLang" -> {
                // Unlike openNextScreen, this branch skips the onboarding flags and only chooses
                // between the offer and the dashboard by launch count.
                if (PrefsHelper.getInstance().isSecondLaunch) {
                    if(PrefsHelper.getInstance().showOfferOnSecondLaunch){
                        navigateToOffer()
                    }else{
                        navigateToDashboard()
                    }
                } else {
                    if(PrefsHelper.getInstance().showOfferOnFirstLaunch){
                        navigateToOffer()
                    }else{
                        navigateToDashboard()
                    }
                }
            }

            "dashSpecial" -> {
                // loadingState is set before the pop, so it is already true when the previous
                // destination shows again.
                premiumViewModel.loadingState.value = true
                navigateBackToStart()
            }

            "clonePhone" -> {
                // Same rule as linkDevice: the clone screen is reached only after a purchase.
                if (PrefsHelper.getInstance().appPurchased) {
                    navigateTo(ActionAllPremiumFragmentToCloneFragment())
                } else navigateBackToStart()
            }

            else -> {
                // Any other source, including an empty one, returns to the previous screen.
                navigateBackToStart()
            }
        }
    }

    fun navigateToDashboard() {
        // errorState is cleared before navigating so the flag raised by onAdLoaded does not stay
        // on.
        premiumViewModel.errorState.value = false
        navigateTo(ActionOnlyNavDirections(R.id.action_allPremiumFragment_to_dashboardFragment))
    }

    fun navigateTo(directions: NavDirections) {
        // Acts only while the fragment is added and visible and the current destination is still
        // allPremiumFragment. A second call after the first navigation, such as a tap followed by
        // an ad closing, therefore does nothing.
        if (isAdded && isVisible) {
            try {
                val navController = findNavController()
                val currentDestination = navController.currentDestination
                if (currentDestination != null && currentDestination.id == R.id.allPremiumFragment) {
                    view?.let { Navigation.findNavController(it).navigate(directions) }
                }
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun navigateToOffer() {
        // Uses the same action as the onboarding branches of openNextScreen, so the offer and
        // onboarding routes reach the same destination.
        navigateTo(ActionAllPremiumFragmentToOnBoardFragment())
    }

    fun navigateBackToStart() {
        // Uses the same guards as navigateTo, but pops the back stack instead of navigating
        // forward.
        if (isAdded && isVisible) {
            try {
                val navController = findNavController()
                val currentDestination = navController.currentDestination
                if (currentDestination != null && currentDestination.id == R.id.allPremiumFragment) {
                    view?.let { Navigation.findNavController(it).popBackStack() }
                }
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun loadPrices() {
        // The try covers only the launch call. Errors thrown inside allPremiumLoad surface in the
        // coroutine, not in these catches.
        try {
            lifecycleScope.launch {
                allPremiumLoad(this@AllPremiumFragment)
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAdLoaded(value: String) {
        // errorState stays true until openNextScreen or navigateToDashboard clears it.
        premiumViewModel.errorState.value = true
    }

    override fun onAdClosed(value: String) {
        // Closing the interstitial continues the splash flow. openNextScreen clears errorState
        // first.
        openNextScreen()
    }

    /**
     * The next screen depends on launch count and remote preferences. Onboarding wins first, then
     * the offer, then the dashboard. errorState is cleared first so any purchase-in-progress state
     * from onPurchaseStarted does not stay on.
     */
    fun openNextScreen(){
        premiumViewModel.errorState.value = false
        val nextScreen = PrefsHelper.getInstance()
        // For example, on a second launch with allTimeOnBoard false and showOfferOnSecondLaunch
        // true, navigateToOffer is called. With both flags false, the dashboard opens.
        if (nextScreen.isSecondLaunch) {
            if (nextScreen.allTimeOnBoard) {
                navigateTo(ActionAllPremiumFragmentToOnBoardFragment())
            } else {
                if(PrefsHelper.getInstance().showOfferOnSecondLaunch){
                    navigateToOffer()
                }else{
                    navigateToDashboard()
                }
            }
        } else {
            if (nextScreen.firstTimeOnBoard) {
                navigateTo(ActionAllPremiumFragmentToOnBoardFragment())
            } else {
                if(PrefsHelper.getInstance().showOfferOnFirstLaunch){
                    navigateToOffer()
                }else{
                    navigateToDashboard()
                }
            }
        }
    }
}
