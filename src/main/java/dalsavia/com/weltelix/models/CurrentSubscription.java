/*
 * Mutable holder for one subscription's identifier, the time it was last checked and its expiry
 * time. Only the implicit no-argument constructor exists, so every field is null until its setter
 * runs.
 */
package dalsavia.com.weltelix.models;

import java.util.Date;

public class CurrentSubscription {
    private String subscriptionId;
    private Date lastChecked;
    private Date expiryDate;

    public Date getExpiryDate() {
        return expiryDate;
    }

    public Date getLastChecked() {
        return lastChecked;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setLastChecked(Date lastChecked) {
        this.lastChecked = lastChecked;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }
}
