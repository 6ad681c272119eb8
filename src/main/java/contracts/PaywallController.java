package contracts;

import app.listeners.OnTaskCompleteListener;

/** The host that sells the premium membership; the listener is told when the user is done. */
public interface PaywallController {
    void showPaywall(OnTaskCompleteListener listener);

    void refreshSubscription(OnTaskCompleteListener listener);
}
