// Stand-in for Firebase Performance Monitoring's monitor instance (firebase-perf, not served): keeps what it is given, logs only.
package perf.init;

import android.util.Log;

import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import deferred.LazyProvider;
import installations.InstallationsService;
import platform.AppInstance;

public class PerformanceMonitor {
    public PerformanceMonitor(AppInstance app, LazyProvider transportFactory, InstallationsService installations,
                              LazyProvider logTransportFactory, RemoteConfigManager remoteConfigManager,
                              ConfigResolver configResolver, SessionManager sessionManager) {
        Log.i("FirebasePerformance", "performance monitoring for " + app.getApplicationContext().getPackageName());
    }
}
