// Stand-in for the Google Mobile Ads SDK's MobileAds (play-services-ads, not served): initialization completes at once;
// no ad is ever loaded (d4.c_2). The one-letter members are the shortened names the app calls (a getVersion, b initialize).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    public interface OnInitializationCompleteListener {
        void onInitializationComplete(R3.b_2 status);
    }

    public static String a() {
        return "0.0.0 (stand-in, no ads)";
    }

    public static void b(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new R3.b_2()));
    }
}
