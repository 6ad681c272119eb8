/*
 * Application class that runs start-up setup after InjectableApplication.onCreate has injected it.
 * In a fixed order, it initialises ThreeTenABP's time-zone data, g_2, AppInitializer, the step
 * counter notification channel and haptic feedback, then starts presence tracking.
 */
package dalsavia.com.weltelix.ui;

import app.domain.PresenceManager;
import startup.AppInitializer;
import app.support.HapticFeedback;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import t5.g_2;

public class YouApplication extends InjectableApplication {

    private void createStepCounterChannel(Context context) {
        NotificationChannel channel = new NotificationChannel(
                "step_counter_channel",
                "Step Counter Service",
                NotificationManager.IMPORTANCE_DEFAULT
        );

        // Creating a channel whose id already exists does not add a second one, so repeating this
        // on every start keeps a single step_counter_channel.
        NotificationManager manager = getSystemService(NotificationManager.class);
        if (manager != null) {
            manager.createNotificationChannel(channel);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        com.jakewharton.threetenabp.AndroidThreeTen.init(this);
        g_2.s(this);
        AppInitializer.init(this);
        createStepCounterChannel(this);
        HapticFeedback.INSTANCE.init(this);
        PresenceManager.trackPresence();
    }
}
