/*
 * Runs the splash screen: it applies the saved language, builds the view binding by hand, and
 * either sends non-purchased users through a consent request or calls initAds directly for
 * purchased ones. initAds initializes Firebase and Mobile Ads once, loads the splash interstitial,
 * starts the Remote Config fetch, and starts a delayed-navigation coroutine whose delay depends on
 * connectivity. When the fetch succeeds, onRemoteConfigFetched parses several JSON strings into
 * App.container.appPrefs, and later navigation reads those flags. When loadingState in the shared
 * view model turns true, the continue button appears. Tapping it shows the interstitial, and
 * closing the ad calls finishSplash, which picks an ad or premium screen, or the language, premium
 * or dashboard destination.
 */
package com.elvizo.transfer.smartswitch.fragments.splash

import adhost.AdHostActivity
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import com.android.billingclient.api.ProductDetails
import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.ads.nativaAndBanner.NativeAndBannerAds
import com.elvizo.transfer.smartswitch.ads.timebaseAd.TimeBaseAdCallback
import com.elvizo.transfer.smartswitch.ads.timebaseAd.TimebaseAdListener
import com.elvizo.transfer.smartswitch.utils.App
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.tasks.Task
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import app.billing.AdCallback
import app.billing.BillingCallback
import databinding.FragmentSplashBinding
import app.binding.MultiLayoutBinding
import com.elvizo.transfer.smartswitch.ads.nativaAndBanner.nativePreFetch.NativeAdClassPreFetch
import app.selection.Event
import app.selection.MediaViewModel
import app.splash.AdScreenDefaultDestination
import app.splash.AdScreenEightDestination
import app.splash.AdScreenNineDestination
import app.splash.AdScreenOneDestination
import app.splash.AdScreenTenDestination
import app.splash.AdScreenThreeDestination
import app.splash.ConsentInfoListener
import app.splash.DelayedNavigationCoroutine
import app.splash.SplashLoadCoroutine
import app.splash.SplashToAllPremiumAction
import app.splash.SplashToLanguageAction
import app.splash.SplashToPremiumDestination
import extensions.hideSystemBars
import extensions.isNetworkConnected
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import prefs.PrefsHelper
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Splash screen fragment that also implements the interstitial, time-based ad, billing and ad
 * callbacks, so the ad host can report events back to it. It passes itself to loadInterstitial and
 * showInterstitial for that purpose, and those events drive loadingState and finishSplash.
 */
class SplashFragment: Fragment(), TimeBaseAdCallback, TimebaseAdListener, BillingCallback, AdCallback {
    /**
     * Host activity captured in onAttach and used for every Context-taking call below. Because it
     * is lateinit, any method reaching it before onAttach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity: Activity
    /**
     * Assigned in onCreateView and nulled in onDestroyView. Every later access uses ?. or an
     * explicit null check, so ad and Remote Config callbacks that arrive after the view is
     * destroyed do nothing to the views instead of crashing.
     */
    var binding: FragmentSplashBinding? = null
    /**
     * startDelayedNavigation resets this to 0. onResume restarts the network check only when it
     * equals exactly 100, so a pause at any other value does not restart the delay.
     */
    var waitCounter = 0
    /**
     * One-shot guard for initAds. getAndSet(true) returns false only for the first caller, so SDK
     * initialization, the interstitial load and the Remote Config fetch run once per fragment
     * instance, however many times initAds is called.
     */
    val started = AtomicBoolean(false)
    /**
     * Assigned only on the non-purchased path in onViewCreated, so it stays null for purchased
     * users.
     */
    @JvmField var consentInfo: ConsentInformation? = null
    /**
     * Scoped to the activity, so loadingState, refreshState and selectAllState written here are
     * seen by any other fragment in the same activity that uses MediaViewModel.
     */
    private val viewModel: MediaViewModel by activityViewModels()
    /**
     * Assigned in initRemoteConfig. onRemoteConfigFetched reads it, and it is reached only through
     * the completion listener registered after that assignment.
     */
    lateinit var remoteConfig: FirebaseRemoteConfig
    @JvmField var productSlot1: ProductDetails? = null
    @JvmField var productSlot2: ProductDetails? = null
    @JvmField var productSlot3: ProductDetails? = null
    @JvmField var productSlot4: ProductDetails? = null
    @JvmField var productSlot5: ProductDetails? = null
    /**
     * Set by every onPause. onResume clears it only when it actually restarts the network check,
     * so it can stay true across several pause/resume cycles.
     */
    var paused = false
    /**
     * Empty success and failure handlers: these notifications are accepted but change nothing in
     * the splash flow.
     */
    override fun onSuccess() {
    }

    override fun onFailure() {
    }

    /**
     * Setting loadingState to true triggers the observer in onViewCreated. That observer makes the
     * continue button visible and sets refreshState to true, so this callback is what unlocks the
     * user's way forward.
     */
    override fun onAdLoaded(value: String) {
        viewModel.loadingState.value = true
    }

    /**
     * Listener handed to showInterstitial. Its onAdLoaded is empty, so a load reported through it
     * never touches loadingState; only a close event moves the flow on, through finishSplash.
     */
    private val adListener = object : TimeBaseAdCallback {
        override fun onAdLoaded(value: String) {
        }

        override fun onAdClosed(value: String) {
            finishSplash()
        }
    }

    /**
     * This method and adListener.onAdClosed both end in finishSplash. A second call after
     * navigation has no effect on the screen, because navigateTo only navigates while the current
     * destination is still the splash.
     */
    override fun onAdClosed(value: String) {
        finishSplash()
    }
    /**
     * Gets the Remote Config singleton and sets a minimum fetch interval of 1 second, so almost
     * every launch fetches instead of serving cached values. It then fetches and activates. The
     * completion listener is registered with the activity, so the Tasks API drops it if the
     * activity stops before the fetch completes.
     */
    fun initRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance()
        val remoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(1)
            .build()
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings)

        // onRemoteConfigFetched receives the task whether it succeeded or failed; it checks
        // isSuccessful itself.
        remoteConfig.fetchAndActivate().addOnCompleteListener(activity) { task ->
            onRemoteConfigFetched(task)
        }
    }
    /**
     * Casts the context to Activity. A host that is not an Activity throws ClassCastException
     * here, before any other lifecycle method runs.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as Activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A null saved language name skips the locale change and the device locale stays in
        // effect. For example, a stored name "de" makes Locale("de") the JVM default and rewrites
        // the activity's resource configuration. This must happen before the inflate below, so the
        // splash strings resolve in that language.
        val currentLocale = App.container.appPrefs.languageName?.let { Locale(it) }
        currentLocale?.let { locale ->
            Locale.setDefault(locale)
            // Copies the current configuration instead of editing the live object, sets the locale
            // on the copy, and pushes it back through updateConfiguration together with the
            // current display metrics.
            val config = Configuration(activity.resources.configuration)
            config.setLocale(locale)
            activity.resources.updateConfiguration(config, activity.resources.displayMetrics)
        }

        // Inflates through the fragment's layoutInflater property; the inflater parameter goes
        // unused. attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = layoutInflater.inflate(R.layout.fragment_splash, container, false)

        // Explicitly check all required views
        val appName = view.findViewById<AppCompatTextView>(R.id.appName)
        // Lookups cover both the views the binding needs and views only checked for presence, such
        // as bottomBannerAd, constraintLayout4, lottie and progressLayout.
        val bottomBannerAd = view.findViewById<ConstraintLayout>(R.id.bottomBannerAd)
        val constraintLayout4 = view.findViewById<ConstraintLayout>(R.id.constraintLayout4)
        val containAdsText = view.findViewById<AppCompatTextView>(R.id.containAdsText)
        val continueBtn = view.findViewById<AppCompatButton>(R.id.continueBtn)
        val lottie = view.findViewById<LottieAnimationView>(R.id.lottie)
        val nativeLayoutBottom = view.findViewById<View>(R.id.nativeLayoutBottom)
        val progressLayout = view.findViewById<ConstraintLayout>(R.id.progressLayout)
        val progressSplash = view.findViewById<ProgressBar>(R.id.progressSplash)
        val progressText = view.findViewById<AppCompatTextView>(R.id.progressText)

        // Throw custom error if any required view is missing
        if (appName == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.appName)}")
        // The checks run in order, so the first missing ID raises the exception, and its message
        // carries the full resource name from getResourceName. Removing any of these IDs from
        // fragment_splash fails here, even for views the binding does not receive.
        if (bottomBannerAd == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.bottomBannerAd)}")
        if (constraintLayout4 == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.constraintLayout4)}")
        if (containAdsText == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.containAdsText)}")
        if (continueBtn == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.continueBtn)}")
        if (lottie == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.lottie)}")
        if (nativeLayoutBottom == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.nativeLayoutBottom)}")
        if (progressLayout == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.progressLayout)}")
        if (progressSplash == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.progressSplash)}")
        if (progressText == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.progressText)}")

        // Builds the binding by hand from the checked views. The root cast requires
        // fragment_splash's root to be a ConstraintLayout and throws ClassCastException otherwise.
        // The native ad container is passed through MultiLayoutBinding.bindAdsLayout before being
        // stored.
        binding = FragmentSplashBinding(
            view as ConstraintLayout,
            containAdsText,
            continueBtn,
            MultiLayoutBinding.bindAdsLayout(nativeLayoutBottom),
            progressSplash,
            progressText
        )

        return view
    }
    /**
     * Clears the static isOnScreen flag and the binding before the superclass teardown. Observers,
     * ad callbacks and the Remote Config handler that run later then find a null binding and skip
     * their view updates.
     */
    override fun onDestroyView() {
        isOnScreen = false
        binding = null
        super.onDestroyView()
    }
    override fun onPause() {
        super.onPause()
        // Marks the pause so that onResume can decide whether to restart the delayed navigation.
        paused = true
    }

    override fun onResume() {
        super.onResume()
        // The restart needs both a pause and a counter of exactly 100. Example: pause while
        // waitCounter is 40, then resume, and nothing happens while paused stays true. Pause at
        // 100, then resume, and paused becomes false; checkNetworkAndContinue then calls
        // startDelayedNavigation, which sets waitCounter back to 0.
        if (paused && waitCounter == 100) {
            paused = false
            checkNetworkAndContinue()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Static flag shared across all instances through the companion object; true from here
        // until onDestroyView.
        isOnScreen = true
        activity.hideSystemBars()
        // Purchased users skip consent and start ads at once. Otherwise initAds is not called
        // here: a ConsentInfoListener wrapping this fragment is handed to
        // requestConsentInfoUpdate, and that listener receives the outcome.
        if (App.container.appPrefs.appPurchased.not()){
            // Builds consent request parameters that tag the user as not under the age of consent.
            val params = ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build()
            consentInfo = UserMessagingPlatform.getConsentInformation(activity)
            // Two separate ConsentInfoListener instances, both wrapping this fragment, fill the
            // success-listener and failure-listener arguments.
            consentInfo?.requestConsentInfoUpdate(
                activity,
                params, ConsentInfoListener(this), ConsentInfoListener(this))
        }else{
            initAds()
        }
        // Logs one of two analytics events based on the isNetworkConnected extension. This check
        // is separate from the ConnectivityManager check in checkNetworkAndContinue, which decides
        // the navigation delay.
        if (activity.isNetworkConnected()) {
            PrefsHelper.logEvent(activity, "splash")
        } else {
            PrefsHelper.logEvent(activity, "splash_without_internet")
        }
        // A second event records first launch versus later launches, using the same firstTime flag
        // that navigateAfterSplash and finishSplash branch on.
        if (App.container.appPrefs.firstTime){
            PrefsHelper.logEvent(activity, "splash_FT")
        }else{
            PrefsHelper.logEvent(activity, "splash_ST")
        }
        // Launches SplashLoadCoroutine in the fragment's lifecycleScope, not the view's. It is
        // therefore cancelled when the fragment is destroyed, not when its view is. The cast
        // adapts the coroutine object to the suspend block type launch expects.
        lifecycleScope.launch(
            block = SplashLoadCoroutine(this@SplashFragment, null) as suspend CoroutineScope.() -> Unit
        )
        // Registers an enabled callback with an empty body, so the back button does nothing while
        // the splash is shown. Tying it to viewLifecycleOwner removes the callback when the view
        // is destroyed, so it cannot outlive the splash.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                }
            }
        )
        // loadingState drives the continue button. true shows it and raises refreshState; false
        // hides it. finishSplash sets it back to false. Both branches return early when the
        // binding has already been cleared.
        viewModel.loadingState.observe(viewLifecycleOwner, Observer { loaded ->
            if (loaded) {
                if (binding==null) return@Observer
                binding!!.continueBtn.visibility = View.VISIBLE
                viewModel.refreshState.value = true
            } else {
                if (binding==null) return@Observer
                binding!!.continueBtn.visibility = View.GONE
            }
        })
    }
    /**
     * Picks the next screen from flags stored by onRemoteConfigFetched: first launches use the
     * firstTime flags, later launches the allTime flags. Language wins over onboarding, and the
     * dashboard is the fallback. Example: firstTime true, firstTimeLanguage false and
     * firstTimeOnBoard true lead to SplashToPremiumDestination.
     */
    fun navigateAfterSplash() {
        if (App.container.appPrefs.firstTime) {
            if (App.container.appPrefs.firstTimeLanguage) {
                navigateTo(
                    SplashToLanguageAction()
                )
            } else if (App.container.appPrefs.firstTimeOnBoard){
                navigateTo(
                    SplashToPremiumDestination()
                )
            }else{
                navigateTo(
                    ActionOnlyNavDirections(R.id.action_splashFragment_to_dashboardFragment)
                )
            }
        } else {
            // Later launches follow the same priority with the allTime flags. Example:
            // allTimeLanguage true goes to the language screen whatever allTimeOnBoard holds.
            if (App.container.appPrefs.allTimeLanguage) {
                navigateTo(
                    SplashToLanguageAction()
                )
            } else if (App.container.appPrefs.allTimeOnBoard) {
                navigateTo(
                    SplashToPremiumDestination()
                )
            } else {
                navigateTo(
                    ActionOnlyNavDirections(R.id.action_splashFragment_to_dashboardFragment)
                )
            }
        }

    }

    /**
     * Decides whether an ad or premium screen comes before normal navigation. playAds 1 and 2
     * differ only in the adloadout string passed on ("splashAD" or "splash"). Any other playAds
     * value, including 0, goes straight to navigateAfterSplash. Example: playAds 2, adLoc 9 and
     * loadAdAtSplash true lead to AdScreenNineDestination("splash").
     */
    fun navigateWithAd(playAds: Int, adLoc: Int, loadAdAtSplash: Boolean) {
        when (playAds) {
            1 -> {
                // With loadAdAtSplash false, a playAds of 1 still skips the ad screen and uses
                // normal navigation.
                if (loadAdAtSplash){
                    navigateToAdScreen(adLoc,"splashAD")
                }else{
                    navigateAfterSplash()
                }

            }
            2 -> {
                if (loadAdAtSplash){
                    navigateToAdScreen(adLoc,"splash")
                }else{
                    navigateAfterSplash()
                }

            }
            else -> navigateAfterSplash()
        }
    }

    /**
     * Runs after the interstitial closes, or at once from showInterstitial for purchased users. It
     * records firstClick, resets refreshState and loadingState (the observer then hides the
     * continue button), and then navigates.
     */
    fun finishSplash() {
        // prefs!! throws NullPointerException if the preferences object is null, before any
        // navigation happens.
        App.container.appPrefs.prefs!!.edit().putBoolean("firstClick", true).apply()
        viewModel.refreshState.value = false
        viewModel.loadingState.value = false
        // Purchased users always go straight to the dashboard, skipping the language screen,
        // onboarding and any ad screen.
        if (App.container.appPrefs.appPurchased) {
            navigateTo(
                ActionOnlyNavDirections(R.id.action_splashFragment_to_dashboardFragment)
            )
        } else {
            val ind = App.container.appPrefs
            // First launches use firstTimePremium and premFirstSplashVar, later launches
            // allTimePremium and premAllSplashVar. adLoc is premiumForSplash on both paths.
            // Example: firstTime false, allTimePremium true, premAllSplashVar 1 and
            // premiumForSplash 3 lead to AdScreenThreeDestination("splashAD").
            if (ind.firstTime){
                val loadAdSplash = ind.firstTimePremium
                val playAdSplash = ind.premFirstSplashVar
                val adLocSplash = ind.premiumForSplash
                navigateWithAd(playAdSplash, adLocSplash,loadAdSplash)
            }else{
                val loadAdSplash = ind.allTimePremium
                val playAdSplash = ind.premAllSplashVar
                val adLocSplash = ind.premiumForSplash
                navigateWithAd(playAdSplash, adLocSplash,loadAdSplash)
            }
        }
    }

    /**
     * The started guard makes everything after it run on the first call only. SDK initialization,
     * the interstitial load and initRemoteConfig share one try, while the progress views, the
     * network check and the button listener sit outside it and still run when initialization
     * throws.
     */
    fun initAds() {
        // A repeat call returns before touching any views, so the continue-button listener is also
        // set only once.
        if (started.getAndSet(true)) return
        try {
            FirebaseApp.initializeApp(activity)
            MobileAds.initialize(activity)
            // The inner try lets a failure while loading the interstitial still reach
            // initRemoteConfig. By contrast, a NoClassDefFoundError or IllegalStateException from
            // FirebaseApp or MobileAds skips the interstitial load and the Remote Config fetch.
            try {
                val txt = activity.getString(R.string.admob_splash_int)
                // Passes this fragment as the callback, so a successful load can arrive at
                // onAdLoaded above and reveal the continue button.
                AdHostActivity.loadInterstitial(activity, txt, this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            initRemoteConfig()
        } catch (e: NoClassDefFoundError) {
            e.cause
        } catch (e: IllegalStateException) {
            Log.d("837check", "ex$e")
            e.cause
        }

        // Show the progress views while loading
        binding?.progressSplash?.visibility = View.VISIBLE
        // The progress views are made visible here, after initialization has been attempted, and
        // stay visible until the view is replaced by navigation.
        binding?.progressText?.visibility = View.VISIBLE
        // Starts the delayed navigation, with the delay chosen by the current network
        // capabilities.
        checkNetworkAndContinue()
        // The button stays hidden until loadingState turns true, so this listener only fires after
        // the interstitial reports a load. Tapping goes to showInterstitial.
        binding?.continueBtn?.setOnClickListener { showInterstitial() }
    }



    /**
     * Navigates only while the fragment is added and visible and the current destination is still
     * the splash. After the first navigation the destination changes, so later calls from a second
     * ad callback, a timer or a click do nothing. Navigation exceptions are printed and not
     * rethrown.
     */
    fun navigateTo(directions: NavDirections) {
        if (isAdded && isVisible) {
            try {
                val navController = findNavController()
                val currentDestination = navController.currentDestination
                if (currentDestination != null && currentDestination.id == R.id.splashFragment) {
                    // Navigation goes through the view's controller; a null view skips the call
                    // silently.
                    view?.findNavController()?.navigate(directions)
                }
            } catch (e: NullPointerException) {
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Maps adLoc to a destination, passing adloadout through. The value 2 uses
     * SplashToAllPremiumAction instead of an AdScreen destination, and values without a branch,
     * such as 0, 4 or 11, fall to AdScreenDefaultDestination.
     */
    fun navigateToAdScreen(adLoc: Int, adloadout: String) {
        when(adLoc) {
            1 -> navigateTo(AdScreenOneDestination(adloadout))
            2 -> navigateTo(SplashToAllPremiumAction(adloadout))
            3 -> navigateTo(AdScreenThreeDestination(adloadout))
            8 -> navigateTo(AdScreenEightDestination(adloadout))
            9 -> navigateTo(AdScreenNineDestination(adloadout))
            10 -> navigateTo(AdScreenTenDestination(adloadout))
            else -> navigateTo(AdScreenDefaultDestination(adloadout))
        }
    }

    /**
     * Resets waitCounter to 0 and shows the progress bar, then starts DelayedNavigationCoroutine
     * with this fragment and the delay. The coroutine runs in a new CoroutineScope on the main
     * dispatcher, not in lifecycleScope, so destroying the fragment does not cancel it.
     */
    fun startDelayedNavigation(delayMillis: Long) {
        waitCounter = 0
        binding?.progressSplash?.visibility = View.VISIBLE

        CoroutineScope(Dispatchers.Main).launch(
            block = DelayedNavigationCoroutine(this@SplashFragment, delayMillis)
        )
    }
    /**
     * Shows the splash interstitial ad unless the app is purchased.
     * If the user is a premium user, finishes the splash screen instead.
     */
    fun showInterstitial() {
        // A hidden fragment does nothing on a tap: no ad is shown and no navigation starts.
        if (isVisible) {
            val showAdsWarning = App.container.appPrefs
            if (!showAdsWarning.appPurchased) {
                // Creates an AdHostActivity instance only to call showInterstitial. The call gets
                // the admob_splash_int string, the true flag, adListener and this fragment as
                // callbacks, and the "Splash" label. Either callback's onAdClosed leads to
                // finishSplash.
                AdHostActivity().showInterstitial(
                    "",
                    activity,
                    activity.getString(R.string.admob_splash_int),
                    true,
                    adListener,
                    this,
                    "Splash"
                )
            } else {
                // Purchased users skip the ad and go straight to finishSplash, which sends them to
                // the dashboard.
                finishSplash()
            }
        }
    }

    /**
     * Does nothing unless the fetch succeeded, so values stored on earlier launches stay in place.
     * It parses five JSON strings in turn: splash/timebase/app-open, screen control, localization,
     * onboarding and other screens. Each sits in its own try, so bad JSON in one section skips
     * only that section. Inside a section, values written before the failing key are kept and
     * later keys keep their old values.
     */
    private fun onRemoteConfigFetched(task: Task<Boolean>) {
        if (task.isSuccessful) {
            remoteConfig.fetchAndActivate()
            PrefsHelper.logEvent(activity, "splash_remote_fetch")
            try {
                // If the fetched string is not valid JSON, the JSONObject constructor throws
                // JSONException. The final Exception clause catches it, and nothing from this
                // first section is stored.
                val myKeyRemoteConfigResponse =
                    remoteConfig.getString(activity.getString(R.string.ad_splash))
                Log.i("getting_remote_ids", "remoteConfig2: $myKeyRemoteConfigResponse")
                val jsonObject = JSONObject(myKeyRemoteConfigResponse)
                // All three arrays must exist and have an element 0 before any value is stored.
                // Only element 0 of each is read, so extra elements are ignored.
                val sp = jsonObject.getJSONArray("Splash")
                val timeBase = jsonObject.getJSONArray("timebaseCounter")
                val appOpenAll = jsonObject.getJSONArray("appopenAll")

                val myObject = sp.getJSONObject(0)
                val loper = timeBase.getJSONObject(0)
                val appOpenLoper = appOpenAll.getJSONObject(0)
                // Each of the three sub-blocks below has its own JSONException handler. A missing
                // key in the splash object therefore does not stop the timebase and app-open
                // values from being saved.
                try {
                    App.container.appPrefs.splashBannerAd = myObject.getString("ban")
                    App.container.appPrefs.splashShowAdLoading = myObject.getBoolean("ad_loading")
                    // Runs only after both splash values are stored, so the banner uses the fresh
                    // settings. The binding passed in may already be null if the view has been
                    // destroyed.
                    NativeAndBannerAds.showSplashBannerAd(activity, App.container, binding)
                } catch (e: JSONException) {
                    Log.d("getting_remote_ids", "Splash" + e.message)
                }
                try {
                    App.container.appPrefs.timeBaseAd = loper.getBoolean("timebase")
                    App.container.appPrefs.timeBaseInterstitialLoading = loper.getBoolean("all_int_loading")
                    App.container.appPrefs.timeBaseInterstitial = loper.getString("all_int")
                    App.container.appPrefs.timeBaseAdTimerValue = loper.getInt("timebase_ad_timer_value")
                    App.container.appPrefs.timeBaseAdCounter = loper.getInt("counter_ad")
                    // Reached only when all five timebase keys parse. It converts the stored timer
                    // code into the timeBaseAdTimer value in milliseconds.
                    applyTimebaseTimer()
                } catch (e: JSONException) {
                    Log.d("getting_remote_ids", "timebase" + e.message)
                }
                try {
                    App.container.appPrefs.allAppOpenId = appOpenLoper.getString("all_app_open")
                    App.container.appPrefs.appOpenLoading = appOpenLoper.getBoolean("all_app_open_loading")
                } catch (e: JSONException) {
                    Log.d("getting_remote_ids", "timebase" + e.message)
                }
            } catch (ex: NullPointerException) {
                // The catch order matters: NullPointerException has to come before its superclass
                // RuntimeException. JSONException is a checked Exception on Android, so it reaches
                // only the last clause. All three clauses just log.
                Log.d("FetchAd12", "NullPointerException$ex")
            } catch (ex: RuntimeException) {
                Log.d("FetchAd12", "RuntimeException$ex")
            } catch (ex: Exception) {
                Log.d("FetchAd12", "Exception$ex")
            }

            // screen control part
            try {
                // A missing key stops this section at that point: flags set before it are updated,
                // and the rest keep their previous values. These flags are what
                // navigateAfterSplash, finishSplash and the prefetch check at the end read.
                val myKeyScreenControlConfigResponse =
                    remoteConfig.getString(activity.getString(R.string.ad_screen_controll))
                Log.i("getting_remote_ids", "screenControl: $myKeyScreenControlConfigResponse")
                val jsonObject = JSONObject(myKeyScreenControlConfigResponse)
                val sp = jsonObject.getJSONArray("screen_control")
                val myScreeObject = sp.getJSONObject(0)
                // The language and onboarding flags feed navigateAfterSplash directly. For
                // example, loc_first_time_contol true routes a first launch to the language
                // screen.
                App.container.appPrefs.firstTimeLanguage =
                    myScreeObject.getBoolean("loc_first_time_contol")
                App.container.appPrefs.allTimeLanguage =
                    myScreeObject.getBoolean("loc_all_time_contol")
                App.container.appPrefs.firstTimeOnBoard =
                    myScreeObject.getBoolean("onboarding_first_time_contol")
                App.container.appPrefs.allTimeOnBoard =
                    myScreeObject.getBoolean("onboarding_all_time_contol")
                App.container.appPrefs.firstTimePremium =
                    myScreeObject.getBoolean("premium_first_time_contol")
                App.container.appPrefs.allTimePremium =
                    myScreeObject.getBoolean("premium_all_time_contol")
                App.container.appPrefs.showExitScreen =
                    myScreeObject.getBoolean("exit_screen_show")
                App.container.appPrefs.showLangSysNav =
                    myScreeObject.getBoolean("loc_nav_show")
                App.container.appPrefs.showOnBoardSysNav =
                    myScreeObject.getBoolean("onboarding_nav_show")
                App.container.appPrefs.showDashboardSysNav =
                    myScreeObject.getBoolean("dashboard_nav_show")
                App.container.appPrefs.showInnerSysNav =
                    myScreeObject.getBoolean("innerDash_nav_show")
                App.container.appPrefs.showExitNav =
                    myScreeObject.getBoolean("exit_nav_show")
                App.container.appPrefs.showTransferSysNav =
                    myScreeObject.getBoolean("transfer_nav_show")
                // premFirstSplashVar and premAllSplashVar become navigateWithAd's playAds
                // argument, and premiumForSplash becomes its adLoc.
                App.container.appPrefs.premFirstSplashVar =
                    myScreeObject.getInt("premium_flow_first_time")
                App.container.appPrefs.premAllSplashVar =
                    myScreeObject.getInt("premium_flow_all_time")
                App.container.appPrefs.premiumForSplash =
                    myScreeObject.getInt("splash_prem_control")
                App.container.appPrefs.premiumForDbHeader =
                    myScreeObject.getInt("header_prem_control")
                App.container.appPrefs.premiumForDbClone =
                    myScreeObject.getInt("other_prem_control")
                App.container.appPrefs.premFileTransHeader =
                    myScreeObject.getInt("floating_prem_control")
                App.container.appPrefs.premiumForBanner =
                    myScreeObject.getInt("banner_prem_control")
                App.container.appPrefs.doActionOnClose =
                    myScreeObject.getBoolean("other_prem_action_control")



            } catch (ex: NullPointerException) {
                Log.d("FetchAd12", "NullPointerException$ex")
            } catch (ex: RuntimeException) {
                Log.d("FetchAd12", "RuntimeException$ex")
            } catch (ex: Exception) {
                Log.d("FetchAd12", "Exception$ex")
            }

            // lang part
            try {
                // Localization settings follow the same all-or-prefix rule. languageNativeAd is
                // written to App.container itself, not to appPrefs like the other values.
                val myKeyLanguageConfigResponse =
                    remoteConfig.getString(activity.getString(R.string.ad_lang_key))
                Log.i("getting_remote_ids", "languageControl: $myKeyLanguageConfigResponse")
                val jsonObject = JSONObject(myKeyLanguageConfigResponse)
                val sp = jsonObject.getJSONArray("Localization")
                val myLangObject = sp.getJSONObject(0)
                App.container.appPrefs.languageChoiceAd = myLangObject.getInt("ad_type")
                App.container.appPrefs.langShowAdLoading = myLangObject.getBoolean("ad_loading")
                App.container.appPrefs.languageBannerAd = myLangObject.getString("ban")
                App.container.languageNativeAd = myLangObject.getString("nat")
                App.container.appPrefs.langAdRefresh = myLangObject.getInt("refresh")
                App.container.appPrefs.langAdClickAble = myLangObject.getBoolean("nat_clickable")
                App.container.appPrefs.langNatTxtColor = myLangObject.getString("nat_cta_text_color")
                App.container.appPrefs.langNatBtnColor = myLangObject.getString("nat_cta_btn_color")
                App.container.appPrefs.langNatCTASize = myLangObject.getInt("nat_cta_size")
                App.container.appPrefs.langNatCTAHeight = myLangObject.getInt("nat_cta_height")
                App.container.appPrefs.langNatCTAPos = myLangObject.getInt("button_position")
                App.container.appPrefs.langNatTxt = myLangObject.getInt("button_text")
                App.container.appPrefs.langAdBtnAnimated = myLangObject.getBoolean("button_animation")
            } catch (ex: NullPointerException) {
                Log.d("FetchAd12", "NullPointerException$ex")
            } catch (ex: RuntimeException) {
                Log.d("FetchAd12", "RuntimeException$ex")
            } catch (ex: Exception) {
                Log.d("FetchAd12", "Exception$ex")
            }

            // onboard part

            try {
                val myKeyOnBoardingConfigResponse =
                    remoteConfig.getString(activity.getString(R.string.ad_onboard_key))
                Log.i("getting_remote_ids", "onBoardControl: $myKeyOnBoardingConfigResponse")
                // All seven arrays and their element 0 are fetched before any value is written. A
                // missing array or an empty array therefore leaves every onboarding preference
                // unchanged; a missing key inside an object stops partway.
                val jsonObject = JSONObject(myKeyOnBoardingConfigResponse)
                val sp: JSONArray = jsonObject.getJSONArray("OnBoardOne")
                val sp2: JSONArray = jsonObject.getJSONArray("OnBoardTwo")
                val sp3: JSONArray = jsonObject.getJSONArray("OnBoardThree")
                val spPrem: JSONArray = jsonObject.getJSONArray("OnBoardPremium")
                val full1: JSONArray = jsonObject.getJSONArray("OnBoardFull1")
                val full2: JSONArray = jsonObject.getJSONArray("OnBoardFull2")
                val addControl: JSONArray = jsonObject.getJSONArray("AllOnBoardingControl")
                val boardOne = sp.getJSONObject(0)
                val boardTwo = sp2.getJSONObject(0)
                val boardThree = sp3.getJSONObject(0)
                val boardPremium = spPrem.getJSONObject(0)
                val boardFull1 = full1.getJSONObject(0)
                val boardFull2 = full2.getJSONObject(0)
                val boardAllControl = addControl.getJSONObject(0)
                App.container.appPrefs.onBoardOneChoiceAd = boardOne.getInt("ad_type")
                App.container.appPrefs.onBoardOneBannerAd = boardOne.getString("ban")
                App.container.appPrefs.onBoardOneNativeAd = boardOne.getString("nat")
                App.container.appPrefs.onBoardOneNatCTASize = boardOne.getInt("nat_cta_size")
                App.container.appPrefs.onBoardTwoChoiceAd = boardTwo.getInt("ad_type")
                App.container.appPrefs.onBoardTwoBannerAd = boardTwo.getString("ban")
                App.container.appPrefs.onBoardTwoNativeAd = boardTwo.getString("nat")
                App.container.appPrefs.onBoardTwoNatCTASize = boardTwo.getInt("nat_cta_size")
                App.container.appPrefs.onBoardThreeChoiceAd = boardThree.getInt("ad_type")
                App.container.appPrefs.onBoardThreeBannerAd = boardThree.getString("ban")
                App.container.appPrefs.onBoardThreeNativeAd = boardThree.getString("nat")
                App.container.appPrefs.onBoardThreeNatCTASize = boardThree.getInt("nat_cta_size")
                //onBoardFullNativeAd
                App.container.appPrefs.onBoardFourNativeAd = boardFull1.getString("nat")
                App.container.appPrefs.onBoardFiveNativeAd = boardFull2.getString("nat")
                // The shared onboarding controls come from the AllOnBoardingControl object,
                // separate from the per-page values above.
                App.container.appPrefs.onBoardSwipeControl = boardAllControl.getBoolean("swipe")
                App.container.appPrefs.onBoardSkipControl = boardAllControl.getBoolean("skip")
                App.container.appPrefs.onBoardSwipeAnimated = boardAllControl.getBoolean("skip_animation")
                App.container.appPrefs.onBoardBtnType = boardAllControl.getBoolean("button_type")
                App.container.appPrefs.onBoardPos = boardAllControl.getInt("button_position")
                App.container.appPrefs.onBoardTextStart = boardAllControl.getInt("button_text_start")
                App.container.appPrefs.onBoardTextEnd = boardAllControl.getInt("button_text_last")
                App.container.appPrefs.onBoardBtnAnimated = boardAllControl.getBoolean("button_animation")
                App.container.appPrefs.onBoardShowAdLoading = boardAllControl.getBoolean("ad_loading")
                App.container.appPrefs.onBoardAdClickAble = boardAllControl.getBoolean("nat_clickable")
                App.container.appPrefs.onBoardNatCtaTxtColor = boardAllControl.getString("nat_cta_text_color")
                App.container.appPrefs.onBoardNatBtnColor = boardAllControl.getString("nat_cta_btn_color")
                App.container.appPrefs.onBoardNatCTAHeight = boardAllControl.getInt("nat_cta_height")
                App.container.appPrefs.onBoardFullNativeType = boardAllControl.getInt("full_nat_type")
                App.container.appPrefs.onBoardBtnControl = boardAllControl.getBoolean("swipe")
                App.container.appPrefs.onBoardLoadControl = boardAllControl.getBoolean("ad_show_once")
                // This value decides, together with the language flags, whether the prefetch at
                // the end of this method starts.
                App.container.appPrefs.onBoardOnePreFetch =
                    boardAllControl.getBoolean("onBoardOnePreFetch")
                App.container.appPrefs.onBoardOneAnimation =
                    boardAllControl.getBoolean("onboardOneAnimation")

                // The premium onboarding page's values are written last, so any failure earlier in
                // this section leaves them unchanged.
                App.container.appPrefs.onBoardPremiumChoiceAd =
                    boardPremium.getInt("ad_type")
                App.container.appPrefs.onBoardPremiumBannerAd =
                    boardPremium.getString("ban")
                App.container.appPrefs.onBoardPremiumNativeAd =
                    boardPremium.getString("nat")
                App.container.appPrefs.onBoardPremiumNatCTASize =
                    boardPremium.getInt("nat_cta_size")


            } catch (ex: NullPointerException) {
                Log.d("FetchAd12", "NullPointerException$ex")
            } catch (ex: RuntimeException) {
                Log.d("FetchAd12", "RuntimeException$ex")
            } catch (ex: Exception) {
                Log.d("FetchAd12", "Exception$ex")
            }

            // other part

            try {
                // All fifteen arrays and their element 0 must be present before any screen's
                // values are written. After that, each screen gets the same ten fields: ad type,
                // loading flag, banner, native, refresh, clickable, two colors, CTA size and CTA
                // height.
                val myKeyOtherConfigResponse =
                    remoteConfig.getString(activity.getString(R.string.ad_others_key))
                Log.i("getting_remote_ids", "otherAdsKeys: $myKeyOtherConfigResponse")
                val jsonObject = JSONObject(myKeyOtherConfigResponse)
                val dashDefault: JSONArray = jsonObject.getJSONArray("dashboard")
                val inviteDefault: JSONArray = jsonObject.getJSONArray("Invite")
                val useToHowDefault: JSONArray = jsonObject.getJSONArray("howtoUse")
                val viewpagerDefault: JSONArray = jsonObject.getJSONArray("chooseFile")
                val qrDefault: JSONArray = jsonObject.getJSONArray("qr")
                val scannerDefault: JSONArray = jsonObject.getJSONArray("scan")
                val cloneDashboardDefault: JSONArray = jsonObject.getJSONArray("phoneClone")
                val cloneFileDefault: JSONArray = jsonObject.getJSONArray("phoneCloneFile")
                val linkCreatorDefault: JSONArray = jsonObject.getJSONArray("Link")
                val storegeRestoreDefault: JSONArray = jsonObject.getJSONArray("history")
                val localStorageDefault: JSONArray = jsonObject.getJSONArray("stroage")
                val exitFragmentDefault: JSONArray = jsonObject.getJSONArray("exit")
                val settinFragmentDefault: JSONArray = jsonObject.getJSONArray("setting")
                val transferDefault: JSONArray = jsonObject.getJSONArray("transfer")
                val premiumDefault: JSONArray = jsonObject.getJSONArray("premium")

                val dashBoardObject = dashDefault.getJSONObject(0)
                val inviteObject = inviteDefault.getJSONObject(0)
                val useToHowObject = useToHowDefault.getJSONObject(0)
                val viewPagerObject = viewpagerDefault.getJSONObject(0)
                val qrObject = qrDefault.getJSONObject(0)
                val scannerObject = scannerDefault.getJSONObject(0)
                val cloneDashboardObject = cloneDashboardDefault.getJSONObject(0)
                val cloneFileObject = cloneFileDefault.getJSONObject(0)
                val linkCreatorObject = linkCreatorDefault.getJSONObject(0)
                val storegeRestoreObject = storegeRestoreDefault.getJSONObject(0)
                val localStorageObject = localStorageDefault.getJSONObject(0)
                val exitFragObject = exitFragmentDefault.getJSONObject(0)
                val settingFragmentObject = settinFragmentDefault.getJSONObject(0)
                val transferObject = transferDefault.getJSONObject(0)
                val premiumObject = premiumDefault.getJSONObject(0)
                App.container.appPrefs.dashboardNewChoiceAd = dashBoardObject.getInt("ad_type")
                App.container.appPrefs.dashboardNewShowAdLoading = dashBoardObject.getBoolean("ad_loading")
                App.container.appPrefs.dashboardNewBannerAd = dashBoardObject.getString("ban")
                App.container.appPrefs.dashboardNewNativeAd = dashBoardObject.getString("nat")
                App.container.appPrefs.dashboardNewAdRefresh = dashBoardObject.getInt("refresh")
                App.container.appPrefs.dashboardNewAdClickAble = dashBoardObject.getBoolean("nat_clickable")
                App.container.appPrefs.dashboardNewNatTxtColor = dashBoardObject.getString("nat_cta_text_color")
                App.container.appPrefs.dashboardNewNatBtnColor = dashBoardObject.getString("nat_cta_btn_color")
                App.container.appPrefs.dashboardNewNatCTASize = dashBoardObject.getInt("nat_cta_size")
                App.container.appPrefs.dashboardNewNatCTAHeight = dashBoardObject.getInt("nat_cta_height")
                // The dashboard object also carries two extra keys beyond the ten shared fields:
                // hide_floating_action and dash_first_click.
                App.container.appPrefs.hideFloatingAction = dashBoardObject.getBoolean("hide_floating_action")
                val ad1Click = dashBoardObject.getBoolean("dash_first_click")
                // dash_first_click is written straight into SharedPreferences under
                // "firstClickDash" instead of through a property. apply() saves asynchronously.
                App.container.appPrefs.prefs!!.edit().putBoolean("firstClickDash", ad1Click).apply()

                App.container.appPrefs.inviteFragChoiceAd = inviteObject.getInt("ad_type")
                App.container.appPrefs.inviteFragShowAdLoading = inviteObject.getBoolean("ad_loading")
                App.container.appPrefs.inviteFragBannerAd = inviteObject.getString("ban")
                App.container.appPrefs.inviteFragNativeAd = inviteObject.getString("nat")
                App.container.appPrefs.inviteFragAdRefresh = inviteObject.getInt("refresh")
                App.container.appPrefs.inviteFragAdClickAble = inviteObject.getBoolean("nat_clickable")
                App.container.appPrefs.inviteFragNatTxtColor = inviteObject.getString("nat_cta_text_color")
                App.container.appPrefs.inviteFragNatBtnColor = inviteObject.getString("nat_cta_btn_color")
                App.container.appPrefs.inviteFragNatCTASize = inviteObject.getInt("nat_cta_size")
                App.container.appPrefs.inviteFragNatCTAHeight = inviteObject.getInt("nat_cta_height")


                App.container.appPrefs.useToHowChoiceAd = useToHowObject.getInt("ad_type")
                App.container.appPrefs.useToHowShowAdLoading = useToHowObject.getBoolean("ad_loading")
                App.container.appPrefs.useToHowBannerAd = useToHowObject.getString("ban")
                App.container.appPrefs.useToHowNativeAd = useToHowObject.getString("nat")
                App.container.appPrefs.useToHowAdRefresh = useToHowObject.getInt("refresh")
                App.container.appPrefs.useToHowAdClickAble = useToHowObject.getBoolean("nat_clickable")
                App.container.appPrefs.useToHowNatTxtColor = useToHowObject.getString("nat_cta_text_color")
                App.container.appPrefs.useToHowNatBtnColor = useToHowObject.getString("nat_cta_btn_color")
                App.container.appPrefs.useToHowNatCTASize = useToHowObject.getInt("nat_cta_size")
                App.container.appPrefs.useToHowNatCTAHeight = useToHowObject.getInt("nat_cta_height")


                App.container.appPrefs.viewPagerChoiceAd = viewPagerObject.getInt("ad_type")
                App.container.appPrefs.viewPagerShowAdLoading = viewPagerObject.getBoolean("ad_loading")
                App.container.appPrefs.viewPagerBannerAd = viewPagerObject.getString("ban")
                App.container.appPrefs.viewPagerNativeAd = viewPagerObject.getString("nat")
                App.container.appPrefs.viewPagerAdRefresh = viewPagerObject.getInt("refresh")
                App.container.appPrefs.viewPagerAdClickAble = viewPagerObject.getBoolean("nat_clickable")
                App.container.appPrefs.viewPagerNatTxtColor = viewPagerObject.getString("nat_cta_text_color")
                App.container.appPrefs.viewPagerNatBtnColor = viewPagerObject.getString("nat_cta_btn_color")
                App.container.appPrefs.viewPagerNatCTASize = viewPagerObject.getInt("nat_cta_size")
                App.container.appPrefs.viewPagerNatCTAHeight = viewPagerObject.getInt("nat_cta_height")


                // Values from the qr object are stored under the zenveTra properties.
                App.container.appPrefs.zenveTraChoiceAd = qrObject.getInt("ad_type")
                App.container.appPrefs.zenveTraShowAdLoading = qrObject.getBoolean("ad_loading")
                App.container.appPrefs.zenveTraBannerAd = qrObject.getString("ban")
                App.container.appPrefs.zenveTraNativeAd = qrObject.getString("nat")
                App.container.appPrefs.zenveTraAdRefresh = qrObject.getInt("refresh")
                App.container.appPrefs.zenveTraAdClickAble = qrObject.getBoolean("nat_clickable")
                App.container.appPrefs.zenveTraNatTxtColor = qrObject.getString("nat_cta_text_color")
                App.container.appPrefs.zenveTraNatBtnColor = qrObject.getString("nat_cta_btn_color")
                App.container.appPrefs.zenveTraNatCTASize = qrObject.getInt("nat_cta_size")
                App.container.appPrefs.zenveTraNatCTAHeight = qrObject.getInt("nat_cta_height")


                App.container.appPrefs.scannerChoiceAd = scannerObject.getInt("ad_type")
                App.container.appPrefs.scannerShowAdLoading = scannerObject.getBoolean("ad_loading")
                App.container.appPrefs.scannerBannerAd = scannerObject.getString("ban")
                App.container.appPrefs.scannerNativeAd = scannerObject.getString("nat")
                App.container.appPrefs.scannerAdRefresh = scannerObject.getInt("refresh")
                App.container.appPrefs.scannerAdClickAble = scannerObject.getBoolean("nat_clickable")
                App.container.appPrefs.scannerNatTxtColor = scannerObject.getString("nat_cta_text_color")
                App.container.appPrefs.scannerNatBtnColor = scannerObject.getString("nat_cta_btn_color")
                App.container.appPrefs.scannerNatCTASize = scannerObject.getInt("nat_cta_size")
                App.container.appPrefs.scannerNatCTAHeight = scannerObject.getInt("nat_cta_height")


                App.container.appPrefs.cloneDashboardChoiceAd = cloneDashboardObject.getInt("ad_type")
                App.container.appPrefs.cloneDashboardShowAdLoading = cloneDashboardObject.getBoolean("ad_loading")
                App.container.appPrefs.cloneDashboardBannerAd = cloneDashboardObject.getString("ban")
                App.container.appPrefs.cloneDashboardNativeAd = cloneDashboardObject.getString("nat")
                App.container.appPrefs.cloneDashboardAdRefresh = cloneDashboardObject.getInt("refresh")
                App.container.appPrefs.cloneDashboardAdClickAble = cloneDashboardObject.getBoolean("nat_clickable")
                App.container.appPrefs.cloneDashboardNatTxtColor = cloneDashboardObject.getString("nat_cta_text_color")
                App.container.appPrefs.cloneDashboardNatBtnColor = cloneDashboardObject.getString("nat_cta_btn_color")
                App.container.appPrefs.cloneDashboardNatCTASize = cloneDashboardObject.getInt("nat_cta_size")
                App.container.appPrefs.cloneDashboardNatCTAHeight = cloneDashboardObject.getInt("nat_cta_height")


                App.container.appPrefs.cloneFileChoiceAd = cloneFileObject.getInt("ad_type")
                App.container.appPrefs.cloneFileShowAdLoading = cloneFileObject.getBoolean("ad_loading")
                App.container.appPrefs.cloneFileBannerAd = cloneFileObject.getString("ban")
                App.container.appPrefs.cloneFileNativeAd = cloneFileObject.getString("nat")
                App.container.appPrefs.cloneFileAdRefresh = cloneFileObject.getInt("refresh")
                App.container.appPrefs.cloneFileAdClickAble = cloneFileObject.getBoolean("nat_clickable")
                App.container.appPrefs.cloneFileNatTxtColor = cloneFileObject.getString("nat_cta_text_color")
                App.container.appPrefs.cloneFileNatBtnColor = cloneFileObject.getString("nat_cta_btn_color")
                App.container.appPrefs.cloneFileNatCTASize = cloneFileObject.getInt("nat_cta_size")
                App.container.appPrefs.cloneFileNatCTAHeight = cloneFileObject.getInt("nat_cta_height")


                App.container.appPrefs.linkCreateChoiceAd = linkCreatorObject.getInt("ad_type")
                App.container.appPrefs.linkCreateShowAdLoading = linkCreatorObject.getBoolean("ad_loading")
                App.container.appPrefs.linkCreateBannerAd = linkCreatorObject.getString("ban")
                App.container.appPrefs.linkCreateNativeAd = linkCreatorObject.getString("nat")
                App.container.appPrefs.linkCreateAdRefresh = linkCreatorObject.getInt("refresh")
                App.container.appPrefs.linkCreateAdClickAble = linkCreatorObject.getBoolean("nat_clickable")
                App.container.appPrefs.linkCreateNatTxtColor = linkCreatorObject.getString("nat_cta_text_color")
                App.container.appPrefs.linkCreateNatBtnColor = linkCreatorObject.getString("nat_cta_btn_color")
                App.container.appPrefs.linkCreateNatCTASize = linkCreatorObject.getInt("nat_cta_size")
                App.container.appPrefs.linkCreateNatCTAHeight = linkCreatorObject.getInt("nat_cta_height")


                App.container.appPrefs.histFragChoiceAd = storegeRestoreObject.getInt("ad_type")
                App.container.appPrefs.histFragShowAdLoading = storegeRestoreObject.getBoolean("ad_loading")
                App.container.appPrefs.histFragBannerAd = storegeRestoreObject.getString("ban")
                App.container.appPrefs.histFragNativeAd = storegeRestoreObject.getString("nat")
                App.container.appPrefs.histFragAdRefresh = storegeRestoreObject.getInt("refresh")
                App.container.appPrefs.histFragAdClickAble = storegeRestoreObject.getBoolean("nat_clickable")
                App.container.appPrefs.histFragNatTxtColor = storegeRestoreObject.getString("nat_cta_text_color")
                App.container.appPrefs.histFragNatBtnColor = storegeRestoreObject.getString("nat_cta_btn_color")
                App.container.appPrefs.histFragNatCTASize = storegeRestoreObject.getInt("nat_cta_size")
                App.container.appPrefs.histFragNatCTAHeight = storegeRestoreObject.getInt("nat_cta_height")


                App.container.appPrefs.storagesChoiceAd = localStorageObject.getInt("ad_type")
                App.container.appPrefs.storagesShowAdLoading = localStorageObject.getBoolean("ad_loading")
                App.container.appPrefs.storagesBannerAd = localStorageObject.getString("ban")
                App.container.appPrefs.storagesNativeAd = localStorageObject.getString("nat")
                App.container.appPrefs.storagesAdRefresh = localStorageObject.getInt("refresh")
                App.container.appPrefs.storagesAdClickAble = localStorageObject.getBoolean("nat_clickable")
                App.container.appPrefs.storagesNatTxtColor = localStorageObject.getString("nat_cta_text_color")
                App.container.appPrefs.storagesNatBtnColor = localStorageObject.getString("nat_cta_btn_color")
                App.container.appPrefs.storagesNatCTASize = localStorageObject.getInt("nat_cta_size")
                App.container.appPrefs.storagesNatCTAHeight = localStorageObject.getInt("nat_cta_height")

                App.container.appPrefs.exitFragChoiceAd = exitFragObject.getInt("ad_type")
                App.container.appPrefs.exitFragShowAdLoading = exitFragObject.getBoolean("ad_loading")
                App.container.appPrefs.exitFragBannerAd = exitFragObject.getString("ban")
                App.container.appPrefs.exitFragNativeAd = exitFragObject.getString("nat")
                App.container.appPrefs.exitFragAdRefresh = exitFragObject.getInt("refresh")
                App.container.appPrefs.exitFragAdClickAble = exitFragObject.getBoolean("nat_clickable")
                App.container.appPrefs.exitFragNatTxtColor = exitFragObject.getString("nat_cta_text_color")
                App.container.appPrefs.exitFragNatBtnColor = exitFragObject.getString("nat_cta_btn_color")
                App.container.appPrefs.exitFragNatCTASize = exitFragObject.getInt("nat_cta_size")
                App.container.appPrefs.exitFragNatCTAHeight = exitFragObject.getInt("nat_cta_height")

                // settings fragment

                App.container.appPrefs.drawerChoiceAd = settingFragmentObject.getInt("ad_type")
                App.container.appPrefs.drawerShowAdLoading = settingFragmentObject.getBoolean("ad_loading")
                App.container.appPrefs.drawerBannerAd = settingFragmentObject.getString("ban")
                App.container.appPrefs.drawerNativeAd = settingFragmentObject.getString("nat")
                App.container.appPrefs.drawerAdRefresh = settingFragmentObject.getInt("refresh")
                App.container.appPrefs.drawerAdClickAble = settingFragmentObject.getBoolean("nat_clickable")
                App.container.appPrefs.drawerNatTxtColor = settingFragmentObject.getString("nat_cta_text_color")
                App.container.appPrefs.drawerNatBtnColor = settingFragmentObject.getString("nat_cta_btn_color")
                App.container.appPrefs.drawerNatCTASize = settingFragmentObject.getInt("nat_cta_size")
                App.container.appPrefs.drawerNatCTAHeight = settingFragmentObject.getInt("nat_cta_height")


                App.container.appPrefs.transFragChoiceAd = transferObject.getInt("ad_type")
                App.container.appPrefs.transFragShowAdLoading = transferObject.getBoolean("ad_loading")
                App.container.appPrefs.transFragBannerAd = transferObject.getString("ban")
                App.container.appPrefs.transFragNativeAd = transferObject.getString("nat")
                App.container.appPrefs.transFragAdRefresh = transferObject.getInt("refresh")
                App.container.appPrefs.transFragAdClickAble = transferObject.getBoolean("nat_clickable")
                App.container.appPrefs.transFragNatTxtColor = transferObject.getString("nat_cta_text_color")
                App.container.appPrefs.transFragNatBtnColor = transferObject.getString("nat_cta_btn_color")
                App.container.appPrefs.transFragNatCTASize = transferObject.getInt("nat_cta_size")
                App.container.appPrefs.transFragNatCTAHeight = transferObject.getInt("nat_cta_height")
                // premium fragment control
                App.container.appPrefs.premiumFloatBtn = premiumObject.getInt("premium_float_btn")
                App.container.appPrefs.premiumTextTrial = premiumObject.getInt("premium_text_btn")
                App.container.appPrefs.premiumBtnAnimate = premiumObject.getBoolean("premium_btn_animate")
                App.container.appPrefs.inAppRatingDialog = premiumObject.getInt("inAppRatingDialog")
                App.container.appPrefs.premiumBackControlSplash = premiumObject.getBoolean("premiumBackControlSplash")
                App.container.appPrefs.premiumBackControlAll = premiumObject.getBoolean("premiumBackControlAll")
                App.container.appPrefs.premiumDashBanner = premiumObject.getBoolean("premiumDashBanner")
                App.container.appPrefs.premiumCrossIconPos = premiumObject.getBoolean("premiumCrossIconPos")
                App.container.appPrefs.promotionalIcon = premiumObject.getInt("promotionalIcon")
                App.container.appPrefs.dashboardPremiumRewardControl = premiumObject.getInt("dashboardPremiumRewardControl")
                App.container.appPrefs.rewardAd = premiumObject.getString("rewardAd")
                App.container.appPrefs.dbPremiumRewardFileControl = premiumObject.getInt("dbPremiumRewardFile")
                // As the last statement in the try, selectAllState is posted only when the whole
                // other-screens section parsed. Observers of the shared view model receive it
                // wrapped in Event.
                viewModel.selectAllState.value = Event(true)
            } catch (ex: NullPointerException) {
                Log.d("FetchAd12", "NullPointerException$ex")
            } catch (ex: RuntimeException) {
                Log.d("FetchAd12", "RuntimeException$ex")
            } catch (ex: Exception) {
                Log.d("FetchAd12", "Exception$ex")
            }


            // prefetches the first onboarding page's native ad when the language screen (which
            // prefetches it itself) is not next
            val prefs = App.container
            // Reads the flags just stored, firstTimeLanguage on a first launch and allTimeLanguage
            // otherwise. Example: onBoardOnePreFetch true, firstTime false and allTimeLanguage
            // false start the prefetch now. With allTimeLanguage true, nothing is prefetched here.
            if (prefs.onBoardOnePreFetch && !(if (prefs.firstTime) prefs.firstTimeLanguage else prefs.allTimeLanguage)) {
                NativeAdClassPreFetch(activity, viewModel)
            }
        }
    }

    /**
     * isOnScreen lives in the companion, so it is shared by every instance and readable without a
     * fragment reference. onViewCreated sets it and onDestroyView clears it.
     */
    companion object {
        @JvmField
        var isOnScreen = false

        /**
         * Converts the stored timer code, read straight from SharedPreferences under
         * "timeBaseAdTimerValue", into milliseconds. Codes 1 to 5 map to 60000, 45000, 30000,
         * 20000 and 15000. Example: code 4 gives 20000. A missing key gives 0, which, like any
         * value above 5, falls to 60000.
         */
        fun applyTimebaseTimer() {
            when (App.container.appPrefs.prefs!!.getInt("timeBaseAdTimerValue", 0)) {
                1 -> App.container.appPrefs.timeBaseAdTimer = 60000
                2 -> App.container.appPrefs.timeBaseAdTimer = 45000
                3 -> App.container.appPrefs.timeBaseAdTimer = 30000
                4 -> App.container.appPrefs.timeBaseAdTimer = 20000
                5 -> App.container.appPrefs.timeBaseAdTimer = 15000
                else -> App.container.appPrefs.timeBaseAdTimer = 60000
            }
        }
    }

    /**
     * Reads the capabilities of the active network. With no active network, getNetworkCapabilities
     * returns null and the else branch runs. NET_CAPABILITY_INTERNET means the network claims
     * internet access, not that access has been verified.
     */
    fun checkNetworkAndContinue() {
        val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

        if (activeNetwork != null && activeNetwork.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            // A network with internet capability passes 120 as delayMillis; any other case passes
            // 50. Either way startDelayedNavigation resets waitCounter and shows the progress bar.
            startDelayedNavigation(120)
        } else {
            startDelayedNavigation(50)
        }
    }
}
