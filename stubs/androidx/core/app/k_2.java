// androidx.core.app.NotificationCompat under its shortened name; e_2 is its Builder: t() hands on
// to setSmallIcon(), j() to setContentTitle(), i() to setContentText(), b() to build().
package androidx.core.app;

import android.app.Notification;
import android.content.Context;

public class k_2 extends NotificationCompat {
    public static class e_2 extends NotificationCompat.Builder {
        public e_2(Context context, String channelId) {
            super(context, channelId);
        }

        public e_2 t(int icon) {
            setSmallIcon(icon);
            return this;
        }

        public e_2 j(CharSequence title) {
            setContentTitle(title);
            return this;
        }

        public e_2 i(CharSequence text) {
            setContentText(text);
            return this;
        }

        public Notification b() {
            return build();
        }
    }
}
