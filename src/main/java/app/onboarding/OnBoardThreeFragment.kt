/*
 * Shows one onboarding page, logs an analytics event for it and loads a native or banner ad into
 * its bottom area. onAttach keeps the host Activity and onCreateView stores the view binding;
 * onViewCreated then uses both to log the visit, choose ad settings from AppPreferences and pass
 * the binding's ad views to NativeAndBannerAds.loadNativeAd. Each resume sets messageState on the
 * Activity-scoped MediaViewModel to true, and five buttons each get a SecondFragmentClickListener.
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
import com.elvizo.transfer.smartswitch.databinding.FragmentThreeBinding
import com.elvizo.transfer.smartswitch.fragments.onBoard.OnBoardFragment
import prefs.PrefsHelper
import app.prefs.AppPreferences
import app.selection.MediaViewModel
import java.lang.IllegalAccessException

class OnBoardThreeFragment : Fragment() {

    companion object {
        const val START_INDEX = 0
    }


    /**
     * Set in onCreateView; onViewCreated force-unwraps it, so it must not be read before the view
     * exists.
     */
    @JvmField var binding: FragmentThreeBinding? = null
    lateinit var activity: Activity
    val viewModel: MediaViewModel by activityViewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context is not an Activity; onViewCreated depends
        // on this value.
        activity = context as Activity
    }

    /**
     * Inflates with no parent, so the root is returned unattached; the binding is stored in the
     * field first.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentThreeBinding.inflate(layoutInflater).also(::binding::set).root


    override fun onResume() {

        // Any exception is printed and swallowed, so the fragment still resumes.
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
        // Logging happens only while this shared flag is false, and setting it stops later view
        // creations from logging again until the flag is cleared.
        if (!OnBoardFragment.isNavigating) {
            PrefsHelper.logEvent(activity, "OnBoard_3")
            if (PrefsHelper.getInstance().firstTime) PrefsHelper.logEvent(activity, "OnBoard_3_FT") else PrefsHelper.logEvent(activity, "OnBoard_3_ST")
            OnBoardFragment.isNavigating = true
        }

        val prefs: AppPreferences = PrefsHelper.getInstance()
        val binding = binding

        // Either reuse the first screen's ad settings or read this screen's own
        val onBoardId = if (prefs.onBoardLoadControl) "OnBoardOne" else {
            "OnBoardThree"
        }
        // A missing key gives the default empty string; a null result would become the text "null"
        // through toString.
        val bannerAdId = (if (prefs.onBoardLoadControl) prefs.onBoardOneBannerAd else {
            prefs.prefs!!.getString("onBoardThreeBannerAd", "")
        }).toString()
        val natAdId = (if (prefs.onBoardLoadControl) prefs.onBoardOneNativeAd else {
            prefs.prefs!!.getString("onBoardThreeNativeAd", "")
        }).toString()
        val natSize = if (prefs.onBoardLoadControl) prefs.onBoardOneNatCTASize else {
            prefs.prefs!!.getInt("onBoardThreeNatCTASize", 0)
        }
        val choiceID = if (prefs.onBoardLoadControl) prefs.onBoardOneChoiceAd else {
            prefs.prefs!!.getInt("onBoardThreeChoiceAd", 0)
        }

        // The layout's children are passed as ad containers and placeholders, and the CTA height,
        // colors and clickability come from AppPreferences in both branches.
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


        // The observer ignores the value; tying it to viewLifecycleOwner removes it when the view
        // is destroyed.
        viewModel.messageState.observe(viewLifecycleOwner) {
        }
        // Each button is safe-called because it may be absent from some layout variants; the index
        // 0 to 4 tells the listener which one was tapped.
        binding?.let { bind ->
            bind.btnNext?.setOnClickListener(SecondFragmentClickListener(this, 0))
            bind.continueBtnDown?.setOnClickListener(SecondFragmentClickListener(this, 1))
            bind.continueBtn?.setOnClickListener(SecondFragmentClickListener(this, 2))
            bind.skipBtn?.setOnClickListener(SecondFragmentClickListener(this, 3))
            bind.skipAnim?.setOnClickListener(SecondFragmentClickListener(this, 4))
        }
    }

}
