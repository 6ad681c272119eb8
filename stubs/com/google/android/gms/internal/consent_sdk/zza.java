// Stand-in for the User Messaging Platform's internal entry point (UMP, not served) that app/consent calls:
// zzb() the consent information, zzc() the form manager. Here no consent is ever required, so ads may be requested;
// privacy options are offered only where a test's own call says the user's region requires them.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.consent.ConsentInformation;
import app.consent.ConsentRequestParameters;

public class zza {
    private static zza instance;
    private static boolean privacyOptionsRequired;
    private final zzbo formManager = new zzbo();
    private final ConsentInformation information = new ConsentInformation() {
        @Override
        public boolean canRequestAds() {
            return true;
        }

        @Override
        public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
            return privacyOptionsRequired ? PrivacyOptionsRequirementStatus.REQUIRED : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             ConsentInfoUpdateSuccessListener successListener,
                                             ConsentInfoUpdateFailureListener failureListener) {
            new Handler(Looper.getMainLooper()).post(successListener::onConsentInfoUpdateSuccess);
        }
    };

    /** Test hook: whether the user's region requires privacy options (off unless a test turns it on). */
    public static synchronized void requirePrivacyOptions(boolean required) {
        privacyOptionsRequired = required;
    }

    public static synchronized zza zza(Context context) {
        if (instance == null) instance = new zza();
        return instance;
    }

    public ConsentInformation zzb() {
        return information;
    }

    public zzbo zzc() {
        return formManager;
    }
}
