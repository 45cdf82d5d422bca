/*
 * Shows the history screen: a tabbed ViewPager2 of child pages, a native or banner ad at the
 * bottom, and back and help actions that go through a time-based interstitial before navigating.
 * onAttach stores the host activity, and onCreateView looks up each required view and builds the
 * binding. onViewCreated then wires the pager, tabs, ad, click listeners, back callback and the
 * loading observer. While an ad is pending, onAdLoaded sets the shared loadingState to true.
 * onAdClosed hands its action string to handleNavigation, which clears the flag and navigates only
 * while this fragment is the current destination.
 */
package com.elvizo.transfer.smartswitch.fragments.history

import app.adapter.ViewPagerAdapter
import adhost.AdHostActivity
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.binding.FilesScreenBinding
import app.binding.MultiLayoutBinding
import app.ui.FragmentActionLambda
import com.elvizo.transfer.smartswitch.R
import app.binding.PlaceholderBinding
import app.binding.PhotoItemBinding
import com.elvizo.transfer.smartswitch.ads.nativaAndBanner.NativeAndBannerAds
import com.elvizo.transfer.smartswitch.ads.timebaseAd.TimeBaseAdCallback
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.factory.ViewModelFactoryProducer
import prefs.PrefsHelper
import listeners.OnClickAction
import app.observers.ObserverDispatcher
import observers.TabConfigurator
import app.selection.MediaViewModel
import app.sync.TransferViewModel
import app.reflect.ViewFinder

class HistoryViewPagerFragment : Fragment(), TimeBaseAdCallback {

    /**
     * Set in onCreateView and cleared in onDestroyView, so any code that runs outside the view
     * lifecycle sees null here.
     */
    var binding: FilesScreenBinding? = null

    /**
     * Assigned in onAttach; reading it before attachment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var hostActivity: Activity

    /**
     * Scoped to the host activity, so loadingState is shared with other fragments of the same
     * activity rather than owned by this one.
     */
    val viewModel: MediaViewModel by activityViewModels()

    /**
     * Holds the value last passed to onAdLoaded.
     */
    var pendingValue: String = ""
    val log_Tag: String = "09373"

    /**
     * Scoped to this fragment and built through ViewModelFactoryProducer instead of the default
     * factory.
     */
    private val transferViewModel: TransferViewModel by viewModels(
        factoryProducer = ViewModelFactoryProducer
    )

    val shareCallback = FragmentActionLambda(this, 9)

    /**
     * Sets loading to true, which the ObserverDispatcher registered in onViewCreated picks up.
     */
    override fun onAdLoaded(value: String) {
        pendingValue = value
        viewModel.loadingState.setValue(true)
    }

    /**
     * The value is matched against "backPress" and "htu" in handleNavigation; any other value only
     * clears the loading flag.
     */
    override fun onAdClosed(value: String) {
        handleNavigation(value)
    }

   /**
    * The loading flag is cleared first so the indicator set in onAdLoaded is switched
    * off even when no navigation follows.
    */
   fun handleNavigation(action: String) {
        viewModel.loadingState.setValue(false)
        try {
            // The ad callback can arrive after the fragment is hidden or detached, and
            // findNavController on a detached fragment would throw.
            if (isVisible && isAdded) {
                val navController = findNavController()
                val currentDestination = navController.currentDestination
                // Guards against navigating twice: if two close callbacks both carry "backPress",
                // the first pop changes the destination, so the second is skipped.
                if (currentDestination != null &&
                    currentDestination.id == R.id.historyViewPagerFragment
                ) {
                    when (action) {
                        "backPress" -> {
                            navController.popBackStack()
                        }

                        "htu" -> {
                            navController.navigate(
                                R.id.action_historyViewPagerFragment_to_howToUseFragment,
                                null,
                                null
                            )
                        }
                    }
                }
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

    /**
     * A new AdHostActivity is created on each call, and this fragment is passed twice. The title
     * is the action key that comes back later through the ad callbacks.
     */
    fun showOthersDialog(title: String) {
        val dialog = AdHostActivity()

        dialog.showInterstitial(
            title,
            hostActivity,
            PrefsHelper.getPreferences().timeBaseInterstitial,
            PrefsHelper.getPreferences().timeBaseInterstitialLoading,
            this,
            this,
            "showOthers"
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the fragment is attached to a context that is not an
        // Activity.
        hostActivity = context as Activity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        val rootView = layoutInflater.inflate(
            R.layout.fragment_histoy_view_pager,
            container, false
        )
        // Every required child is looked up in turn; the id of the first missing one is reported.
        var missingId = R.id.adLayout
        if ((ViewFinder.findChildViewById(R.id.adLayout, rootView) as ConstraintLayout?) != null) {
            missingId = R.id.appbarTitle
            if ((ViewFinder.findChildViewById(R.id.appbarTitle, rootView) as AppCompatTextView?) != null) {
                missingId = R.id.backIcon
                val backIcon = ViewFinder.findChildViewById(R.id.backIcon, rootView) as AppCompatImageView?
                if (backIcon != null) {
                    missingId = R.id.htu
                    val htu = ViewFinder.findChildViewById(R.id.htu, rootView) as AppCompatImageView?
                    if (htu != null) {
                        // adLayout, appbarTitle and toolbar are only checked for presence. The
                        // views stored in the binding are backIcon, htu, the bound bottom ad
                        // layout, tabLayout and viewPager.
                        missingId = R.id.nativeLayoutBottom
                        val nativeLayoutBottom = ViewFinder.findChildViewById<View>(R.id.nativeLayoutBottom, rootView)
                        if (nativeLayoutBottom != null) {
                            val nativeLayoutBinding = MultiLayoutBinding.bindAdsLayout(nativeLayoutBottom)
                            missingId = R.id.tabLayout
                            val tabLayout = ViewFinder.findChildViewById(R.id.tabLayout, rootView) as TabLayout?
                            if (tabLayout != null) {
                                missingId = R.id.toolbar
                                if ((ViewFinder.findChildViewById(R.id.toolbar, rootView) as ConstraintLayout?) != null) {
                                    missingId = R.id.viewPager
                                    val viewPager = ViewFinder.findChildViewById(R.id.viewPager, rootView) as ViewPager2?
                                    if (viewPager != null) {
                                        // The layout root must be a ConstraintLayout, otherwise
                                        // this cast throws.
                                        val root = rootView as ConstraintLayout
                                        binding = FilesScreenBinding(
                                            root,
                                            backIcon,
                                            htu,
                                            nativeLayoutBinding,
                                            tabLayout,
                                            viewPager
                                        )
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if backIcon is absent, missingId still holds R.id.backIcon, and the message
        // names that resource.
        throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
        )
    }

    override fun onDestroyView() {
        // Cleared before super so the view tree is not held after destruction.
        binding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Matches the page index 0 passed to setCurrentItem in onViewCreated.
         */
        const val initialPage = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PrefsHelper.logEvent(hostActivity, "history")

        Log.d(log_Tag, "viewPagerStart: ")
        // Pages are child fragments tied to this fragment's lifecycle, so they are destroyed
        // together with it.
        val adapter = ViewPagerAdapter(childFragmentManager, lifecycle, "history")
        (binding?.recyclerView as ViewPager2?)?.adapter = adapter
        (binding?.recyclerView as ViewPager2?)?.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        // The tab and pager references are force-unwrapped; this relies on onCreateView having set
        // the binding before this method runs.
        val tabLayout = binding?.totalFiles as TabLayout? // TabLayout reference
        val viewPager = binding?.recyclerView as ViewPager2?
        TabLayoutMediator(
            tabLayout!!,
            viewPager!!,
            TabConfigurator(this, 23)
        ).attach()
        // Jumps to the first tab without a scroll animation.
        viewPager.setCurrentItem(0, false)

        val currentActivity = hostActivity
        val preferences = PrefsHelper.getPreferences()
        val currentBinding = binding
        val sharedPreferences = preferences.sharedPreferences!!
        // Every ad setting comes from shared preferences under history-specific keys. When a key
        // is absent, the default given here is used: 0, an empty string or false.
        val choiceAd = sharedPreferences.getInt("histFragChoiceAd", 0)
        // Throws NullPointerException if the binding or its bottom ad layout is null.
        val adContainer = currentBinding?.nativeLayoutBottom?.root!!
        val nativeLayout = currentBinding!!.nativeLayoutBottom
        NativeAndBannerAds.loadNativeAd(
            currentActivity,
            "History",
            choiceAd,
            adContainer,
            nativeLayout.nativeAdLarge,
            (nativeLayout.langBinding as PlaceholderBinding).root,
            nativeLayout.nativeAd,
            (nativeLayout.nativeAdBinding as PhotoItemBinding).root,
            nativeLayout.banner,
            (nativeLayout.nativeLangText as PlaceholderBinding).root,
            sharedPreferences.getString("histFragBannerAd", "").toString(),
            sharedPreferences.getString("histFragNativeAd", "").toString(),
            sharedPreferences.getInt("histFragNatCTAHeight", 0),
            sharedPreferences.getInt("histFragNatCTASize", 0),
            sharedPreferences.getBoolean("histFragAdClickAble", false),
            sharedPreferences.getString("histFragNatTxtColor", "").toString(),
            sharedPreferences.getString("histFragNatBtnColor", "").toString(),
            sharedPreferences.getBoolean("histFragShowAdLoading", false),
            sharedPreferences.getInt("histFragAdRefresh", 0)
        )
        binding?.backBtn?.setOnClickListener(OnClickAction(this, 0))
        binding?.send?.setOnClickListener(OnClickAction(this, 1))

        // Registered with viewLifecycleOwner so the callback is removed with the view. While
        // enabled, it takes every back press and routes it through the interstitial. The pop
        // happens later in handleNavigation.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showOthersDialog("backPress")
                }
            }
        )


        // Observes loadingState only while the view exists, reacting to the true and false values
        // set by onAdLoaded and handleNavigation.
        val animationObserver = ObserverDispatcher(this, 6)

        viewModel.loadingState.observe(viewLifecycleOwner, animationObserver)

    }
}
