/*
 * Reacts to premium-related values for MainActivity, and kind chooses what invoke() does. Kind 0
 * consumes a one-shot Event and, when its content is true, picks the floating premium animation
 * from the premiumFloatBtn preference. Other kinds cast the argument to Boolean and pass it to
 * onPremiumStateChanged. There, kind 1 opens a purchase dialog or navigates to a premium screen
 * chosen by the premFileTransHeader preference, and the remaining kinds show or hide the floating
 * premium button. Both paths read PrefsHelper preferences and touch the activity's views, so calls
 * belong on the main thread after the binding exists.
 */
package app.main

import android.app.Dialog
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import prefs.PrefsHelper
import app.premium.AdDialogController
import app.premium.PremiumAdDialog
import app.premium.PurchaseDialog
import app.selection.Event
import com.elvizo.transfer.smartswitch.MainActivity
import com.elvizo.transfer.smartswitch.R
import kotlin.jvm.internal.Lambda
import ui.WindowHelper

/**
 * The activity supplies the binding, view model, fragment manager and lifecycle scope. Kind never
 * changes after construction, so one instance always takes the same branch.
 */
class PremiumPrompt(
    val activity: MainActivity,
    val kind: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * For kinds other than 1, true shows the floating button and false hides it. For kind 1, true
     * starts the premium flow and false does nothing.
     */
    fun onPremiumStateChanged(state: Boolean) {
        when {
            kind != 1 -> {
                val shouldShow = state
                if (shouldShow) {
                    // The button is shown only when no ad is on screen, hide_floating_action is
                    // false (its default) and the app is not purchased. If any check fails, the
                    // button is left as it was.
                    if (!activity.isAdShowing) {
                        val manager = PrefsHelper.preferences()
                        val hide = manager.sharedPreferences!!.getBoolean("hide_floating_action", false)
                        if (!hide && !PrefsHelper.getInstance().appPurchased) {
                            val binding = activity.binding
                            val action = binding.premiumAnimation
                            action.playAnimation()
                            // Visibility 0 is View.VISIBLE.
                            activity.binding.premiumActionLayout.visibility = 0
                        }
                    }
                } else {
                    activity.binding.premiumAnimation.pauseAnimation()
                    // 8 is View.GONE, so the hidden button takes no layout space, and its
                    // animation is paused along with it.
                    activity.binding.premiumActionLayout.visibility = 8
                }
            }
            else -> {
                val showPremiumDialog = state
                if (showPremiumDialog) {
                    val manager = PrefsHelper.preferences()
                    val isPremium = manager.appPurchased
                    if (isPremium) {
                        // A purchased user gets a short toast (duration 0 is Toast.LENGTH_SHORT)
                        // instead of any dialog, but the dialog state below is still reset.
                        Toast.makeText(activity, "Already Purchased", 0).show()
                    } else {
                        // The header value picks the offer. 5 gives the free-trial dialog, 6 (also
                        // the default when the key is absent) the seven-day dialog and 7 the
                        // one-time purchase dialog. Any other value navigates to a premium
                        // fragment.
                        val headerMode = PrefsHelper.preferences().sharedPreferences!!.getInt("premFileTransHeader", 6)
                        when (headerMode) {
                            5 -> {
                                val dialog = Dialog(activity)
                                // Feature 1 is Window.FEATURE_NO_TITLE, which has to be requested
                                // before setContentView.
                                dialog.requestWindowFeature(1)
                                dialog.setCancelable(true)
                                dialog.setContentView(R.layout.free_trial_dialog)
                                val lp = dialog.window?.apply {
                                    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height,
                                    // and gravity 17 is Gravity.CENTER. The same window setup is
                                    // repeated for each of the three dialogs.
                                    setLayout(-1, -2)
                                    setGravity(17)
                                }
                                if (lp != null) {
                                    WindowHelper.setBackground(0, lp)
                                }
                                // The controller receives the dialog, the views looked up in the
                                // layout set just above and the activity's lifecycle scope, so
                                // those ids have to belong to free_trial_dialog.
                                PremiumAdDialog(
                                    activity, dialog, "main",
                                    dialog.findViewById(R.id.trailPrice),
                                    dialog.findViewById(R.id.freeTrialAction),
                                    dialog.findViewById(R.id.cross),
                                    "",
                                    activity,
                                    activity.lifecycleScope
                                )
                            }
                            6 -> {
                                val dialog = Dialog(activity)
                                dialog.requestWindowFeature(1)
                                dialog.setCancelable(true)
                                dialog.setContentView(R.layout.seven_day_access_dialog)
                                val lp = dialog.window?.apply {
                                    setLayout(-1, -2)
                                    setGravity(17)
                                }
                                if (lp != null) {
                                    WindowHelper.setBackground(0, lp)
                                }
                                // Unlike the other two dialog controllers, this one also takes the
                                // subscription and days views of seven_day_access_dialog.
                                PurchaseDialog(
                                    activity, dialog, "main",
                                    dialog.findViewById(R.id.weeklyPrice),
                                    dialog.findViewById(R.id.weeklyOffer),
                                    dialog.findViewById(R.id.sevenDayAction),
                                    dialog.findViewById(R.id.cross),
                                    "",
                                    activity,
                                    activity.lifecycleScope,
                                    dialog.findViewById(R.id.subscription),
                                    dialog.findViewById(R.id.days)
                                )
                            }
                            7 -> {
                                val dialog = Dialog(activity)
                                dialog.requestWindowFeature(1)
                                dialog.setCancelable(true)
                                dialog.setContentView(R.layout.onetime_purchase_dialog)
                                val lp = dialog.window?.apply {
                                    setLayout(-1, -2)
                                    setGravity(17)
                                }
                                if (lp != null) {
                                    WindowHelper.setBackground(0, lp)
                                }
                                AdDialogController(
                                    activity, dialog, "main",
                                    dialog.findViewById(R.id.oneTimePrice),
                                    dialog.findViewById(R.id.fullAccess),
                                    dialog.findViewById(R.id.cross),
                                    "",
                                    activity,
                                    activity.lifecycleScope
                                )
                            }
                            else -> {
                                // The cast assumes main_nav_host_fragment holds a NavHostFragment;
                                // if nothing is found there, casting null throws.
                                val fragment = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
                                val navController = fragment.navController
                                // The preference is read again here. Because 5, 6 and 7 were
                                // handled above, this chooses among the remaining values: 2 opens
                                // allPremiumFragment, for example, while 4 or 0 falls through to
                                // premiumFragment.
                                val headerMode = PrefsHelper.preferences().sharedPreferences!!.getInt("premFileTransHeader", 6)
                                val bundle = Bundle()
                                when (headerMode) {
                                    1 -> {
                                        // Every destination receives the same callFrom argument,
                                        // prem_banner, whichever variant is chosen.
                                        bundle.putString("callFrom", "prem_banner")
                                        navController.navigate(R.id.latestPremiumFragment, bundle)
                                    }
                                    2 -> {
                                        bundle.putString("callFrom", "prem_banner")
                                        navController.navigate(R.id.allPremiumFragment, bundle)
                                    }
                                    3 -> {
                                        bundle.putString("callFrom", "prem_banner")
                                        navController.navigate(R.id.premiumTrialFragment, bundle)
                                    }
                                    8 -> {
                                        bundle.putString("callFrom", "prem_banner")
                                        navController.navigate(R.id.premiumFeatureOne, bundle)
                                    }
                                    9 -> {
                                        bundle.putString("callFrom", "prem_banner")
                                        navController.navigate(R.id.premiumFeatureTwo, bundle)
                                    }
                                    10 -> {
                                        bundle.putString("callFrom", "prem_banner")
                                        navController.navigate(R.id.premiumReviewFragment, bundle)
                                    }
                                    else -> {
                                        bundle.putString("callFrom", "prem_banner")
                                        navController.navigate(R.id.premiumFragment, bundle)
                                    }
                                }
                            }
                        }
                    }
                    // Runs after every true value, whether the user had already purchased, a
                    // dialog was built or navigation happened, and resets dialogState to false.
                    val viewModel = activity.viewModel
                    viewModel.dialogState.value = false
                }
            }
        }
    }

    override fun invoke(event: Any?): Any? {
        when (kind) {
            0 -> {
                val outer = (event as Event)
                // An Event yields its content only the first time it is read. Once handled is set,
                // later deliveries give null and change nothing, so the animation is chosen at
                // most once per event.
                val premiumValue = (if (outer.handled) null else {
                    outer.handled = true
                    outer.content
                }) as Boolean?
                if (premiumValue != null && premiumValue as Boolean) {
                    // premiumFloatBtn defaults to 1. Values 1, 2 and 3 map to gift_box, data2 and
                    // data3, and any other value, such as 5, falls back to gift_box.
                    val josnProfile = PrefsHelper.preferences().sharedPreferences!!.getInt("premiumFloatBtn", 1)
                    val binding = activity.binding
                    when (josnProfile) {
                        1 -> binding.premiumAnimation.setAnimation(R.raw.gift_box)
                        2 -> binding.premiumAnimation.setAnimation(R.raw.data2)
                        3 -> binding.premiumAnimation.setAnimation(R.raw.data3)
                        else -> binding.premiumAnimation.setAnimation(R.raw.gift_box)
                    }
                }
            }
            else -> {
                // Kinds other than 0 require a Boolean argument; a null or non-Boolean value makes
                // this cast throw.
                onPremiumStateChanged(event as Boolean)
            }
        }
        // The result is always Unit, so callers use this only for its effects.
        return Unit
    }
}
