package dalsavia.com.weltelix.models.yougymapi;

/** A store purchase reported to the server for the user (AddPurchaseData). */
public class AddPurchaseDataRequest {
    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
