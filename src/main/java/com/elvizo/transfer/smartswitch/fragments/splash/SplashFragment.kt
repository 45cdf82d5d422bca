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

class SplashFragment: Fragment(), TimeBaseAdCallback, TimebaseAdListener, BillingCallback, AdCallback {
    /**
     * Captured in onAttach. It is used by callbacks that may run after detach, when
     * requireActivity would throw.
     */
    lateinit var activity: Activity
    var binding: FragmentSplashBinding? = null
    /**
     * Progress counter. The value 100 is what onResume treats as waiting for the user.
     */
    var waitCounter = 0
    /**
     * Guards initAds against running twice.
     */
    val started = AtomicBoolean(false)
    @JvmField var consentInfo: ConsentInformation? = null
    private val viewModel: MediaViewModel by activityViewModels()
    lateinit var remoteConfig: FirebaseRemoteConfig
    @JvmField var productSlot1: ProductDetails? = null
    @JvmField var productSlot2: ProductDetails? = null
    @JvmField var productSlot3: ProductDetails? = null
    @JvmField var productSlot4: ProductDetails? = null
    @JvmField var productSlot5: ProductDetails? = null
    var paused = false
    override fun onSuccess() {
    }

    override fun onFailure() {
    }

    /**
     * Interstitial load success only flips loadingState. The continue button is shown through the
     * observer in onViewCreated.
     */
    override fun onAdLoaded(value: String) {
        viewModel.loadingState.value = true
    }

    /**
     * Separate listener passed to showAd. Only its close event matters, and it ends the splash the
     * same way as this fragment's own onAdClosed.
     */
    private val adListener = object : TimeBaseAdCallback {
        override fun onAdLoaded(value: String) {
        }

        override fun onAdClosed(value: String) {
            finishSplash()
        }
    }

    override fun onAdClosed(value: String) {
        finishSplash()
    }
    /**
     * A one-second minimum fetch interval means almost every launch hits the network. The callback
     * is bound to the activity, so it is dropped if the activity stops first.
     */
    fun initRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance()
        val remoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(1)
            .build()
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings)

        // Parsing happens only in onRemoteConfigFetched, and only when the task succeeded. A
        // failed fetch leaves all stored prefs as they were.
        remoteConfig.fetchAndActivate().addOnCompleteListener(activity) { task ->
            onRemoteConfigFetched(task)
        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as Activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Applies the saved language before inflating, so strings in this layout resolve in that
        // locale. A null languageName keeps the system locale.
        val currentLocale = App.container.languageName?.let { Locale(it) }
        currentLocale?.let { locale ->
            Locale.setDefault(locale)
            val config = Configuration(activity.resources.configuration)
            config.setLocale(locale)
            // Changes the activity's resources in place, so this affects later screens too, not
            // just this view.
            activity.resources.updateConfiguration(config, activity.resources.displayMetrics)
        }

        val view = layoutInflater.inflate(R.layout.fragment_splash, container, false)

        // Explicitly check all required views
        val appName = view.findViewById<AppCompatTextView>(R.id.appName)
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
        if (bottomBannerAd == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.bottomBannerAd)}")
        if (constraintLayout4 == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.constraintLayout4)}")
        if (containAdsText == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.containAdsText)}")
        if (continueBtn == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.continueBtn)}")
        if (lottie == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.lottie)}")
        if (nativeLayoutBottom == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.nativeLayoutBottom)}")
        if (progressLayout == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.progressLayout)}")
        if (progressSplash == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.progressSplash)}")
        if (progressText == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.progressText)}")

        // Requires the root view to be a ConstraintLayout. Views found above but not passed here
        // are checked only so a missing id fails early with its resource name.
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
     * Clears the static isOnScreen flag and the binding before the view goes away. Late callbacks
     * must null-check binding.
     */
    override fun onDestroyView() {
        isOnScreen = false
        binding = null
        super.onDestroyView()
    }
    override fun onPause() {
        // Records a pause so onResume can restart the network check.
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        // Resumes the flow only if the user left while waitCounter had reached 100. A pause
        // earlier than that is ignored here, because a delayed navigation is presumably still
        // counting.
        if (paused && waitCounter == 100) {
            paused = false
            checkNetworkAndContinue()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Static flag that other code can read while this view exists.
        isOnScreen = true
        activity.hideSystemBars()
        if (App.container.appPurchased.not()){
            val params = ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build()
            // Consent is requested only for non-purchased users. ConsentInfoListener handles both
            // success and failure and is expected to continue into initAds.
            consentInfo = UserMessagingPlatform.getConsentInformation(activity)
            consentInfo?.requestConsentInfoUpdate(
                activity,
                params, ConsentInfoListener(this), ConsentInfoListener(this))
        }else{
            initAds()
        }
        if (activity.isNetworkConnected()) {
            PrefsHelper.logEvent(activity, "splash")
        } else {
            PrefsHelper.logEvent(activity, "splash_without_internet")
        }
        if (App.container.firstTime){
            PrefsHelper.logEvent(activity, "splash_FT")
        }else{
            PrefsHelper.logEvent(activity, "splash_ST")
        }
        // Runs regardless of purchase or consent state, in parallel with the ad and config setup.
        lifecycleScope.launch(
            block = SplashLoadCoroutine(this@SplashFragment, null) as suspend CoroutineScope.() -> Unit
        )
        // An empty, always-enabled callback consumes back presses, so the user cannot leave the
        // splash until navigation happens.
        requireActivity().onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                }
            }
        )
        // loadingState true shows the continue button and raises refreshState, while false hides
        // it. The null checks cover updates that arrive after onDestroyView cleared binding.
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
     * Language takes priority over onboarding, which takes priority over the dashboard. The
     * first-time and all-time flag sets are chosen by appPrefs.firstTime.
     */
    fun navigateAfterSplash() {
        if (App.container.firstTime) {
            if (App.container.firstTimeLanguage) {
                navigateTo(
                    SplashToLanguageAction()
                )
            } else if (App.container.firstTimeOnBoard){
                navigateTo(
                    SplashToPremiumDestination()
                )
            }else{
                navigateTo(
                    ActionOnlyNavDirections(R.id.action_splashFragment_to_dashboardFragment)
                )
            }
        } else {
            if (App.container.allTimeLanguage) {
                navigateTo(
                    SplashToLanguageAction()
                )
            } else if (App.container.allTimeOnBoard) {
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
     * playAds 1 and 2 differ only in the tag passed to the ad screen ("splashAD" vs "splash"). Any
     * other value, or loadAdAtSplash false, goes through the normal language, onboarding or
     * dashboard order.
     */
    fun navigateWithAd(playAds: Int, adLoc: Int, loadAdAtSplash: Boolean) {
        when (playAds) {
            1 -> {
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
     * Single exit point after the ad closes or the user is premium. The "firstClick" flag is
     * written before navigating, so it is set even if navigation is skipped.
     */
    fun finishSplash() {
        App.container.prefs!!.edit().putBoolean("firstClick", true).apply()
        // Clears both shared LiveData flags first. A later screen observing the activity-scoped
        // view model then does not see a stale "loaded" state.
        viewModel.refreshState.value = false
        viewModel.loadingState.value = false
        // Purchased users always go straight to the dashboard. The premium screens and ad screens
        // are skipped regardless of the remote flags.
        if (App.container.appPurchased) {
            navigateTo(
                ActionOnlyNavDirections(R.id.action_splashFragment_to_dashboardFragment)
            )
        } else {
            val ind = App.container
            if (ind.firstTime){
                // First launch reads the first-time flags. premiumForSplash chooses the ad screen
                // in both branches.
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

    fun initAds() {
        // getAndSet makes this run once per fragment instance. Both the consent callback path and
        // the purchased path call it, and a second call would initialize the SDKs and fetch remote
        // config again.
        if (started.getAndSet(true)) return
        // SDK start-up failures of these two types are swallowed. The progress UI and navigation
        // below still run.
        try {
            FirebaseApp.initializeApp(activity)
            MobileAds.initialize(activity)
            try {
                // An ad-load error is caught separately so remote config is still initialized.
                val txt = activity.getString(R.string.admob_splash_int)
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
        binding?.progressText?.visibility = View.VISIBLE
        // Starts the delayed navigation even before remote config arrives, using whatever values
        // are already stored.
        checkNetworkAndContinue()
        // Set after the progress views are shown. With a null binding there is no button, and the
        // flow relies on the delayed navigation alone.
        binding?.continueBtn?.setOnClickListener { showInterstitial() }
    }



    fun navigateTo(directions: NavDirections) {
        // Guards against navigating after the fragment is detached or hidden. Timers and ad
        // callbacks can arrive late.
        if (isAdded && isVisible) {
            // Any navigation failure is logged and swallowed, so the user simply stays on splash.
            try {
                val navController = findNavController()
                val currentDestination = navController.currentDestination
                // Navigates only while splash is still the current destination. A second call,
                // such as an ad close after a timer already navigated, is then a no-op instead of
                // an invalid action from another screen.
                if (currentDestination != null && currentDestination.id == R.id.splashFragment) {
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
     * Maps a remote-config number to a destination. Unlisted values, including 0 and negatives,
     * use the default destination, so an unknown config value never blocks navigation.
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

    fun startDelayedNavigation(delayMillis: Long) {
        // Resets the counter that onResume checks against 100. Without this, a repeat call would
        // start from the old count.
        waitCounter = 0
        binding?.progressSplash?.visibility = View.VISIBLE

        // Launches on a standalone Main scope, not lifecycleScope, so this coroutine is not
        // cancelled when the view is destroyed. navigateTo's isAdded and isVisible checks are what
        // stop a late navigation.
        CoroutineScope(Dispatchers.Main).launch(
            block = DelayedNavigationCoroutine(this@SplashFragment, delayMillis)
        )
    }
    /**
     * Shows the splash interstitial ad unless the app is purchased.
     * If the user is a premium user, finishes the splash screen instead.
     */
    fun showInterstitial() {
        // Ignored while the fragment is not visible, so a tap during a transition does not show an
        // ad.
        if (isVisible) {
            val showAdsWarning = App.container
            if (!showAdsWarning.appPurchased) {
                // Non-purchased users see the interstitial, and finishSplash runs when adListener
                // receives the close event.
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
                finishSplash()
            }
        }
    }

    /**
     * Each config section is parsed in its own try block, so a malformed or missing key in one
     * JSON blob leaves that section's prefs unchanged without stopping the others. Inside a block,
     * fields assigned before the failing key are still written.
     */
    private fun onRemoteConfigFetched(task: Task<Boolean>) {
        if (task.isSuccessful) {
            // Called again on an already-successful fetch. The values read below come from the
            // config activated by the completed task.
            remoteConfig.fetchAndActivate()
            PrefsHelper.logEvent(activity, "splash_remote_fetch")
            try {
                // Each config value is a JSON object holding arrays, and only element 0 of each
                // array is used. An empty array throws and skips the whole section.
                val myKeyRemoteConfigResponse =
                    remoteConfig.getString(activity.getString(R.string.ad_splash))
                Log.i("getting_remote_ids", "remoteConfig2: $myKeyRemoteConfigResponse")
                val jsonObject = JSONObject(myKeyRemoteConfigResponse)
                val sp = jsonObject.getJSONArray("Splash")
                val timeBase = jsonObject.getJSONArray("timebaseCounter")
                val appOpenAll = jsonObject.getJSONArray("appopenAll")

                val myObject = sp.getJSONObject(0)
                val loper = timeBase.getJSONObject(0)
                val appOpenLoper = appOpenAll.getJSONObject(0)
                // The nested try blocks let the splash, timebase and app-open groups fail
                // independently once the three arrays have been located.
                try {
                    App.container.splashBannerAd = myObject.getString("ban")
                    App.container.splashShowAdLoading = myObject.getBoolean("ad_loading")
                    // Ad loading waits until the banner id and loading flag from config are
                    // stored, and uses the current binding, which may be null if the view is gone.
                    NativeAndBannerAds.showSplashBannerAd(activity, App.container, binding)
                } catch (e: JSONException) {
                    Log.d("getting_remote_ids", "Splash" + e.message)
                }
                try {
                    App.container.timeBaseAd = loper.getBoolean("timebase")
                    App.container.timeBaseInterstitialLoading = loper.getBoolean("all_int_loading")
                    App.container.timeBaseInterstitial = loper.getString("all_int")
                    App.container.timeBaseAdTimerValue = loper.getInt("timebase_ad_timer_value")
                    App.container.timeBaseAdCounter = loper.getInt("counter_ad")
                    // Runs only after all five timebase fields parsed. A JSONException earlier in
                    // this block skips it, leaving the old timer in place.
                    applyTimebaseTimer()
                } catch (e: JSONException) {
                    Log.d("getting_remote_ids", "timebase" + e.message)
                }
                try {
                    App.container.allAppOpenId = appOpenLoper.getString("all_app_open")
                    App.container.appOpenLoading = appOpenLoper.getBoolean("all_app_open_loading")
                } catch (e: JSONException) {
                    Log.d("getting_remote_ids", "timebase" + e.message)
                }
            } catch (ex: NullPointerException) {
                Log.d("FetchAd12", "NullPointerException$ex")
            } catch (ex: RuntimeException) {
                Log.d("FetchAd12", "RuntimeException$ex")
            } catch (ex: Exception) {
                Log.d("FetchAd12", "Exception$ex")
            }

            // screen control part
            try {
                val myKeyScreenControlConfigResponse =
                    remoteConfig.getString(activity.getString(R.string.ad_screen_controll))
                Log.i("getting_remote_ids", "screenControl: $myKeyScreenControlConfigResponse")
                val jsonObject = JSONObject(myKeyScreenControlConfigResponse)
                val sp = jsonObject.getJSONArray("screen_control")
                val myScreeObject = sp.getJSONObject(0)
                App.container.firstTimeLanguage =
                    myScreeObject.getBoolean("loc_first_time_contol")
                App.container.allTimeLanguage =
                    myScreeObject.getBoolean("loc_all_time_contol")
                App.container.firstTimeOnBoard =
                    myScreeObject.getBoolean("onboarding_first_time_contol")
                App.container.allTimeOnBoard =
                    myScreeObject.getBoolean("onboarding_all_time_contol")
                App.container.firstTimePremium =
                    myScreeObject.getBoolean("premium_first_time_contol")
                App.container.allTimePremium =
                    myScreeObject.getBoolean("premium_all_time_contol")
                App.container.showExitScreen =
                    myScreeObject.getBoolean("exit_screen_show")
                App.container.showLangSysNav =
                    myScreeObject.getBoolean("loc_nav_show")
                App.container.showOnBoardSysNav =
                    myScreeObject.getBoolean("onboarding_nav_show")
                App.container.showDashboardSysNav =
                    myScreeObject.getBoolean("dashboard_nav_show")
                App.container.showInnerSysNav =
                    myScreeObject.getBoolean("innerDash_nav_show")
                App.container.showExitNav =
                    myScreeObject.getBoolean("exit_nav_show")
                App.container.showTransferSysNav =
                    myScreeObject.getBoolean("transfer_nav_show")
                // These ints feed finishSplash and navigateAfterSplash on this same screen. If
                // this block fails, the previously stored values drive the flow.
                App.container.premFirstSplashVar =
                    myScreeObject.getInt("premium_flow_first_time")
                App.container.premAllSplashVar =
                    myScreeObject.getInt("premium_flow_all_time")
                App.container.premiumForSplash =
                    myScreeObject.getInt("splash_prem_control")
                App.container.premiumForDbHeader =
                    myScreeObject.getInt("header_prem_control")
                App.container.premiumForDbClone =
                    myScreeObject.getInt("other_prem_control")
                App.container.premFileTransHeader =
                    myScreeObject.getInt("floating_prem_control")
                App.container.premiumForBanner =
                    myScreeObject.getInt("banner_prem_control")
                App.container.doActionOnClose =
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
                val myKeyLanguageConfigResponse =
                    remoteConfig.getString(activity.getString(R.string.ad_lang_key))
                Log.i("getting_remote_ids", "languageControl: $myKeyLanguageConfigResponse")
                val jsonObject = JSONObject(myKeyLanguageConfigResponse)
                val sp = jsonObject.getJSONArray("Localization")
                val myLangObject = sp.getJSONObject(0)
                App.container.languageChoiceAd = myLangObject.getInt("ad_type")
                App.container.langShowAdLoading = myLangObject.getBoolean("ad_loading")
                App.container.languageBannerAd = myLangObject.getString("ban")
                App.container.languageNativeAd = myLangObject.getString("nat")
                App.container.langAdRefresh = myLangObject.getInt("refresh")
                App.container.langAdClickAble = myLangObject.getBoolean("nat_clickable")
                App.container.langNatTxtColor = myLangObject.getString("nat_cta_text_color")
                App.container.langNatBtnColor = myLangObject.getString("nat_cta_btn_color")
                App.container.langNatCTASize = myLangObject.getInt("nat_cta_size")
                App.container.langNatCTAHeight = myLangObject.getInt("nat_cta_height")
                App.container.langNatCTAPos = myLangObject.getInt("button_position")
                App.container.langNatTxt = myLangObject.getInt("button_text")
                App.container.langAdBtnAnimated = myLangObject.getBoolean("button_animation")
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
                App.container.onBoardOneChoiceAd = boardOne.getInt("ad_type")
                App.container.onBoardOneBannerAd = boardOne.getString("ban")
                App.container.onBoardOneNativeAd = boardOne.getString("nat")
                App.container.onBoardOneNatCTASize = boardOne.getInt("nat_cta_size")
                App.container.onBoardTwoChoiceAd = boardTwo.getInt("ad_type")
                App.container.onBoardTwoBannerAd = boardTwo.getString("ban")
                App.container.onBoardTwoNativeAd = boardTwo.getString("nat")
                App.container.onBoardTwoNatCTASize = boardTwo.getInt("nat_cta_size")
                App.container.onBoardThreeChoiceAd = boardThree.getInt("ad_type")
                App.container.onBoardThreeBannerAd = boardThree.getString("ban")
                App.container.onBoardThreeNativeAd = boardThree.getString("nat")
                App.container.onBoardThreeNatCTASize = boardThree.getInt("nat_cta_size")
                //onBoardFullNativeAd
                App.container.onBoardFourNativeAd = boardFull1.getString("nat")
                App.container.onBoardFiveNativeAd = boardFull2.getString("nat")
                App.container.onBoardSwipeControl = boardAllControl.getBoolean("swipe")
                App.container.onBoardSkipControl = boardAllControl.getBoolean("skip")
                App.container.onBoardSwipeAnimated = boardAllControl.getBoolean("skip_animation")
                App.container.onBoardBtnType = boardAllControl.getBoolean("button_type")
                App.container.onBoardPos = boardAllControl.getInt("button_position")
                App.container.onBoardTextStart = boardAllControl.getInt("button_text_start")
                App.container.onBoardTextEnd = boardAllControl.getInt("button_text_last")
                App.container.onBoardBtnAnimated = boardAllControl.getBoolean("button_animation")
                App.container.onBoardShowAdLoading = boardAllControl.getBoolean("ad_loading")
                App.container.onBoardAdClickAble = boardAllControl.getBoolean("nat_clickable")
                App.container.onBoardNatCtaTxtColor = boardAllControl.getString("nat_cta_text_color")
                App.container.onBoardNatBtnColor = boardAllControl.getString("nat_cta_btn_color")
                App.container.onBoardNatCTAHeight = boardAllControl.getInt("nat_cta_height")
                App.container.onBoardFullNativeType = boardAllControl.getInt("full_nat_type")
                App.container.onBoardBtnControl = boardAllControl.getBoolean("swipe")
                App.container.onBoardLoadControl = boardAllControl.getBoolean("ad_show_once")
                App.container.onBoardOnePreFetch =
                    boardAllControl.getBoolean("onBoardOnePreFetch")
                App.container.onBoardOneAnimation =
                    boardAllControl.getBoolean("onboardOneAnimation")

                App.container.onBoardPremiumChoiceAd =
                    boardPremium.getInt("ad_type")
                App.container.onBoardPremiumBannerAd =
                    boardPremium.getString("ban")
                App.container.onBoardPremiumNativeAd =
                    boardPremium.getString("nat")
                App.container.onBoardPremiumNatCTASize =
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
                App.container.dashboardNewChoiceAd = dashBoardObject.getInt("ad_type")
                App.container.dashboardNewShowAdLoading = dashBoardObject.getBoolean("ad_loading")
                App.container.dashboardNewBannerAd = dashBoardObject.getString("ban")
                App.container.dashboardNewNativeAd = dashBoardObject.getString("nat")
                App.container.dashboardNewAdRefresh = dashBoardObject.getInt("refresh")
                App.container.dashboardNewAdClickAble = dashBoardObject.getBoolean("nat_clickable")
                App.container.dashboardNewNatTxtColor = dashBoardObject.getString("nat_cta_text_color")
                App.container.dashboardNewNatBtnColor = dashBoardObject.getString("nat_cta_btn_color")
                App.container.dashboardNewNatCTASize = dashBoardObject.getInt("nat_cta_size")
                App.container.dashboardNewNatCTAHeight = dashBoardObject.getInt("nat_cta_height")
                App.container.hideFloatingAction = dashBoardObject.getBoolean("hide_floating_action")
                val ad1Click = dashBoardObject.getBoolean("dash_first_click")
                // Written directly into SharedPreferences under "firstClickDash" rather than
                // through a typed property.
                App.container.prefs!!.edit().putBoolean("firstClickDash", ad1Click).apply()

                App.container.inviteFragChoiceAd = inviteObject.getInt("ad_type")
                App.container.inviteFragShowAdLoading = inviteObject.getBoolean("ad_loading")
                App.container.inviteFragBannerAd = inviteObject.getString("ban")
                App.container.inviteFragNativeAd = inviteObject.getString("nat")
                App.container.inviteFragAdRefresh = inviteObject.getInt("refresh")
                App.container.inviteFragAdClickAble = inviteObject.getBoolean("nat_clickable")
                App.container.inviteFragNatTxtColor = inviteObject.getString("nat_cta_text_color")
                App.container.inviteFragNatBtnColor = inviteObject.getString("nat_cta_btn_color")
                App.container.inviteFragNatCTASize = inviteObject.getInt("nat_cta_size")
                App.container.inviteFragNatCTAHeight = inviteObject.getInt("nat_cta_height")


                App.container.useToHowChoiceAd = useToHowObject.getInt("ad_type")
                App.container.useToHowShowAdLoading = useToHowObject.getBoolean("ad_loading")
                App.container.useToHowBannerAd = useToHowObject.getString("ban")
                App.container.useToHowNativeAd = useToHowObject.getString("nat")
                App.container.useToHowAdRefresh = useToHowObject.getInt("refresh")
                App.container.useToHowAdClickAble = useToHowObject.getBoolean("nat_clickable")
                App.container.useToHowNatTxtColor = useToHowObject.getString("nat_cta_text_color")
                App.container.useToHowNatBtnColor = useToHowObject.getString("nat_cta_btn_color")
                App.container.useToHowNatCTASize = useToHowObject.getInt("nat_cta_size")
                App.container.useToHowNatCTAHeight = useToHowObject.getInt("nat_cta_height")


                App.container.viewPagerChoiceAd = viewPagerObject.getInt("ad_type")
                App.container.viewPagerShowAdLoading = viewPagerObject.getBoolean("ad_loading")
                App.container.viewPagerBannerAd = viewPagerObject.getString("ban")
                App.container.viewPagerNativeAd = viewPagerObject.getString("nat")
                App.container.viewPagerAdRefresh = viewPagerObject.getInt("refresh")
                App.container.viewPagerAdClickAble = viewPagerObject.getBoolean("nat_clickable")
                App.container.viewPagerNatTxtColor = viewPagerObject.getString("nat_cta_text_color")
                App.container.viewPagerNatBtnColor = viewPagerObject.getString("nat_cta_btn_color")
                App.container.viewPagerNatCTASize = viewPagerObject.getInt("nat_cta_size")
                App.container.viewPagerNatCTAHeight = viewPagerObject.getInt("nat_cta_height")


                App.container.zenveTraChoiceAd = qrObject.getInt("ad_type")
                App.container.zenveTraShowAdLoading = qrObject.getBoolean("ad_loading")
                App.container.zenveTraBannerAd = qrObject.getString("ban")
                App.container.zenveTraNativeAd = qrObject.getString("nat")
                App.container.zenveTraAdRefresh = qrObject.getInt("refresh")
                App.container.zenveTraAdClickAble = qrObject.getBoolean("nat_clickable")
                App.container.zenveTraNatTxtColor = qrObject.getString("nat_cta_text_color")
                App.container.zenveTraNatBtnColor = qrObject.getString("nat_cta_btn_color")
                App.container.zenveTraNatCTASize = qrObject.getInt("nat_cta_size")
                App.container.zenveTraNatCTAHeight = qrObject.getInt("nat_cta_height")


                App.container.scannerChoiceAd = scannerObject.getInt("ad_type")
                App.container.scannerShowAdLoading = scannerObject.getBoolean("ad_loading")
                App.container.scannerBannerAd = scannerObject.getString("ban")
                App.container.scannerNativeAd = scannerObject.getString("nat")
                App.container.scannerAdRefresh = scannerObject.getInt("refresh")
                App.container.scannerAdClickAble = scannerObject.getBoolean("nat_clickable")
                App.container.scannerNatTxtColor = scannerObject.getString("nat_cta_text_color")
                App.container.scannerNatBtnColor = scannerObject.getString("nat_cta_btn_color")
                App.container.scannerNatCTASize = scannerObject.getInt("nat_cta_size")
                App.container.scannerNatCTAHeight = scannerObject.getInt("nat_cta_height")


                App.container.cloneDashboardChoiceAd = cloneDashboardObject.getInt("ad_type")
                App.container.cloneDashboardShowAdLoading = cloneDashboardObject.getBoolean("ad_loading")
                App.container.cloneDashboardBannerAd = cloneDashboardObject.getString("ban")
                App.container.cloneDashboardNativeAd = cloneDashboardObject.getString("nat")
                App.container.cloneDashboardAdRefresh = cloneDashboardObject.getInt("refresh")
                App.container.cloneDashboardAdClickAble = cloneDashboardObject.getBoolean("nat_clickable")
                App.container.cloneDashboardNatTxtColor = cloneDashboardObject.getString("nat_cta_text_color")
                App.container.cloneDashboardNatBtnColor = cloneDashboardObject.getString("nat_cta_btn_color")
                App.container.cloneDashboardNatCTASize = cloneDashboardObject.getInt("nat_cta_size")
                App.container.cloneDashboardNatCTAHeight = cloneDashboardObject.getInt("nat_cta_height")


                App.container.cloneFileChoiceAd = cloneFileObject.getInt("ad_type")
                App.container.cloneFileShowAdLoading = cloneFileObject.getBoolean("ad_loading")
                App.container.cloneFileBannerAd = cloneFileObject.getString("ban")
                App.container.cloneFileNativeAd = cloneFileObject.getString("nat")
                App.container.cloneFileAdRefresh = cloneFileObject.getInt("refresh")
                App.container.cloneFileAdClickAble = cloneFileObject.getBoolean("nat_clickable")
                App.container.cloneFileNatTxtColor = cloneFileObject.getString("nat_cta_text_color")
                App.container.cloneFileNatBtnColor = cloneFileObject.getString("nat_cta_btn_color")
                App.container.cloneFileNatCTASize = cloneFileObject.getInt("nat_cta_size")
                App.container.cloneFileNatCTAHeight = cloneFileObject.getInt("nat_cta_height")


                App.container.linkCreateChoiceAd = linkCreatorObject.getInt("ad_type")
                App.container.linkCreateShowAdLoading = linkCreatorObject.getBoolean("ad_loading")
                App.container.linkCreateBannerAd = linkCreatorObject.getString("ban")
                App.container.linkCreateNativeAd = linkCreatorObject.getString("nat")
                App.container.linkCreateAdRefresh = linkCreatorObject.getInt("refresh")
                App.container.linkCreateAdClickAble = linkCreatorObject.getBoolean("nat_clickable")
                App.container.linkCreateNatTxtColor = linkCreatorObject.getString("nat_cta_text_color")
                App.container.linkCreateNatBtnColor = linkCreatorObject.getString("nat_cta_btn_color")
                App.container.linkCreateNatCTASize = linkCreatorObject.getInt("nat_cta_size")
                App.container.linkCreateNatCTAHeight = linkCreatorObject.getInt("nat_cta_height")


                App.container.histFragChoiceAd = storegeRestoreObject.getInt("ad_type")
                App.container.histFragShowAdLoading = storegeRestoreObject.getBoolean("ad_loading")
                App.container.histFragBannerAd = storegeRestoreObject.getString("ban")
                App.container.histFragNativeAd = storegeRestoreObject.getString("nat")
                App.container.histFragAdRefresh = storegeRestoreObject.getInt("refresh")
                App.container.histFragAdClickAble = storegeRestoreObject.getBoolean("nat_clickable")
                App.container.histFragNatTxtColor = storegeRestoreObject.getString("nat_cta_text_color")
                App.container.histFragNatBtnColor = storegeRestoreObject.getString("nat_cta_btn_color")
                App.container.histFragNatCTASize = storegeRestoreObject.getInt("nat_cta_size")
                App.container.histFragNatCTAHeight = storegeRestoreObject.getInt("nat_cta_height")


                App.container.storagesChoiceAd = localStorageObject.getInt("ad_type")
                App.container.storagesShowAdLoading = localStorageObject.getBoolean("ad_loading")
                App.container.storagesBannerAd = localStorageObject.getString("ban")
                App.container.storagesNativeAd = localStorageObject.getString("nat")
                App.container.storagesAdRefresh = localStorageObject.getInt("refresh")
                App.container.storagesAdClickAble = localStorageObject.getBoolean("nat_clickable")
                App.container.storagesNatTxtColor = localStorageObject.getString("nat_cta_text_color")
                App.container.storagesNatBtnColor = localStorageObject.getString("nat_cta_btn_color")
                App.container.storagesNatCTASize = localStorageObject.getInt("nat_cta_size")
                App.container.storagesNatCTAHeight = localStorageObject.getInt("nat_cta_height")

                App.container.exitFragChoiceAd = exitFragObject.getInt("ad_type")
                App.container.exitFragShowAdLoading = exitFragObject.getBoolean("ad_loading")
                App.container.exitFragBannerAd = exitFragObject.getString("ban")
                App.container.exitFragNativeAd = exitFragObject.getString("nat")
                App.container.exitFragAdRefresh = exitFragObject.getInt("refresh")
                App.container.exitFragAdClickAble = exitFragObject.getBoolean("nat_clickable")
                App.container.exitFragNatTxtColor = exitFragObject.getString("nat_cta_text_color")
                App.container.exitFragNatBtnColor = exitFragObject.getString("nat_cta_btn_color")
                App.container.exitFragNatCTASize = exitFragObject.getInt("nat_cta_size")
                App.container.exitFragNatCTAHeight = exitFragObject.getInt("nat_cta_height")

                // settings fragment

                App.container.drawerChoiceAd = settingFragmentObject.getInt("ad_type")
                App.container.drawerShowAdLoading = settingFragmentObject.getBoolean("ad_loading")
                App.container.drawerBannerAd = settingFragmentObject.getString("ban")
                App.container.drawerNativeAd = settingFragmentObject.getString("nat")
                App.container.drawerAdRefresh = settingFragmentObject.getInt("refresh")
                App.container.drawerAdClickAble = settingFragmentObject.getBoolean("nat_clickable")
                App.container.drawerNatTxtColor = settingFragmentObject.getString("nat_cta_text_color")
                App.container.drawerNatBtnColor = settingFragmentObject.getString("nat_cta_btn_color")
                App.container.drawerNatCTASize = settingFragmentObject.getInt("nat_cta_size")
                App.container.drawerNatCTAHeight = settingFragmentObject.getInt("nat_cta_height")


                App.container.transFragChoiceAd = transferObject.getInt("ad_type")
                App.container.transFragShowAdLoading = transferObject.getBoolean("ad_loading")
                App.container.transFragBannerAd = transferObject.getString("ban")
                App.container.transFragNativeAd = transferObject.getString("nat")
                App.container.transFragAdRefresh = transferObject.getInt("refresh")
                App.container.transFragAdClickAble = transferObject.getBoolean("nat_clickable")
                App.container.transFragNatTxtColor = transferObject.getString("nat_cta_text_color")
                App.container.transFragNatBtnColor = transferObject.getString("nat_cta_btn_color")
                App.container.transFragNatCTASize = transferObject.getInt("nat_cta_size")
                App.container.transFragNatCTAHeight = transferObject.getInt("nat_cta_height")
                // premium fragment control
                App.container.premiumFloatBtn = premiumObject.getInt("premium_float_btn")
                App.container.premiumTextTrial = premiumObject.getInt("premium_text_btn")
                App.container.premiumBtnAnimate = premiumObject.getBoolean("premium_btn_animate")
                App.container.inAppRatingDialog = premiumObject.getInt("inAppRatingDialog")
                App.container.premiumBackControlSplash = premiumObject.getBoolean("premiumBackControlSplash")
                App.container.premiumBackControlAll = premiumObject.getBoolean("premiumBackControlAll")
                App.container.premiumDashBanner = premiumObject.getBoolean("premiumDashBanner")
                App.container.premiumCrossIconPos = premiumObject.getBoolean("premiumCrossIconPos")
                App.container.promotionalIcon = premiumObject.getInt("promotionalIcon")
                App.container.dashboardPremiumRewardControl = premiumObject.getInt("dashboardPremiumRewardControl")
                App.container.rewardAd = premiumObject.getString("rewardAd")
                App.container.dbPremiumRewardFileControl = premiumObject.getInt("dbPremiumRewardFile")
                // Signals observers that the "other" section finished parsing. It is reached only
                // if every field above parsed, because any exception skips it.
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
            if (prefs.onBoardOnePreFetch && !(if (prefs.firstTime) prefs.firstTimeLanguage else prefs.allTimeLanguage)) {
                NativeAdClassPreFetch(activity, viewModel)
            }
        }
    }

    companion object {
        @JvmField
        var isOnScreen = false

        /**
         * Lives in the companion so other screens can recompute the timer from stored prefs
         * without a fragment instance. It must run after timeBaseAdTimerValue has been written, or
         * it maps the previous value.
         */
        fun applyTimebaseTimer() {
            // Reads the raw int stored under "timeBaseAdTimerValue" and maps it to milliseconds.
            // For example, a stored 3 gives 30000 ms and 5 gives 15000 ms. A missing key reads as
            // 0, and 0 or any value outside 1..5 falls back to 60000 ms, so the timer always ends
            // up with one of the five listed durations.
            when (App.container.prefs!!.getInt("timeBaseAdTimerValue", 0)) {
                1 -> App.container.timeBaseAdTimer = 60000
                2 -> App.container.timeBaseAdTimer = 45000
                3 -> App.container.timeBaseAdTimer = 30000
                4 -> App.container.timeBaseAdTimer = 20000
                5 -> App.container.timeBaseAdTimer = 15000
                else -> App.container.timeBaseAdTimer = 60000
            }
        }
    }

    fun checkNetworkAndContinue() {
        val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // getNetworkCapabilities returns null when there is no active network, which counts as
        // offline below.
        val activeNetwork = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

        if (activeNetwork != null && activeNetwork.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            // 120 is passed when an internet-capable network is active, and 50 when none is. Both
            // still lead to navigation, so the splash never blocks on connectivity.
            startDelayedNavigation(120)
        } else {
            startDelayedNavigation(50)
        }
    }
}
