/*
 * Paywall fragment that binds its views by hand, connects the close, trial-switch, terms and
 * confirm controls to outside listeners, and decides where the user goes when the screen is left.
 * The navigation argument feature picks the exit route. The back button and a successful purchase
 * reach navigateToScreen. The splash routes and a closed interstitial reach navigateAfterPurchase.
 * Both end in navigateWithDirections or popBackStack, which act only while this fragment is the
 * current destination. From onViewCreated to onDestroyView the fragment turns
 * AppOpenManager.toShowAd off and then back on, sets the view model's emptyState and errorState
 * flags, and shares three Ref holders between the trial switch, the terms text, the confirm button
 * and premiumFeatureTwoSetup.
 */
package com.elvizo.transfer.smartswitch.fragments.premium

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs

import kotlinx.coroutines.launch

import com.android.billingclient.api.ProductDetails
import com.applovin.impl.a.a.b.a.d_2
import app.premium.SwitchTouchListener
import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.ads.rewardAd.DialogClickHandler
import com.elvizo.transfer.smartswitch.ads.timebaseAd.AppOpenManager
import com.elvizo.transfer.smartswitch.ads.timebaseAd.TimeBaseAdCallback
import com.google.android.material.switchmaterial.SwitchMaterial

import adhost.AdHostActivity
import app.billing.BillingCallback
import app.binding.PremiumTwoBinding
import app.reflect.ViewFinder.findChildViewById
import app.reflect.ViewFinder.trackScreenExit
import app.reflect.ViewFinder.trackPurchase
import app.reflect.ViewFinder.trackScreenShown
import app.reflect.ViewFinder.setupConfirmButton
import app.reflect.ViewFinder.setupContinueButton
import listeners.DialogClickListener
import navigation.ContinueClickAction
import app.observers.ObserverDispatcher
import prefs.PrefsHelper
import app.premium.ActionPremiumFeatureTwoToCloneFragment
import app.premium.ActionPremiumFeatureTwoToLanguageFragment
import app.premium.ActionPremiumFeatureTwoToOnBoardFragment
import app.premium.PremiumFeatureTwoClickListener
import app.premium.PremiumFeatureTwoArgs
import app.premium.premiumFeatureTwoSetup
import app.selection.MediaViewModel
import app.ui.SystemBarsHelper
import kotlin.jvm.internal.Ref
import app.premium.prepareSplashPaywall

import java.util.Locale

/**
 * Implements BillingCallback so purchase results come back to onSuccess and onFailure, and
 * TimeBaseAdCallback so the interstitial shown from navigateToScreen reports back through
 * onAdLoaded and onAdClosed.
 */
class PremiumFeatureTwo : Fragment(), BillingCallback, TimeBaseAdCallback {

    companion object {
        /**
         * Passed as systemUiVisibility on devices older than Android 11, where a value of 0 clears
         * every system UI flag.
         */
        const val zero = 0
    }

    /**
     * Set in onAttach from the attaching Context, so it must not be read before the fragment is
     * attached; the tracking, button setup and window code all use it.
     */
    private lateinit var activity: Activity
    /**
     * Scoped to the activity, so emptyState, errorState and loadingState written here are seen by
     * the other fragments that share that activity.
     */
    private val vm: MediaViewModel by activityViewModels()

    /**
     * args.feature is a string that selects the branches in onResume, onViewCreated, onDestroyView
     * and navigateToScreen; any value not listed there falls into the plain pop-back routes.
     */
    private val args: PremiumFeatureTwoArgs by navArgs()
    @JvmField
    var productDetails: ProductDetails? = null

    /**
     * Like productDetails, this is exposed as a field and is never assigned within this class.
     */
    @JvmField
    var secondaryProductDetails: ProductDetails? = null

    /**
     * Created enabled. It is registered in onViewCreated against viewLifecycleOwner, so it is
     * removed when the view is destroyed, and it routes the system back press through the same
     * exit logic as the close controls.
     */
    private val backHandler = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigateToScreen()
        }
    }

    /**
     * Records the purchase for the current feature, then leaves the paywall by the
     * feature-specific route in navigateToScreen.
     */
    override fun onSuccess() {
        trackPurchase(activity, args.feature)
        navigateToScreen()
    }

    /**
     * A failed purchase leaves the user on the paywall with no change of state.
     */
    override fun onFailure() {}

    /**
     * Only flips the shared errorState flag to true; that LiveData is observed in onViewCreated
     * and cleared again by navigateAfterPurchase and navigateToDashboard.
     */
    override fun onAdLoaded(value: String) {
        vm.errorState.value = true
    }

    /**
     * Once the interstitial closes, the flow continues as if no ad had been shown, through
     * navigateAfterPurchase.
     */
    override fun onAdClosed(value: String) {
        navigateAfterPurchase()
    }

    /**
     * Non-null only between onCreateView and onDestroyView; every use below goes through binding
     * with ?. calls, which turns them into no-ops outside that window.
     */
    private var _binding: PremiumTwoBinding? = null
    /**
     * Exposed publicly so that listeners and premiumFeatureTwoSetup, which receive this fragment,
     * can reach the views.
     */
    val binding get() = _binding

    /**
     * Colours part of the first occurrence of favWord inside textOriginal and puts the result on
     * textview; any failure falls back to the unstyled text.
     */
    @Suppress("SameParameterValue")
    fun highlightText(textview: TextView?, textOriginal: String, favWord: String) {
        try {
            // An empty favWord skips styling entirely and sets the plain text.
            if (favWord != "") {
                val start: Int
                val end: Int
                val spanText = SpannableString(textOriginal)
                // indexOf finds only the first match, so later repeats of favWord stay uncoloured.
                // For "Get Pro Now" and "Pro", start is 4 and end is 7.
                start = textOriginal.indexOf(favWord)
                end = start + favWord.length
                // When favWord is not found, start is -1, no span is added, and spanText still
                // carries the original text unstyled.
                if (start != -1) {
                    val color: ForegroundColorSpan =
                        ForegroundColorSpan(Color.parseColor("#12A1F4"))
                    // The span begins two characters after the match. In the "Pro" example it
                    // covers only index 6 ("o"). If favWord is shorter than two characters, start
                    // + 2 passes end, setSpan throws, and the catch below shows the plain text.
                    spanText.setSpan(color, start + 2, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)


                }
                // BufferType.SPANNABLE keeps the text as a Spannable inside the TextView, so the
                // span can be changed later.
                textview?.setText(spanText, TextView.BufferType.SPANNABLE);

            } else {
                textview?.setText(textOriginal)
            }

        } catch (e: Exception) {
            // Reached by any exception from the span work; the user still sees the text, without
            // colour.
            textview?.setText(textOriginal)
            e.printStackTrace()
        }

    }

    /**
     * Keeps the host as an Activity for later use. The cast throws ClassCastException if the
     * fragment is attached to a context that is not an Activity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as Activity
    }

    /**
     * Applies the saved language, inflates the layout, and checks every required child. It builds
     * PremiumTwoBinding only when all of them exist; otherwise it throws, naming the first missing
     * id.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context: Context = activity
        // Locale is built only when PrefsHelper has a stored language name; a null name leaves the
        // current locale and resources untouched.
        val locale: Locale? = PrefsHelper.get().languageName?.let {
            Locale(
                it
            )
        }
        if (locale != null) {
            Locale.setDefault(locale)
            val config: Configuration = context.resources.configuration
            // Copies the current configuration and changes only its locale, so other settings such
            // as orientation or font scale are kept.
            val configuration = Configuration(config)
            configuration.setLocale(locale)
            // Updates the activity's resources before inflation, so the strings in the layout
            // below resolve in the chosen language.
            context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        }
        // Inflates with attachToRoot false; the fragment manager adds the returned view to the
        // container.
        val root = layoutInflater.inflate(R.layout.fragment_premium_feature_two, container, false)
        // Tracks the id being looked up so a missing view can be reported by name
        var id = R.id.backImage
        // Each level assigns id before its lookup and returns only from the innermost branch. When
        // any lookup gives null, control drops out of the nesting with id still holding that
        // view's id. Several views (backImage, bottomTxtLay, the icons, the layouts, txtOne,
        // txtTwo, txtThree, unlimitedText) are only checked for presence and are not stored in the
        // binding.
        if (findChildViewById<ImageView>(id, root) != null) {
            id = R.id.bottomTxtLay
            if (findChildViewById<LinearLayout>(id, root) != null) {
                id = R.id.closeLeft
                val closeLeft = findChildViewById<AppCompatImageView>(id, root)
                if (closeLeft != null) {
                    id = R.id.closeRight
                    val closeRight = findChildViewById<AppCompatImageView>(id, root)
                    if (closeRight != null) {
                        id = R.id.confirmButton
                        val confirmButton = findChildViewById<RelativeLayout>(id, root)
                        if (confirmButton != null) {
                            id = R.id.continueBtn
                            val continueBtn = findChildViewById<TextView>(id, root)
                            if (continueBtn != null) {
                                id = R.id.iconOne
                                if (findChildViewById<ImageView>(id, root) != null) {
                                    id = R.id.iconThree
                                    if (findChildViewById<ImageView>(id, root) != null) {
                                        id = R.id.iconTwo
                                        if (findChildViewById<ImageView>(id, root) != null) {
                                            id = R.id.itemsLay
                                            if (findChildViewById<ConstraintLayout>(id, root) != null) {
                                                id = R.id.lay
                                                if (findChildViewById<ConstraintLayout>(id, root) != null) {
                                                    id = R.id.layBottom
                                                    if (findChildViewById<ConstraintLayout>(id, root) != null) {
                                                        id = R.id.layWeeklyAccess
                                                        if (findChildViewById<ConstraintLayout>(id, root) != null) {
                                                            id = R.id.shine
                                                            val shine = findChildViewById<View>(id, root)
                                                            if (shine != null) {
                                                                id = R.id.switchTrial
                                                                val switchTrial =
                                                                    findChildViewById<SwitchMaterial>(id, root)
                                                                if (switchTrial != null) {
                                                                    id = R.id.txtCancel
                                                                    val txtCancel =
                                                                        findChildViewById<TextView>(id, root)
                                                                    if (txtCancel != null) {
                                                                        id = R.id.txtCenterAlert
                                                                        val txtCenterAlert =
                                                                            findChildViewById<TextView>(
                                                                                id, root
                                                                            )
                                                                        if (txtCenterAlert != null) {
                                                                            id = R.id.txtDays
                                                                            val txtDays =
                                                                                findChildViewById<TextView>(
                                                                                    id, root
                                                                                )
                                                                            if (txtDays != null) {
                                                                                id =
                                                                                    R.id.txtFreeTrailEnabled
                                                                                val txtFreeTrailEnabled =
                                                                                    findChildViewById<TextView>(
                                                                                        id, root
                                                                                    )
                                                                                if (txtFreeTrailEnabled != null) {
                                                                                    id =
                                                                                        R.id.txtNoPaymentsNow
                                                                                    val txtNoPaymentsNow =
                                                                                        findChildViewById<TextView>(
                                                                                            id, root
                                                                                        )
                                                                                    if (txtNoPaymentsNow != null) {
                                                                                        id =
                                                                                            R.id.txtOne
                                                                                        if (findChildViewById<TextView>(
                                                                                                id, root
                                                                                            ) != null
                                                                                        ) {
                                                                                            id =
                                                                                                R.id.txtPrice
                                                                                            val txtPrice =
                                                                                                findChildViewById<TextView>(
                                                                                                    id, root
                                                                                                )
                                                                                            if (txtPrice != null) {
                                                                                                id =
                                                                                                    R.id.txtTerm
                                                                                                val txtTerm =
                                                                                                    findChildViewById<TextView>(
                                                                                                        id, root
                                                                                                    )
                                                                                                if (txtTerm != null) {
                                                                                                    id =
                                                                                                        R.id.txtThree
                                                                                                    if (findChildViewById<TextView>(
                                                                                                            id, root
                                                                                                        ) != null
                                                                                                    ) {
                                                                                                        id =
                                                                                                            R.id.txtTwo
                                                                                                        if (findChildViewById<TextView>(
                                                                                                                id, root
                                                                                                            ) != null
                                                                                                        ) {
                                                                                                            id =
                                                                                                                R.id.txtWeeklyAccess
                                                                                                            val txtWeeklyAccess =
                                                                                                                findChildViewById<TextView>(
                                                                                                                    id, root
                                                                                                                )
                                                                                                            if (txtWeeklyAccess != null) {
                                                                                                                id =
                                                                                                                    R.id.unlimitedText
                                                                                                                if (findChildViewById<TextView>(
                                                                                                                        id, root
                                                                                                                    ) != null
                                                                                                                ) {
                                                                                                                    // The layout root must be a FrameLayout; any other
                                                                                                                    // root type makes this cast throw
                                                                                                                    // ClassCastException.
                                                                                                                    val rootView =
                                                                                                                        root as FrameLayout
                                                                                                                    // The argument order must match the
                                                                                                                    // PremiumTwoBinding constructor. Its fields are the
                                                                                                                    // only views the rest of the fragment reaches
                                                                                                                    // through binding.
                                                                                                                    _binding =
                                                                                                                        PremiumTwoBinding(
                                                                                                                            rootView,
                                                                                                                            closeLeft,
                                                                                                                            closeRight,
                                                                                                                            confirmButton,
                                                                                                                            continueBtn,
                                                                                                                            shine,
                                                                                                                            switchTrial,
                                                                                                                            txtCancel,
                                                                                                                            txtCenterAlert,
                                                                                                                            txtDays,
                                                                                                                            txtFreeTrailEnabled,
                                                                                                                            txtNoPaymentsNow,
                                                                                                                            txtPrice,
                                                                                                                            txtTerm,
                                                                                                                            txtWeeklyAccess
                                                                                                                        )
                                                                                                                    // This is the only normal exit of onCreateView;
                                                                                                                    // every other path ends in the exception below.
                                                                                                                    return rootView
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the last id tried into its full resource name, such as "package:id/txtPrice", so
        // the crash names the first missing view.
        val missingId = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }


    /**
     * Resets the shared flags that onViewCreated changed, then drops the binding before the
     * superclass tears the view down.
     */
    override fun onDestroyView() {
        // The four splash and onboarding features leave emptyState false, while every other
        // feature sets it to true as the paywall closes.
        when {
            args.feature == "splashAD" -> {
                vm.emptyState.value = false
            }
            args.feature == "splash" -> {
                vm.emptyState.value = false
            }
            args.feature == "PremOnBoard" -> {
                vm.emptyState.value = false
            }
            args.feature ==  "splashLang" -> {
                vm.emptyState.value = false

            }
            else -> {
                vm.emptyState.value = true
            }
        }
        // Re-enables the app-open ad that onViewCreated turned off while the paywall was on
        // screen.
        AppOpenManager.toShowAd = true
        // Cleared so that the fragment does not hold the destroyed view tree; later binding uses
        // resolve to null.
        _binding = null
        super.onDestroyView()
    }

    /**
     * Despite its name, this flag only limits the screen-shown event to one report per fragment
     * instance, whether that report comes from onViewCreated or onResume. It is never reset.
     */
    private var hasNavigated = false

    /**
     * onResume runs after onViewCreated, so it reports the screen only when onViewCreated skipped
     * the report because AdHostActivity.isShowing was true.
     */
    override fun onResume() {
        super.onResume()
        if (!hasNavigated) {

            hasNavigated = true

            // In that deferred case only the four splash and onboarding features are tracked. For
            // example, "linkDevice" opened while an ad was showing gets no screen-shown event at
            // all.
            if (args.feature == "splash" || args.feature == "splashAD" || args.feature == "PremOnBoard" || args.feature == "splashLang")
                trackScreenShown(activity, args.feature)
        }
    }

    /**
     * Wires the controls, adjusts the ad and system-bar state, and starts the asynchronous paywall
     * setup. The binding must already exist from onCreateView for any of the ?. calls to take
     * effect.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The two close icons share one listener class and differ only by the integer passed to
        // it.
        binding?.closeRight?.setOnClickListener(PremiumFeatureTwoClickListener(this, 0))
        binding?.closeLeft?.setOnClickListener(PremiumFeatureTwoClickListener(this, 1))

        // Sets emptyState false on entry; onDestroyView sets it again by feature on exit.
        vm.emptyState.value = false
        // Only the two splash entries run the splash paywall preparation with the preferences
        // instance.
        if (args.feature == "splash" || args.feature == "splashAD") {
            prepareSplashPaywall(activity, PrefsHelper.getInstance())
        }
        // Blocks app-open ads while the paywall is visible; onDestroyView sets this back to true.
        AppOpenManager.toShowAd = false


        // When an ad host is showing, the screen-shown event is deferred to onResume and the flag
        // is left false.
        if (!AdHostActivity.isShowing) {
            hasNavigated = true
            trackScreenShown(activity, args.feature)
        }


        // Both buttons are styled through shared helpers. The confirm button also gets the shine
        // view that sits inside it in the layout.
        setupContinueButton(activity, binding?.continueBtn)
        setupConfirmButton(activity, binding?.confirmButton, binding?.shine)


        // Makes the status and navigation bars visible, with the API split because
        // WindowInsetsController exists only from Android 11 (API 30).
        val controller = activity.window
        // On API 30 and above, both bar types are shown in one call, and SystemBarsHelper then
        // sets how they behave.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            controller.insetsController?.let { insetsController ->
                insetsController.show(
                    WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
                )
                SystemBarsHelper.applyBehavior(insetsController)
            }
        } else {
            // Older devices clear all systemUiVisibility flags instead, which drops any fullscreen
            // or hide-navigation flags set earlier.
            controller.decorView.systemUiVisibility = zero
        }



        // Observed with viewLifecycleOwner, so the observer is removed automatically in
        // onDestroyView; onAdLoaded and the navigation helpers change this value.
        vm.errorState.observe(viewLifecycleOwner, ObserverDispatcher(this, 23))
        val delay = 2000L
        // Posts d_2 to the main thread 2000 ms after the view is created.
        Handler(Looper.getMainLooper()).postDelayed(
            d_2(this, 26),
            delay
        )

        // A custom touch listener sits in front of the click listener that is set on the same
        // switch below.
        binding?.switchTrial?.setOnTouchListener(SwitchTouchListener())

        // Shared state read and written by the trial switch and plan click handlers
        val switchedByUser = Ref.BooleanRef()
        // switchedByUser starts true, and the two string holders start empty until the setup or
        // the handlers fill them. The same holder instances go to every listener, so a change made
        // by one is seen by the others.
        switchedByUser.element = true
        val premiumPresenter1 = Ref.ObjectRef<String>()
        premiumPresenter1.element = ""
        val idWithTrial = Ref.ObjectRef<String>()
        idWithTrial.element = ""
        // Selecting a TextView is what lets a marquee-ellipsized line scroll, if the layout sets
        // that mode.
        binding?.txtCenterAlert?.apply {
            this.isSelected = true
        }

        // The trial switch handler receives all three shared holders, so it can change both the
        // trial flag and the selected product ids.
        binding?.switchTrial?.setOnClickListener(
            DialogClickHandler(
                this,
                switchedByUser,
                idWithTrial,
                premiumPresenter1,
                8
            )
        )


        // The terms text receives only switchedByUser of the shared state.
        binding?.txtTerm?.setOnClickListener(
            DialogClickListener(7, switchedByUser, this)
        )
        // The setup runs in lifecycleScope, so it is cancelled when the fragment is destroyed. It
        // gets the non-null binding captured here, not the binding property.
        binding?.let {
            lifecycleScope.launch {
                premiumFeatureTwoSetup(this@PremiumFeatureTwo, premiumPresenter1, it, idWithTrial)
            }
        }

        // Inside apply, this is the confirm button's RelativeLayout, so the outer fragment must be
        // named as this@PremiumFeatureTwo. ContinueClickAction is wrapped as the action that
        // DialogClickListener receives.
        binding?.confirmButton?.apply {
            val navigationHandler = ContinueClickAction(2, switchedByUser, this@PremiumFeatureTwo)
            setOnClickListener(
                DialogClickListener(1, this, navigationHandler)
            )
        }

        // Registered against viewLifecycleOwner, so the callback is removed in onDestroyView and
        // added again if the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backHandler
        )
    }

    /**
     * Chooses the next screen from the first-run flags in PrefsHelper. The firstTime branch tests
     * firstTimeLanguage and then firstTimeOnBoard; otherwise allTimeLanguage and then
     * allTimeOnBoard are tested; the dashboard is the fallback. For example, firstTime true,
     * firstTimeLanguage false and firstTimeOnBoard true leads to onboarding.
     */
    fun navigateAfterPurchase() {
        // Clears errorState before any branch, so the flag is reset even if the navigation below
        // is skipped by its guards.
        vm.errorState.value = false


        // The first-run flags are tested only when firstTime is set, so the allTime flags are
        // ignored during the first run.
        if (PrefsHelper.get().firstTime) {
            if (PrefsHelper.get().firstTimeLanguage) {
                navigateWithDirections(ActionPremiumFeatureTwoToLanguageFragment())

            } else if (PrefsHelper.get().firstTimeOnBoard) {
                navigateToAlternate()
            } else {
                navigateToDashboard()
            }
        } else if (PrefsHelper.get().allTimeLanguage) {

            // Outside the first run, the language screen takes priority over onboarding whenever
            // allTimeLanguage is set.
            navigateWithDirections(ActionPremiumFeatureTwoToLanguageFragment())

        } else if (PrefsHelper.get().allTimeOnBoard) {
            // Reached only when allTimeLanguage is false and allTimeOnBoard is true.
            navigateToAlternate()
        } else {
            navigateToDashboard()
        }
    }

    /**
     * Common exit from the paywall, used by the back callback and by onSuccess. It records the
     * exit, then picks the route from args.feature.
     */
    fun navigateToScreen() {

        Log.d("8237476", "navigate" + args.feature)

        // The exit is tracked before routing, so it is recorded even when the guarded navigation
        // below does nothing.
        trackScreenExit(activity, args.feature)
        when (args.feature) {

            "splashAD" -> {
                // Users who have already purchased skip the splash interstitial. The others see it
                // first and continue in onAdClosed, which calls navigateAfterPurchase.
                if (PrefsHelper.get().appPurchased) {
                    navigateAfterPurchase()
                } else {
                    // The fragment is passed twice, once for each of the ad call's listener
                    // parameters. Its TimeBaseAdCallback methods are the hooks that react to the
                    // ad.
                    val adsHost = AdHostActivity()
                    adsHost.showInterstitial("",
                        activity,
                        activity.getString(R.string.admob_splash_int),
                        true,
                        this,
                        this,
                        "Splash"
                    )
                }
            }

            "splash" -> {
                // The plain splash route goes straight to the post-purchase flow, with no
                // interstitial.
                navigateAfterPurchase()
            }

            "linkDevice" -> {
                // doActionOnClose decides whether closing moves forward to the link screen or
                // simply returns to the previous screen.
                if (PrefsHelper.get().doActionOnClose) {
                    navigateWithDirections(
                        ActionOnlyNavDirections(R.id.action_premiumFeatureTwo_to_linkFragment)
                    )
                } else {
                    popBackStack()
                }
            }

            "PremOnBoard" -> {
                // The onboarding paywall always ends on the dashboard, whatever the first-run
                // flags say.
                navigateToDashboard()
            }

            "splashLang" ->{
                // The same decision as navigateAfterPurchase without the language step, because
                // this route comes from the language screen. It also does not clear errorState
                // beforehand, except through navigateToDashboard.
                if (PrefsHelper.get().firstTime) {
                    if(PrefsHelper.get().firstTimeOnBoard){
                        navigateToAlternate()
                    }else{
                        navigateToDashboard()
                    }

                } else if (PrefsHelper.get().allTimeOnBoard) {
                    navigateToAlternate()
                } else {
                    navigateToDashboard()
                }
            }

            "dashSpecial" -> {
                // loadingState is set to true before popping, so the screen below sees the change
                // when it returns.
                vm.loadingState.value = true
                popBackStack()
            }

            "clonePhone" -> {
                // Like linkDevice, doActionOnClose selects between opening the clone screen and
                // returning to the previous screen.
                if (PrefsHelper.get().doActionOnClose) {
                    navigateWithDirections(
                        ActionPremiumFeatureTwoToCloneFragment()
                    )
                } else {
                    popBackStack()
                }
            }

            else -> {
                // Any unrecognised feature value simply returns to the previous destination.
                popBackStack()
            }
        }
    }

    /**
     * Clears errorState and then navigates to the dashboard, subject to the same guards as every
     * other forward navigation.
     */
    private fun navigateToDashboard() {
        vm.errorState.value = false
        navigateWithDirections(
            ActionOnlyNavDirections(R.id.action_premiumFeatureTwo_to_dashboardFragment)
        )
    }

    /**
     * Navigates only when the fragment is attached and visible and is still the current
     * destination. A repeated tap or a late callback, arriving after navigation has already left,
     * is therefore ignored rather than firing the action from the wrong destination.
     */
    private fun navigateWithDirections(direction: NavDirections) {
        // isVisible is false once the view is gone or hidden, so calls that arrive after
        // onDestroyView return here.
        if (!isAdded || !isVisible) return

        try {

            val navController = NavHostFragment.findNavController(this)
            // A controller with no current destination has nothing to navigate from, so the method
            // returns without acting.
            val currentDestination = navController.currentDestination ?: return

            // Actions such as action_premiumFeatureTwo_to_dashboardFragment are declared on this
            // destination, and calling navigate from another destination would throw
            // IllegalArgumentException.
            if (currentDestination.id == R.id.premiumFeatureTwo) {
                view?.let { view ->
                    view.findNavController().navigate(direction)
                }
            }

        } catch (e: IllegalArgumentException) {
            // Navigation errors are printed and swallowed, so a failed navigation leaves the user
            // on the paywall instead of crashing.
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Every route to onboarding goes through here and so inherits the guards in
     * navigateWithDirections.
     */
    private fun navigateToAlternate() {
        navigateWithDirections(ActionPremiumFeatureTwoToOnBoardFragment())
    }

    /**
     * Pops the back stack under the same attached, visible and current-destination guards as
     * navigateWithDirections, so it cannot pop a screen that has already replaced this one.
     */
    private fun popBackStack() {
        // Returns early when the fragment is detached or not visible, so late callbacks after the
        // view is gone do nothing.
        if (!isAdded || !isVisible) return

        try {

            val navController = NavHostFragment.findNavController(this)

            when {
                // A null current destination means there is nothing to pop from here.
                navController.currentDestination == null -> return
                // When another destination is already on top, returning here keeps that screen
                // from being popped by mistake.
                navController.currentDestination?.id != R.id.premiumFeatureTwo -> return
                else -> view?.let { view ->
                    view.findNavController().popBackStack()
                }
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
