/*
 * Holds a user's current subscription as returned: whether it auto-renews, its expiry date and its
 * ID. Each accessor passes one field through unchanged, and autoRenew is false until set.
 */
package dalsavia.com.weltelix.models.yougymapi;

public class GetCurrentSubscriptionResponse {
    private boolean autoRenew;
    /**
     * Kept as a raw String; nothing here parses it or checks its format, so any comparison against
     * a date has to parse it first.
     */
    private String expiryDate;
    private String subscriptionId;

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public boolean isAutoRenew() {
        return autoRenew;
    }

    public void setAutoRenew(boolean autoRenew) {
        this.autoRenew = autoRenew;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }
}
