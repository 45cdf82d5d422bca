/*
 * Registers two billing callbacks for the feature-one screen: a ProductDetailsLoader that fills
 * the caller's name and trial refs and the binding with prices, then a PremiumTask built with 3.
 */
package app.premium

import app.billing.BillingHelper
import app.binding.PremiumBinding
import app.onboarding.PremiumTask
import com.elvizo.transfer.smartswitch.fragments.premium.PremiumFeatureOne
import kotlin.jvm.internal.Ref

fun premiumFeatureOneSetup(fragment: PremiumFeatureOne, nameRef: Ref.ObjectRef<String>, trialRef: Ref.ObjectRef<String>, binding: PremiumBinding) {
    BillingHelper.initBillingClient(fragment.activity, fragment, ProductDetailsLoader(fragment, nameRef, trialRef, binding))
    BillingHelper.initBillingClient(fragment.activity, fragment, PremiumTask(fragment, 3))
}
