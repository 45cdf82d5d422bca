/*
 * Shows the language picker, stores the chosen language and moves the user on to the next screen.
 * onViewCreated fills the list from SupportedLanguage, marks the saved language and sets up the
 * buttons, native ad and preferences from PrefsHelper. When the user taps a confirm button or
 * skip, applyLanguage or onSkipClicked writes the language to prefs and updates the Activity's
 * resources locale. From splash, the user then goes through showInterstitialThen and
 * proceedAfterAd into navigateNext and navigateByFlow; from elsewhere the fragment just navigates
 * up. The loadingState LiveData in the shared MediaViewModel links row selection, ad prefetch and
 * proceedAfterAd, and navigateSafely guards every forward move.
 */
package com.elvizo.transfer.smartswitch.fragments.language

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvizo.transfer.smartswitch.R
import app.binding.PlaceholderBinding
import app.binding.PhotoItemBinding
import com.elvizo.transfer.smartswitch.ads.nativaAndBanner.NativeAndBannerAds
import com.elvizo.transfer.smartswitch.ads.nativaAndBanner.nativePreFetch.NativeAdClassPreFetch
import com.elvizo.transfer.smartswitch.ads.timebaseAd.AppOpenManager
import com.elvizo.transfer.smartswitch.ads.timebaseAd.TimeBaseAdCallback
import com.google.android.material.snackbar.Snackbar
import databinding.LanguageBinding
import extensions.handelSystemNavVisibility
import adhost.AdHostActivity
import java.util.Locale
import nav.language.ActionLanguageFragmentToAllPremiumFragment
import nav.language.ActionLanguageFragmentToOnBoardFragment
import nav.language.ActionLanguageFragmentToLatestPremiumFragment
import nav.language.ActionLanguageFragmentToPremiumFeatureOne
import nav.language.ActionLanguageFragmentToPremiumFeatureTwo
import nav.language.ActionLanguageFragmentToPremiumFragment
import nav.language.ActionLanguageFragmentToPremiumReviewFragment
import nav.language.ActionLanguageFragmentToPremiumTrialFragment
import nav.language.LanguageFragmentArgs
import languagenav.LanguageToNoInternet
import languages.SupportedLanguage
import listener.LanguageSelectionListener
import model.LanguageItem
import prefs.PrefsHelper
import unnamed.LanguageAdapter
import app.selection.MediaViewModel

class LanguageFragment : Fragment(), LanguageSelectionListener, View.OnClickListener, TimeBaseAdCallback {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is only non-null while the view
     * exists; the force-unwraps below rely on that.
     */
    @JvmField var binding: LanguageBinding? = null
    /**
     * Assigned in onAttach, before any view callback, and used as the context for prefs, strings,
     * resources and ads.
     */
    private lateinit var activity: Activity
    private lateinit var languageAdapter: LanguageAdapter
    /**
     * The one list shown by the adapter; it is rebuilt on each onViewCreated, and
     * onLanguageSelected looks up display names in it.
     */
    private val languageList: ArrayList<LanguageItem> = ArrayList<LanguageItem>()
    private val toolTipViewModel: MediaViewModel by activityViewModels<MediaViewModel>()
    /**
     * Code and display name that applyLanguage will store; they stay empty until a saved language
     * is preselected or a row is picked, and applyLanguage refuses an empty code.
     */
    private var languageCode = ""
    private var languageName = ""
    /**
     * Values that onSkipClicked writes back: the preselected row's code and its label, not its
     * name.
     */
    private var skipLanguageCode = ""
    private var skipLanguageName = ""
    /**
     * Last code reported by the adapter; the loadingState observer passes it to proceedAfterAd.
     */
    var selectedValue = ""
    private val args: LanguageFragmentArgs by navArgs<LanguageFragmentArgs>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context is not an Activity.
        activity = context as Activity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The saved language is applied to the Activity's resources before inflating, so that the
        // layout's strings resolve in that language.
        val prefsN = PrefsHelper.getInstance(activity)
        val language = prefsN?.languageName
        // The pref called languageName holds a language code, which is used directly as the Locale
        // language.
        val locale = language?.let { Locale(it) }
        if (locale != null) {
            Locale.setDefault(locale)
            val config = activity.resources.configuration
            val newConfig = config.let { Configuration(it) }
            newConfig.setLocale(locale)
            activity.resources.updateConfiguration(
                newConfig,
                activity.resources.displayMetrics
            )
        }
        // Inflated with the fragment's own layoutInflater; the passed inflater and container are
        // not used, so the root is not attached here.
        binding = LanguageBinding.inflate(layoutInflater)
        return binding!!.root
    }


    override fun onDestroyView() {
        // Dropping the binding before super lets the old view hierarchy be collected while the
        // fragment stays on the back stack.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppOpenManager.toShowAd = true
        binding?.recyclerView?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(activity)
        }
        // The fragment is the adapter's LanguageSelectionListener, so row taps arrive in
        // onLanguageSelected.
        languageAdapter = LanguageAdapter(this)
        binding?.recyclerView?.let { recyclerView ->
            recyclerView.adapter = languageAdapter
        }

        // One row per SupportedLanguage entry, in declaration order; clear first so a recreated
        // view does not duplicate rows.
        val languages = SupportedLanguage.entries.map {
            LanguageItem(it.id, it.name, it.code, label = it.label)
        }
        languageList.clear()
        languageList.addAll(languages)

        // Row 0 is edited after submitList, and notifyDataSetChanged at the end of this block
        // redraws the rows after those edits.
        languageAdapter.submitList(languageList)
        // Finds the row whose code equals the saved code; -1 when nothing is saved or no row
        // matches, and then nothing is preselected and languageCode stays empty.
        val selectedLanguageIndex =
            languageList.indexOfFirst { it.code == PrefsHelper.getPrefs().languageName }
        if (selectedLanguageIndex != -1) {
            val selectedItem = languageList[selectedLanguageIndex]
            // A row named "Selected" is shown as "English" in its checked copy; every other row
            // keeps its own name.
            if (selectedItem.name == "Selected") {
                // The first row is overwritten with a checked copy of the matched row. For
                // example, a saved code matching the row at index 3 makes row 0 a checked copy of
                // it while row 3 stays as it was.
                languageList[0] =
                    LanguageItem(
                        selectedItem.id,
                        "English",
                        selectedItem.code,
                        isChecked = true,
                        label = selectedItem.label
                    )
            } else {
                languageList[0] =
                    LanguageItem(
                        selectedItem.id,
                        selectedItem.name,
                        selectedItem.code,
                        isChecked = true,
                        label = selectedItem.label
                    )
            }
            // Read after the overwrite, so for a match at index 0 with name "Selected" this gives
            // "English".
            languageName = languageList[selectedLanguageIndex].name
            languageCode = languageList[selectedLanguageIndex].code

            // Skip keeps the row's label as the local name, unlike apply, which stores the name.
            skipLanguageName = languageList[selectedLanguageIndex].label
            skipLanguageCode = languageList[selectedLanguageIndex].code
        }
        languageAdapter.notifyDataSetChanged()
        // All five buttons share onClick, which tells them apart by view id.
        binding?.applyLanguage?.setOnClickListener(this)
        binding?.skip?.setOnClickListener(this)
        binding?.doneBtn?.setOnClickListener(this)
        binding?.tickDone?.setOnClickListener(this)
        binding?.applyLanguageBottom?.setOnClickListener(this)
        binding?.appbarTitle?.text = activity.getString(R.string.select_language)


        // Hands the bottom ad container, its large, small, banner and placeholder slots, and the
        // ad config from prefs to the loader. The casts throw ClassCastException if those bindings
        // are of another type.
        NativeAndBannerAds.loadNativeAd(
            activity,
            "Language",
            PrefsHelper.getPrefs().languageChoiceAd,
            binding?.nativeLayoutBottom?.root!!,
            binding!!.nativeLayoutBottom.nativeAdLarge,
            (binding!!.nativeLayoutBottom.langBinding as PlaceholderBinding).root,
            binding!!.nativeLayoutBottom.nativeAd,
            (binding!!.nativeLayoutBottom.nativeAdBinding as PhotoItemBinding).root,
            binding!!.nativeLayoutBottom.banner,
            (binding!!.nativeLayoutBottom.nativeLangText as PlaceholderBinding).root,
            PrefsHelper.getPrefs().languageBannerAd,
            PrefsHelper.getPrefs().languageNativeAd,
            PrefsHelper.getPrefs().langNatCTAHeight,
            PrefsHelper.getPrefs().langNatCTASize,
            PrefsHelper.getPrefs().langAdClickAble,
            PrefsHelper.getPrefs().langNatTxtColor,
            PrefsHelper.getPrefs().langNatBtnColor,
            PrefsHelper.getPrefs().langShowAdLoading,
            PrefsHelper.getPrefs().langAdRefresh
        )
        // Analytics and native-ad prefetch run only when the screen is opened from splash, with
        // separate events for first and later launches.
        if (args.callFrom == "splash") {
            PrefsHelper.logEvent(activity, "language")
            if (PrefsHelper.getPrefs().firstTime) {
                PrefsHelper.logEvent(activity, "language_FT")
            } else {
                PrefsHelper.logEvent(activity, "language_ST")
            }

            if (PrefsHelper.getPrefs().onBoardOnePreFetch) {
                if (PrefsHelper.getPrefs().firstTime) {// First Time
                    if (PrefsHelper.getPrefs().firstTimeLanguage) {
                        // The prefetcher gets the shared view model; the instance is not kept
                        // here.
                        NativeAdClassPreFetch(activity, toolTipViewModel)
                    }
                } else {// Second Time
                    if (PrefsHelper.getPrefs().allTimeLanguage) {
                        NativeAdClassPreFetch(activity, toolTipViewModel)
                    }
                }
            }
        }


        binding?.let {
            val nativeLangCTAPos = PrefsHelper.getPrefs().langNatCTAPos

            val tickDone = it.tickDone
            val applyLanguageBottom = it.applyLanguageBottom
            val applyLanguage = it.applyLanguage
            val doneBtn = it.doneBtn
            // Exactly one of the four confirm buttons is made visible. A langNatCTAPos of 1 or any
            // value outside 1 to 4 shows doneBtn.
            when (nativeLangCTAPos) {
                1 -> {
                    doneBtn.visibility = View.VISIBLE
                    applyLanguage.visibility = View.GONE
                    applyLanguageBottom.visibility = View.GONE
                    tickDone.visibility = View.GONE
                }

                2 -> {
                    applyLanguage.visibility = View.VISIBLE
                    doneBtn.visibility = View.GONE
                    applyLanguageBottom.visibility = View.GONE
                    tickDone.visibility = View.GONE
                }

                3 -> {
                    applyLanguageBottom.visibility = View.VISIBLE
                    applyLanguage.visibility = View.GONE
                    doneBtn.visibility = View.GONE
                    tickDone.visibility = View.GONE
                }

                4 -> {
                    tickDone.visibility = View.VISIBLE
                    doneBtn.visibility = View.GONE
                    applyLanguage.visibility = View.GONE
                    applyLanguageBottom.visibility = View.GONE
                }

                else -> {
                    doneBtn.visibility = View.VISIBLE
                    applyLanguage.visibility = View.GONE
                    applyLanguageBottom.visibility = View.GONE
                    tickDone.visibility = View.GONE
                }
            }
            val nativeTxt = PrefsHelper.getPrefs().langNatTxt
            // Sets the same caption on three buttons. tickDone never gets a caption, and a value
            // outside 1 to 4 keeps the layout's own text.
            when (nativeTxt) {
                1 -> {
                    doneBtn.text = activity.getString(R.string.done)
                    applyLanguage.text = activity.getString(R.string.done)
                    applyLanguageBottom.text = activity.getString(R.string.done)
                }

                2 -> {
                    doneBtn.text = activity.getString(R.string.apply)
                    applyLanguage.text = activity.getString(R.string.apply)
                    applyLanguageBottom.text = activity.getString(R.string.apply)
                }

                3 -> {
                    doneBtn.text = activity.getString(R.string.continue_)
                    applyLanguage.text = activity.getString(R.string.continue_)
                    applyLanguageBottom.text = activity.getString(R.string.continue_)
                }

                4 -> {
                    doneBtn.text = activity.getString(R.string.save)
                    applyLanguage.text = activity.getString(R.string.save)
                    applyLanguageBottom.text = activity.getString(R.string.save)
                }
            }
            if (PrefsHelper.getPrefs().langAdBtnAnimated) {
                // A single Animation instance is started on the three text buttons; tickDone is
                // not animated.
                val bounceAnimation =
                    AnimationUtils.loadAnimation(activity, R.anim.bounce)
                doneBtn.startAnimation(bounceAnimation)
                applyLanguage.startAnimation(bounceAnimation)
                applyLanguageBottom.startAnimation(bounceAnimation)
            }
        }
        val showSystemNav = PrefsHelper.getPrefs().showLangSysNav
        handelSystemNavVisibility(showSystemNav, activity)
        // onLanguageSelected sets loadingState to true, and this observer then calls
        // proceedAfterAd with the picked code. That call resets the state to false and navigates
        // only if the value is "applyLanguage" or "skipLanguage".
        toolTipViewModel.loadingState.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                proceedAfterAd(selectedValue)
            }
        }
        // The callback is enabled for the view's lifetime and consumes every back press, so back
        // does nothing here unless the screen was opened from dashboard.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressed = {
                if (args.callFrom == "dashboard") {
                    navigateBack()
                }
            })
    }


    /**
     * Called by the adapter with the tapped row's code.
     */
    override fun onLanguageSelected(value: String) {
        this.selectedValue = value
        // the picked row's code and name are what apply stores
        languageCode = value
        // first throws NoSuchElementException if no row has that code.
        languageName = languageList.first { it.code == value }.name
        // Triggers the observer registered in onViewCreated.
        toolTipViewModel.loadingState.value = true
    }

    private val adCallback: (String) -> Unit = { status ->
        proceedAfterAd(status)
    }

    /** Nothing to do until the ad closes. */
    override fun onAdLoaded(value: String) {}

    /**
     * Resumes the apply or skip flow with the status passed back when the interstitial closes.
     */
    override fun onAdClosed(value: String) {
        proceedAfterAd(adType = value)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding?.applyLanguage?.id -> applyLanguage()
            binding?.skip?.id -> {
                onSkipClicked()
            }

            binding?.doneBtn?.id -> {
                applyLanguage()
            }
            binding?.tickDone?.id -> {
                applyLanguage()
            }
            binding?.applyLanguageBottom?.id -> applyLanguage()
        }
    }

    private fun applyLanguage() {
        // An empty code means no saved match and no tap; a short snackbar asks for a choice and
        // nothing is stored.
        if (languageCode == "") {
            showTimedSnackBar(
                activity.getString(R.string.select_language),
                binding?.root!!
            )
            return
        }
        // The code and name are written first and then read back through getInstance, so the
        // locale applied below is the one just saved.
        PrefsHelper.getPrefs().languageName = languageCode
        PrefsHelper.getPrefs().localName = languageName
        val prefs = PrefsHelper.getInstance(activity)
        val language = prefs?.languageName
        val locale = language?.let { Locale(it) }
        if (locale != null) {
            Locale.setDefault(locale)
            val config = activity.resources.configuration
            val newConfig = config.let { Configuration(it) }
            newConfig.setLocale(locale)
            activity.resources.updateConfiguration(
                newConfig,
                activity.resources.displayMetrics
            )
        }
        // From splash, the interstitial step runs before the close events are logged; if no ad is
        // shown, proceedAfterAd and navigation run before the logging.
        if (args.callFrom == "splash") {
            showInterstitialThen("applyLanguage")
            PrefsHelper.logEvent(activity, "language_close")
            if (PrefsHelper.getPrefs().firstTime) {// First Time
                PrefsHelper.logEvent(activity, "language_FT_close")
            } else {// Second Time
                PrefsHelper.logEvent(activity, "language_ST_close")
            }
        } else {
            // From any other caller the user simply returns to the previous screen.
            navigateBack()
        }
    }


    /**
     * Uses Snackbar.LENGTH_SHORT on the given view; nothing else controls the duration.
     */
    fun showTimedSnackBar(message: String, rootFragment: View) {
        val snackBar = Snackbar.make(
            rootFragment,
            message,
            Snackbar.LENGTH_SHORT
        )
        snackBar.show()
    }


    /**
     * Chooses between onboarding, the no-internet screen and dashboard; only routes that go to
     * onboarding check connectivity.
     */
    private fun navigateWithNetworkCheck() {
        if (PrefsHelper.getPrefs().firstTime) {
            if (PrefsHelper.getInstance().firstTimeOnBoard) {
                val connectivityManager =
                    activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val isConnected: Boolean
                // On API 29 and above, the device counts as connected if the active network has a
                // cellular, Wi-Fi or Ethernet transport. A null network or null capabilities
                // counts as offline.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val network = connectivityManager.activeNetwork
                    val capabilities = connectivityManager.getNetworkCapabilities(network)

                    isConnected = capabilities?.run {
                        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    } ?: false
                } else {
                    // Below API 29 the deprecated activeNetworkInfo is used, and a null result
                    // counts as offline.
                    @Suppress("DEPRECATION")
                    val networkInfo = connectivityManager.activeNetworkInfo
                    @Suppress("DEPRECATION")
                    isConnected = networkInfo?.isConnected == true

                }

                if (isConnected) {
                    // The loading view stays up for the 1500 ms delay before navigating.
                    binding?.adLoading?.visibility = View.VISIBLE
                    Handler(Looper.getMainLooper()).postDelayed({

                        // The prefs are read again when the delayed task runs, so the route
                        // follows their values at that moment rather than when the task was
                        // posted.
                        if (PrefsHelper.getInstance().firstTime) {// First Time
                            if (PrefsHelper.getInstance().firstTimeOnBoard) {
                                navigateSafely(
                                    ActionLanguageFragmentToOnBoardFragment()
                                )
                            } else {
                                // Reached only if firstTimeOnBoard is false when the task runs;
                                // this goes back into navigateByFlow with the first-time premium
                                // values.
                                navigateByFlow(
                                    PrefsHelper.getPrefs().premFirstSplashVar,
                                    PrefsHelper.getPrefs().premiumForSplash,
                                    PrefsHelper.getInstance().firstTimePremium
                                )
                            }
                        } else {// Second Time
                            if (PrefsHelper.getInstance().allTimeOnBoard) {
                                navigateSafely(
                                    ActionLanguageFragmentToOnBoardFragment()
                                )
                            } else {
                                navigateSafely(
                                    ActionOnlyNavDirections(R.id.action_languageFragment_to_dashboardFragment))
                            }
                        }
                    }, 1500L)
                } else {
                    // Offline with onboarding pending goes to the no-internet screen at once, with
                    // no delay.
                    navigateToNoInternet()
                }
            } else {
                // When no onboarding is pending, dashboard opens at once without a connectivity
                // check.
                navigateSafely(
                    ActionOnlyNavDirections(R.id.action_languageFragment_to_dashboardFragment))
            }
        } else {
            // Later launches repeat the same connectivity test, but the delayed task always opens
            // onboarding.
            if (PrefsHelper.getInstance().allTimeOnBoard) {
                val connectivityManager =
                    activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val isConnected: Boolean
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val network = connectivityManager.activeNetwork
                    val capabilities = connectivityManager.getNetworkCapabilities(network)

                    isConnected = capabilities?.run {
                        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    } ?: false
                } else {
                    @Suppress("DEPRECATION")
                    val networkInfo = connectivityManager.activeNetworkInfo
                    @Suppress("DEPRECATION")
                    isConnected = networkInfo?.isConnected == true

                }

                if (isConnected) {
                    binding?.adLoading?.visibility = View.VISIBLE
                    Handler(Looper.getMainLooper()).postDelayed({
                        navigateSafely(ActionLanguageFragmentToOnBoardFragment())
                    }, 1500L)

                } else {
                    navigateToNoInternet()
                }
            } else {
                navigateSafely(
                    ActionOnlyNavDirections(R.id.action_languageFragment_to_dashboardFragment))
            }
        }
    }

    /**
     * First launches use premFirstSplashVar and firstTimePremium, later ones use premAllSplashVar
     * and allTimePremium; premiumForSplash picks the screen in both cases.
     */
    private fun navigateNext() {
        if (PrefsHelper.getPrefs().firstTime) {
            navigateByFlow(
                PrefsHelper.getPrefs().premFirstSplashVar,
                PrefsHelper.getPrefs().premiumForSplash,
                PrefsHelper.getInstance().firstTimePremium
            )
        } else {
            navigateByFlow(
                PrefsHelper.getPrefs().premAllSplashVar,
                PrefsHelper.getPrefs().premiumForSplash,
                PrefsHelper.getInstance().allTimePremium
            )
        }
    }

    /**
     * A premium screen is shown only when flow is 3 and adStatus is true; otherwise the choice
     * falls to navigateWithNetworkCheck.
     */
    private fun navigateByFlow(flow: Int, premiumFor: Int, adStatus: Boolean) {
        if (flow == 3) {
            if (adStatus) {
                // For example, premiumFor 9 opens PremiumFeatureTwo; any value other than 1, 2, 3,
                // 8, 9 or 10, such as 5, opens the default PremiumFragment.
                when (premiumFor) {
                    1 -> {
                        navigateSafely(
                            ActionLanguageFragmentToLatestPremiumFragment())
                    }

                    2 -> {
                        navigateSafely(
                            ActionLanguageFragmentToAllPremiumFragment())
                    }

                    3 -> {
                        navigateSafely(
                            ActionLanguageFragmentToPremiumTrialFragment())
                    }

                    8 -> {
                        navigateSafely(
                            ActionLanguageFragmentToPremiumFeatureOne())
                    }

                    9 -> {
                        navigateSafely(
                            ActionLanguageFragmentToPremiumFeatureTwo())
                    }

                    10 -> {
                        navigateSafely(
                            ActionLanguageFragmentToPremiumReviewFragment())
                    }

                    else -> {
                        navigateSafely(
                            ActionLanguageFragmentToPremiumFragment())
                    }
                }
            } else {
                navigateWithNetworkCheck()
            }
        } else {
            navigateWithNetworkCheck()
        }
    }

    private fun navigateSafely(direction: NavDirections) {
        // Does nothing silently once the fragment is detached or hidden, for example when a
        // delayed navigation fires after the user has left.
        if (!isAdded || !isVisible) return

        try {
            val current = findNavController().currentDestination

            // Check kar rahe hain ke abhi bhi language fragment screen pe hain
            if (current?.id == R.id.languageFragment) {
                view?.let { Navigation.findNavController(it).navigate(direction) }
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun navigateToNoInternet() {
        navigateSafely(LanguageToNoInternet())
    }

    /**
     * Uses the same guards as navigateSafely, but pops with navigateUp instead of following an
     * action.
     */
    private fun navigateBack() {
        if (!isAdded || !isVisible) return

        try {
            val current = findNavController().currentDestination

            // Check kar rahe hain ke abhi bhi language fragment screen pe hain
            if (current?.id == R.id.languageFragment) {
                view?.let { Navigation.findNavController(it).navigateUp() }
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Purchasers and sessions where AdHostActivity.splashAdShown is set skip the ad and continue
     * straight away with the same status.
     */
    private fun showInterstitialThen(status: String) {
        if (!PrefsHelper.getInstance().appPurchased) {
            if (!AdHostActivity.splashAdShown) {
                // A new AdHostActivity instance is created just to call showInterstitial; the flow
                // continues when onAdClosed forwards the status to proceedAfterAd.
                val host = AdHostActivity()
                host.showInterstitial(
                    status,
                    activity,
                    activity.getString(R.string.admob_splash_int),
                    true,
                    this,
                    this,
                    "Splash"
                )
            } else {
                proceedAfterAd(status)
            }
        } else {
            proceedAfterAd(status)
        }
    }

    /**
     * Clearing loadingState first ends any loading state started by a row tap. Only the apply and
     * skip statuses lead to navigateNext; any other value, such as a language code from the
     * observer, stops after the reset.
     */
    fun proceedAfterAd(adType: String?) {
        toolTipViewModel.loadingState.value = false
        when (adType) {
            "applyLanguage" -> {
                navigateNext()
            }

            "skipLanguage" -> {
                navigateNext()
            }
        }
    }

    private fun onSkipClicked() {
        // Writes back the language that was preselected when the screen opened. If no row matched
        // the saved code, these fields are still empty and are written as they are.
        PrefsHelper.getPrefs().languageName = skipLanguageCode
        PrefsHelper.getPrefs().localName = skipLanguageName
        val prefs = PrefsHelper.getInstance(activity)
        val language = prefs?.languageName
        val locale = language?.let { Locale(it) }
        if (locale != null) {
            Locale.setDefault(locale)
            val config = activity.resources.configuration
            val newConfig = config.let { Configuration(it) }
            newConfig.setLocale(locale)
            activity.resources.updateConfiguration(
                newConfig,
                activity.resources.displayMetrics
            )
        }
        // From splash, unlike apply, the close events are logged before the interstitial step.
        if (args.callFrom == "splash") {

            PrefsHelper.logEvent(activity, "language_s_close")
            if (PrefsHelper.getPrefs().firstTime) {
                PrefsHelper.logEvent(activity, "language_s_FT_close")
            } else {
                PrefsHelper.logEvent(activity, "language_s_ST_close")
            }
            showInterstitialThen("skipLanguage")
        }else{
            navigateBack()
        }
    }
    companion object {
        const val initialFlag = 0
    }
}
