// com.google.android.play.core.appupdate.AppUpdateManagerFactory under its shortened name: a()
// hands on to create().
package k5;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

public final class c_2 {
    private c_2() {
    }

    public static b_2 a(Context context) {
        return new b_2(AppUpdateManagerFactory.create(context));
    }
}
