/*
 * Contract for consent state: whether ads may be requested and whether privacy options are
 * required, with UNKNOWN, NOT_REQUIRED and REQUIRED as the possible answers. A refresh is
 * asynchronous and ends in exactly one of the two listeners passed in.
 */
package app.consent;

import android.app.Activity;

public interface ConsentInformation {

    boolean canRequestAds();

    PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus();

    void requestConsentInfoUpdate(
        Activity activity,
        ConsentRequestParameters params,
        ConsentInfoUpdateSuccessListener successListener,
        ConsentInfoUpdateFailureListener failureListener
    );

    enum PrivacyOptionsRequirementStatus {
        UNKNOWN,
        NOT_REQUIRED,
        REQUIRED
    }

    interface ConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(ConsentFormError error);
    }

    interface ConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

}
