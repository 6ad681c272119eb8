/*
 * Starts the app's countdown-timer and step-counter services with plain startService calls on the
 * given context.
 */
package app.support;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.logging.Logger;
import dalsavia.com.weltelix.services.CountdownTimerService;
import dalsavia.com.weltelix.services.StepCounterService;

public abstract class ServiceStarter {

    public static void startCountdownService(Context context) {
        Intent foregroundWorkoutServiceIntent = new Intent(context, CountdownTimerService.class);
        context.startService(foregroundWorkoutServiceIntent);
    }

    public static void startStepCounterService(Context context) {
        // Only the step-counter start is guarded: any exception is logged and recorded in Firebase
        // Crashlytics instead of reaching the caller, while startCountdownService lets failures
        // propagate.
        try {
            Logger.log("Fitly Steps");
            Intent foregroundWorkoutServiceIntent = new Intent(context, StepCounterService.class);
            context.startService(foregroundWorkoutServiceIntent);
        } catch (Exception ex) {
            Logger.log("fitly steps exception");
            Logger.logError(ex.toString());
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }
}
