package listeners;

import com.android.billingclient.api.Purchase;

import billing.BillingError;

/** Receives a purchase that the store confirmed, or why no purchase came about. */
public interface PurchaseListener {
    void onPurchase(Purchase purchase);

    void onError(BillingError error);
}
