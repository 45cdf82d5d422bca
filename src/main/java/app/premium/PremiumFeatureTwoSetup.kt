/*
 * Registers two billing callbacks for the feature-two screen: a ProductDetailsLoader that fills
 * the caller's name and trial refs and the binding with prices, then a PremiumTask built with 4.
 */
package app.premium

import app.billing.BillingHelper
import app.binding.PremiumTwoBinding
import app.onboarding.PremiumTask
import com.elvizo.transfer.smartswitch.fragments.premium.PremiumFeatureTwo
import kotlin.jvm.internal.Ref

fun premiumFeatureTwoSetup(fragment: PremiumFeatureTwo, nameRef: Ref.ObjectRef<String>, binding: PremiumTwoBinding, trialRef: Ref.ObjectRef<String>) {
    BillingHelper.initBillingClient(fragment.activity, fragment, ProductDetailsLoader(fragment, nameRef, binding, trialRef))
    BillingHelper.initBillingClient(fragment.activity, fragment, PremiumTask(fragment, 4))
}
