/*
 * Hosts a tabbed file-choosing screen: a ViewPager2 filled by ViewPagerAdapter and linked to a
 * TabLayout, with a native or banner ad at the bottom configured from shared preferences. User
 * actions such as back, next and how-to-use are handed to showOthersSheet as strings and passed to
 * AdHostActivity.showInterstitial together with this fragment. The TimeBaseAdCallback methods
 * onAdLoaded and onAdClosed then drive the shared loadingState and handleAction, which branches on
 * the same strings. The activity reference is captured in onAttach, and the binding exists only
 * between onCreateView and onDestroyView. Both view models are scoped to the activity, so their
 * state is shared with other fragments in it.
 */
package com.elvizo.transfer.smartswitch.fragments.items

import app.adapter.ViewPagerAdapter
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.ads.nativaAndBanner.NativeAndBannerAds
import com.elvizo.transfer.smartswitch.ads.timebaseAd.TimeBaseAdCallback
import com.elvizo.transfer.smartswitch.fragments.newDashboard.NewDashboardFragment
import android.content.Intent
import android.provider.Settings
import com.google.android.material.tabs.TabLayoutMediator
import app.binding.MainTabsBinding
import app.binding.PhotoItemBinding
import app.binding.PlaceholderBinding
import adhost.AdHostActivity
import prefs.PrefsHelper
import observers.ValueObserver
import app.observers.ObserverDispatcher
import observers.TabConfigStrategy
import extensions.handelSystemNavVisibility
import ui.WindowHelper
import app.selection.CloneViewModel
import app.selection.MediaViewModel
import viewpager.ClickListener
import viewpager.PageChangeCallback
import viewpager.ViewPagerArgs

class ViewPagerFragment : Fragment(), TimeBaseAdCallback {
    companion object{
        const val DEFAULT_INDEX = 0
    }

    private val TAG = "ViewPagerFragment"

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists; the
     * !! uses in onViewCreated rely on running inside that window.
     */
    private var binding: MainTabsBinding? = null
    /**
     * Assigned in onAttach; handleAction and showOthersSheet read it, so calling them before
     * attach throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: Activity
    /**
     * The owner lambda returns the activity, so these view models outlive this fragment and are
     * the same instances other fragments of the activity get.
     */
    private val dashboardViewModel: CloneViewModel by viewModels({ requireActivity() })
    private val fileViewModel: MediaViewModel by viewModels({ requireActivity() })

    /**
     * Parsed lazily from the fragment arguments; startIndex picks the page shown first in
     * onViewCreated.
     */
    private val navArgs by navArgs<ViewPagerArgs>()

    /**
     * Holds the last value passed to onAdLoaded; it starts empty until that callback runs.
     */
    var selectedValue: String = ""

    /**
     * The same instance is passed as intersCallBack on every showOthersSheet call.
     */
    private val pageChangeCallback = PageChangeCallback(this, 0)

    /**
     * Turns on the shared loading state, which the ObserverDispatcher registered in onViewCreated
     * watches.
     */
    override fun onAdLoaded(value: String) {
        selectedValue = value // Update the value
        fileViewModel.loadingState.value = true // Update the value
    }

    override fun onAdClosed(value: String) {
        handleAction(value)
    }

    /**
     * Clears the loading flag first for every value, so "transport" and unknown strings only end
     * the loading state.
     */
    fun handleAction(value: String) {
        fileViewModel.loadingState.value = false // Update the value
        when (value) {
            "nextShare" -> {
                val connectivityManager =
                    activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // On Q and above, only a Wi-Fi transport on the active network counts. Below Q,
                // the connected active network must be of the Wi-Fi type.
                val isConnectedToWifi = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val network = connectivityManager.activeNetwork
                    val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
                    networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true

                } else {
                    val networkInfo = connectivityManager.activeNetworkInfo
                    networkInfo?.isConnected == true &&
                        networkInfo?.type == ConnectivityManager.TYPE_WIFI
                }

                // With Wi-Fi the transfer screen opens with isSend = true; navigation errors are
                // printed instead of thrown, so the user stays on this screen.
                if (isConnectedToWifi) {
                    try {
                        findNavController()
                            .navigate(R.id.action_viewPagerFragment_to_transferFragment,
                                bundleOf("isSend" to true),
                                null
                            )
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // The dialog is built on the activity captured in onAttach, not on
                    // requireContext().
                    val noWifiDialog = Dialog(this@ViewPagerFragment.activity)
                    val wifiPermission =
                        WindowHelper.prepareDialog(noWifiDialog, 1, true, R.layout.wifi_permission)
                    // The window can be null, so every window call is null-safe. The findViewById
                    // cast below, however, assumes the layout contains yesBtn as a CardView; its tap
                    // closes the dialog and opens the Wi-Fi settings.
                    wifiPermission?.setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    wifiPermission?.setGravity(Gravity.CENTER)
                    wifiPermission?.let { WindowHelper.setBackground(0, it) }
                    (noWifiDialog.findViewById<CardView>(R.id.yesBtn) as CardView).setOnClickListener {
                        noWifiDialog.dismiss()
                        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                    }
                    noWifiDialog.show()
                }

            }

            "transport" -> {

            }

            "backPress" -> {
                try {
                    // The system back key is intercepted by the callback registered in
                    // onViewCreated, so the actual pop happens only here, after the interstitial
                    // flow reports "backPress".
                    findNavController().popBackStack()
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

            "howToUse" -> {
                try {
                    // Failures such as a missing action id from the current destination are
                    // printed and swallowed, as in the other branches.
                    findNavController()
                        .navigate(R.id.action_viewPagerFragment_to_howToUseFragment, null, null)
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host context is not an Activity.
        activity = context as Activity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = MainTabsBinding.inflate(layoutInflater, container, false)
        // binding was assigned on the previous line, so the non-null assertion holds here.
        return binding!!.getRoot()
    }

    override fun onDestroyView() {
        // Dropping the binding before super lets the old view hierarchy be collected; the
        // dashboard view model is also told this screen is no longer active.
        binding = null
        dashboardViewModel.setActive(false)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PrefsHelper.logEvent(activity, "items_screen")

        // Reads the "showInnerSysNav" flag, false when absent; sharedPreferences!! throws if the
        // prefs object has no SharedPreferences.
        handelSystemNavVisibility(
            PrefsHelper.getPrefs().sharedPreferences!!.getBoolean("showInnerSysNav", false),
            activity
        )
        Log.d(TAG, "viewPagerStart: ")

        // Using childFragmentManager and this fragment's lifecycle ties the page fragments to this
        // fragment instead of the activity.
        binding?.viewPager?.adapter =
            ViewPagerAdapter(childFragmentManager, lifecycle, "normal")
        // -1 is the value of ViewPager2's default offscreen limit, so no extra pages are forced to
        // stay created.
        binding?.viewPager?.offscreenPageLimit = -1

        // attach() throws IllegalStateException when the pager has no adapter, so the adapter must
        // be set first, as it is above.
        TabLayoutMediator(
            binding?.tabLayout!!,
            binding?.viewPager!!,
            TabConfigStrategy(this, 24)
        ).attach()
        // Passing false jumps straight to startIndex without a scroll animation; for example,
        // startIndex 2 opens the third tab directly.
        binding?.viewPager?.setCurrentItem(navArgs.startIndex, false)

        //NativeAndBanner
        val adPreference = PrefsHelper.getPrefs().sharedPreferences!!
        // Missing keys fall back to 0, "" or false, so an unconfigured install passes those
        // defaults to the ad loader.
        NativeAndBannerAds.loadNativeAd(
            activity,
            "choseFile",
            adPreference.getInt("viewPagerChoiceAd", 0),
            binding!!.nativeLayoutBottom.root,
            binding!!.nativeLayoutBottom.nativeAdLarge,
            (binding!!.nativeLayoutBottom.langBinding as PlaceholderBinding).root,
            binding!!.nativeLayoutBottom.nativeAd,
            (binding!!.nativeLayoutBottom.nativeAdBinding as PhotoItemBinding).root,
            binding!!.nativeLayoutBottom.banner,
            (binding!!.nativeLayoutBottom.nativeLangText as PlaceholderBinding).root,
            adPreference.getString("viewPagerBannerAd", "").toString(),
            adPreference.getString("viewPagerNativeAd", "").toString(),
            adPreference.getInt("viewPagerNatCTAHeight", 0),
            adPreference.getInt("viewPagerNatCTASize", 0),
            adPreference.getBoolean("viewPagerAdClickAble", false),
            adPreference.getString("viewPagerNatTxtColor", "").toString(),
            adPreference.getString("viewPagerNatBtnColor", "").toString(),
            adPreference.getBoolean("viewPagerShowAdLoading", false),
            adPreference.getInt("viewPagerAdRefresh", 0)

        )


        try {
            // The dashboard flag is cleared right away, so the four refresh flags are raised once
            // per arrival from the dashboard, not on every view recreation.
            if (NewDashboardFragment.dashboardVisible) {
                NewDashboardFragment.dashboardVisible = false
                dashboardViewModel.refreshFirst.value = true
                dashboardViewModel.refreshSecond.value = true
                dashboardViewModel.refreshThird.value = true
                dashboardViewModel.refreshFourth.value = true
            }

        } catch (e: NullPointerException) {
            e.cause
        } catch (er: RuntimeException) {
            er.cause
        } catch (e: Exception) {
            e.cause
        }
        binding?.appbarTitle?.setText(activity.getString(R.string.choose_files))

        binding?.backIcon?.setOnClickListener(ClickListener(this, 0))

        // The premium button is shown only when no purchase is recorded.
        if (PrefsHelper.getInstance().appPurchased)
            binding?.premium?.visibility = View.GONE
        else
            binding?.premium?.visibility = View.VISIBLE
        binding?.premium?.setOnClickListener(ClickListener(this, 1))

        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed;
        // while active it routes back presses through the interstitial flow.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showOthersSheet("backPress")
                }
            }
        )
        // Values emitted on showOthersEvent go to showOthersSheet through ValueObserver, the same
        // path the back press uses.
        dashboardViewModel.showOthersEvent.observe(viewLifecycleOwner, ValueObserver(9, ::showOthersSheet))

        binding?.bottomSheet?.nextBtn?.setOnClickListener(ClickListener(this, 2))
        binding?.htu?.setOnClickListener(ClickListener(this, 3))
        // The view lifecycle owner stops delivery once the view is destroyed, when binding is
        // already null.
        fileViewModel.loadingState.observe(
            getViewLifecycleOwner(),
            ObserverDispatcher(this, 8)
        )

    }

    /**
     * Each call creates a new AdHostActivity instance only to call showInterstitial, passing the
     * action string, the captured activity, the time-based interstitial unit and loading flag from
     * PrefsHelper, and this fragment.
     */
    fun showOthersSheet(show: String) {
        val mysheet = AdHostActivity()
        mysheet.showInterstitial(
            value = show,
            activity = activity,
            unitId = PrefsHelper.getInstance().timeBaseInterstitial,
            showLoading = PrefsHelper.getInstance().timeBaseInterstitialLoading,
            intersCallBack = pageChangeCallback,
            fragment = this,
            type = "showOthers"
        )


    }

}
