// Stand-in for Google Play Billing's ProductDetailsResponseListener under the name billing.SkuDetailsResponseListener.
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
