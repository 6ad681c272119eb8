// Stand-in for the User Messaging Platform's internal consent form manager (UMP, not served): as no consent is
// required here, there is no consent form to load; the privacy options form is a plain dialog where the region
// requires one, else it reports that none is required.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.app.AlertDialog;

import app.consent.ConsentForm;
import app.consent.ConsentFormError;
import app.consent.ConsentForms;
import app.consent.ConsentInformation;

public class zzbo {
    private static final int INVALID_OPERATION = 3;

    /** Loads the consent form. */
    public void zzb(ConsentForms.ConsentFormLoadSuccessListener success, ConsentForms.ConsentFormLoadFailureListener failure) {
        failure.onConsentFormLoadFailure(new ConsentFormError(INVALID_OPERATION, "No consent form is needed."));
    }

    /** Shows the privacy options form. */
    public void zze(Activity activity, ConsentForm.ConsentFormDismissListener listener) {
        if (zza.zza(activity).zzb().getPrivacyOptionsRequirementStatus() != ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            listener.onConsentFormDismissed(new ConsentFormError(INVALID_OPERATION, "Privacy options form is not required."));
            return;
        }
        new AlertDialog.Builder(activity).setTitle("Privacy options").setMessage("Personalised ads")
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> listener.onConsentFormDismissed(null)).show();
    }
}
