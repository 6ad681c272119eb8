// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, not served): writes to the log only.
// The one-letter members are the shortened names the app calls (c log, d recordException, g setUserId).
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private static final String TAG = "Crashlytics";

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    public void c(String message) {
        log(message);
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "recorded exception", throwable);
    }

    public void d(Throwable throwable) {
        recordException(throwable);
    }

    public void g(String userId) {
        Log.i(TAG, "user id " + userId);
    }

    public void setCustomKey(String key, String value) {
        Log.i(TAG, key + " = " + value);
    }

    public void setCustomKey(String key, long value) {
        setCustomKey(key, String.valueOf(value));
    }
}
