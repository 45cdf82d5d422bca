// Stand-in for Google Play Billing's com.android.billingclient.api.Purchase: a product the user owns.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/**
 * Always reports PURCHASED here; Play Billing also reports PENDING purchases.
 */
public final class Purchase {
    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    private final String productId;

    Purchase(String productId) {
        this.productId = productId;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }
}
