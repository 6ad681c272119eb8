// Stand-in for the User Messaging Platform's internal thread check (UMP, not served): forms load on the main thread.
package com.google.android.gms.internal.consent_sdk;

import android.os.Looper;

public class zzcs {
    public static void zza() {
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException("Must be called from the main thread.");
    }
}
