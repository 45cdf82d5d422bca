/*
 * After a 10 ms delay, stores the display price in nameRef and the price detail in the app
 * container, then writes the trial sentence to trialRef and highlights the price inside it on
 * txtCenterAlert.
 */
package app.premium

import app.binding.PremiumBinding
import kotlinx.coroutines.delay
import com.elvizo.transfer.smartswitch.fragments.premium.PremiumFeatureOne
import com.elvizo.transfer.smartswitch.utils.App
import kotlin.jvm.internal.Ref

suspend fun premiumFeatureOneUpdate(nameRef: Ref.ObjectRef<String>, name: String, priceDetail: String, trialRef: Ref.ObjectRef<String>, period: String, fragment: PremiumFeatureOne, binding: PremiumBinding) {
    delay(10)
    nameRef.element = name
    App.container.trialPrice = priceDetail
    // For name "$1.99" and period "3-day" the sentence is "$1.99 /Week after FREE 3-day trial ",
    // with the trailing space kept.
    trialRef.element = buildString {
        append(name)
        append(" /Week after FREE ")
        append(period)
        append(" trial ")
    }
    with(fragment) { binding.txtCenterAlert.highlightText(trialRef.element, name) }
}
