/*
 * Runs the app's main dashboard screen, where each tile click goes through an ad or premium gate
 * before it navigates. A click picks an action string, then goes one of three ways: to
 * showAdThenAction for an interstitial, to showRewardAd for a reward dialog, or straight to
 * navigate. When the ad reports back through onAdLoaded, onAdClosed or onClosed, runActionAfterAd
 * maps the string to a navigation route. Companion flags hold the pending action and the one-time
 * states across view recreations, and the shared MediaViewModel carries the reward and completion
 * signals between the ad helpers and the fragment. onViewCreated also builds the premium banners,
 * the first-run rating dialog, the native ad and the storage summary.
 */
package com.elvizo.transfer.smartswitch.fragments.newDashboard

import adhost.AdHostActivity
import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import helpers.ActivityHelper
import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.ads.nativaAndBanner.NativeAndBannerAds
import com.elvizo.transfer.smartswitch.ads.rewardAd.RewardClickListener
import com.elvizo.transfer.smartswitch.ads.rewardAd.DialogClickHandler
import com.elvizo.transfer.smartswitch.ads.rewardAd.RewardClosedCallback
import com.elvizo.transfer.smartswitch.ads.rewardAd.DialogBuyClickListener
import com.elvizo.transfer.smartswitch.ads.timebaseAd.AppOpenManager
import com.elvizo.transfer.smartswitch.ads.timebaseAd.InterstitialExitShowCallback
import com.elvizo.transfer.smartswitch.ads.timebaseAd.TimeBaseAdCallback
import com.google.firebase.messaging.FirebaseMessaging
import dashboard.AdManager
import dashboard.handlers.DashboardNavAction
import dashboard.handlers.PermissionResultHandler
import dashboard.PremiumResultListener
import dashboard.handlers.PromotionClickListener
import dashboard.handlers.StoragePermissionClickListener
import dashboard.handlers.ViewPagerNavAction
import app.binding.MultiLayoutBinding
import app.binding.PhotoItemBinding
import databinding.NewDashboardBinding
import app.binding.PlaceholderBinding
import databinding.RewardAdDialogBinding
import prefs.PrefsHelper
import app.ads.interstitial.InterstitialRetryTask
import app.ads.interstitial.InterstitialShowTask
import app.dashboard.DialogDismissListener
import app.reflect.ViewFinder
import prefs.RateDialogDismissListener
import app.prefs.RatingStarClickListener
import prefs.ThumbClickListener
import app.premium.PremiumAdDialog
import app.premium.AdDialogController
import app.premium.PurchaseDialog
import app.activity.ActivityHolder
import status.AdStatus
import ui.WindowHelper
import app.selection.Event
import app.selection.MediaViewModel
import java.text.DecimalFormat
import java.util.Locale

/**
 * Acts as the click listener for every dashboard tile and as the ad, reward-close and buy callback
 * passed to the ad and dialog helpers, so those helpers call back into this fragment's methods.
 */
class NewDashboardFragment : Fragment(), View.OnClickListener, TimeBaseAdCallback, RewardClosedCallback, DialogBuyClickListener {
    /**
     * Non-null only between onCreateView and onDestroyView; code that can run outside that window
     * reads it through null checks.
     */
    var binding: NewDashboardBinding? = null
    /**
     * Set in onAttach; lateinit, so reading it before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: Activity
    var decimalFormat: DecimalFormat? = null
    val viewModel: MediaViewModel by activityViewModels()
    /**
     * Records the key of the last completed ad; onClosed writes it just before it posts the
     * completion event.
     */
    var adCompleteValue = ""
    /**
     * Invoked as a function with a Boolean in showExitAd: true before a delayed ad attempt and
     * false on the immediate paths.
     */
    val loadingCallback = AdManager(this, 0)
    val storagePermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
    )
    /**
     * Activity Result launchers must be registered before the fragment reaches STARTED, so they
     * are created as property initializers; the index given to each PermissionResultHandler tells
     * the shared handler class which launcher reported.
     */
    val manageStorageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), PermissionResultHandler(this, 0)
    )

    val readStorageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), PermissionResultHandler(this, 1)
    )

    val mediaPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(), PermissionResultHandler(this, 2)
    )

    val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    val nearbyDevicePermissions = arrayOf(
        Manifest.permission.NEARBY_WIFI_DEVICES,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    /**
     * Receives the nearby-devices or location result requested in requestNearbyPermission.
     */
    val nearbyPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(), PermissionResultHandler(this, 3)
    )
    /**
     * Takes a single permission string and is launched only from requestNotificationPermission on
     * API 33 and above.
     */
    val notificationPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(), PermissionResultHandler(this, 4)
        )

    /**
     * Called from a purchase dialog; it shows the premium offer chosen by premiumForDbClone, with
     * "rewardDialog" as the fallback route name.
     */
    override fun onBuyClick(dbVal: String?) {
        showPremiumDialog(PrefsHelper.getInstance().premiumForDbClone, dbVal, "rewardDialog")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as Activity
    }

    /**
     * Returns when the view is gone, so a click that is delivered after onDestroyView does
     * nothing.
     */
    override fun onClick(v: View?) {
        val bindingRef = binding ?: return
        if (v == bindingRef.settings) {
            showAdThenAction("settings")
        } else if (v == bindingRef.storage) {
            // From Android R on, storage details need all-files access (isExternalStorageManager);
            // before R, both the read and write runtime permissions must be granted.
            val permissionGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Environment.isExternalStorageManager()
            } else {
                ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            }

            // Stores "viewDetail" as the action to resume, because the permission result arrives
            // later through onRequestPermissionsResult or a launcher callback and then replays it.
            if (!permissionGranted) {
                pendingPermissionAction = "viewDetail"
                showAllowPermissionDialog()
            } else {
                showAdThenAction("viewDetail")
            }
        } else if (v == bindingRef.htu) {
            showAdThenAction("howToUse")
        } else if (v == bindingRef.history) {
            showAdThenAction("history")
        } else if (v == bindingRef.fileTransfer) {
            // Non-purchasers go through showRewardAd, where the stored int picks the gate: 0 shows
            // an interstitial, 1 shows the reward dialog, and any other value shows a premium
            // offer.
            if (!PrefsHelper.getInstance().appPurchased) {
                showRewardAd(PrefsHelper.getPrefs().preferences!!.getInt("dbPremiumRewardFileControl", 0), "transfer", "transferFile")
            } else {
                showAdThenAction("transfer")
            }
        } else if (v == bindingRef.clonePhone) {
            // Clears the first-click flag so runActionAfterAd goes straight to the clone flow and
            // does not detour to the premium screen first.
            firstClickPending = false
            if (!PrefsHelper.getInstance().appPurchased) {
                showRewardAd(PrefsHelper.getInstance().dashboardPremiumRewardControl, "Clone", "clonePhone")
            } else {
                // Purchasers skip every ad and navigate straight away.
                navigate(DashboardNavAction("Clone"))
            }
        } else if (v == bindingRef.linkDevice) {
            firstClickPending = false
            if (!PrefsHelper.getInstance().appPurchased) {
                showRewardAd(PrefsHelper.getInstance().dashboardPremiumRewardControl, "linkDevice", "linkDevice")
            } else {
                navigate(ActionOnlyNavDirections(R.id.action_newDashboardFragment_to_instantLinkTransferFragment))
            }
        } else if (v == bindingRef.premium) {
            if (!PrefsHelper.getInstance().appPurchased) {
                ViewFinder.openPremium(findNavController(), "toolBar")
            } else {
                Toast.makeText(activity, "Already Purchased", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Applies the saved language before inflating, so the strings in the inflated layout come
        // from that locale; a null language leaves the current configuration as it is.
        val context: Context = activity
        val language = PrefsHelper.getInstance().language
        if (language != null) {
            val locale = Locale(language)
            Locale.setDefault(locale)
            val configuration = context.resources.configuration
            val newConfiguration = Configuration(configuration)
            newConfiguration.setLocale(locale)
            context.resources.updateConfiguration(newConfiguration, context.resources.displayMetrics)
        }
        val newBinding = NewDashboardBinding.inflate(layoutInflater, container, false)
        binding = newBinding
        return newBinding.root
    }

    override fun onDestroyView() {
        // Dropping the binding releases the view tree once the view is destroyed; the fragment
        // object itself can outlive its view.
        binding = null
        super.onDestroyView()
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Toast.makeText(activity, "permissions", Toast.LENGTH_SHORT).show()
        // Only results with request code 388 are handled; any other code shows only the
        // "permissions" toast.
        if (requestCode == 388) {
            // An empty result array counts as denied, so pendingPermissionAction runs only when
            // every requested permission was granted.
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                Toast.makeText(activity, "Grant", Toast.LENGTH_SHORT).show()
                showAdThenAction(pendingPermissionAction)
            } else {
                Toast.makeText(activity, "denied", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Marks the dashboard as active in the activity-scoped ViewModel, where other screens can
        // see it.
        viewModel.isDashboardActive.value = true
        // adInitialized is static, so the interstitial preload runs once per process and not on
        // every resume.
        if (!adInitialized) {
            adInitialized = true
            AdHostActivity.loadInterstitial(
                activity,
                PrefsHelper.getInstance().timeBaseInterstitial
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Turns on app-open ads and marks the dashboard as shown; both are static, so the values
        // remain after this fragment goes away.
        AppOpenManager.toShowAd = true
        dashboardVisible = true
        binding?.settings?.setOnClickListener(this)
        binding?.htu?.setOnClickListener(this)
        binding?.clonePhone?.setOnClickListener(this)
        binding?.linkDevice?.setOnClickListener(this)
        binding?.history?.setOnClickListener(this)
        binding?.premium?.setOnClickListener(this)
        binding?.fileTransfer?.setOnClickListener(this)
        binding?.storage?.setOnClickListener(this)
        // PromotionClickListener instances 0, 1 and 2 handle the banner, the banner's button and
        // the promotion icon.
        binding?.premiumBanners?.setOnClickListener(PromotionClickListener(this, 0))
        (binding?.premiumDialog?.extraView as AppCompatButton?)?.setOnClickListener(PromotionClickListener(this, 1))
        // The banner shows only to non-purchasers when the "premiumDashBanner" flag is true; when
        // it shows, its shimmer and the shake on its button start here.
        if (!PrefsHelper.getInstance().appPurchased) {// not premium
            if (PrefsHelper.getPrefs().preferences!!.getBoolean("premiumDashBanner", false)) {
                binding?.premiumBannersLayout?.visibility = View.VISIBLE
                binding?.shimmerLayout?.startShimmer()
                val animation = AnimationUtils.loadAnimation(activity, R.anim.shake_banner)
                (binding?.premiumDialog?.extraView as AppCompatButton?)?.startAnimation(animation)
            } else {
                binding?.premiumBannersLayout?.visibility = View.GONE
            }
        } else {
            binding?.premiumBannersLayout?.visibility = View.GONE
            binding?.promotionIcon?.visibility = View.GONE
        }
        // 0 hides the promotion icon and 1 to 4 load one of four animations; any other value
        // leaves the icon as the layout defines it.
        when (PrefsHelper.getPrefs().preferences!!.getInt("promotionalIcon", 0)) {
            0 -> binding?.promotionIcon?.visibility = View.GONE
            1 -> binding?.promotionIcon?.setAnimation(R.raw.rem_promo)
            2 -> binding?.promotionIcon?.setAnimation(R.raw.cast_promo)
            3 -> binding?.promotionIcon?.setAnimation(R.raw.cv_promo)
            4 -> binding?.promotionIcon?.setAnimation(R.raw.inv_promo)
        }
        binding?.promotionIcon?.setOnClickListener(PromotionClickListener(this, 2))
        // dashboardStarted is static, so only the first dashboard view in a process logs
        // "dashBoard" plus the first-time or second-time variant, and every later view logs
        // "dashBoard_Sec".
        if (!dashboardStarted) {
            dashboardStarted = true
            PrefsHelper.logEvent(activity, "dashBoard")
            if (PrefsHelper.getInstance().firstTime) PrefsHelper.logEvent(activity, "dashBoard_FT")
            else PrefsHelper.logEvent(activity, "dashBoard_ST")
        } else {
            PrefsHelper.logEvent(activity, "dashBoard_Sec")
        }
        // The first-run prompts are skipped while an interstitial is on screen; otherwise
        // "first_Time" is cleared at once, so the rating dialog or notification request is offered
        // only one time.
        if (!AdHostActivity.isShowing) {
            if (PrefsHelper.getInstance().firstTime) {
                PrefsHelper.getPrefs().preferences!!.edit().putBoolean("first_Time", false).apply()
                if (!PrefsHelper.getInstance().appPurchased) {
                    // For non-purchasers, 1 shows the thumbs dialog, 2 shows the star dialog, and
                    // any other value goes straight to the notification permission request;
                    // purchasers always get the notification request.
                    when (PrefsHelper.getPrefs().preferences!!.getInt("inAppRatingDialog", 0)) {
                        1 -> {
                            val likeUnlike = ActivityHolder(activity)
                            val host = likeUnlike.activity as Activity?
                            val likeOrDislike: Dialog? = if (host != null) Dialog(host) else null
                            likeOrDislike?.requestWindowFeature(1)
                            likeOrDislike?.setCancelable(false)
                            likeOrDislike?.setContentView(R.layout.rate_us_dialog1)
                            val window = likeOrDislike?.window
                            // The dialog is as wide as the screen less 110 pixels, for example 970
                            // on a 1080-pixel-wide display; if no activity is available the width
                            // falls back to 100.
                            window?.setLayout(
                                (likeUnlike.activity as Activity?)?.let {
                                    val metrics = DisplayMetrics()
                                    it.windowManager.defaultDisplay.getMetrics(metrics)
                                    metrics.widthPixels - 110
                                } ?: 100,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            window?.setGravity(17)
                            window?.let { WindowHelper.setBackground(0, it) }
                            likeOrDislike!!
                            val cancel: ImageView = likeOrDislike.findViewById(R.id.cancelBtn)!!
                            val like: ImageView = likeOrDislike.findViewById(R.id.thumbsUp)!!
                            val dislike: ImageView = likeOrDislike.findViewById(R.id.thumbsDown)!!
                            likeOrDislike.show()
                            like.setOnClickListener(ThumbClickListener(likeUnlike, likeOrDislike, 0))
                            dislike.setOnClickListener(ThumbClickListener(likeUnlike, likeOrDislike, 1))
                            likeOrDislike.setOnDismissListener(RateDialogDismissListener(this, 1))
                            cancel.setOnClickListener(DialogDismissListener(likeOrDislike, 11))

                        }

                        2 -> {
                            val starClick = ActivityHolder(activity)
                            val host = starClick.activity as Activity?
                            val dialog: Dialog? = if (host != null) Dialog(host) else null
                            dialog?.requestWindowFeature(1)
                            dialog?.setCancelable(false)
                            dialog?.setContentView(R.layout.rate_us_dialog2)
                            val window = dialog?.window
                            window?.setLayout(
                                (starClick.activity as Activity?)?.let {
                                    val metrics = DisplayMetrics()
                                    it.windowManager.defaultDisplay.getMetrics(metrics)
                                    metrics.widthPixels - 110
                                } ?: 100,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            window?.setGravity(17)
                            window?.let { WindowHelper.setBackground(0, it) }
                            // Shared selected-star count for all star listeners and the rate button
                            val clickCount = kotlin.jvm.internal.Ref.IntRef()
                            dialog!!
                            val rateBtn: RelativeLayout = dialog.findViewById(R.id.exit_rateBtn)!!
                            val cancel: ImageView = dialog.findViewById(R.id.cancelBtn)!!
                            val exitFace: ImageView = dialog.findViewById(R.id.exit_emoji)!!
                            val star1: ImageView = dialog.findViewById(R.id.exit_star1)!!
                            val star2: ImageView = dialog.findViewById(R.id.exit_star2)!!
                            val star3: ImageView = dialog.findViewById(R.id.exit_star3)!!
                            val star4: ImageView = dialog.findViewById(R.id.exit_star4)!!
                            val star5: ImageView = dialog.findViewById(R.id.exit_star5)!!
                            val exit_text2: TextView = dialog.findViewById(R.id.exit_text2)!!
                            dialog.show()
                            star1.setOnClickListener(RatingStarClickListener(clickCount, star1, starClick, star3, star2, star4, star5, rateBtn, exit_text2, exitFace, 0))
                            star2.setOnClickListener(RatingStarClickListener(clickCount, star3, starClick, star4, star5, star1, star2, rateBtn, exit_text2, exitFace, 1))
                            star3.setOnClickListener(RatingStarClickListener(clickCount, star4, starClick, star5, star3, star2, star1, rateBtn, exit_text2, exitFace, 2))
                            star4.setOnClickListener(RatingStarClickListener(clickCount, star5, starClick, star2, star3, star4, star1, rateBtn, exit_text2, exitFace, 3))
                            star5.setOnClickListener(RatingStarClickListener(clickCount, star2, starClick, star3, star4, star5, star1, rateBtn, exit_text2, exitFace, 4))
                            dialog.setOnDismissListener(RateDialogDismissListener(this, 0))
                            // The rate button opens the app rating only when the shared star count
                            // is at least 4; at any count it dismisses the dialog.
                            rateBtn.setOnClickListener { if (clickCount.element >= 4) starClick.activity?.let { ActivityHelper.rateApp(it, 1) }; dialog.dismiss() }
                            cancel.setOnClickListener(DialogDismissListener(dialog, 10))
                        }
                        else -> requestNotificationPermission()
                    }
                } else {
                    requestNotificationPermission()
                }

            }
        }
        // The bottom native or banner ad is set up entirely from stored values: which format to
        // use, the unit ids, the CTA size, the colours, clickability, a loading indicator and the
        // refresh interval.
        val adPrefs = PrefsHelper.getPrefs().preferences!!
        val bindingRef = binding
        val adChoice = adPrefs.getInt("dashboardNewChoiceAd", 0)
        val adLayout = bindingRef?.nativeLayoutBottom?.root
        with(bindingRef!!.nativeLayoutBottom) {
            NativeAndBannerAds.loadNativeAd(
                activity, "DashboardBottom",
                adChoice, adLayout!!, nativeAdLarge,
                (langBinding as PlaceholderBinding).root, nativeAd,
                (nativeAdBinding as PhotoItemBinding).root, banner,
                (nativeLangText as PlaceholderBinding).root,
                adPrefs.getString("dashboardNewBannerAd", "").toString(),
                adPrefs.getString("dashboardNewNativeAd", "").toString(),
                adPrefs.getInt("dashboardNewNatCTAHeight", 0),
                adPrefs.getInt("dashboardNewNatCTASize", 0),
                adPrefs.getBoolean("dashboardNewAdClickAble", false),
                adPrefs.getString("dashboardNewNatTxtColor", "").toString(),
                adPrefs.getString("dashboardNewNatBtnColor", "").toString(),
                adPrefs.getBoolean("dashboardNewShowAdLoading", false),
                adPrefs.getInt("dashboardNewAdRefresh", 0)
            )
        }
        // The same progress bar is passed for both bar parameters, so it receives both the maximum
        // and the progress.
        updateStorageInfo(binding?.freeSpace, binding?.storagePercent,
            binding?.progressBarPercent, binding?.progressBarPercent
        )
        if (PrefsHelper.getInstance().appPurchased) {
            binding?.preimumClone?.visibility = View.INVISIBLE
            binding?.instantPremium?.visibility = View.INVISIBLE
        } else {// Premium Not Purchase
            // Lock badges on the clone and link tiles show only when the reward control is 2 or
            // more and premiumForDbClone is 5, 6 or 7 (the plans that showPremiumDialog opens in
            // place), unless isPremiumIconHidden is true.
            when (PrefsHelper.getInstance().dashboardPremiumRewardControl) {
                1, 0 -> {
                    binding?.preimumClone?.visibility = View.INVISIBLE
                    binding?.instantPremium?.visibility = View.INVISIBLE
                }

                else -> when (PrefsHelper.getInstance().premiumForDbClone) {
                    5, 6, 7 -> if (PrefsHelper.getInstance().isPremiumIconHidden) {
                        binding?.preimumClone?.visibility = View.INVISIBLE
                        binding?.instantPremium?.visibility = View.INVISIBLE
                    } else {
                        binding?.preimumClone?.visibility = View.VISIBLE
                        binding?.instantPremium?.visibility = View.VISIBLE
                    }

                    else -> {
                        binding?.preimumClone?.visibility = View.INVISIBLE
                        binding?.instantPremium?.visibility = View.INVISIBLE
                    }
                }
            }
            // The file-transfer badge shows only for the value 2, which is the case where
            // showRewardAd opens a premium offer for that tile.
            when (PrefsHelper.getPrefs().preferences!!.getInt("dbPremiumRewardFileControl", 0)) {
                2 -> binding?.premiumFile?.visibility = View.VISIBLE
                else -> binding?.premiumFile?.visibility = View.INVISIBLE
            }
        }
        if (PrefsHelper.getInstance().appPurchased) {
            binding?.premium?.visibility = View.GONE
        } else {
            binding?.premium?.visibility = View.VISIBLE
        }
        // dashboardLogged is static, so "Dashboard" is logged once per process and
        // "Dashboard_second" on each later view.
        if (!dashboardLogged) {
            PrefsHelper.logEvent(activity, "Dashboard")
            dashboardLogged = true
        } else {
            PrefsHelper.logEvent(activity, "Dashboard_second")
        }
        // Observed with viewLifecycleOwner so the observers detach in onDestroyView and are added
        // again on the next onCreateView.
        viewModel.adCompleted.observe(viewLifecycleOwner, Observer(AdManager(this, 1)))
        // onAdLoaded sets rewardEarned to true, which lands here and runs the stored
        // pendingAdAction; a false value is ignored, so the reset inside runActionAfterAd does not
        // cause a second run.
        viewModel.rewardEarned.observe(
            viewLifecycleOwner
        ) { value: Boolean ->
            if (value) {
                runActionAfterAd(pendingAdAction)
            }
        }
        setFragmentResultListener("PREMIUM_BACK", PremiumResultListener(this, 0))

        // Back presses are tied to the view lifecycle and always enabled, so each back press on
        // the dashboard goes through showExitAd and does not leave the screen directly.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showExitAd(this@NewDashboardFragment)
            }
        })
    }

    /**
     * Stores the action and signals it through the ViewModel instead of running it directly, so it
     * runs on the main thread through the observer and only while the view is alive.
     */
    override fun onAdLoaded(value: String) {
        pendingAdAction = value
        viewModel.rewardEarned.value = true
    }

    override fun onAdClosed(value: String) {
        runActionAfterAd(value)
    }

    /**
     * Shared endpoint for every ad outcome: the tile action strings navigate through
     * navigateToAction, "backPress" opens the exit screen, and any other string does nothing
     * beyond resetting the flags.
     */
    fun runActionAfterAd(actionAfterAd: String) {
        Log.d("8237476", "actionAfterAd$actionAfterAd")
        // Clears the stored "firstClick" flag and resets rewardEarned before branching, so a
        // repeated LiveData delivery cannot run the action twice.
        PrefsHelper.getPrefs().preferences!!.edit().putBoolean("firstClick", false).apply()
        viewModel.rewardEarned.value = false
        when (actionAfterAd) {
            "linkDeviced", "howToUse", "doCloned", "send", "Clone", "linkDevice",
            "history", "receive", "transfer", "settings", "viewDetail" -> {
                // With premiumScreenControl set to 5, the first gated click opens the premium
                // screen in place of the action; the next click performs it. For example, tapping
                // settings twice opens the premium screen first and then settings.
                if (PrefsHelper.getInstance().premiumScreenControl == 5) {
                    if (firstClickPending) {
                        ViewFinder.openPremium(findNavController(), "dashSpecial")
                        firstClickPending = false
                    } else {
                        navigateToAction(actionAfterAd)
                        pendingAdAction = ""
                        firstClickPending = false
                    }
                } else {
                    navigateToAction(actionAfterAd)
                    pendingAdAction = ""
                    firstClickPending = false
                }
            }

            "backPress" -> {
                // Opens the exit screen only while the dashboard is the current destination, so a
                // late ad callback after the user has moved away does not navigate.
                val isVisible =
                    view?.findNavController()?.currentDestination?.id == R.id.newDashboardFragment
                if (isVisible) {
                    view?.findNavController()?.navigate(R.id.thankExitFragment,
                        null, null)
                }
            }
        }
    }

    fun navigateToAction(action: String) {
        // Maps action strings to routes; "doCloned" and "Clone" share one route, and so do
        // "linkDeviced" and "linkDevice". "send" and unknown strings give null here.
        val dir: NavDirections? = when (action) {
            "linkDeviced" -> ActionOnlyNavDirections(R.id.action_newDashboardFragment_to_instantLinkTransferFragment)
            "howToUse" -> ActionOnlyNavDirections(R.id.action_newDashboardFragment_to_howToUseFragment)
            "doCloned" -> DashboardNavAction("Clone")
            "Clone" -> DashboardNavAction("Clone")
            "linkDevice" -> ActionOnlyNavDirections(R.id.action_newDashboardFragment_to_instantLinkTransferFragment)
            "history" -> ActionOnlyNavDirections(R.id.action_newDashboard_to_historyViewPager)
            "receive" -> ActionOnlyNavDirections(R.id.action_newDashboardFragment_to_zenveTraFragment)
            "transfer" -> DashboardNavAction("Transfer")
            "settings" -> ActionOnlyNavDirections(R.id.action_newDashboardFragment_to_drawerFragment)
            "viewDetail" -> ActionOnlyNavDirections(R.id.action_newDashboardFragment_to_storageDetailFragment)
            else -> null
        }

        if (dir != null) {
            navigate(dir)
        } else if (action == "send") {
            navigate(ViewPagerNavAction())
        }
    }

    fun navigate(dir: NavDirections) {
        // Navigates only while the fragment is attached, visible and the current destination. The
        // Navigation component throws when an action is not valid from the current destination,
        // which would happen with a double tap or a late callback. Every exception is printed and
        // swallowed.
        if (isAdded && isVisible) {
            try {
                val navigateCheck = findNavController().currentDestination?.id == R.id.newDashboardFragment
                if (navigateCheck) {
                    view?.findNavController()?.navigate(dir)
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
    }

    fun showAdThenAction(actionAfterAd: String) {
        // "firstClickDash" defaults to true and is persisted as false at once, so only the first
        // gated click ever made on the dashboard uses the "Dashboard" placement; later clicks use
        // "showOthers". The fragment is passed twice as the callback receivers.
        if (PrefsHelper.getPrefs().preferences!!.getBoolean("firstClickDash", true)) {
            Log.d("732673", "0")
            PrefsHelper.getPrefs().preferences!!.edit().putBoolean("firstClickDash", false).apply()
                    AdHostActivity().showInterstitial(actionAfterAd, activity, PrefsHelper.getInstance().timeBaseInterstitial, PrefsHelper.getInstance().timeBaseInterstitialLoading,
                        this, this, "Dashboard")
        } else {
            Log.d("732673", "1")
                    AdHostActivity().showInterstitial(actionAfterAd, activity, PrefsHelper.getInstance().timeBaseInterstitial, PrefsHelper.getInstance().timeBaseInterstitialLoading,
                        this, this, "showOthers")
        }
    }

    /**
     * Shows the combined size of the system and external storage as "used of total" text, a
     * percentage and a progress bar; any failure is printed and the views keep their previous
     * values.
     */
    fun updateStorageInfo(
        usedSpaces: AppCompatTextView?,
        freeSpaces: AppCompatTextView?,
        progressBar: ProgressBar?,
        progressBarPercent: ProgressBar?
    ) {

        try {
            decimalFormat = DecimalFormat("#.##")
            val internalStat = StatFs(Environment.getRootDirectory().absolutePath)
            val externalStat = StatFs(Environment.getExternalStorageDirectory().absolutePath)
            // Each block count times block size is divided by 1024 times 1024 in Long arithmetic,
            // so sizes are whole mebibytes, with any remainder dropped before conversion to Float.
            val AvailableSize =
                (internalStat.blockCountLong * internalStat.blockSizeLong / (1024 * 1024)).toFloat()
            val AvailableFreeSize =
                (internalStat.availableBlocksLong * internalStat.blockSizeLong / (1024 * 1024)).toFloat()
            val totalExternal =
                (externalStat.blockCountLong * externalStat.blockSizeLong / (1024 * 1024)).toFloat()
            val freeExternal =
                (externalStat.availableBlocksLong * externalStat.blockSizeLong / (1024 * 1024)).toFloat()
            // Dividing the MiB sums by 1024 gives GiB. Example: system 4096 MiB total and 1024
            // free, external 60416 total and 20480 free, gives a total of 63.0, free of 21.0 and
            // used of 42.0.
            val TotalSize = (AvailableSize + totalExternal) / 1024
            val TotalFreeSize = (AvailableFreeSize + freeExternal) / 1024
            val TotalUsedSize = TotalSize - TotalFreeSize
            // The percentage is truncated toward zero: 42 / 63 × 100 = 66.67, which shows as 66%.
            // A total of zero gives NaN, and toInt turns NaN into 0.
            val percentageUsed = ((TotalUsedSize / TotalSize) * 100).toInt()
            usedSpaces?.text = String.format(
                "%s %s %s %s",
                String.format("%s GB", decimalFormat?.format(TotalUsedSize.toDouble())),
                activity.getString(R.string.of),
                String.format("%s GB", decimalFormat?.format(TotalSize.toInt().toDouble())),
                activity.getString(R.string.used)
            )
            // The bar uses whole GiB, so in the example the maximum is 63 and the progress 42; the
            // total text also drops the fraction before formatting.
            progressBar?.max = TotalSize.toInt()
            progressBarPercent?.progress = TotalUsedSize.toInt()
            freeSpaces?.text = String.format("%s%%", percentageUsed)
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
    }

    /**
     * Does nothing below API 33. On API 33 and above, once notification permission is granted it
     * subscribes to the FCM topic and logs whether that worked; otherwise it asks for the
     * permission unless the system says a rationale should be shown, which is the state after an
     * earlier denial.
     */
    fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
            ) {
                FirebaseMessaging.getInstance()
                    .subscribeToTopic(getString(R.string.fcm_topic))
                    .addOnCompleteListener { Log.d("FCM", "subscribeToTopic: " + it.isSuccessful) }
            } else {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS))
                    notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
    }

    /**
     * Continues with pendingPermissionAction when NEARBY_WIFI_DEVICES is granted, or, below API
     * 33, when fine location is granted. Otherwise it requests the set for the running API level,
     * and the result goes to the launcher's handler.
     */
    fun requestNearbyPermission() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.NEARBY_WIFI_DEVICES) == PackageManager.PERMISSION_GRANTED) {
            showAdThenAction(pendingPermissionAction)
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    showAdThenAction(pendingPermissionAction)
                    return
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                nearbyPermissionLauncher.launch(arrayOf(Manifest.permission.NEARBY_WIFI_DEVICES))
            else
                nearbyPermissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
        }
    }

    /**
     * planVal 5, 6 and 7 each build a purchase dialog from their own layout (free trial,
     * seven-day, one-time) and give its views, dbVal, this fragment and lifecycleScope to a
     * controller class. Any other value navigates to the premium screen with secondVal and
     * planVal.
     */
    fun showPremiumDialog(planVal: Int, dbVal: String?, secondVal: String) {
        when (planVal) {
            5 -> {
                val dialog = Dialog(activity)
                val window = WindowHelper.prepareDialog(dialog, 1, false, R.layout.free_trial_dialog)
                window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                window?.setGravity(17)
                window?.let { WindowHelper.setBackground(0, it) }
                val priceText = dialog.findViewById<AppCompatTextView>(R.id.trailPrice)
                val lottieView = dialog.findViewById<LottieAnimationView>(R.id.freeTrialAction)
                val cross = dialog.findViewById<AppCompatImageView>(R.id.cross)

                val billingProducts = lifecycleScope
                PremiumAdDialog(
                    activity, dialog, "dashboard", priceText,
                    lottieView, cross, dbVal, this, billingProducts
                )
            }

            6 -> {
                val dialog = Dialog(activity)
                val window = WindowHelper.prepareDialog(dialog, 1, false, R.layout.seven_day_access_dialog)
                window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                window?.setGravity(17)
                window?.let { WindowHelper.setBackground(0, it) }
                val offerText = dialog.findViewById<AppCompatTextView>(R.id.weeklyOffer)
                val priceText = dialog.findViewById<AppCompatTextView>(R.id.weeklyPrice)
                val lottieView = dialog.findViewById<LottieAnimationView>(R.id.sevenDayAction)
                val cross = dialog.findViewById<AppCompatImageView>(R.id.cross)
                val period = dialog.findViewById<AppCompatTextView>(R.id.subscription)
                val daysText = dialog.findViewById<AppCompatTextView>(R.id.days)

                val billingProducts = lifecycleScope
                PurchaseDialog(
                    activity, dialog, "dashboard",
                    priceText, offerText, lottieView, cross,
                    dbVal, this, billingProducts, period, daysText
                )
            }

            7 -> {
                val dialog = Dialog(activity)
                val window = WindowHelper.prepareDialog(dialog, 1, false, R.layout.onetime_purchase_dialog)
                window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                window?.setGravity(17)
                window?.let { WindowHelper.setBackground(0, it) }
                val priceText = dialog.findViewById<AppCompatTextView>(R.id.oneTimePrice)
                val lottieView = dialog.findViewById<LottieAnimationView>(R.id.fullAccess)
                val cross = dialog.findViewById<AppCompatImageView>(R.id.cross)
                val billingProducts = lifecycleScope

                AdDialogController(
                    activity,
                    dialog,
                    "dashboard",
                    priceText,
                    lottieView,
                    cross,
                    dbVal,
                    this, billingProducts
                )
            }
            else -> ViewFinder.navigateToPremiumType(findNavController(), secondVal, planVal)
        }
    }

    /**
     * Picks the gate for a locked tile: 0 runs the normal interstitial path for dbVal, 1 shows the
     * reward dialog, and any other value shows the premium offer chosen by premiumForDbClone.
     */
    fun showRewardAd(rewardVal: Int, dbVal: String, secondVal: String) {
        when (rewardVal) {
            0 -> showAdThenAction(dbVal)
            1 -> {
                val dialog = Dialog(activity)
                dialog.requestWindowFeature(1)
                dialog.setCancelable(true)
                val window = dialog.window
                window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
                window?.setGravity(17)
                window?.let { WindowHelper.setBackground(0, it) }
                val viewModelRef = viewModel
                // The reward layout is inflated by hand and bound, then set as the dialog content;
                // the texts are set before show().
                val view = LayoutInflater.from(activity).inflate(R.layout.reward_ad_dialog, null, false)
                val rewardBinding = RewardAdDialogBinding.bind(view)

                val adButton = rewardBinding.adButton
                val buyBtn = rewardBinding.buyBtn
                val shine = rewardBinding.shine
                val title = rewardBinding.titleText01
                val description = rewardBinding.titleText02

                dialog.setContentView(view)
                title.text = activity.getString(R.string.here_is_reward)
                description.text = activity.getString(R.string.to_get_your_reward)
                val shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake)
                buyBtn.startAnimation(shakeAnimation)
                val shineAnimation = AnimationUtils.loadAnimation(activity, R.anim.button_anim)
                shine.startAnimation(shineAnimation)
                dialog.show()
                // The buy button and the watch-ad button both carry dbVal, so whichever path
                // completes can resume the same action; the ad path also gets the shared ViewModel
                // to report the reward.
                buyBtn.setOnClickListener(DialogClickHandler(activity, this, dbVal, dialog, 0))

                    adButton.setOnClickListener(
                        RewardClickListener(activity, dbVal, viewModelRef, this, dialog, 0)
                    )
            }
            else -> showPremiumDialog(PrefsHelper.getInstance().premiumForDbClone, dbVal, secondVal)
        }
    }

    /**
     * Its confirm button hands the dialog to StoragePermissionClickListener, which carries the
     * storage request onward; pendingPermissionAction is already set by the caller.
     */
    fun showAllowPermissionDialog() {
        val dialog = Dialog(activity)
        val window = WindowHelper.prepareDialog(dialog, 1, false, R.layout.allow_permission)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(17)
        window?.let { WindowHelper.setBackground(0, it) }
        val ok = dialog.findViewById<CardView>(R.id.yesBtn)
        ok?.setOnClickListener(StoragePermissionClickListener(dialog, this))
        dialog.show()
    }

    fun showPremiumBanners() {
        // The banner offer defaults to plan 6 when "premiumForBanner" is missing, and purchasers
        // only get a toast.
        if (!PrefsHelper.getInstance().appPurchased) showPremiumDialog(PrefsHelper.getInstance().preferences!!.getInt("premiumForBanner", 6), "prem_banner", "banner")
        else Toast.makeText(activity, "Already Purchased", Toast.LENGTH_SHORT).show()
    }


    /**
     * The loading overlay is always dismissed first. Only a reward that was watched to the end, as
     * flagged in AdStatus, posts a one-shot Event to adCompleted; the flag is reset at once so the
     * next ad starts clear, and an early close only shows the "watch full ad" toast.
     */
    override fun onClosed(adKey: String) {
        AdHostActivity.dismissLoading()
        if (AdStatus.isCompleteAd) {
            Log.i("TAG132", "isCompleteAd: ")
            AdStatus.isCompleteAd = false
            adCompleteValue = adKey
            viewModel.adCompleted.value = Event(true)
        } else {
            Toast.makeText(activity, activity.getString(R.string.watch_full_ad), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Static state shared by every instance for the life of the process. It survives view and
     * fragment recreation, and it is reset only when the process ends or when code assigns it.
     */
    companion object {
        @JvmField
        var dashboardLogged = false
        @JvmField
        var dashboardVisible = false
        @JvmField
        var dashboardStarted = false
        @JvmField
        var adInitialized = false
        /**
         * True until a clone or link click, or until runActionAfterAd has used it for the premium
         * detour.
         */
        @JvmField
        var firstClickPending = true
        /**
         * The action waiting for a reward signal; runActionAfterAd clears it after a normal
         * navigation.
         */
        @JvmField
        var pendingAdAction = ""
        /**
         * The action to replay once a permission request succeeds.
         */
        @JvmField
        var pendingPermissionAction = ""

        // Shows the exit interstitial (when available) before leaving the dashboard
        @JvmStatic
        fun showExitAd(fragment: NewDashboardFragment) {
            val loadingDialog = AdHostActivity()
            val activity = fragment.activity
            val showLoading = PrefsHelper.getInstance().timeBaseInterstitialLoading
            val adCategory = PrefsHelper.getInstance().timeBaseInterstitial
            val loadingCallback = fragment.loadingCallback
            // With no interstitial configured, the exit screen opens at once, with no loading
            // overlay.
            if (adCategory.isNullOrEmpty() || adCategory == "") {
                Log.d("12345", "isEmpty if")
                loadingCallback(false)
                fragment.runActionAfterAd("backPress")
            } else {
                Log.d("12345", "isEmpty else")
                if (AdHostActivity.interstitialAd != null) {
                    Log.d("12345", "isEmpty != null")
                    // With a loaded ad and the loading setting on, the overlay shows and the ad is
                    // attempted 1.5 seconds later by InterstitialShowTask.
                    if (showLoading) {
                        loadingCallback(true)
                        Handler(Looper.getMainLooper()).postDelayed(InterstitialShowTask(loadingDialog, loadingCallback, activity, "backPress", fragment, "exit", 1), 1500L)
                    } else {
                        loadingCallback(false)
                        if (AdHostActivity.interstitialAd != null) {
                            // isShowing is set before show() and is checked by onViewCreated to
                            // hold back the first-run prompts while an interstitial is on screen.
                            AdHostActivity.isShowing = true
                            AdHostActivity.interstitialAd!!.show(activity)
                        } else {
                            Log.i("InterstitialAdClass", "loadInterstitialAdmob:The interstitial ad wasn't ready yet.")
                            fragment.runActionAfterAd("backPress")
                        }
                        // The exit callback carries "backPress", so closing the ad leads back into
                        // runActionAfterAd and the exit screen.
                        AdHostActivity.interstitialAd?.setFullScreenContentCallback(
                            InterstitialExitShowCallback(
                                fragment, "backPress", activity
                            )
                        )
                    }
                } else {
                    // With no ad loaded yet, the overlay is shown and then dismissed, and
                    // InterstitialRetryTask runs 2.5 seconds later to decide the exit.
                    Log.d("12345", "showInterstitialAdFragment= null")
                    loadingCallback(true)
                    AdHostActivity.dismissLoading()
                    Handler(Looper.getMainLooper()).postDelayed(InterstitialRetryTask(loadingCallback, activity, "backPress", fragment, "exit", 1), 2500L)

                }
            }
        }
    }
}
