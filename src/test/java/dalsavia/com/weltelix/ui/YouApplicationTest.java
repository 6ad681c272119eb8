/*
 * Checks that starting the application gives an ApplicationComponent from c() and registers the
 * step counter's notification channel with its name and default importance.
 */
package dalsavia.com.weltelix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import di.ApplicationComponent;

/** The app's start: YouApplication builds its Hilt component and the step counter's notification channel. */
@RunWith(RobolectricTestRunner.class)
public class YouApplicationTest {

    @Test
    public void startBuildsTheComponentAndTheStepCounterChannel() {
        // Robolectric creates the application from the manifest before the test body runs, so
        // onCreate has already done the work checked here.
        YouApplication app = (YouApplication) RuntimeEnvironment.getApplication();

        assertTrue(app.c() instanceof ApplicationComponent);
        // getNotificationChannel returns null for an id that was never registered, which
        // assertNotNull catches before the name is read.
        NotificationChannel channel = app.getSystemService(NotificationManager.class)
                .getNotificationChannel("step_counter_channel");
        assertNotNull(channel);
        assertEquals("Step Counter Service", channel.getName());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channel.getImportance());
    }
}
