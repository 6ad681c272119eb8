// Stand-in for Google Play Billing's ConsumeResponseListener under the package name billing.
package billing;

import com.android.billingclient.api.BillingResult;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
