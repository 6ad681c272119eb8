// Stand-in for the User Messaging Platform's internal load listener (UMP, not served): shows a loaded form.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import app.consent.ConsentForm;
import app.consent.ConsentForms;

public class zzbm implements ConsentForms.ConsentFormLoadSuccessListener {
    private final Activity activity;
    private final ConsentForm.ConsentFormDismissListener listener;

    public zzbm(Activity activity, ConsentForm.ConsentFormDismissListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        consentForm.show(activity, listener);
    }
}
