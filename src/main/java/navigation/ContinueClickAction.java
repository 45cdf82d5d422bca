package navigation;

import com.android.billingclient.api.ProductDetails;
import com.elvizo.transfer.smartswitch.fragments.premium.PremiumFeatureOne;
import com.elvizo.transfer.smartswitch.fragments.premium.PremiumFeatureTwo;

import app.billing.BillingHelper;
import kotlin.jvm.internal.Ref;

/**
 * Continue on PremiumFeatureOne (kind 1) and PremiumFeatureTwo (kind 2): with the trial switch on
 * it buys the trial product, otherwise the plain weekly one; nothing happens before the details
 * have loaded.
 */
public final class ContinueClickAction implements Runnable {
    public final int kind;
    /**
     * A shared holder: the switch position is read when Continue is clicked, not when this was
     * built.
     */
    public final Ref.BooleanRef freeTrial;
    public final Object fragment;

    public ContinueClickAction(int kind, Ref.BooleanRef freeTrial, Object fragment) {
        this.kind = kind;
        this.freeTrial = freeTrial;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ProductDetails details;
        // Kind 1 is PremiumFeatureOne; any other kind casts to PremiumFeatureTwo, and the wrong
        // fragment type throws ClassCastException.
        if (kind == 1) {
            PremiumFeatureOne one = (PremiumFeatureOne) fragment;
            details = freeTrial.element ? one.productDetails : one.secondaryProductDetails;
            // Null until the product query answers; the click then does nothing.
            if (details != null) {
                BillingHelper.launchPurchaseFlow(one.requireActivity(), details);
            }
        } else {
            PremiumFeatureTwo two = (PremiumFeatureTwo) fragment;
            details = freeTrial.element ? two.productDetails : two.secondaryProductDetails;
            if (details != null) {
                BillingHelper.launchPurchaseFlow(two.requireActivity(), details);
            }
        }
    }
}
