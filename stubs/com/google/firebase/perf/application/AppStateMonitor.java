// Stand-in for Firebase Performance Monitoring's AppStateMonitor (firebase-perf, not served): logs only.
package com.google.firebase.perf.application;

import android.content.Context;
import android.util.Log;

/**
 * Logs only: nothing tracks activities, and a registered cold-start callback is never called.
 */
public class AppStateMonitor {
    private static final AppStateMonitor INSTANCE = new AppStateMonitor();

    public interface AppColdStartCallback {
        void onAppColdStart();
    }

    public static AppStateMonitor getInstance() {
        return INSTANCE;
    }

    public void registerActivityLifecycleCallbacks(Context context) {
        Log.i("FirebasePerformance", "app state monitoring for " + context.getPackageName());
    }

    public void registerForAppColdStart(AppColdStartCallback callback) {
        Log.i("FirebasePerformance", "cold start callback " + callback);
    }
}
