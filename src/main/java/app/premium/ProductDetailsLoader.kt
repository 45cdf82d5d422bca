/*
 * Copies the second product's details onto one of two premium screens and schedules that screen's
 * price update; the feature setups pass it to BillingHelper.initBillingClient. The constructor
 * used sets index, and call dispatches on it to then or then2. Both paths derive a price detail, a
 * display price and a period label, then launch the matching update in the fragment's lifecycle
 * scope, which writes into the refs the setup caller shares.
 */
package app.premium

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.billing.BillingHelper
import app.binding.PremiumBinding
import app.binding.PremiumTwoBinding
import com.elvizo.transfer.smartswitch.fragments.premium.PremiumFeatureOne
import com.elvizo.transfer.smartswitch.fragments.premium.PremiumFeatureTwo
import kotlinx.coroutines.launch
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref

internal class ProductDetailsLoader : Callable<Any?> {
    // 0: PremiumFeatureOne, 1: PremiumFeatureTwo
    private val index: Int
    private val fragment: Fragment
    private val nameRef: Ref.ObjectRef<String>
    private val trialRef: Ref.ObjectRef<String>
    /**
     * Held as ViewBinding; then and then2 cast it and the fragment back by index, so index must
     * match the constructor's types.
     */
    private val binding: ViewBinding

    constructor(fragment: PremiumFeatureOne, tag: Ref.ObjectRef<String>, tag1: Ref.ObjectRef<String>, binding: PremiumBinding) {
        index = 0
        this.fragment = fragment
        this.nameRef = tag
        this.trialRef = tag1
        this.binding = binding
    }

    constructor(fragment: PremiumFeatureTwo, tag: Ref.ObjectRef<String>, binding: PremiumTwoBinding, tag1: Ref.ObjectRef<String>) {
        index = 1
        this.fragment = fragment
        this.nameRef = tag
        this.binding = binding
        this.trialRef = tag1
    }

    /**
     * Always returns null, and returns before the screen changes, because the launched update
     * first suspends on its delay.
     */
    override fun call(): Any? {
        when (index) {
            0 -> then()
            else -> then2()
        }
        return null
    }

    private fun then() {
        val fragment = fragment as PremiumFeatureOne
        val binding = binding as PremiumBinding
        // Set before the try, so the fragment keeps the details even when price reading throws.
        fragment.productDetails = BillingHelper.secondProductDetails
        // Exceptions while reading prices are printed and swallowed, and in that case no update is
        // launched.
        try {
            val priceDetail = BillingHelper.getFirstPhasePrice(fragment.productDetails)
            // Uses the phase-1 formatted price, or phase 0 when that is empty; null details give
            // an empty name.
            val name = fragment.productDetails?.let { productDetails ->
                val firstPhase = BillingHelper.getFormattedPhasePrice(1, productDetails)
                firstPhase.ifEmpty { BillingHelper.getFormattedPhasePrice(0, productDetails) }
            } ?: ""
            val period = BillingHelper.getPeriodLabel(fragment.productDetails)
            // The lifecycle scope cancels the update if the fragment is destroyed before it runs.
            fragment.lifecycleScope.launch {
                premiumFeatureOneUpdate(nameRef, name, priceDetail, trialRef, period, fragment, binding)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun then2() {
        val fragment = fragment as PremiumFeatureTwo
        val binding = binding as PremiumTwoBinding
        // Both screens read secondProductDetails, so each shows the same product.
        fragment.productDetails = BillingHelper.secondProductDetails
        try {
            val priceDetail = BillingHelper.getFirstPhasePrice(fragment.productDetails)
            val name = fragment.productDetails?.let { productDetails ->
                val firstPhase = BillingHelper.getFormattedPhasePrice(1, productDetails)
                firstPhase.ifEmpty { BillingHelper.getFormattedPhasePrice(0, productDetails) }
            } ?: ""
            val period = BillingHelper.getPeriodLabel(fragment.productDetails)
            fragment.lifecycleScope.launch {
                premiumFeatureTwoPriceUpdate(nameRef, name, priceDetail, binding, trialRef, period, fragment)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
