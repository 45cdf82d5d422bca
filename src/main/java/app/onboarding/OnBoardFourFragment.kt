/*
 * Shows one onboarding page: it inflates the layout binding, loads a native ad into it with
 * settings read from app preferences, logs page events, and slides the ad views in once layout is
 * measured. onAttach must run before onViewCreated, because the Activity captured there drives the
 * preference lookup, ad loading and logging. The shared OnBoardFragment.isPageChanged flag lets
 * the events fire only while it is false, and this fragment then sets it. The binding is held from
 * onCreateView until onDestroyView clears it.
 */
package app.onboarding

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.binding.CameraBinding
import prefs.PrefsHelper
import app.prefs.AppPreferences
import app.selection.MediaViewModel
import com.elvizo.transfer.smartswitch.ads.nativaAndBanner.NativeAndBannerAds
import com.elvizo.transfer.smartswitch.fragments.onBoard.OnBoardFragment

class OnBoardFourFragment : Fragment() {

    @JvmField var binding: CameraBinding? = null
    private val viewModel: MediaViewModel by activityViewModels()
    /**
     * Created on first access, which happens in onViewCreated.
     */
    private val nativeAdManager by lazy { NativeAndBannerAds() }
    private var preferences: AppPreferences? = null
    /**
     * Reading this before onAttach throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: Activity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host context is not an Activity.
        activity = context as Activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with the fragment's own layoutInflater and no parent container; the passed
        // inflater and container are not used.
        val binding = CameraBinding.inflate(layoutInflater)
        this.binding = binding
        val view = binding.root
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.preferences = PrefsHelper.getInstance(activity)
        val nativeAdManagerInstance = nativeAdManager
        val prefs = this.preferences
        val layout = this.binding
        if (prefs != null) {
            // When onBoardLoadControl is true, page one's ad id and CTA size are used. Otherwise
            // page four's id is used, with the stored onBoardFourNatCTASize, which defaults to 3
            // when absent.
            val nativeAdId = (if (prefs.onBoardLoadControl) prefs.onBoardOneNativeAd else prefs.onBoardFourNativeAd).toString()
            // prefs.prefs!! throws if the underlying preferences object is null.
            val ctaSize = if (prefs.onBoardLoadControl) prefs.onBoardOneNatCTASize else prefs.prefs!!.getInt("onBoardFourNatCTASize", 3)
            // The same nativeAd and nativeAdLoading pair fills all three view slots. layout!!
            // throws if the binding has been cleared.
            NativeAndBannerAds.loadNativeAd(
                activity, "ONBOARD_FULL_ONE", 5,
                layout!!.adsLayout,
                layout.nativeAd,
                layout.nativeAdLoading,
                layout.nativeAd,
                layout.nativeAdLoading,
                layout.nativeAd,
                layout.nativeAdLoading,
                "", nativeAdId, prefs.onBoardNatCTAHeight, ctaSize,
                prefs.onBoardAdClickAble, prefs.onBoardNatCtaTxtColor.toString(),
                prefs.onBoardNatBtnColor.toString(), prefs.onBoardShowAdLoading, 0
            )
        }

        if (!OnBoardFragment.isPageChanged) {
            PrefsHelper.logEvent(activity, "OnBoard_4")
            // A suffix of FT or ST follows the firstTime preference, so exactly one of the two
            // extra events is logged.
            if (PrefsHelper.getInstance().firstTime) {
                PrefsHelper.logEvent(activity, "OnBoard_4_FT")
            } else {
                PrefsHelper.logEvent(activity, "OnBoard_4_ST")
            }
            OnBoardFragment.isPageChanged = true
        }

        this.binding?.let { l ->
            l.tapToContinue?.setOnClickListener {
                l.tapText.performClick()
            }
        }

        this.binding?.let { l ->
            l.nativeAdLoading?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself so the animations run only on the first layout.
                    // The SDK check picks the non-deprecated removal method.
                    if (Build.VERSION.SDK_INT >= 16) {
                        l.nativeAdLoading.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    } else {
                        @Suppress("DEPRECATION")
                        l.nativeAdLoading.viewTreeObserver.removeGlobalOnLayoutListener(this)
                    }

                    // Slides adsLayout left by the loading view's width over one second; for
                    // example, a width of 300 px gives translationX -300.
                    ObjectAnimator.ofFloat(l.adsLayout, "translationX", (-l.nativeAdLoading.width).toFloat()).apply {
                        duration = 1000L
                        start()
                    }
                    // After a one-second delay, which matches the first animation's duration,
                    // moves the loading view to translationX 0 over one second.
                    ObjectAnimator.ofFloat(l.nativeAdLoading, "translationX", 0f).apply {
                        duration = 1000L
                        startDelay = 1000L
                        start()
                    }
                }
            })
        }
    }

    override fun onDestroyView() {
        // Clearing the reference keeps the destroyed view hierarchy from being retained.
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val defaultFlag = 0
    }
}
