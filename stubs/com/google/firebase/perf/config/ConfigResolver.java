// Stand-in for Firebase Performance Monitoring's ConfigResolver (firebase-perf, not served): logs only.
package com.google.firebase.perf.config;

import android.content.Context;
import android.util.Log;

public class ConfigResolver {
    private static final ConfigResolver INSTANCE = new ConfigResolver();

    public static ConfigResolver getInstance() {
        return INSTANCE;
    }

    public void setApplicationContext(Context context) {
        Log.i("FirebasePerformance", "config for " + context.getPackageName());
    }
}
