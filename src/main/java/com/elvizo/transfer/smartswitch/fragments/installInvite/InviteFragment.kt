/*
 * Runs the invite screen, where the user can share the app's store link in several ways: a share
 * chooser aimed at WhatsApp, a general share helper, or a generated QR code. The screen also shows
 * a Bluetooth help dialog, opens premium, and displays a native or banner ad. onCreateView looks
 * up every required view by ID and wraps a subset in InviteLayoutBinding, which onViewCreated then
 * wires to onClick and uses to load the ad. Back and how-to-use taps go through shareApp, which
 * asks the ad host for a time-based interstitial with this fragment as callback; onAdLoaded raises
 * the shared loadingState, and onAdClosed passes the action to handleAction, which clears it and
 * navigates. The binding exists only between onCreateView and onDestroyView, and the activity
 * field is set only once onAttach has run.
 */
package com.elvizo.transfer.smartswitch.fragments.installInvite

import adhost.AdHostActivity
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.binding.InviteLayoutBinding
import app.binding.MultiLayoutBinding
import app.ui.FragmentActionLambda
import com.elvizo.transfer.smartswitch.R
import app.binding.PlaceholderBinding
import app.binding.PhotoItemBinding
import com.elvizo.transfer.smartswitch.ads.nativaAndBanner.NativeAndBannerAds
import com.elvizo.transfer.smartswitch.ads.timebaseAd.TimeBaseAdCallback
import com.elvizo.transfer.smartswitch.utils.App
import com.google.zxing.WriterException
import ui.WindowHelper
import app.reflect.ViewFinder
import java.io.IOException
import app.observers.ObserverDispatcher
import prefs.PrefsHelper
import qrcode.QrCodeGenerator
import unnamed.DialogClickListener
import app.selection.MediaViewModel

/**
 * Acts as its own click listener for every bound control and as the TimeBaseAdCallback the
 * interstitial flow reports back to, so taps end either in handleAction or in a direct UI change.
 */
class InviteFragment : Fragment(), View.OnClickListener, TimeBaseAdCallback {

    companion object {
        /**
         * Static per process rather than per instance, so it stays true across new InviteFragment
         * instances and resets only when the process restarts; onViewCreated reads and sets it to
         * pick which analytics event to log.
         */
        @JvmField
        var linkOpenedOnce: Boolean = false
    }
    /**
     * Set in onAttach from the host context and used for dialogs, toasts, intents and ad calls;
     * reading it before attach throws UninitializedPropertyAccessException.
     */
    lateinit var activity: Activity

    /**
     * Null outside the view lifecycle: assigned at the end of onCreateView and cleared in
     * onDestroyView, so each access goes through a safe call or binding?.let.
     */
    private var binding: InviteLayoutBinding? = null
    /**
     * Holds the option last reported by onAdLoaded.
     */
    var selectedValue = ""
    /**
     * Filled from the "action" argument in onViewCreated; when it equals "howUse", a back action
     * opens the how-to-use screen instead of popping the back stack.
     */
    var startAction = ""

    /**
     * Scoped to the host activity, so other fragments in that activity see the same loadingState
     * this fragment toggles around the interstitial.
     */
    private val sharedViewModel by activityViewModels<MediaViewModel>()
    private val shareCallback = FragmentActionLambda(this, 10)
    /**
     * Marks the start of an interstitial: the option is stored and loadingState set to true, which
     * reaches the observer registered in onViewCreated.
     */
    override fun onAdLoaded(selectedOption: String) {
        selectedValue = selectedOption
        sharedViewModel.loadingState.value = true
    }

    /**
     * The ad has been dismissed, so the action that requested it is carried out now.
     */
    override fun onAdClosed(selectedAction: String) {
        handleAction(selectedAction)
    }

    /**
     * Performs a screen action after any ad, clearing loadingState first so a loading indicator
     * does not stay up even when navigation is skipped.
     */
    fun handleAction(selectedValue: String) {
        try {
            sharedViewModel.loadingState.value = false

            // Check if the fragment is added and visible
            if (isAdded && isVisible) {
                // Navigate to the other fragment based on selectedValue
                val navController = findNavController()
                val currentDestination = navController.currentDestination

                // Navigating only while the current destination is still this screen keeps a late
                // callback from firing an action that the new destination lacks, which
                // NavController would reject with IllegalArgumentException.
                if (currentDestination?.id == R.id.inviteFragment) {
                    // Unknown values fall through without navigating. Example: "backPress" with
                    // startAction "howUse" opens the how-to-use screen; with startAction "" it
                    // pops back.
                    when (selectedValue) {
                        "howtouse" -> {
                            navController.navigate(R.id.action_inviteFragment_to_howToUseFragment, null, null)
                        }
                        "backPress" -> {
                            if(startAction=="howUse"){
                                navController.navigate(R.id.action_inviteFragment_to_howToUseFragment, null, null)
                            }
                            else{
                                navController.popBackStack()
                            }

                        }
                        "premium"->{
                            ViewFinder.openPremium(navController, "toolBar")
                        }
                    }
                }
            }
        } catch (e: NullPointerException) {
            // Failures are only printed, so a failed navigation leaves the user on this screen
            // with loadingState already false.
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
     * Only requests a time-based interstitial: the action string goes to the ad host with this
     * fragment as callback and returns through onAdClosed; the two time-based interstitial values
     * come from PrefsHelper.
     */
    private fun shareApp(action: String) {
        AdHostActivity().showInterstitial(
            action,
            activity,
            PrefsHelper.getInstance().timeBaseInterstitial,
            PrefsHelper.getInstance().timeBaseInterstitialLoading,
            this,
            this,
            "showOthers"
        )
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the context is not an Activity.
        activity = context as Activity
    }

    override fun onClick(v: View?) {
        // Clicks arriving after onDestroyView find binding null and are ignored.
        binding?.let { binding ->
            when (v) {
                // Back and how-to-use pass through the interstitial before navigating, while the
                // other controls act at once.
                binding.backIcon -> {
                    shareApp(action = "backPress")
                }
                binding.htu -> {
                    shareApp(action = "howtouse")
                }
                binding.bluetooth -> {
                    // A new dialog is built on every tap: titleless, cancelable, full width,
                    // content height and centred.
                    val dialog = Dialog(activity)
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setCancelable(true)
                    dialog.setContentView(R.layout.bluetooth_permission)
                    dialog.window?.apply {
                        setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        setGravity(Gravity.CENTER)
                        WindowHelper.setBackground(0, this)
                    }
                    // The okay button must exist in bluetooth_permission or the !! throws
                    // NullPointerException; its listener receives this fragment and the dialog.
                    val okay: TextView = dialog.findViewById<TextView>(R.id.okay)!!
                    okay.setOnClickListener(
                        DialogClickListener(
                            4,
                            this,
                            dialog
                        )
                    )
                    dialog.show()
                }
                binding.whatsApp -> {
                    try {
                        // Builds the store listing URL from the running package name, so it
                        // follows the package the app is installed under.
                        val text =
                            "https://play.google.com/store/apps/details?id=${activity.packageName}"
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.putExtra(Intent.EXTRA_TEXT, text)
                        shareIntent.type = "*/*"
                        val context = activity
                        // getPackageInfo throws NameNotFoundException when the package is absent,
                        // which the try turns into false.
                        val isWhatsAppInstalled = try {
                            context.packageManager.getPackageInfo("com.whatsapp", 0)
                            true
                        } catch (e: Exception) {
                            false
                        }
                        val isWhatsAppBInstalled = try {
                            context.packageManager.getPackageInfo("com.whatsapp.w4b", 0)
                            true
                        } catch (e: Exception) {
                            false
                        }
                        // The consumer app is preferred over the business app when both are
                        // installed; an empty name means neither is present.
                        val packageName = if (isWhatsAppInstalled) {
                            "com.whatsapp"
                        } else if (isWhatsAppBInstalled) {
                            "com.whatsapp.w4b"
                        } else {
                            ""
                        }
                        // With neither installed the toast shows, yet the chooser below still
                        // opens with no package set, so any app accepting the text can take it.
                        if (packageName == "") {
                            Toast.makeText(activity, "whatsApp not installed", Toast.LENGTH_SHORT)
                                .show()
                        } else {
                            val context = activity
                            val isAppInstalled = try {
                                context.packageManager.getPackageInfo("com.whatsapp", 0)
                                true
                            } catch (e: Exception) {
                                false
                            }
                            val isAppBInstalled = try {
                                context.packageManager.getPackageInfo("com.whatsapp.w4b", 0)
                                true
                            } catch (e: Exception) {
                                false
                            }

                            when {
                                // Setting a package limits the chooser to that one app.
                                isAppInstalled -> shareIntent.setPackage("com.whatsapp")
                                isAppBInstalled -> shareIntent.setPackage("com.whatsapp.w4b")
                                else -> shareIntent.setPackage("")
                            }

                        }
                        activity.startActivity(Intent.createChooser(shareIntent, "Share File"))
                    } catch (e: Exception) {
                        // Any failure, such as no activity able to handle the chooser, is
                        // swallowed and nothing is shown.
                        e.cause
                    }
                }
                binding.shareLink -> {
                    // Sharing is handed entirely to ActivityHelper.shareApp, which is separate
                    // from this class's shareApp.
                    helpers.ActivityHelper.shareApp(activity)
                }
                binding.qrCode -> {
                    val imageView = binding.qrCodeView
                    try {
                        // Encodes the same store URL as a 320 by 320 pixel QR bitmap; width and
                        // height are set before toBitmap is called.
                        val text =
                            "https://play.google.com/store/apps/details?id=${activity.packageName}"
                        val qrCodeGenerator = QrCodeGenerator(text)
                        val imgWidth = 320
                        val imgHeight = 320
                        qrCodeGenerator.apply {
                            width = imgWidth
                            height = imgHeight
                        }
                        imageView.setImageBitmap(qrCodeGenerator.toBitmap())
                        // The overlay appears only after the bitmap is set, so any encoding or
                        // memory failure is printed and leaves it hidden.
                        this.binding?.qrDialog?.visibility = View.VISIBLE
                    } catch (e: WriterException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (e: RuntimeException) {
                        e.printStackTrace()
                    } catch (e: OutOfMemoryError) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // A tap on the shown overlay hides it; the VISIBLE check makes a tap on an already
                // hidden overlay do nothing.
                binding.qrDialog -> {
                    binding.qrDialog.apply {
                        if (visibility == View.VISIBLE) {
                            visibility = View.GONE
                        }
                    }
                }
                binding.premium -> {
                    // Premium skips the interstitial and calls handleAction directly, which
                    // navigates only while this screen is current.
                    if (!PrefsHelper.getInstance().appPurchased) {
                        handleAction("premium")
                    } else {
                        Toast.makeText(activity, "Already Purchased", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }
        }
    }
    /**
     * Binds views by hand: each required view is looked up by ID and cast, and a missing one
     * aborts view creation.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Uses the fragment's own layoutInflater rather than the inflater parameter.
        val view = layoutInflater.inflate(R.layout.fragment_invite, container, false)
        val bottomLayout  = ViewFinder.findChildViewById(R.id.adAtBottom, view) as ConstraintLayout?
        val appbarTitle   = ViewFinder.findChildViewById(R.id.appbarTitle, view) as AppCompatTextView?
        val backIcon      = ViewFinder.findChildViewById(R.id.backIcon, view) as AppCompatImageView?
        val blueIcon      = ViewFinder.findChildViewById(R.id.blue_Icon, view) as AppCompatImageView?
        val blueTitle     = ViewFinder.findChildViewById(R.id.blueTitle, view) as AppCompatTextView?
        val bluetooth     = ViewFinder.findChildViewById(R.id.bluetooth, view) as ConstraintLayout?
        val bottomLayout1 = ViewFinder.findChildViewById(R.id.bottomLayout, view) as ConstraintLayout?
        val historyDescription = ViewFinder.findChildViewById(R.id.historyDescription, view) as AppCompatTextView?
        val htu           = ViewFinder.findChildViewById(R.id.htu, view) as AppCompatImageView?
        val itemTwo       = ViewFinder.findChildViewById(R.id.itemTwo, view) as ConstraintLayout?
        val iView         = ViewFinder.findChildViewById(R.id.nativeLayoutBottom, view) as View?
        val needInternet  = ViewFinder.findChildViewById(R.id.need_internet, view) as AppCompatTextView?
        val premiumIcon   = ViewFinder.findChildViewById(R.id.premium, view) as AppCompatImageView?
        val qrCodeLayout  = ViewFinder.findChildViewById(R.id.qrCode, view) as ConstraintLayout?
        val qrCodeView    = ViewFinder.findChildViewById(R.id.qrCodeView, view) as AppCompatImageView?
        val qrDialog      = ViewFinder.findChildViewById(R.id.qrDialog, view) as ConstraintLayout?
        val qrIcon        = ViewFinder.findChildViewById(R.id.qrIcon, view) as AppCompatImageView?
        val qrIconText    = ViewFinder.findChildViewById(R.id.qrIconText, view) as AppCompatTextView?
        val qrText        = ViewFinder.findChildViewById(R.id.qrText, view) as AppCompatTextView?
        val shareIcon     = ViewFinder.findChildViewById(R.id.shareIcon, view) as AppCompatImageView?
        val shareLink     = ViewFinder.findChildViewById(R.id.shareLink, view) as ConstraintLayout?
        val shareText     = ViewFinder.findChildViewById(R.id.shareText, view) as AppCompatTextView?
        val toolbar       = ViewFinder.findChildViewById(R.id.toolbar, view) as ConstraintLayout?
        val whatsAppView  = ViewFinder.findChildViewById(R.id.whatsApp, view) as ConstraintLayout?
        val whatsAppIcon  = ViewFinder.findChildViewById(R.id.whatsAppIcon, view) as AppCompatImageView?
        val whatsAppText  = ViewFinder.findChildViewById(R.id.whatsAppText, view) as AppCompatTextView?
        if (
            bottomLayout == null ||
            appbarTitle  == null ||
            backIcon     == null ||
            blueIcon     == null ||
            blueTitle    == null ||
            bluetooth    == null ||
            bottomLayout1 == null ||
            historyDescription == null ||
            htu == null ||
            itemTwo == null ||
            iView == null ||
            needInternet == null ||
            premiumIcon  == null ||
            qrCodeLayout == null ||
            qrCodeView == null ||
            qrDialog   == null ||
            qrIcon     == null ||
            qrIconText == null ||
            qrText     == null ||
            shareIcon  == null ||
            shareLink  == null ||
            shareText  == null ||
            toolbar    == null ||
            whatsAppView == null ||
            whatsAppIcon == null ||
            whatsAppText == null
        ) {
            // Report the first view that is missing from the layout
            val missingId = when {
                // The branches follow the same order as the null checks, so the first missing ID
                // in that order is named; with backIcon and htu both absent, the message names
                // backIcon.
                bottomLayout == null -> R.id.adAtBottom
                appbarTitle  == null -> R.id.appbarTitle
                backIcon     == null -> R.id.backIcon
                blueIcon     == null -> R.id.blue_Icon
                blueTitle    == null -> R.id.blueTitle
                bluetooth    == null -> R.id.bluetooth
                bottomLayout1 == null -> R.id.bottomLayout
                historyDescription == null -> R.id.historyDescription
                htu == null -> R.id.htu
                itemTwo == null -> R.id.itemTwo
                iView   == null -> R.id.nativeLayoutBottom
                needInternet == null -> R.id.need_internet
                premiumIcon  == null -> R.id.premium
                qrCodeLayout == null -> R.id.qrCode
                qrCodeView   == null -> R.id.qrCodeView
                qrDialog     == null -> R.id.qrDialog
                qrIcon       == null -> R.id.qrIcon
                qrIconText   == null -> R.id.qrIconText
                qrText       == null -> R.id.qrText
                shareIcon    == null -> R.id.shareIcon
                shareLink    == null -> R.id.shareLink
                shareText    == null -> R.id.shareText
                toolbar      == null -> R.id.toolbar
                whatsAppView == null -> R.id.whatsApp
                whatsAppIcon == null -> R.id.whatsAppIcon
                else -> R.id.whatsAppText
            }

            // Throwing here surfaces a layout mismatch at creation instead of as a later null
            // binding.
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
        } else {
            // Only some looked-up views go into the binding; the rest are checked for presence
            // only. The ad area is wrapped through MultiLayoutBinding.bindAdsLayout.
            binding = InviteLayoutBinding(
                view as ConstraintLayout,
                backIcon,
                bluetooth,
                htu,
                MultiLayoutBinding.bindAdsLayout(iView),
                premiumIcon,
                qrCodeLayout,
                qrCodeView,
                qrDialog,
                shareLink,
                whatsAppView
            )
        }
        return view
    }
    override fun onDestroyView() {
        // Cleared before super so later clicks find it null instead of reaching views that are
        // being torn down.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument bundle or key yields an empty startAction, which makes back pop
        // normally.
        startAction = arguments?.getString("action") ?: ""
        // All eight controls share this fragment as listener, and onClick tells them apart by
        // identity.
        binding?.backIcon?.setOnClickListener(this)
        binding?.htu?.setOnClickListener(this)
        binding?.bluetooth?.setOnClickListener(this)
        binding?.whatsApp?.setOnClickListener(this)
        binding?.shareLink?.setOnClickListener(this)
        binding?.qrCode?.setOnClickListener(this)
        binding?.qrDialog?.setOnClickListener(this)
        binding?.premium?.setOnClickListener(this)

        App.container.let {
            val dataStore = PrefsHelper.getStore()
            // The store's prefs must already be available; the !! throws otherwise.
            val prefs = dataStore.prefs!!
            // Each ad setting is read under an inviteFrag key, defaulting to 0, "" or false when
            // absent, and is passed to loadNativeAd together with the containers inside
            // nativeLayoutBottom.
            val inviteFragChoice = prefs.getInt("inviteFragChoiceAd", 0)
            // These casts, and those to PlaceholderBinding and PhotoItemBinding below, assume the
            // shapes bindAdsLayout produced; a different type throws ClassCastException.
            val customView: ConstraintLayout? = binding?.nativeLayoutBottom?.root as ConstraintLayout?
            NativeAndBannerAds.loadNativeAd(
                activity, "Invite",
                inviteFragChoice,
                customView!!,
                binding!!.nativeLayoutBottom.nativeAdLarge,
                (binding!!.nativeLayoutBottom.langBinding as PlaceholderBinding).root,
                binding!!.nativeLayoutBottom.nativeAd,
                (binding!!.nativeLayoutBottom.nativeAdBinding as PhotoItemBinding).root,
                binding!!.nativeLayoutBottom.banner,
                (binding!!.nativeLayoutBottom.nativeLangText as PlaceholderBinding).root,
                prefs.getString("inviteFragBannerAd", "").toString(),
                prefs.getString("inviteFragNativeAd", "").toString(),
                prefs.getInt("inviteFragNatCTAHeight", 0),
                prefs.getInt("inviteFragNatCTASize", 0),
                prefs.getBoolean("inviteFragAdClickAble", false),
                prefs.getString("inviteFragNatTxtColor", "").toString(),
                prefs.getString("inviteFragNatBtnColor", "").toString(),
                prefs.getBoolean("inviteFragShowAdLoading", false),
                prefs.getInt("inviteFragAdRefresh", 0)
            )
            // The premium icon is hidden for buyers, matching the toast onClick shows if it is
            // still tapped.
            if (PrefsHelper.getInstance().appPurchased) {
                binding?.premium?.visibility = View.GONE
            } else {
                binding?.premium?.visibility = View.VISIBLE
            }
            // Example: the first time this view is created in a process the event is inviteLink_F;
            // every later time, including after rotation, it is inviteLink_second.
            if (!linkOpenedOnce) {
                PrefsHelper.logEvent(activity,"inviteLink_F")
                linkOpenedOnce = true
            } else {
                PrefsHelper.logEvent(activity,"inviteLink_second")
            }
        }

        // The observer is tied to viewLifecycleOwner, so it is removed with the view and
        // registered again on the next onViewCreated without piling up.
        val selectionListener = ObserverDispatcher(this, 7)
        sharedViewModel.loadingState.observe(viewLifecycleOwner, selectionListener)
        // System back is intercepted while this view exists and sent through the same interstitial
        // path as the back icon, so back never pops directly.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    shareApp(action = "backPress")
                }
            }
        )
    }
}
