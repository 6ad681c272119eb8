// Stand-in for Google Play Billing's Purchase (only BillingClient.grantPurchase makes one).
// The one-letter members are the shortened names the app calls (d getProducts, e getPurchaseState, g getPurchaseToken).
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public class Purchase {
    final List<String> products;
    final String productType;
    final String purchaseToken;
    boolean delivered;

    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }

    Purchase(String productId, String productType, String purchaseToken) {
        this.products = Collections.singletonList(productId);
        this.productType = productType;
        this.purchaseToken = purchaseToken;
    }

    public List<String> d() {
        return products;
    }

    public int e() {
        return PurchaseState.PURCHASED;
    }

    public String g() {
        return purchaseToken;
    }
}
