// com.google.android.gms.location.LocationServices under its shortened name: a() gives the fused
// client, which here hands on to Android's LocationManager (the Play services host is absent).
package com.google.android.gms.location;

import android.content.Context;

public final class r_2 {
    private r_2() {
    }

    public static j_2 a(Context context) {
        return new j_2(context);
    }
}
