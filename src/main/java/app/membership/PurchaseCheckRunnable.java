/*
 * Applies the result of an owned-purchase check for one bundle on the UI thread: it highlights the
 * bundle's plan as owned only when its id equals purchasedId, then re-enables the save button.
 */
package app.membership;

import dalsavia.com.weltelix.models.MembershipBundle;

class PurchaseCheckRunnable implements Runnable {
    final SubscriptionFragment fragment;
    final MembershipBundle bundle;
    final String purchasedId;

    PurchaseCheckRunnable(SubscriptionFragment fragment, MembershipBundle bundle, String purchasedId) {
        this.fragment = fragment;
        this.bundle = bundle;
        this.purchasedId = purchasedId;
    }

    public void run() {
        this.fragment.selectPlan(this.bundle.getId(), bundle.getId().equals(this.purchasedId));
        this.fragment.setButtonEnabled(true);
    }
}
