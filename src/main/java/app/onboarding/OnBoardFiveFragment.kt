/*
 * Shows the fifth onboarding page. It builds a CameraBinding from the inflated layout, requests a
 * native ad whose id and button size come from stored settings, logs page events once, and
 * navigates to the language page when tapToContinue is tapped. The lifecycle sets the order:
 * onAttach stores the activity, onCreateView creates the binding, onViewCreated reads settings and
 * uses both, and onDestroyView clears the binding. Logging happens only once because of the static
 * OnBoardFragment.isSplashShown flag, which this page sets after logging. A global layout listener
 * on the loading view removes itself once that view is visible.
 */
package app.onboarding

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.binding.CameraBinding
import app.prefs.AppPreferences
import prefs.PrefsHelper
import app.reflect.ViewFinder
import app.selection.MediaViewModel
import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.ads.nativaAndBanner.NativeAndBannerAds
import com.elvizo.transfer.smartswitch.fragments.onBoard.OnBoardFragment

class OnBoardFiveFragment : Fragment() {
    /**
     * Set in onAttach. onViewCreated passes it to the preference, ad and event calls, so those
     * calls must run after attach.
     */
    private lateinit var activity: Activity
    private val viewModel by activityViewModels<MediaViewModel>()
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside the view's lifetime.
     */
    @JvmField var binding: CameraBinding? = null
    /**
     * Read from PrefsHelper in onViewCreated. While it is null, no ad is requested.
     */
    private var settings: AppPreferences? = null
    private val nativeAdManager by lazy { NativeAndBannerAds() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context is not an Activity.
        activity = context as Activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent, so the container argument is not used.
        val view = layoutInflater.inflate(R.layout.fragment_five, null, false)
        // Each lookup throws a NullPointerException naming the missing resource. Lookups whose
        // result is discarded only check that the view exists; the rest feed the binding.
        val actionAd = ViewFinder.findChildView<ConstraintLayout>(R.id.actionAd, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.actionAd)))
        ViewFinder.findChildView<AppCompatTextView>(R.id.ad_advertiser, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.ad_advertiser)))
        val adAppIcon = ViewFinder.findChildView<AppCompatImageView>(R.id.ad_app_icon, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.ad_app_icon)))
        ViewFinder.findChildView<AppCompatTextView>(R.id.ad_body, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.ad_body)))
        ViewFinder.findChildView<AppCompatButton>(R.id.adCallLeftAction, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.adCallLeftAction)))
        ViewFinder.findChildView<AppCompatButton>(R.id.adCallRightAction, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.adCallRightAction)))
        val adCallToAction = ViewFinder.findChildView<AppCompatButton>(R.id.ad_call_to_action, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.ad_call_to_action)))
        ViewFinder.findChildView<AppCompatTextView>(R.id.ad_headline, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.ad_headline)))
        val adMedia = ViewFinder.findChildView<RelativeLayout>(R.id.ad_media, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.ad_media)))
        val adPrice = ViewFinder.findChildView<AppCompatTextView>(R.id.ad_price, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.ad_price)))
        ViewFinder.findChildView<RatingBar>(R.id.ad_stars, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.ad_stars)))
        ViewFinder.findChildView<AppCompatTextView>(R.id.ad_store, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.ad_store)))
        ViewFinder.findChildView<TextView>(R.id.ad_text, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.ad_text)))
        ViewFinder.findChildView<AppCompatTextView>(R.id.ad_texted, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.ad_texted)))
        val adsLayout = ViewFinder.findChildView<ConstraintLayout>(R.id.adsLayout, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.adsLayout)))
        val nativeAd = ViewFinder.findChildView<FrameLayout>(R.id.nativeAd, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.nativeAd)))
        val nativeAdLoading = ViewFinder.findChildView<ConstraintLayout>(R.id.nativeAdLoading, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.nativeAdLoading)))
        val progressBar2 = ViewFinder.findChildView<ProgressBar>(R.id.progressBar2, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.progressBar2)))
        val small = ViewFinder.findChildView<RelativeLayout>(R.id.small, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.small)))
        val tap = ViewFinder.findChildView<ConstraintLayout>(R.id.tap, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tap)))
        val tapText = ViewFinder.findChildView<TextView>(R.id.tapText, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tapText)))
        val tapToContinue = ViewFinder.findChildView<ImageView>(R.id.tapToContinue, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tapToContinue)))
        ViewFinder.findChildView<ConstraintLayout>(R.id.textLayout, view) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.textLayout)))
        // Throws ClassCastException unless the layout root is a ConstraintLayout.
        val rootView = view as ConstraintLayout
        // Wraps the root and the kept views so the rest of the fragment reaches them without
        // further lookups.
        val binding = CameraBinding(
            rootView,
            actionAd,
            adAppIcon,
            adCallToAction,
            adMedia,
            adPrice,
            adsLayout,
            nativeAd,
            nativeAdLoading,
            progressBar2,
            small,
            tap,
            tapText,
            tapToContinue,
            0
        )
        this.binding = binding
        return rootView
    }


    override fun onDestroyView() {
        // Dropping the binding here keeps the fragment from holding the destroyed view tree. Any
        // later access through binding sees null.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called here with the activity, while the firstTime check below calls getInstance with no
        // argument.
        settings = PrefsHelper.getInstance(activity)
        val adManager = nativeAdManager
        val adSettings = settings
        val currentBinding = binding
        if (adSettings != null) {
            // The page's own native id and CTA size are used unless onBoardLoadControl shares the
            // first page's. The size falls back to 3 when the key is missing.
            val nativeAdId = (if (adSettings.onBoardLoadControl) adSettings.onBoardOneNativeAd else adSettings.onBoardFiveNativeAd).toString()
            // Example: with onBoardLoadControl false and no onBoardFiveNatCTASize key, the id
            // comes from onBoardFiveNativeAd and the size is 3. With onBoardLoadControl true, the
            // id is onBoardOneNativeAd and the size is onBoardOneNatCTASize.
            val ctaSize: Int
            if (!adSettings.onBoardLoadControl) {
                val preferences = adSettings.preferences
                // Throws NullPointerException if the settings hold no preferences.
                ctaSize = preferences!!.getInt("onBoardFiveNatCTASize", 3)
            } else {
                ctaSize = adSettings.onBoardOneNatCTASize
            }
            // Both lines throw NullPointerException if the binding is null. That cannot happen
            // between onCreateView and onDestroyView.
            val adsLayout = currentBinding?.adsLayout!!
            val nativeAd = currentBinding!!.nativeAd
            val nativeAdLoading = currentBinding.nativeAdLoading
            // The same ad container and loading view fill three pairs of slots. The id, CTA height
            // and size, clickability, colours and loading flag come from the settings read above.
            NativeAndBannerAds.loadNativeAd(
                activity,
                "ONBOARD_FULL_TWO",
                5,
                adsLayout,
                nativeAd,
                nativeAdLoading,
                nativeAd,
                nativeAdLoading,
                nativeAd,
                nativeAdLoading,
                "",
                nativeAdId,
                adSettings.onBoardNatCTAHeight,
                ctaSize,
                adSettings.onBoardAdClickAble,
                adSettings.onBoardNatCtaTxtColor.toString(),
                adSettings.onBoardNatBtnColor.toString(),
                adSettings.onBoardShowAdLoading,
                0
            )
        }

        // OnBoardFragment.isSplashShown is shared state. Events are logged only while it is false,
        // and setting it afterwards stops any later pass from logging them again.
        if (!OnBoardFragment.isSplashShown) {
            PrefsHelper.logEvent(activity, "OnBoard_5")
            // firstTime picks the _FT or the _ST event, so exactly one of them follows OnBoard_5.
            if (PrefsHelper.getInstance().firstTime) {
                PrefsHelper.logEvent(activity, "OnBoard_5_FT")
            } else {
                PrefsHelper.logEvent(activity, "OnBoard_5_ST")
            }
            OnBoardFragment.isSplashShown = true
        }

        binding?.tapToContinue?.setOnClickListener {
            // Moves on to the language page through the action defined for this fragment.
            findNavController().navigate(R.id.onBoardFiveFragment_to_onBoardLanguageFragment)
        }
        // Runs on each global layout pass until the loading view is visible, then removes itself.
        // It has no other effect, and it does nothing while the binding is null.
        binding?.nativeAdLoading?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (binding?.nativeAdLoading?.isVisible == true) {

                    // Inside the object, this refers to the listener itself, not the fragment, so
                    // the right listener is removed.
                    binding?.nativeAdLoading?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    
                }
            }
        })

    }



    companion object {
        const val DEFAULT_CODE = 0
    }
}
