/*
 * Shows the first onboarding page and sets up its ad, analytics and click handling. It inflates
 * its binding and picks one of two Lottie animations from a stored boolean. It logs onboarding
 * analytics only while the OnBoardFragment.isSplashShown flag is false. When the active network
 * has Wi‑Fi or cellular transport and no purchase is recorded, it either reveals a preloaded
 * native ad view or asks NativeAndBannerAds to show one. onResume writes true into the
 * activity-shared MediaViewModel's messageState, which onViewCreated observes through
 * ObserverDispatcher with code 17. Five views send taps to FirstFragmentClickListener with indices
 * 0 to 4.
 */
package app.onboarding

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.binding.FragmentScreenBinding
import com.airbnb.lottie.LottieAnimationView
import prefs.PrefsHelper
import app.observers.ObserverDispatcher
import app.selection.MediaViewModel
import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.ads.nativaAndBanner.NativeAndBannerAds
import com.elvizo.transfer.smartswitch.fragments.onBoard.OnBoardFragment

class OnBoardOneFragment : Fragment() {

    /**
     * Null until onCreateView runs; the other members reach it through ?. or through !! after that
     * point.
     */
    var binding: FragmentScreenBinding? = null
    lateinit var activity: Activity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host context is not an Activity; onViewCreated
        // depends on this being set, for logging and the connectivity lookup.
        this.activity = context as Activity
    }

    /**
     * activityViewModels scopes the model to the host activity, so every onboarding page using it
     * shares one MediaViewModel instance.
     */
    val viewModel by activityViewModels<MediaViewModel>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Inflated with no parent and without attaching, because the fragment framework attaches
        // the returned root itself.
        binding = FragmentScreenBinding.inflate(layoutInflater, null,false)
        return binding!!.root
    }

    override fun onResume() {
        // Each resume sets messageState to true. Every exception is printed and swallowed so that
        // super.onResume still runs afterwards.
        try {
            if (isAdded && isAdded) {
                viewModel.messageState.value = true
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
        super.onResume()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag is checked and then set, so later pages that test it skip these events while it
        // stays true.
        if (!OnBoardFragment.isSplashShown) {
            PrefsHelper.logEvent(activity, "OnBoard_1")
            if (PrefsHelper.getInstance().firstTime) {
                PrefsHelper.logEvent(activity, "OnBoard_1_FT")
            } else {
                PrefsHelper.logEvent(activity, "OnBoard_1_ST")
            }
            OnBoardFragment.isSplashShown = true
        }

        // A missing key reads as false, which selects onboarding4. The !! throws if prefs has not
        // been loaded.
        if (PrefsHelper.getInstance().prefs!!.getBoolean("onBoardOneAnimation", false)) {
            (binding?.lottieView as LottieAnimationView?)?.setAnimation(R.raw.onboarding1)
        }

        else {
            (binding?.lottieView as LottieAnimationView?)?.setAnimation(R.raw.onboarding4)
        }

            //  For Ad Loading for OnBoard one
        if (binding != null) {
                // Connected means the active network reports Wi‑Fi or cellular transport. With no
                // active network, or for example an Ethernet-only link, isConnected is false and
                // no ad view is touched.
                val connectivityManager =
                    activity.getSystemService((Context.CONNECTIVITY_SERVICE)) as ConnectivityManager
                val activeNetwork = connectivityManager.getActiveNetwork()
                val networkCapabilities =
                    activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
                val isConnected = networkCapabilities != null &&
                        (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))

                if (isConnected && !PrefsHelper.getInstance().appPurchased) {
                    if (PrefsHelper.getInstance().onBoardAdPreloaded) {
                        // A choice value of exactly 5 shows the large native view; any other
                        // value, such as 0, shows the regular one.
                        if (PrefsHelper.getInstance().onBoardOneChoiceAd == 5) {
                            binding!!.bannerBinding.nativeAdLarge.visibility = View.VISIBLE
                        } else {
                            binding!!.bannerBinding.nativeAd.visibility = View.VISIBLE
                        }
                        viewModel.pageState.observe(viewLifecycleOwner) {
                        }
                    } else {
                        NativeAndBannerAds.showOnBoardOneAd(
                            activity,
                            PrefsHelper.getInstance(),
                            binding
                            )
                    }
                }
            }

        // The dispatcher receives messageState updates only while this page's view lifecycle is
        // active.
        viewModel.messageState.observe(viewLifecycleOwner, ObserverDispatcher(this, 17))


        // Each index tells the shared listener class which of the five views was tapped.
        binding?.titleText?.setOnClickListener(FirstFragmentClickListener(this, 0))

        binding?.footerText?.setOnClickListener(FirstFragmentClickListener(this, 1))

        binding?.descText?.setOnClickListener(FirstFragmentClickListener(this, 2))

        binding?.actionButton?.setOnClickListener(FirstFragmentClickListener(this, 3))

        binding?.lottieTwo?.setOnClickListener(FirstFragmentClickListener(this, 4))
        }



    companion object {
        /**
         * Page index constant exposed on the class rather than on an instance.
         */
        const val initialPage = 0
    }

}
