/*
 * Runs the onboarding pager and decides where the app goes when onboarding ends. onViewCreated
 * builds a list of page fragments: three base pages, plus extra pages on tablets depending on
 * stored ad and layout settings. It hosts them in a ViewPager2 and watches the shared
 * MediaViewModel, where pages post "next", "finish" and progress signals. Every exit (next on the
 * last page, a finish request, or back) goes through showSplashThenApply, which either shows an
 * interstitial with this fragment as its callback or calls handleAdResult at once. handleAdResult
 * then picks a destination through navigateByConfig from stored premium settings.
 */
package com.elvizo.transfer.smartswitch.fragments.onBoard

import app.adapter.ViewPagerAdapter
import adhost.AdHostActivity
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.onboarding.ActionOnBoardToAllPremium
import app.onboarding.OnBoardFiveFragment
import app.onboarding.OnBoardFourFragment
import app.onboarding.OnBoardOneFragment
import app.onboarding.OnBoardPremiumFragment
import app.onboarding.OnBoardThreeFragment
import app.onboarding.OnBoardTwoFragment
import app.onboarding.ActionOnBoardToLatestPremium
import app.onboarding.ActionOnBoardToPremiumFeatureOne
import app.onboarding.ActionOnBoardToPremiumFeatureTwo
import app.onboarding.ActionOnBoardToPremiumFragment
import app.onboarding.ActionOnBoardToPremiumReview
import app.onboarding.ActionOnBoardToPremiumTrial
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.ads.timebaseAd.AppOpenManager
import com.elvizo.transfer.smartswitch.ads.timebaseAd.TimeBaseAdCallback
import com.elvizo.transfer.smartswitch.databinding.FragmentOnBoardBinding
import com.elvizo.transfer.smartswitch.utils.App
import prefs.PrefsHelper.logEvent
import java.util.Locale
import extensions.handelSystemNavVisibility
import ui.isTablet
import app.selection.MediaViewModel

/**
 * Implements TimeBaseAdCallback so that showInterstitial, which receives this instance, can report
 * back through onAdLoaded and onAdClosed.
 */
class OnBoardFragment : Fragment(), TimeBaseAdCallback {

    /**
     * These flags live for the whole process, not for one fragment instance; here isSplashShown
     * decides whether an interstitial is requested, and isOnBoardShown decides whether
     * onViewCreated tracks the screen.
     */
    companion object {
        var isAdLoaded = false
        var isAdClosed = false
        var isAdShowing = false
        var isAdRequested = false
        var isSplashShown = false
        var isOnBoardShown = false
        var isPageChanged = false
        var isNavigating = false
    }

    /**
     * Cleared in onDestroyView; every later access goes through ?. so calls made after the view is
     * gone do nothing.
     */
    private var _binding: FragmentOnBoardBinding? = null
    private lateinit var viewPagerAdapter: ViewPagerAdapter
    /**
     * Set in onAttach by casting the context, so the host must be an Activity or the cast throws.
     */
    private lateinit var activity: Activity
    /**
     * Holds the last value passed to onAdLoaded.
     */
    private var selectedValue: String = ""
    /**
     * Kept current by the page-change callback; onNextClicked compares it with the last index.
     */
    private var currentPage = 0
    private var isTablet = false
    /**
     * Ensures trackScreen runs once per instance, whichever of onViewCreated or onResume reaches
     * it first.
     */
    private var onBoardTracked = false
    private val mediaViewModel: MediaViewModel by activityViewModels()

    /**
     * This does the same as onAdLoaded: it stores the result value and shows the progress state
     * while the ad is pending.
     */
    private val adCallback = { value: String ->
        selectedValue = value
        mediaViewModel.progressState.value = true
    }

    /**
     * Always hides progress first; only "apply" navigates, and any other value does nothing more.
     * The first-run flag chooses the splash variant and pack setting, while premiumForSplash is
     * the onboarding config in both branches.
     */
    private fun handleAdResult(value: String) {
        mediaViewModel.progressState.value = false
        when (value) {
            "apply" -> {
                val prefsHelper = App.container
                if (prefsHelper.firstTime) {
                    navigateByConfig(
                        splashConfig = prefsHelper.premFirstSplashVar,
                        onboardingConfig = prefsHelper.premiumForSplash,
                        pack = prefsHelper.firstTimePremium
                    )
                } else {
                    navigateByConfig(
                        splashConfig = prefsHelper.premAllSplashVar,
                        onboardingConfig = prefsHelper.premiumForSplash,
                        pack = prefsHelper.allTimePremium
                    )
                }
            }
        }
    }

    private fun finishOnBoard() {
        // Reset before anything else so a LiveData redelivery of the old true value to a new
        // observer does not finish onboarding again.
        mediaViewModel.requestEvent.value = false

        logEvent(activity, "OnBoard_close")

        if (App.container.firstTime) {
            logEvent(activity, "OnBoard_FT_close")
        } else {
            logEvent(activity, "OnBoard_ST_close")
        }

        // Failures from the ad or navigation path are printed rather than allowed to crash the
        // finish flow.
        try {
            showSplashThenApply("apply")
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as Activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // A null language name leaves the locale alone; otherwise it is applied before the inflate
        // below so the layout uses its strings.
        val locale = App.container.languageName?.let { Locale(it) }

        if (locale != null) {
            Locale.setDefault(locale)
            val configuration = Configuration(activity.resources.configuration)
            configuration.setLocale(locale)
            activity.resources.updateConfiguration(configuration, activity.resources.displayMetrics)
        }

        val binding = FragmentOnBoardBinding.inflate(layoutInflater)
        _binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /**
     * Covers the case where onViewCreated skipped tracking because isOnBoardShown was true.
     */
    override fun onResume() {
        super.onResume()
        if (!onBoardTracked) {
            onBoardTracked = true
            trackScreen()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setting onBoardTracked here stops onResume from logging the same screen a second time.
        if (!isOnBoardShown) {
            onBoardTracked = true
            trackScreen()
        }

        AppOpenManager.toShowAd = false
        isTablet = isTablet(activity)

        // Swiping is off unless the "onBoardSwipeControl" preference is true; preferences!! throws
        // if preferences is null.
        _binding?.viewPager?.setUserInputEnabled(
            App.container.preferences!!.getBoolean("onBoardSwipeControl", false),
        )

        // Only true triggers a page advance; false is ignored.
        mediaViewModel.nextEvent.observe(viewLifecycleOwner) { isNext ->
            if (isNext) {
                onNextClicked()
            }
        }

        mediaViewModel.requestEvent.observe(viewLifecycleOwner) { isRequested ->
            if (isRequested) {
                finishOnBoard()
            }
        }

        handelSystemNavVisibility(App.container.preferences!!.getBoolean("showOnBoardSysNav", false), activity)
        // Phones always get just these three pages.
        val fragmentList =
            arrayListOf<Fragment>(
                OnBoardOneFragment(),
                OnBoardTwoFragment(),
                OnBoardThreeFragment(),
            )

        // Inserts use indexes into the list as it stands after earlier inserts. For type 5, [One,
        // Two, Three] becomes [One, Four, Two, Three], then [One, Four, Two, Five, Three], then
        // [One, Four, Two, Five, Three, Premium], giving six pages. Type 4 yields [One, Two,
        // Three, Premium], and any other type leaves the list unchanged.
        if (isTablet) {
            val primaryLargeAd = App.container.onBoardPrimaryAd

            if (!primaryLargeAd.isNullOrEmpty() && !App.container.onBoardSecondaryAd.isNullOrEmpty()) {
                when (App.container.onBoardFullNativeType) {
                    1 -> {
                        fragmentList.add(1, OnBoardFourFragment())
                    }

                    2 -> {
                        fragmentList.add(2, OnBoardFourFragment())
                    }

                    3 -> {
                        fragmentList.add(1, OnBoardFourFragment())
                        fragmentList.add(3, OnBoardFiveFragment())
                    }

                    4 -> {
                        fragmentList.add(3, OnBoardPremiumFragment())
                    }

                    5 -> {
                        fragmentList.add(1, OnBoardFourFragment())
                        fragmentList.add(3, OnBoardFiveFragment())
                        fragmentList.add(5, OnBoardPremiumFragment())
                    }
                }
            } else {
                // If either ad id is missing, only types 4 and 5 change the list, by appending the
                // premium page at index 3.
                val onBoardFullNativeType = App.container.onBoardFullNativeType
                if (onBoardFullNativeType == 4 || onBoardFullNativeType == 5) {
                    fragmentList.add(3, OnBoardPremiumFragment())
                }
            }
        }

        // Uses childFragmentManager and this fragment's lifecycle, so pages are owned by this
        // fragment.
        viewPagerAdapter = ViewPagerAdapter(childFragmentManager, lifecycle, fragmentList)
        _binding?.viewPager?.adapter = viewPagerAdapter
        _binding?.viewPager?.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                // Fires for both swipes and setCurrentItem, keeping currentPage in step either
                // way.
                override fun onPageSelected(position: Int) {
                    currentPage = position
                }
            },
        )

        // Acts only when a base page is attached and has a view. While progress is true, that
        // page's view_bg becomes clickable and swiping is off. When progress becomes false,
        // swiping is switched on even if onBoardSwipeControl was false.
        mediaViewModel.progressState.observe(viewLifecycleOwner) { isVisible ->
            val fragList = childFragmentManager.fragments
            val fragment =
                fragList.firstOrNull { it is OnBoardOneFragment || it is OnBoardTwoFragment || it is OnBoardThreeFragment }
            if (fragment != null && fragment.isAdded && fragment.view != null) {
                val viewBg: View? = fragment.requireView().findViewById(R.id.view_bg)
                viewBg?.isClickable = isVisible
                viewBg?.isLongClickable = isVisible
                _binding?.viewPager?.isUserInputEnabled = !isVisible
            }
        }

        // Back never pops this screen; it runs the same splash-then-apply path as finishing but
        // logs no close events and leaves requestEvent unchanged.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showSplashThenApply("back")
                }
            },
        )
    }

    /**
     * With splashConfig 4 and pack true, onboardingConfig 1, 2, 3, 8, 9 and 10 each map to their
     * own action; for example, 9 opens PremiumFeatureTwo. Any other onboardingConfig, such as 4,
     * opens ActionOnBoardToPremiumFragment.
     */
    private fun navigateByConfig(
        splashConfig: Int,
        onboardingConfig: Int,
        pack: Boolean,
    ) {
        // Premium screens are only reachable for splash config 4 with the pack enabled.
        when (splashConfig) {
            4 -> {
                if (pack) {
                    when (onboardingConfig) {
                        1 -> {
                            navigate(
                                ActionOnBoardToLatestPremium(),
                            )
                        }

                        2 -> {
                            navigate(
                                ActionOnBoardToAllPremium(),
                            )
                        }

                        3 -> {
                            navigate(
                                ActionOnBoardToPremiumTrial(),
                            )
                        }

                        8 -> {
                            navigate(
                                ActionOnBoardToPremiumFeatureOne(),
                            )
                        }

                        9 -> {
                            navigate(
                                ActionOnBoardToPremiumFeatureTwo(),
                            )
                        }

                        10 -> {
                            navigate(
                                ActionOnBoardToPremiumReview(),
                            )
                        }

                        else -> {
                            // Reached for every onboardingConfig not listed above.
                            navigate(
                                ActionOnBoardToPremiumFragment(),
                            )
                        }
                    }
                } else {
                    navigate(
                        ActionOnlyNavDirections(R.id.action_onBoardFragment_to_dashboardFragment),
                    )
                }
            }

            else -> {
                navigate(
                    ActionOnlyNavDirections(R.id.action_onBoardFragment_to_dashboardFragment),
                )
            }
        }
    }

    /**
     * Navigates only while added and visible, and only if the current destination is still
     * onBoardFragment. A second call after the first navigation has changed the destination
     * therefore does nothing.
     */
    private fun navigate(directions: NavDirections) {
        if (isAdded && isVisible) {
            try {
                val navController = findNavController()
                navController.currentDestination?.let { node ->
                    if (node.id == R.id.onBoardFragment) {
                        view?.findNavController()?.navigate(directions)
                    }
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

    /**
     * With the three base pages, page 2 finishes onboarding, while page 0 moves to page 1 with
     * animation.
     */
    fun onNextClicked() {
        if (currentPage == viewPagerAdapter.itemCount - 1) {
            finishOnBoard()
        } else {
            // Steps to the next page.
            _binding?.viewPager?.setCurrentItem(currentPage + 1, true)
        }
    }

    /**
     * Logs the base "OnBoard" event plus a first-time or returning variant.
     */
    private fun trackScreen() {
        logEvent(activity, "OnBoard")
        if (App.container.firstTime) {
            logEvent(activity, "OnBoard_FT")
        } else {
            logEvent(activity, "OnBoard_ST")
        }
    }

    /**
     * Receives the tag given to showInterstitial, which is "apply" here, so closing the ad leads
     * to navigation.
     */
    override fun onAdClosed(value: String) {
        handleAdResult(value)
    }

    override fun onAdLoaded(value: String) {
        selectedValue = value
        // Showing progress locks the pager and base page through the progressState observer while
        // the ad is pending.
        mediaViewModel.progressState.value = true
    }

    /**
     * Purchased users skip the ad and go straight to handleAdResult, as do users for whom
     * isSplashShown is already true. Otherwise the interstitial is requested with the splash ad
     * unit string, and its outcome returns through onAdLoaded and onAdClosed.
     */
    private fun showSplashThenApply(fromScreen: String) {
        val isPremiumUser = App.container.appPurchased
        if (!isPremiumUser) {
            if (!isSplashShown) {
                AdHostActivity()
                    .showInterstitial(
                        "apply",
                        activity,
                        activity.getString(R.string.admob_splash_int),
                        true,
                        this,
                        this,
                        "Splash",
                    )
            } else {
                handleAdResult("apply")
            }
        } else {
            handleAdResult("apply")
        }
    }
}
