/*
 * Shows one onboarding page, records an analytics event for it and fills its bottom section with
 * an ad. The Activity saved in onAttach and the binding saved in onCreateView are both needed by
 * onViewCreated, which logs the visit, reads either shared or page-specific ad settings and hands
 * the layout's ad views to NativeAndBannerAds.loadNativeAd. Every resume pushes true into
 * messageState of the MediaViewModel shared through the Activity, and five buttons each get a
 * ThirdFragmentClickListener.
 */
package app.onboarding

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.binding.PlaceholderBinding
import app.binding.PhotoItemBinding
import com.elvizo.transfer.smartswitch.ads.nativaAndBanner.NativeAndBannerAds
import com.elvizo.transfer.smartswitch.databinding.FragmentTwoBinding
import com.elvizo.transfer.smartswitch.fragments.onBoard.OnBoardFragment
import prefs.PrefsHelper
import app.prefs.AppPreferences
import app.selection.MediaViewModel
import java.lang.IllegalAccessException

class OnBoardTwoFragment : Fragment() {


    /**
     * Assigned in onAttach and used for event logging and ad loading; reading it before attach
     * throws.
     */
    lateinit var activity: Activity
    companion object {
        const val START_INDEX = 0
    }
    /**
     * onViewCreated unwraps this with !!, so it must be set by onCreateView first.
     */
    @JvmField var binding: FragmentTwoBinding? = null
    val viewModel: MediaViewModel by activityViewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as Activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a container, so the fragment manager attaches the returned root.
        val binding = FragmentTwoBinding.inflate(this.layoutInflater)
        this.binding = binding
        return binding.root
    }

    override fun onResume() {

        // Failures are only printed, so setting the value can never stop the resume.
        try {
            if (isAdded() && isAdded) {
                viewModel.messageState.setValue(true)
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
        // The page event plus a first-time or returning variant is logged only while this shared
        // flag is false; it is then set so later view creations skip logging.
        if (!OnBoardFragment.isAdLoaded) {
            PrefsHelper.logEvent(activity, "OnBoard_2")
            if (PrefsHelper.getInstance().firstTime) PrefsHelper.logEvent(activity, "OnBoard_2_FT")
            else PrefsHelper.logEvent(activity, "OnBoard_2_ST")
            OnBoardFragment.isAdLoaded = true
        }

        val prefs: AppPreferences = PrefsHelper.getInstance()
        val binding = binding

        // Either reuse the first screen's ad settings or read this screen's own
        val onBoardId = if (prefs.onBoardLoadControl) "OnBoardOne" else {
            "OnBoardTwo"
        }
        val bannerAdId = (if (prefs.onBoardLoadControl) prefs.onBoardOneBannerAd else {
            // A missing key yields the empty default; a null string would turn into "null" via
            // toString.
            prefs.prefs!!.getString("onBoardTwoBannerAd", "")
        }).toString()
        val natAdId = (if (prefs.onBoardLoadControl) prefs.onBoardOneNativeAd else {
            prefs.prefs!!.getString("onBoardTwoNativeAd", "")
        }).toString()
        val natSize = if (prefs.onBoardLoadControl) prefs.onBoardOneNatCTASize else {
            // Missing integer settings fall back to 0.
            prefs.prefs!!.getInt("onBoardTwoNatCTASize", 0)
        }
        val choiceID = if (prefs.onBoardLoadControl) prefs.onBoardOneChoiceAd else {
            prefs.prefs!!.getInt("onBoardTwoChoiceAd", 0)
        }

        // Each binding!! throws NullPointerException if the view is gone; the layout children
        // serve as ad containers and placeholders.
        NativeAndBannerAds.loadNativeAd(
            activity,
            onBoardId,
            choiceID,
            binding?.nativeLayoutBottom?.root!!,
            binding!!.nativeLayoutBottom.nativeAdLarge,
            (binding!!.nativeLayoutBottom.langBinding as PlaceholderBinding).root,
            binding!!.nativeLayoutBottom.nativeAd,
            (binding!!.nativeLayoutBottom.nativeAdBinding as PhotoItemBinding).root,
            binding!!.nativeLayoutBottom.banner,
            (binding!!.nativeLayoutBottom.nativeLangText as PlaceholderBinding).root,
            bannerAdId,
            natAdId,
            prefs.onBoardNatCTAHeight,
            natSize,
            prefs.onBoardAdClickAble,
            prefs.onBoardNatCtaTxtColor.toString(),
            prefs.onBoardNatBtnColor.toString(),
            prefs.onBoardShowAdLoading,
            START_INDEX
        )


        // The observer does nothing with the value and is removed with the view's lifecycle.
        viewModel.messageState.observe(viewLifecycleOwner) {
        }


        // The safe calls skip buttons missing from a layout variant; each listener is told by
        // index 0 to 4 which button it serves.
        binding?.let { bind ->
            bind.btnNext?.setOnClickListener(ThirdFragmentClickListener(this, 0))
            bind.continueBtnDown?.setOnClickListener(ThirdFragmentClickListener(this, 1))
            bind.continueBtn?.setOnClickListener(ThirdFragmentClickListener(this, 2))
            bind.skipBtn?.setOnClickListener(ThirdFragmentClickListener(this, 3))
            bind.skipAnim?.setOnClickListener(ThirdFragmentClickListener(this, 4))
        }

    }

}
