package app.premium

import com.elvizo.transfer.smartswitch.fragments.premium.LatestPremiumFragment
import com.elvizo.transfer.smartswitch.fragments.premium.PremiumFragment
import prefs.PrefsHelper

/** Writes the stored weekly price into the plain paywall's price line. */
fun premiumPriceTextCoroutine(fragment: PremiumFragment) {
    // A null binding means the view is gone, so the write is skipped rather than failing.
    val binding = fragment.binding ?: return
    val prefs = PrefsHelper.getInstance()
    binding.txtPrice.text = prefs.weeklyPrice
    binding.txtCenterAlert.text = prefs.weeklyOfferPrice
}

/** Writes the stored weekly and remove-ads prices into the latest paywall. */
fun latestPremiumPriceCoroutine(fragment: LatestPremiumFragment) {
    val binding = fragment.binding ?: return
    val prefs = PrefsHelper.getInstance()
    binding.weeklyPriceText.text = prefs.weeklyPrice
    // Read straight from the preferences and empty until stored. prefs must be set, or !! throws.
    binding.removeAdsPriceText.text = prefs.prefs!!.getString("removeAdsPrice", "")
}

/** Writes the trial offer (weekly price after the free trial days) into the trial dialog's title. */
fun purchaseTrialTextCoroutine(dialog: PremiumAdDialog) {
    val prefs = PrefsHelper.getInstance()
    // With weeklyPrice P and trialOfferDays D, the title reads "P/Week after FREE D Trial".
    dialog.titleView.text = prefs.weeklyPrice + "/Week after FREE " + prefs.trialOfferDays + " Trial"
}
