/*
 * Does the same as the feature-one update, but for the feature-two screen: after a 10 ms delay it
 * stores the prices, puts the display price in txtPrice, builds the trial sentence into trialRef
 * and passes both texts to highlightText on txtPrice.
 */
package app.premium

import app.binding.PremiumTwoBinding
import kotlinx.coroutines.delay
import com.elvizo.transfer.smartswitch.fragments.premium.PremiumFeatureTwo
import com.elvizo.transfer.smartswitch.utils.App
import kotlin.jvm.internal.Ref

suspend fun premiumFeatureTwoPriceUpdate(nameRef: Ref.ObjectRef<String>, name: String, priceDetail: String, binding: PremiumTwoBinding, trialRef: Ref.ObjectRef<String>, period: String, fragment: PremiumFeatureTwo) {
    delay(10)
    nameRef.element = name
    App.container.trialPrice = priceDetail
    binding.txtPrice.text = name
    trialRef.element = buildString {
        append(name)
        append(" /Week after FREE ")
        append(period)
        append(" trial ")
    }
    fragment.highlightText(binding.txtPrice, trialRef.element, name)
}
