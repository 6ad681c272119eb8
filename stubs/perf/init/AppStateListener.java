// Stand-in for Firebase Performance Monitoring's cold-start listener (firebase-perf, not served): logs only.
package perf.init;

import android.util.Log;

import com.google.firebase.perf.application.AppStateMonitor;

public class AppStateListener implements AppStateMonitor.AppColdStartCallback {
    @Override
    public void onAppColdStart() {
        Log.i("FirebasePerformance", "app cold start");
    }
}
