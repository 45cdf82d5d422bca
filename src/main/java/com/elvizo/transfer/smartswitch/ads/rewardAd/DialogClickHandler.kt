/*
 * Provides one View.OnClickListener whose action is chosen by constructorId. Its four untyped
 * slots (owner, target, value, extra) are cast to the types that action expects. INT1 logs an
 * event, passes the value string to a RewardDialogCallback and dismisses the dialog. INT2 to INT7
 * launch a date-based helper in the fragment's lifecycleScope and then dismiss the dialog. INT8
 * and every other id toggle the free-trial display on one of two premium screens. Each id must be
 * paired with matching slot types, because a mismatch only fails, with a ClassCastException, when
 * the view is clicked.
 */
package com.elvizo.transfer.smartswitch.ads.rewardAd

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.audio.BackupFragment
import app.audio.CleanupFragment
import app.audio.ExportDateCoroutine
import app.audio.cleanupDate
import app.audio.importDateCoroutine
import app.audio.preloadAudio
import app.audio.restoreDate
import app.audio.transferDateCoroutine
import app.audio.ExportFragment
import app.audio.ImportFragment
import app.audio.RestoreFragment
import app.audio.TransferFragment
import com.elvizo.transfer.smartswitch.R
import com.elvizo.transfer.smartswitch.fragments.premium.PremiumFeatureOne
import com.elvizo.transfer.smartswitch.fragments.premium.PremiumFeatureTwo
import prefs.PrefsHelper
import java.io.Serializable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import app.sync.ChannelInfo

class DialogClickHandler : View.OnClickListener {

    /**
     * This id picks the onClick branch. Ids 0 to 7 match constructor_id, and any other value falls
     * to the PremiumFeatureTwo branch.
     */
    val constructorId: Int
    /**
     * Holds an Activity for INT1, a date fragment for INT2 to INT7, or a premium fragment for the
     * trial toggles.
     */
    val owner: Any
    /**
     * Holds a Dialog for INT1 to INT7, or the trial subscription string holder for the trial
     * toggles.
     */
    val extra: Any
    /**
     * This is nullable only because the first constructor accepts a null model. INT2 to INT7 cast
     * it to a non-null ChannelInfo, so they need a model.
     */
    val target: Any?
    val value: Serializable

    /**
     * This form fits the date actions (INT2 to INT7): the fragment goes in owner, the dialog in
     * extra, the ChannelInfo in target and the date in value.
     */
    constructor(
        fragment: Fragment,
        dialog: Dialog,
        model: ChannelInfo?,
        date: String,
        constructorId: Int
    ) {
        this.constructorId = constructorId
        this.owner = fragment
        this.extra = dialog
        this.target = model
        this.value = date
    }

    /**
     * The parameter order differs from the field order. INT1 passes the activity, the callback,
     * the buy string and the dialog. The trial toggles pass the fragment, a BooleanRef, and two
     * ObjectRef<String> holders as value and extra.
     */
    constructor(
        owner: Any,
        target: Any,
        value: Serializable,
        extra: Any,
        constructorId: Int
    ) {
        this.constructorId = constructorId
        this.owner = owner
        this.target = target
        this.value = value
        this.extra = extra
    }

    /**
     * No id is named for the PremiumFeatureTwo branch. That branch is reached by any constructorId
     * outside 0 to 7.
     */
    internal object constructor_id {
        const val INT1: Int = 0
        const val INT2: Int = 1
        const val INT3: Int = 2
        const val INT4: Int = 3
        const val INT5: Int = 4
        const val INT6: Int = 5
        const val INT7: Int = 6
        const val INT8: Int = 7
    }

    /**
     * The clicked view v is ignored; everything comes from the fields set at construction.
     */
    override fun onClick( v: View?) {
        // constructorId selects which of the click actions this listener performs
        when (constructorId) {
            // value carries the string handed to onRewardDialogRequested; the dialog is dismissed after the buy
            // callback runs.
            constructor_id.INT1 -> {
                val activity = owner as Activity
                val onDialogBuyClick = target as RewardDialogCallback
                val buyValue = value as String
                val dialog = extra as Dialog
                // The event is logged before the callback runs, so it is recorded even if the
                // callback throws.
                PrefsHelper.logEvent(activity, "reward_d_upgrade")
                onDialogBuyClick.onRewardDialogRequested(buyValue)
                dialog.dismiss()
            }

            constructor_id.INT2 -> {
                val fragment = owner as ExportFragment
                val dialog = extra as Dialog
                val model = target as ChannelInfo
                val date = value as String
                // launch returns at once, so the dialog is dismissed before the export work
                // finishes. The work is tied to the fragment's lifecycleScope and is cancelled
                // when that scope is.
                fragment.lifecycleScope.launch { ExportDateCoroutine(fragment, model, date).run() }
                dialog.dismiss()
            }

            constructor_id.INT3 -> {
                val fragment = owner as ImportFragment
                val dialog = extra as Dialog
                val model = target as ChannelInfo
                val date = value as String
                // This follows INT2 but calls the top-level import helper directly instead of
                // building an object and calling run.
                fragment.lifecycleScope.launch { importDateCoroutine(fragment, model, date) }
                dialog.dismiss()
            }

            constructor_id.INT4 -> {
                val fragment = owner as BackupFragment
                val dialog = extra as Dialog
                val model = target as ChannelInfo
                val date = value as String
                // The backup screen's action is preloadAudio with the same model and date.
                fragment.lifecycleScope.launch { preloadAudio(fragment, model, date) }
                dialog.dismiss()
            }

            constructor_id.INT5 -> {
                val fragment = owner as RestoreFragment
                val dialog = extra as Dialog
                val model = target as ChannelInfo
                val date = value as String
                // The restore screen runs restoreDate, again without waiting before the dismiss.
                fragment.lifecycleScope.launch { restoreDate(fragment, model, date) }
                dialog.dismiss()
            }

            constructor_id.INT6 -> {
                val fragment = owner as CleanupFragment
                val dialog = extra as Dialog
                val model = target as ChannelInfo
                val date = value as String
                // The cleanup screen runs cleanupDate in the fragment's scope.
                fragment.lifecycleScope.launch { cleanupDate(fragment, model, date) }
                dialog.dismiss()
            }

            constructor_id.INT7 -> {
                val fragment = owner as TransferFragment
                val dialog = extra as Dialog
                val model = target as ChannelInfo
                val date = value as String
                // The transfer screen runs transferDateCoroutine, and then the dialog closes
                // straight away.
                fragment.lifecycleScope.launch { transferDateCoroutine(fragment, model, date) }
                dialog.dismiss()
            }

            constructor_id.INT8 -> {
                val fragment1 = owner as PremiumFeatureOne
                // The trial flag is a Ref held by the caller, so flipping element here is seen by
                // the fragment that built this handler.
                val trialOne = target as Ref.BooleanRef
                @Suppress("UNCHECKED_CAST")
                val subFull = value as Ref.ObjectRef<String>
                @Suppress("UNCHECKED_CAST")
                val subTrial = extra as Ref.ObjectRef<String>
                val binding = fragment1.binding
                // If the fragment's binding is null, the click does nothing and the flag stays
                // unchanged.
                if (binding != null) {
                    // When the trial is on, this branch switches it off and shows the weekly
                    // price, term text and plain continue label.
                    if (trialOne.element) {
                        trialOne.element = false
                        binding.switchTrial.isChecked = false
                        binding.txtWeeklyAccess.text = fragment1.getString(R.string.weekly_access)
                        binding.txtCancel.visibility = View.GONE
                        binding.txtTerm.visibility = View.VISIBLE
                        binding.txtNoPaymentsNow.visibility = View.INVISIBLE
                        binding.txtWeeklyAccess.visibility = View.VISIBLE
                        binding.txtPrice.visibility = View.VISIBLE
                        binding.txtDays.visibility = View.VISIBLE
                        binding.continueBtn.text = fragment1.getString(R.string.continue_)
                        // The renewal price prefers weeklyPrice and falls back to weeklyOfferPrice
                        // only when weeklyPrice is empty. For example, with weeklyOfferDays "3
                        // days" and weeklyPrice "$4.99" it reads "After 3 days,auto-renews at
                        // $4.99 billed every week. Cancel anytime".
                        binding.txtCenterAlert.text =
                            if (PrefsHelper.getInstance().weeklyPrice == "")
                                "After " + PrefsHelper.getInstance().weeklyOfferDays + ",auto-renews at " +
                                        PrefsHelper.getInstance().weeklyOfferPrice + " billed every week. Cancel anytime"
                            else
                                "After " + PrefsHelper.getInstance().weeklyOfferDays + ",auto-renews at " +
                                        PrefsHelper.getInstance().weeklyPrice + " billed every week. Cancel anytime"
                        // This picks the other way round: the offer price is shown unless it is
                        // empty, in which case weeklyPrice is used.
                        binding.txtPrice.text =
                            if (PrefsHelper.getInstance().weeklyOfferPrice == "") PrefsHelper.getInstance().weeklyPrice
                            else PrefsHelper.getInstance().weeklyOfferPrice
                        // With weeklyOfferDays "3 days" this shows "/ 3 days" next to the price.
                        binding.txtDays.text = "/ " + PrefsHelper.getInstance().weeklyOfferDays
                        binding.txtFreeTrailEnabled.text =
                            fragment1.getString(R.string.free_trail_disabled)
                    } else {
                        // When the trial is off, this branch switches it on, hides the price views
                        // and shows the cancel and no-payment text.
                        trialOne.element = true
                        binding.switchTrial.isChecked = true
                        binding.txtCancel.visibility = View.VISIBLE
                        binding.txtTerm.visibility = View.GONE
                        binding.txtNoPaymentsNow.visibility = View.VISIBLE
                        binding.txtWeeklyAccess.visibility = View.INVISIBLE
                        binding.txtPrice.visibility = View.INVISIBLE
                        binding.txtDays.visibility = View.INVISIBLE
                        with(fragment1) {
                            // with(fragment1) puts the fragment in scope as receiver for the
                            // highlightText call on the alert view.
                            binding.txtCenterAlert.highlightText(subFull.element, subTrial.element)
                        }
                        binding.continueBtn.text =
                            fragment1.getString(R.string.continue_for_free)
                        binding.txtFreeTrailEnabled.text =
                            fragment1.getString(R.string.free_trial_enabled)
                    }
                }
            }

            else -> {
                // This mirrors the INT8 toggle for PremiumFeatureTwo and uses the same slot
                // layout.
                val fragment2 = owner as PremiumFeatureTwo
                val trialTwo = target as Ref.BooleanRef
                @Suppress("UNCHECKED_CAST")
                val subFull = value as Ref.ObjectRef<String>
                @Suppress("UNCHECKED_CAST")
                val subTrial = extra as Ref.ObjectRef<String>
                val binding = fragment2.binding
                if (binding != null) {
                    // The two branches set the same views as INT8, only in a different order of
                    // visibility calls.
                    if (trialTwo.element) {
                        trialTwo.element = false
                        binding.switchTrial.isChecked = false
                        binding.txtWeeklyAccess.text =
                            fragment2.getString(R.string.weekly_access)
                        binding.txtTerm.visibility = View.VISIBLE
                        binding.txtCancel.visibility = View.GONE
                        binding.txtNoPaymentsNow.visibility = View.INVISIBLE
                        binding.txtWeeklyAccess.visibility = View.VISIBLE
                        binding.txtPrice.visibility = View.VISIBLE
                        binding.txtDays.visibility = View.VISIBLE
                        binding.continueBtn.text = fragment2.getString(R.string.continue_)
                        binding.txtCenterAlert.text =
                            if (PrefsHelper.getInstance().weeklyPrice == "")
                                "After " + PrefsHelper.getInstance().weeklyOfferDays + ",auto-renews at " +
                                        PrefsHelper.getInstance().weeklyOfferPrice + " billed every week. Cancel anytime"
                            else
                                "After " + PrefsHelper.getInstance().weeklyOfferDays + ",auto-renews at " +
                                        PrefsHelper.getInstance().weeklyPrice + " billed every week. Cancel anytime"
                        binding.txtPrice.text =
                            if (PrefsHelper.getInstance().weeklyOfferPrice == "") PrefsHelper.getInstance().weeklyPrice
                            else PrefsHelper.getInstance().weeklyOfferPrice
                        binding.txtDays.text =
                            "/ " + PrefsHelper.getInstance().weeklyOfferDays
                        binding.txtFreeTrailEnabled.text =
                            fragment2.getString(R.string.free_trail_disabled)
                    } else {
                        trialTwo.element = true
                        binding.switchTrial.isChecked = true
                        binding.txtWeeklyAccess.visibility = View.INVISIBLE
                        binding.txtPrice.visibility = View.INVISIBLE
                        binding.txtDays.visibility = View.INVISIBLE
                        binding.txtCancel.visibility = View.VISIBLE
                        binding.txtTerm.visibility = View.GONE
                        binding.txtNoPaymentsNow.visibility = View.VISIBLE
                        // Here highlightText is called on the fragment, with the alert TextView
                        // passed as the first argument.
                        fragment2.highlightText(
                            binding.txtCenterAlert,
                            subFull.element,
                            subTrial.element
                        )
                        binding.continueBtn.text =
                            fragment2.getString(R.string.continue_for_free)
                        binding.txtFreeTrailEnabled.text =
                            fragment2.getString(R.string.free_trial_enabled)
                    }
                }
            }
        }
    }
}
