/*
 * Shows the premium onboarding page with a background video, billing setup and a native or banner
 * ad. It uses the same flag-guarded analytics logging as the first page. It sets a raw-resource
 * video URI with prepared and error listeners, and starts billing setup on the fragment's
 * lifecycle scope with itself as the callback. The ad's placement name, choice, unit strings and
 * CTA size come from the OnBoardOne settings or from premium-specific prefs, depending on
 * onBoardLoadControl. onResume sets messageState to true, which is observed through
 * ObserverDispatcher with code 16. Both billing outcomes set progressState to true, and three
 * buttons send taps to PremiumClickListener with indices 0 to 2.
 */
package app.onboarding

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.billing.BillingCallback
import app.billing.BillingCoordinator
import app.binding.OnBoardPremiumBinding
import prefs.PrefsHelper
import app.observers.ObserverDispatcher
import app.selection.MediaViewModel
import com.android.billingclient.api.ProductDetails
import app.binding.PlaceholderBinding
import app.binding.PhotoItemBinding
import com.elvizo.transfer.smartswitch.ads.nativaAndBanner.NativeAndBannerAds
import com.elvizo.transfer.smartswitch.fragments.onBoard.OnBoardFragment
import java.io.FileNotFoundException
import java.io.IOException
import kotlinx.coroutines.launch

/**
 * Silences deprecation warnings for the whole class.
 */
@Suppress("DEPRECATION")
class OnBoardPremiumFragment : Fragment(), BillingCallback {

    /**
     * Set in onCreateView; the ad call below dereferences it with !!, so it must be inflated
     * before onViewCreated.
     */
    var binding: OnBoardPremiumBinding? = null
    lateinit var activity: Activity


    @Suppress("DEPRECATION")
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before onViewCreated, which uses activity for logging, the video URI, billing
        // and ads.
        this.activity = context as Activity

    }

    @JvmField
    var productDetails: ProductDetails? = null
    val viewModel by activityViewModels<MediaViewModel>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = OnBoardPremiumBinding.inflate(layoutInflater, null,false)
        return binding!!.root
    }

    override fun onResume() {
        // Same resume signal as the first page, with every exception swallowed so super.onResume
        // still runs.
        try {
            if (isAdded && isAdded) {
                viewModel.messageState.value = true
            }
        }catch (e: IllegalArgumentException){
            e.printStackTrace()
        }
         catch (e: IllegalAccessException){
        e.printStackTrace()
    }
        catch (e: NullPointerException){
        e.printStackTrace()
    }
        catch (e: RuntimeException){
        e.printStackTrace()
    }
        catch (e: Exception){
        e.printStackTrace()
    }
        super.onResume()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A shared flag, so whichever onboarding page is viewed first while it is false logs the
        // events.
        if (!OnBoardFragment.isSplashShown) {
            PrefsHelper.logEvent(activity, "OnBoard_premium")
            if (PrefsHelper.getInstance().firstTime) {
                PrefsHelper.logEvent(activity, "OnBoard_premium_FT")
            } else {
                PrefsHelper.logEvent(activity, "OnBoard_premium_ST")
            }
            OnBoardFragment.isSplashShown = true
        }

        // Inside apply, the unqualified calls go to the VideoView. Any exception from setting the
        // URI is printed, so the listeners below are still attached.
        binding?.videoView?.apply {
            try {
                // ID of raw resource
               setVideoURI(Uri.parse("android.resource://" + activity.packageName + "/2131951637"))
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: SecurityException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            setOnPreparedListener(VideoLoopListener())
            setOnErrorListener(PlayerErrorListener())
        }

            //  Coroutine Launcher for Billing Coordinator
        val scope = this@OnBoardPremiumFragment.lifecycleScope
        // The coroutine is cancelled with the fragment's lifecycle. Passing this fragment as
        // BillingCallback routes the result back to onSuccess or onFailure.
        scope.launch {
            BillingCoordinator.getInstance(activity).initBillingProcess(this@OnBoardPremiumFragment)
        }

        // With onBoardLoadControl false, the placement is "OnBoardPremium", the choice comes from
        // "onBoardPremiumChoiceAd" (default 0) and the unit strings from premium keys (default
        // ""). With it true, every switched argument reuses the OnBoardOne values. A null binding
        // makes the !! dereferences throw.
        NativeAndBannerAds.loadNativeAd(
            activity,
            if (PrefsHelper.getInstance().onBoardLoadControl) "OnBoardOne" else "OnBoardPremium",
            if (PrefsHelper.getInstance().onBoardLoadControl) PrefsHelper.getInstance().onBoardOneChoiceAd else PrefsHelper.getInstance().prefs!!.getInt("onBoardPremiumChoiceAd", 0),
            binding?.nativeLayoutBottom?.root!!,
            binding!!.nativeLayoutBottom.nativeAdLarge,
            (binding!!.nativeLayoutBottom.langBinding as PlaceholderBinding).root,
            binding!!.nativeLayoutBottom.nativeAd,
            (binding!!.nativeLayoutBottom.nativeAdBinding as PhotoItemBinding).root,
            binding!!.nativeLayoutBottom.banner,
            (binding!!.nativeLayoutBottom.nativeLangText as PlaceholderBinding).root,
            (if (PrefsHelper.getInstance().onBoardLoadControl) PrefsHelper.getInstance().onBoardOneBannerAd else PrefsHelper.getInstance().prefs!!.getString("onBoardPremiumBannerAd", "")).toString(),
            (if (PrefsHelper.getInstance().onBoardLoadControl) PrefsHelper.getInstance().onBoardOneNativeAd else PrefsHelper.getInstance().prefs!!.getString("onBoardPremiumNativeAd", "")).toString(),
            PrefsHelper.getInstance().onBoardNatCTAHeight,
            if (PrefsHelper.getInstance().onBoardLoadControl) PrefsHelper.getInstance().onBoardOneNatCTASize else PrefsHelper.getInstance().prefs!!.getInt("onBoardPremiumNatCTASize", 0),
            PrefsHelper.getInstance().onBoardAdClickAble,
            PrefsHelper.getInstance().onBoardNatCtaTxtColor.toString(),
            PrefsHelper.getInstance().onBoardNatBtnColor.toString(),
            PrefsHelper.getInstance().onBoardShowAdLoading,
            0
        )


        // Code 16 tells the dispatcher that updates come from the premium page.
        viewModel.messageState.observe(viewLifecycleOwner, ObserverDispatcher(this, 16))


        // Indices 0, 1 and 2 identify the continue button, the skip button and the skip animation
        // for the shared listener.
        binding?.continueBtn?.setOnClickListener(
            PremiumClickListener(this, 0))

        binding?.skipBtn?.setOnClickListener(
            PremiumClickListener(this, 1))

        binding?.skipAnim?.setOnClickListener(
            PremiumClickListener(this, 2))
    }




    override fun onSuccess() {
        // Success and failure write the same value, so observers of progressState cannot tell them
        // apart.
        viewModel.progressState.value = true
    }

    override fun onFailure() {
        viewModel.progressState.value = true
    }

    companion object {
        /**
         * Page index constant exposed on the class rather than on an instance.
         */
        const val initialPage = 0
    }

}
