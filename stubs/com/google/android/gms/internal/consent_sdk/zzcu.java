// Stand-in for the User Messaging Platform's internal consent check (UMP, not served): whether ads may be requested
// without a form. No consent is required here, so the caller's own default stands.
package com.google.android.gms.internal.consent_sdk;

public class zzcu {
    public static boolean zza(boolean byDefault) {
        return byDefault;
    }
}
