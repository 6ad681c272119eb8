// Stand-in for Firebase Performance Monitoring's SessionManager (firebase-perf, not served): logs only.
package com.google.firebase.perf.session;

import android.util.Log;

public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public void initializeGaugeCollection() {
        Log.i("FirebasePerformance", "gauge collection started");
    }
}
