// Stand-in for the User Messaging Platform's internal entry point (UMP, not served) that app/consent calls:
// zzb() the consent information, zzc() the form manager. Here no consent is ever required, so ads may be requested.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.consent.ConsentInformation;
import app.consent.ConsentRequestParameters;

public class zza {
    private static zza instance;
    private final zzbo formManager = new zzbo();
    private final ConsentInformation information = new ConsentInformation() {
        @Override
        public boolean canRequestAds() {
            return true;
        }

        @Override
        public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
            return PrivacyOptionsRequirementStatus.NOT_REQUIRED;
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             ConsentInfoUpdateSuccessListener successListener,
                                             ConsentInfoUpdateFailureListener failureListener) {
            new Handler(Looper.getMainLooper()).post(successListener::onConsentInfoUpdateSuccess);
        }
    };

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
