// androidx.core.app.ActivityCompat under its shortened name: h() hands on to
// shouldShowRequestPermissionRationale(), e() to requestPermissions().
package androidx.core.app;

import android.app.Activity;

public class a_2 extends ActivityCompat {
    protected a_2() {
    }

    public static boolean h(Activity activity, String permission) {
        return shouldShowRequestPermissionRationale(activity, permission);
    }

    public static void e(Activity activity, String[] permissions, int requestCode) {
        requestPermissions(activity, permissions, requestCode);
    }
}
