// Stand-in for Firebase Performance Monitoring's AppStartTrace (firebase-perf, not served): logs only.
package com.google.firebase.perf.metrics;

import android.content.Context;
import android.util.Log;

/**
 * Logs only; StartFromBackgroundRunnable ignores its trace and marks nothing, it only logs.
 */
public class AppStartTrace {
    private static final AppStartTrace INSTANCE = new AppStartTrace();

    public static AppStartTrace getInstance() {
        return INSTANCE;
    }

    public void registerActivityLifecycleCallbacks(Context context) {
        Log.i("FirebasePerformance", "app start trace for " + context.getPackageName());
    }

    public static class StartFromBackgroundRunnable implements Runnable {
        public StartFromBackgroundRunnable(AppStartTrace trace) {
        }

        @Override
        public void run() {
            Log.i("FirebasePerformance", "app start from background");
        }
    }
}
