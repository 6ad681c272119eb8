// Stand-in for Google Play Billing's AcknowledgePurchaseResponseListener under the package name billing.
package billing;

import com.android.billingclient.api.BillingResult;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
