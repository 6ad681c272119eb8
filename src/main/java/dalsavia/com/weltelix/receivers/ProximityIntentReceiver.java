/*
 * Handles a LocationManager proximity alert. The entering extra picks a welcome or leaving toast,
 * sets the GymConfig singleton's inside-gym flag, and stores a UserProximity record with the
 * current time as JSON in prefs. It then makes sure a notification channel exists and posts an
 * entering or exiting notification whose tap opens MapsActivity in a new task.
 */
package dalsavia.com.weltelix.receivers;

import app.support.JsonUtils;
import app.support.MessageHelper;
import app.support.PrefsUtils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.util.Date;

import dalsavia.com.weltelix.DB.Common.GymConfig;
import dalsavia.com.weltelix.R;
import dalsavia.com.weltelix.models.yougymapi.UserProximity;
import dalsavia.com.weltelix.ui.bottom_menu.home.settings.MapsActivity;

public class ProximityIntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The channel created below and the builder must use this same id, or the notification is
        // not attached to that channel.
        final String CHANNEL_ID = "1023";

        // Extract the entering boolean from the received intent.
        boolean entering = intent.getBooleanExtra(LocationManager.KEY_PROXIMITY_ENTERING, false);

        String welcomeText = context.getString(R.string.welcome_text);

        // An intent without the extra reads as false, so it is handled as leaving the gym.
        if (entering) {
            MessageHelper.showToast(context, welcomeText);
            GymConfig.GetInstance().setInsideGym(true);
        } else {
            MessageHelper.showToast(context, "Leaving gym");

            GymConfig.GetInstance().setInsideGym(false);
        }

        // The prefs key is spelled "UserProxity"; any reader of this record must use exactly that
        // key.
        PrefsUtils.putValue(context, "UserProxity", JsonUtils.toJson2(new UserProximity(entering, new Date())));

        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        Intent intent2 = new Intent(context, MapsActivity.class);
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = null;
        // Android 12 (API 31) and later require a PendingIntent to declare its mutability, so
        // FLAG_IMMUTABLE is passed there and no flags are passed on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            pendingIntent = PendingIntent.getActivity(context, 0, intent2, PendingIntent.FLAG_IMMUTABLE);
        else
            pendingIntent = PendingIntent.getActivity(context, 0, intent2, 0);

        CharSequence name = context.getString(R.string.channel_name);
        String description = context.getString(R.string.channel_description);
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        // The channel is rebuilt on every alert; an existing id is reused, so only the first
        // creation fixes its importance.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
        channel.setDescription(description);
        // Register the channel with the system. You can't change the importance
        // or other notification behaviors after this.
        notificationManager.createNotificationChannel(channel);

        String msgText = entering ? "Hello Gym!" : "Bye Gym";
        String geoFenceId = entering ? "entering" : "exiting";
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, CHANNEL_ID)
                        .setSmallIcon(R.drawable.notification_template_icon_bg)
                        .setContentTitle(geoFenceId)
                        .setContentText(msgText)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true);

        // The fixed id 1 makes each alert replace the previous gym notification instead of adding
        // another.
        notificationManager.notify(1, mBuilder.build());
    }
}
