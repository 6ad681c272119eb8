/*
 * Sets up performance monitoring at startup, all in its constructor. It gives the application
 * context to ConfigResolver and hooks AppStateMonitor into activity lifecycle and cold start. It
 * sets up an app start trace only when startup info is given, and last starts gauge collection on
 * the session manager.
 */
package perf.init;

import android.content.Context;

import com.google.firebase.perf.application.AppStateMonitor;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.session.SessionManager;

import java.util.concurrent.Executor;

import platform.AppInstance;
import platform.StartupInfo;

public class PerformanceInitializer {
    public PerformanceInitializer(AppInstance firebaseApp,
                                  StartupInfo remoteConfig,
                                  Executor direct) {
        Context context = firebaseApp.getApplicationContext();
        ConfigResolver.getInstance().setApplicationContext(context);
        AppStateMonitor costEffective = AppStateMonitor.getInstance();
        costEffective.registerActivityLifecycleCallbacks(context);
        costEffective.registerForAppColdStart(new AppStateListener());
        // The app start trace is set up only when startup info is supplied, and its
        // background-start runnable runs on the given executor.
        if (remoteConfig != null) {
            AppStartTrace perfTrace = AppStartTrace.getInstance();
            perfTrace.registerActivityLifecycleCallbacks(context);
            Runnable costEffective1 = new AppStartTrace.StartFromBackgroundRunnable(perfTrace);
            direct.execute(costEffective1);
        }
        SessionManager sessions = SessionManager.getInstance();
        sessions.initializeGaugeCollection();
    }
}
