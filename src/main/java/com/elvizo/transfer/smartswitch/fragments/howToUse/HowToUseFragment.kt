/*
 * Builds a "how to use" screen: it binds the required child views, fills a single-column list with
 * a tip entry and five step entries, loads a native or banner ad from stored preference settings,
 * and logs whether this is the first time the screen is shown in the process. The view binding is
 * created in onCreateView, read in onViewCreated and dropped in onDestroyView, so it is only
 * usable between those calls. Clicks on the two toolbar icons and system back presses end up in
 * handleAction, which navigates only while this fragment is the current destination.
 */
package com.elvizo.transfer.smartswitch.fragments.howToUse

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.reflect.ViewFinder
import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.ads.nativaAndBanner.NativeAndBannerAds
import app.binding.MultiLayoutBinding
import app.binding.PhotoItemBinding
import app.binding.PlaceholderBinding
import adapter.items.StepItemAdapter
import app.selection.MediaViewModel
import howtouse.HtuInterface
import howtouse.HowToUseClickListener
import howtousemodel.HowToUseStep
import androidx.navigation.fragment.NavHostFragment
import prefs.PrefsHelper

class HowToUseFragment : Fragment(), HtuInterface {
    /**
     * Scoped to the activity's ViewModelStore, so any fragment that asks its activity for a
     * MediaViewModel gets the same instance as this one.
     */
    private val viewModel: Lazy<MediaViewModel> = createViewModelLazy(
        MediaViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory }
    )
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: MultiLayoutBinding? = null
    /**
     * Assigned in onAttach. Reading it before attach throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: Activity
    /**
     * Assigned only when the list view cast in onViewCreated succeeds.
     */
    private lateinit var htuAdapter: StepItemAdapter
    /**
     * Replaced with a new list on every onViewCreated.
     */
    private var stepList: ArrayList<HowToUseStep>? = null

    /**
     * Maps an action string to a navigation call. Strings other than "invite", "premium" and
     * "backPress" do nothing. Every exception is caught and printed, so a failed navigation never
     * reaches the caller.
     */
    override fun handleAction(action: String) {
        try {
            // Check if the fragment is still added to the activity and visible.
            if (isAdded && isVisible) {
                // Throws IllegalStateException when the fragment has no NavController. The catch
                // below handles it.
                val navController = NavHostFragment.findNavController(this)  // Find the NavController to handle navigation.
                val currentDestination =
                    navController.currentDestination   // Get the current destination of the navigation graph.

                // Perform navigation actions only while this screen is the current destination.
                if (currentDestination?.id == R.id.howToUseFragment) {
                    when (action) {
                        // Navigate to Invite screen
                        "invite" -> {
                            // Passes "howUse" under the "action" key to the invite destination.
                            val bundle = Bundle().also {
                                it.putString("action", "howUse")
                            }
                            // Null NavOptions keeps the action's default navigation options.
                            navController.navigate(
                                R.id.action_howToUseFragment_to_inviteFragment,
                                bundle,
                                null
                            )
                        }

                        // Navigate to Premium screen
                        "premium" -> ViewFinder.openPremium(navController, "toolBar")
                        "backPress" -> navController.popBackStack()


                    }
                }
            }
        } catch (e: NullPointerException) {
            // Handle NullPointerException, which occurs when trying to access a null reference.
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            // Handle IllegalStateException, which occurs when trying to access a view or context
            // that is not available or in an incorrect state.
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            // Handle IllegalArgumentException, which occurs when invalid arguments are passed.
            e.printStackTrace()
        } catch (e: Exception) {
            // Handle any other exception as a fallback.
            e.printStackTrace()
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host context is not an Activity.
        activity = context as Activity // Set the activity if attached to Context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = layoutInflater.inflate(R.layout.fragment_how_to_use, container, false)
        // Bind the required child views; the id of the first missing one is reported
        var missingId = R.id.adAtBottom
        // missingId is set before each lookup, so when a lookup returns null it still holds that
        // id. For example, if backIcon is absent, the message names R.id.backIcon.
        val adAtBottom = ViewFinder.findChildView(R.id.adAtBottom, view) as ConstraintLayout?
        if (adAtBottom != null) {
            missingId = R.id.appbarTitle
            val appbarTitle = ViewFinder.findChildView(R.id.appbarTitle, view) as AppCompatTextView?
            if (appbarTitle != null) {
                missingId = R.id.backIcon
                val backIcon = ViewFinder.findChildView(R.id.backIcon, view) as AppCompatImageView?
                if (backIcon != null) {
                    missingId = R.id.nativeLayoutBottom
                    val nativeLayoutBottomView = ViewFinder.findChildViewById<View>(R.id.nativeLayoutBottom, view)
                    if (nativeLayoutBottomView != null) {
                        // The nativeLayoutBottom view is wrapped in its own MultiLayoutBinding
                        // before being passed into the outer binding.
                        val nativeLayoutBottom = MultiLayoutBinding.bindAdsLayout(nativeLayoutBottomView)
                        missingId = R.id.premium
                        val premium = ViewFinder.findChildView(R.id.premium, view) as AppCompatImageView?
                        if (premium != null) {
                            missingId = R.id.recyclerView
                            val recyclerView = ViewFinder.findChildView(R.id.recyclerView, view) as RecyclerView?
                            if (recyclerView != null) {
                                missingId = R.id.toolbar
                                val toolbar = ViewFinder.findChildView(R.id.toolbar, view) as ConstraintLayout?
                                if (toolbar != null) {
                                    // The inflated root must be a ConstraintLayout, or this cast
                                    // throws.
                                    binding = MultiLayoutBinding(
                                        view as ConstraintLayout, adAtBottom, appbarTitle, backIcon,
                                        nativeLayoutBottom, premium, recyclerView, toolbar
                                    )
                                    return binding!!.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/name" form of the id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        // Cleared before super so that no references to destroyed views outlive the view.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A fresh list each time prevents duplicate entries when the view is recreated, such as on
        // return from the back stack.
        stepList = ArrayList()


        //load ads
        val prefs = PrefsHelper.getPrefs()
        // The !! uses below throw NullPointerException if onCreateView did not set the binding.
        val dataBinding = binding
        // Throws NullPointerException if the helper has no preferences object.
        val normalPrefs = prefs.preferences!!
        // Each setting falls back to the default given here (0, "" or false) when its key is
        // absent.
        val htuBannerAdPosition = normalPrefs.getInt("useToHowChoiceAd", 0)
        val nativeScreen =
            (dataBinding?.nativeAdFrame as MultiLayoutBinding?)?.root!!
        val nativeLayoutBottom = dataBinding!!.nativeAdFrame as MultiLayoutBinding
        // Passes the ad position, the container views from the bottom binding, the two ad
        // identifiers, sizing values, flags and colours, all read from preferences.
        NativeAndBannerAds.loadNativeAd(
            activity,
            "HowToUse",
            htuBannerAdPosition,
            nativeScreen,
            nativeLayoutBottom.nativeAdLarge,
            (nativeLayoutBottom.langBinding as PlaceholderBinding).root,
            nativeLayoutBottom.nativeAd,
            (nativeLayoutBottom.nativeAdBinding as PhotoItemBinding).root,
            nativeLayoutBottom.banner,
            (nativeLayoutBottom.nativeLangText as PlaceholderBinding).root,
            normalPrefs.getString("useToHowBannerAd", "").toString(),
            normalPrefs.getString("useToHowNativeAd", "").toString(),
            normalPrefs.getInt("useToHowNatCTAHeight", 0),
            normalPrefs.getInt("useToHowNatCTASize", 0),
            normalPrefs.getBoolean("useToHowAdClickAble", false),
            normalPrefs.getString("useToHowNatTxtColor", "")
                .toString(),
            normalPrefs.getString("useToHowNatBtnColor", "")
                .toString(),
            normalPrefs.getBoolean("useToHowShowAdLoading", false),
            normalPrefs.getInt("useToHowAdRefresh", 0)
        )

        // Log the first opening of this screen separately from later ones
        if (!firstShown) {
            // firstShown lives in the companion object, so it lasts for the whole process. The
            // first view creation logs "htu_F", and every later one, including returns from the
            // back stack, logs "htu_second" until the process restarts.
            PrefsHelper.logEvent(activity, "htu_F")
            firstShown = true
        } else {
            PrefsHelper.logEvent(activity, "htu_second")
        }

        // String for "HTU_TIP"
        stepList?.add(
            HowToUseStep(
                activity.getString(R.string.htu_tip), // Use string resource
                activity.getString(R.string.steptip1),
                activity.getString(R.string.steptip2),
                activity.getString(R.string.dot), // Use string resource
                activity.getString(R.string.dot), // Use string resource
                "#2F8BF2", 0
            )
        )

        // Each step entry has a heading, a description, three empty strings, a white colour and a
        // step drawable. The tip entry above uses a blue colour and 0 where these use a drawable
        // id.
        stepList?.add(
            HowToUseStep(
                activity.getString(R.string.step1H), // Use string resource
                activity.getString(R.string.step1D), // Use string resource
                "", "", "",
                "#FFFFFFFF", R.drawable.step_one
            )
        )

        stepList?.add(
            HowToUseStep(
                activity.getString(R.string.step2H), // Use string resource
                activity.getString(R.string.step2D), // Use string resource
                "", "", "",
                "#FFFFFFFF", R.drawable.step_two
            )
        )

        stepList?.add(
            HowToUseStep(
                activity.getString(R.string.step3H), // Use string resource
                activity.getString(R.string.step3D), // Use string resource
                "", "", "",
                "#FFFFFFFF", R.drawable.step_thre
            )
        )

        stepList?.add(
            HowToUseStep(
                activity.getString(R.string.step4H), // Use string resource
                activity.getString(R.string.step4D), // Use string resource
                "", "", "",
                "#FFFFFFFF", R.drawable.step_four
            )
        )

        stepList?.add(
            HowToUseStep(
                activity.getString(R.string.step5H), // Use string resource
                activity.getString(R.string.step5D), // Use string resource
                "", "", "",
                "#FFFFFFFF", R.drawable.step_fiv
            )
        )

        // Set layoutManager and adapter for RecyclerView
        (binding?.langBinding as RecyclerView?)?.let { recyclerView ->
            htuAdapter = StepItemAdapter(stepList.orEmpty(), activity,this)
            // A span count of 1 lays the entries out in one column, one per row.
            recyclerView.layoutManager = GridLayoutManager(activity, 1)
            recyclerView.adapter = htuAdapter
        }

        // Hides the nativeAdBinding view for purchasers and shows it otherwise.
        if (PrefsHelper.getPrefs().appPurchased) {
            (binding?.nativeAdBinding as AppCompatImageView?)?.visibility = View.GONE
        } else {
            (binding?.nativeAdBinding as AppCompatImageView?)?.visibility = View.VISIBLE
        }


        // Back icon and premium icon click listeners
        (binding?.tickIcon as AppCompatImageView?)?.setOnClickListener(HowToUseClickListener(this, 0))
        (binding?.nativeAdBinding as AppCompatImageView?)?.setOnClickListener(HowToUseClickListener(this, 1))

        // Handle back button press
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // The callback is tied to viewLifecycleOwner, so it is removed when the view is
                // destroyed. Because it is created enabled, it consumes every back press while the
                // view exists. handleAction then pops the back stack only if this fragment is
                // still the current destination.
                override fun handleOnBackPressed() {
                    handleAction("backPress")
                }
            }
        )
    }

    companion object {
        /**
         * Process-wide flag that separates the first opening of the screen from later ones for
         * event logging. It is never reset in this class.
         */
        var firstShown = false
    }

}
