package callbacks;

import dalsavia.com.weltelix.models.yougymapi.GetCurrentSubscriptionResponse;

/** Receives the user's current subscription, or the failure's message. */
public interface SubscriptionCallback {
    void onSuccess(GetCurrentSubscriptionResponse response);

    void onFailure(String message);
}
