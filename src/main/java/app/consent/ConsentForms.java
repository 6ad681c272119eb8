/*
 * Wraps the consent SDK's entry point in static helpers: one returns the consent information
 * object, and one loads a consent form and reports back through the caller's dismiss listener.
 * Another shows a form through the same entry point. The two listener interfaces describe
 * callbacks for form loading.
 */
package app.consent;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzbm;
import com.google.android.gms.internal.consent_sdk.zzbo;
import com.google.android.gms.internal.consent_sdk.zzcs;

public abstract class ConsentForms {

    public static ConsentInformation getConsentInformation(Context context) {
        return zza.zza(context).zzb();
    }

    public static void loadConsentForm(
            final Activity activity,
            final ConsentForm.ConsentFormDismissListener listener
    ) {
        // If ads can already be requested, the listener gets null at once and nothing is loaded.
        if (zza.zza(activity).zzb().canRequestAds()){
            listener.onConsentFormDismissed(null);
            return;
        }

        final zzbo consentFormManager = zza.zza(activity).zzc();
        zzcs.zza();
        // The listener's own dismiss method is also passed as the second callback, so both
        // outcomes of the load reach the same listener.
        consentFormManager.zzb(
                new zzbm(activity, listener),
                listener::onConsentFormDismissed
        );
    }

    public static void showConsentForm(
            Activity activity,
            ConsentForm.ConsentFormDismissListener listener
    ) {
        zza.zza(activity).zzc().zze(activity, listener);
    }

    public interface ConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(ConsentFormError error);
    }

    public interface ConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

}
