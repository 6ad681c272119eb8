// Stand-in for com.google.firebase.FirebaseApp under its shortened name (firebase-common is not on the build; the
// Firebase services here are stand-ins that need no app): s() is initializeApp, keeping one default app.
package t5;

import android.content.Context;

public final class g_2 {
    private static g_2 defaultApp;

    private g_2() {
    }

    public static synchronized g_2 s(Context context) {
        if (defaultApp == null) {
            defaultApp = new g_2();
        }
        return defaultApp;
    }
}
