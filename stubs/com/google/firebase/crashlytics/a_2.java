// Adapter under the shortened name com.google.firebase.crashlytics.a_2 (SplashActivity): a() is FirebaseCrashlytics.getInstance().
package com.google.firebase.crashlytics;

public class a_2 {
    public static FirebaseCrashlytics a() {
        return FirebaseCrashlytics.getInstance();
    }
}
