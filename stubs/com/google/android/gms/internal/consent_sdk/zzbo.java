// Stand-in for the User Messaging Platform's internal consent form manager (UMP, not served): as no consent is
// required here, there is no consent form to load and no privacy options form to show; both report that.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import app.consent.ConsentForm;
import app.consent.ConsentFormError;
import app.consent.ConsentForms;

public class zzbo {
    private static final int INVALID_OPERATION = 3;

    /** Loads the consent form. */
    public void zzb(ConsentForms.ConsentFormLoadSuccessListener success, ConsentForms.ConsentFormLoadFailureListener failure) {
        failure.onConsentFormLoadFailure(new ConsentFormError(INVALID_OPERATION, "No consent form is needed."));
    }

    /** Shows the privacy options form. */
    public void zze(Activity activity, ConsentForm.ConsentFormDismissListener listener) {
        listener.onConsentFormDismissed(new ConsentFormError(INVALID_OPERATION, "Privacy options form is not required."));
    }
}
