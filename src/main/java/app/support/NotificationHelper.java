package app.support;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.k_2;

import dalsavia.com.weltelix.R;

/**
 * Posts a single fixed-title notification on the "step_counter_channel" channel that YouApplication
 * creates.
 */
public abstract class NotificationHelper {

    public static void showNotification(Context context, String content) {

        // On API 26 and later the channel id must match a created channel, or the notification is
        // not shown.
        k_2.e_2 builder = new k_2.e_2(context, "step_counter_channel")
                .t(R.drawable.gallery_file_icon)
                .j("My notification")
                .i(content);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed id 1 makes each call replace the previous notification rather than add
        // another.
        notificationManager.notify(1, builder.b());
    }
}
