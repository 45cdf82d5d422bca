/*
 * Shows a single-item guide for linking devices, and sends the back, add-files, premium and how-to
 * taps through ad and purchase flows before it navigates. Taps and the system back call
 * showExitOptions or showPurchaseDialog and hand this fragment over as the callback. The answers
 * come back through onAdLoaded, onAdClosed, onClosed and onMessage, which carry an action string
 * that handleAction turns into a navigation step. The activity captured in onAttach, the binding
 * that exists only while the view is alive, and the activity-scoped loadingState flag are the
 * state these paths share.
 */
package com.elvizo.transfer.smartswitch.fragments.linkDevice

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import adhost.AdHostActivity
import app.binding.FragmentLinkBinding
import prefs.PrefsHelper
import app.observers.ObserverDispatcher
import app.premium.AdDialogController
import app.premium.PremiumAdDialog
import app.premium.PurchaseDialog
import app.reflect.ViewFinder
import status.AdStatus
import app.selection.MediaViewModel
import app.util.ActivityUtils
import app.ui.FragmentActionLambda
import app.ui.links.LinkAdapter
import ui.WindowHelper
import com.airbnb.lottie.LottieAnimationView
import com.elvizo.transfer.smartswitch.R
import app.binding.PlaceholderBinding
import app.binding.PhotoItemBinding
import com.elvizo.transfer.smartswitch.ads.nativaAndBanner.NativeAndBannerAds
import com.elvizo.transfer.smartswitch.ads.rewardAd.RewardClosedCallback
import com.elvizo.transfer.smartswitch.ads.rewardAd.RewardMessageCallback
import com.elvizo.transfer.smartswitch.ads.timebaseAd.TimeBaseAdCallback
import com.elvizo.transfer.smartswitch.utils.App
import linkmodel.LinkModel

/**
 * Implements the click listener and three ad callback interfaces, so the same instance is passed
 * as the receiver to the interstitial host and the purchase dialog controllers.
 */
class InstantLinkTransferFragment : Fragment(),
     View.OnClickListener, TimeBaseAdCallback,
    RewardClosedCallback, RewardMessageCallback {
    /**
     * Assigned in onAttach; as a lateinit property, reading it before attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: Activity 
    /**
     * Non-null only from onCreateView until onDestroyView, which is why view code reaches it
     * through safe calls.
     */
    private var binding: FragmentLinkBinding? = null
    private var items: ArrayList<LinkModel>? = null
    private lateinit var linkAdapter: LinkAdapter
    /**
     * Holds the action string of the latest loaded interstitial, as stored by onAdLoaded.
     */
    var pendingValue: String = ""
    /**
     * Scoped to the host activity, so its loadingState flag is shared with other fragments of that
     * activity.
     */
    val viewModel: MediaViewModel by activityViewModels()

    /**
     * Reopens the purchase dialog for the same action string.
     */
    override fun onMessage(value: String) {
        this.showPurchaseDialog(value)

    }

    /**
     * Runs after a reward ad closes: the loading indicator is dismissed first, then navigation
     * happens only if the ad was watched to completion; otherwise a toast asks the user to watch
     * it fully and the screen stays as is.
     */
    override fun onClosed(value: String) {
        AdHostActivity.dismissLoading()
        if (AdStatus.isCompleteAd) {
            Log.i("TAG132", "isCompleteAd: ")
            // Clearing the flag makes each completed ad count once, so the next reward needs
            // another full view.
            AdStatus.isCompleteAd = false
            if (ActivityUtils.checkStatus(activity) == 0) {
                handleAction(value = "backPress")
            }

        } else {
            Toast.makeText(activity, activity.getString(R.string.watch_full_ad), Toast.LENGTH_SHORT).show()

        }
    }

    /**
     * Records the pending action and raises the shared loading flag while the interstitial is
     * shown.
     */
    override fun onAdLoaded(value: String) {
        pendingValue = value
        viewModel.loadingState.setValue(true)
    }

    override fun onAdClosed(value: String) {
        handleAction(value)
    }

    /**
     * Lowers the loading flag before any check, so the indicator clears even when no navigation
     * follows. Navigation runs only while the fragment is added and visible and the nav controller
     * still sits on this destination. For example, an ad close that arrives after the user has
     * already opened the how-to screen finds a different destination id and does nothing. Values
     * not listed in the when are ignored.
     */
    fun handleAction(value: String) {
        viewModel.loadingState.setValue(false)
        try {
            if (isAdded && isVisible) {
                val navController = findNavController()
                val currentDestination = navController.currentDestination
                if (currentDestination != null && currentDestination.id == R.id.instantLinkTransferFragment) {
                    when (value) {
                        "backPress" -> {
                            navController.popBackStack()
                        }

                        "htu" -> {
                            navController.navigate(
                                R.id.action_instantLinkTransferFragment_to_howToUseFragment,
                                null,
                                null
                            )
                        }

                        "premium" -> {
                            ViewFinder.openPremium(navController, "toolBar")
                        }

                        "linked" -> {
                            // Re-enters with "backPress", so the recursion is one level deep and
                            // only clears the loading flag a second time.
                            if (ActivityUtils.checkStatus(activity) == 0) {
                                handleAction(value = "backPress")
                            }
                        }
                    }
                }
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

    /**
     * The dialog type comes from premiumForDbClone. Each listed type builds a Dialog on the
     * activity, prepares its window with the matching layout, sizes, centres and styles it, looks
     * up its views and hands them to a controller with the action value, this fragment as callback
     * and lifecycleScope. The fragment keeps no reference to the controllers it constructs.
     */
    fun showPurchaseDialog(value: String) {

        // 5: free trial, 6: seven-day access, 7: one-time purchase; any other type opens the offer screen
        when (App.container.premiumForDbClone) {
            5 -> {
                val dialog = Dialog(activity)
                val window = WindowHelper.prepareDialog(
                    dialog,
                    1,
                    false,
                    R.layout.free_trial_dialog
                )
                window?.setLayout(-1, -2)
                window?.setGravity(17)

                window?.let { WindowHelper.setBackground(0, it) }

                val trailPrice =
                    dialog.findViewById<AppCompatTextView>(R.id.trailPrice)
                val freeTrialAction =
                    dialog.findViewById<LottieAnimationView>(R.id.freeTrialAction)

                val ivClose = dialog.findViewById<AppCompatImageView>(R.id.cross)


                PremiumAdDialog(
                    activity, dialog, "linkTransfer",
                    trailPrice,
                    freeTrialAction,
                    ivClose,
                    value, this, lifecycleScope
                )
            }

            6 -> {
                val dialog = Dialog(activity)
                val window = WindowHelper.prepareDialog(
                    dialog,
                    1,
                    false,
                    R.layout.seven_day_access_dialog
                )
                
                window?.setLayout(-1, -2)
                window?.setGravity(17)
                window?.let { WindowHelper.setBackground(0, it) }
                val weeklyOffer =
                    dialog.findViewById<AppCompatTextView>(R.id.weeklyOffer)
                val weeklyPrice =
                    dialog.findViewById<AppCompatTextView>(R.id.weeklyPrice)
                val sevenDayAction =
                    dialog.findViewById<LottieAnimationView>(R.id.sevenDayAction)
                
                val ivClose =
                    dialog.findViewById<AppCompatImageView>(R.id.cross)
                val subscription =
                    dialog.findViewById<AppCompatTextView>(R.id.subscription)
                val days =
                    dialog.findViewById<AppCompatTextView>(R.id.days)
               


                // Unlike the other two controllers, this one also gets the subscription and days
                // text views from the seven-day layout.
                PurchaseDialog(
                    activity, dialog, "linkTransfer",
                    weeklyPrice,
                    weeklyOffer,
                    sevenDayAction,
                    ivClose,
                    value, this, lifecycleScope,
                    subscription,
                    days

                )


            }

            7 -> {
                val dialog = Dialog(activity)
                val window = WindowHelper.prepareDialog(
                    dialog,
                    1,
                    false,
                    R.layout.onetime_purchase_dialog
                )
                
                window?.setLayout(-1, -2)
                window?.setGravity(17)
                window?.let { WindowHelper.setBackground(0, it) }
                val oneTimePrice =
                    dialog.findViewById<AppCompatTextView>(R.id.oneTimePrice)
                val fullAccess =
                    dialog.findViewById<LottieAnimationView>(R.id.fullAccess)


                val ivClose = dialog.findViewById<AppCompatImageView>(R.id.cross)
                AdDialogController(
                    activity, dialog, "linkTransfer",
                    oneTimePrice,
                    fullAccess,
                    ivClose,
                    value, this, lifecycleScope

                )


            }



            else -> {
                // Any other type is passed through unchanged to the premium navigation helper.
                ViewFinder.navigateToPremiumType(findNavController(), "", App.container.premiumForDbClone)

            }

        }

    }

    companion object {
        const val defaultState = 0
    }

    /**
     * The cast throws ClassCastException if the context is not an Activity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as Activity
    }

    /**
     * The back icon goes through the interstitial flow. For addFiles, a purchased app runs
     * "linked" at once; reward control 0 or 1 pops back when checkStatus is 0; any other control
     * value opens the purchase dialog for "linked". The premium button shows a toast when already
     * purchased and otherwise navigates to the premium screen.
     */
    override fun onClick(view: View?) {

        binding?.apply {
            if (view == binding?.backIcon) {
                showExitOptions("backPress")

            } else if (view == binding?.addFiles) {

                if (App.container.appPurchased) {
                    handleAction(value = "linked")
                } else {

                    when (App.container.dashboardPremiumRewardControl) {
                        0, 1 -> {
                            if (ActivityUtils.checkStatus(activity) == 0) {
                                handleAction(value = "backPress")

                            }
                        }

                        else -> {
                            showPurchaseDialog("linked")
                        }
                    }

                }

            } else if (view == binding?.premium) {
                if (App.container.appPurchased) {
                    Toast.makeText(activity, "Already Purchased", Toast.LENGTH_SHORT).show()
                } else {
                    handleAction(value = "premium")

                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflates with the fragment's own layoutInflater and does not attach to the container;
        // the host adds the returned root.
        binding = FragmentLinkBinding.inflate(layoutInflater, container, false)
        return binding?.getRoot()

    }

    /**
     * Drops the binding before super so views are not held after the view is destroyed.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Logs an event each time the view is created, including on return from the back stack.
        PrefsHelper.logEvent(activity, "instant_link")
        binding?.backIcon?.setOnClickListener(this)

        binding?.addFiles?.setOnClickListener(this)
        binding?.premium?.setOnClickListener(this)

        // A purchased app hides both premium views. Otherwise premium is shown, and premiumInstant
        // is made visible only for reward control 2; other values leave it as the layout defines.
        if (App.container.appPurchased) {
            binding?.premium?.visibility = View.GONE
            binding?.premiumInstant?.visibility = View.GONE

        } else {
            when (App.container.dashboardPremiumRewardControl) {
                2 -> {
                    binding?.premiumInstant?.visibility = View.VISIBLE

                }

            }
            binding?.premium?.visibility = View.VISIBLE


        }
        // Both !! assertions throw NullPointerException if prefs or the binding is missing. Each
        // ad setting falls back to 0, empty or false when its key is absent.
        val prefs = App.container.prefs!!
        val choiceAd = prefs.getInt("linkCreateChoiceAd", 0)
        val adBinding = binding!!.nativeLayoutBottom
        NativeAndBannerAds.loadNativeAd(activity,
            "LinkCreate",
            choiceAd,
            adBinding.root,  adBinding.nativeAdLarge,
            (adBinding.langBinding as PlaceholderBinding).root,
            adBinding.nativeAd,

            (adBinding.nativeAdBinding as PhotoItemBinding).root,
            adBinding.banner,
            (adBinding.nativeLangText as PlaceholderBinding).root,
            prefs.getString("linkCreateBannerAd", "").toString(),
            prefs.getString("linkCreateNativeAd", "").toString(),
            prefs.getInt("linkCreateNatCTAHeight", 0),
            prefs.getInt("linkCreateNatCTASize", 0),
            prefs.getBoolean("linkCreateAdClickAble", false),
            prefs.getString("linkCreateNatTxtColor", "").toString(),
            prefs.getString("linkCreateNatBtnColor", "").toString(),
            prefs.getBoolean("linkCreateShowAdLoading", false),
            prefs.getInt("linkCreateAdRefresh", 0)
        )

        // The list holds one LinkModel with three description strings and three step labels.
        items = ArrayList()
        (items as ArrayList<LinkModel>).add(
                LinkModel(
                    activity.getString(R.string.intT_D1),
                    activity.getString(R.string.intT_D2),
                    activity.getString(R.string.intT_D3),
                    activity.getString(R.string.one),
                    activity.getString(R.string.two),
                    activity.getString(R.string.three)
                )
            )

          binding?.recyclerView?.apply { 
            linkAdapter = LinkAdapter(items ?: emptyList<LinkModel>(), activity)
            
            // A span count of 1 makes the grid a single column.
            val layoutManager = GridLayoutManager(activity, 1)
            this.layoutManager = layoutManager
            adapter = linkAdapter
          }
    
        binding?.htu?.setOnClickListener { view: View ->
            handleAction(value = "htu")
        }
        // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed and is
        // added again on recreation.
        viewModel.loadingState.observe((viewLifecycleOwner), ObserverDispatcher(this, 14))
        // System back takes the same interstitial path as the back icon, so this screen never pops
        // directly on back. Tying the callback to viewLifecycleOwner removes it together with the
        // view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showExitOptions("backPress")
            }
        })
    }

    private val resultCallback = FragmentActionLambda(this, 12)

    /**
     * Requests a time-based interstitial tagged with the action value and passes this fragment for
     * both callback parameters. The outcome returns through onAdLoaded and onAdClosed, and
     * onAdClosed carries the value on to handleAction.
     */
    fun showExitOptions(value: String) {

        AdHostActivity().showInterstitial(
            value,
            activity,
            App.container.timeBaseInterstitial,
            App.container.timeBaseInterstitialLoading,
            this,
            this, "showOthers"
        )


    }


 }
