package dalsavia.com.weltelix.models.yougymapi;

import com.android.billingclient.api.Purchase;

/** A store purchase reported to the server for the user (AddPurchaseData): its product and token. */
public class AddPurchaseDataRequest {
    private String userId;
    private String productId;
    private String purchaseToken;

    public AddPurchaseDataRequest(Purchase purchase) {
        this.productId = purchase.d().get(0);
        this.purchaseToken = purchase.g();
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
