// com.google.android.play.core.appupdate.AppUpdateManagerFactory under its shortened name: a()
// hands on to create(). Like a billing stand-in it offers no update by itself (the served manager finds no Play Store
// here); only a test's own call, useForTest, hands in the served library's FakeAppUpdateManager.
package k5;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

public final class c_2 {
    private static AppUpdateManager testManager;

    private c_2() {
    }

    public static b_2 a(Context context) {
        return new b_2(testManager != null ? testManager : AppUpdateManagerFactory.create(context));
    }

    /** Test hook: the manager the app gets from now on (null: the served one again). */
    public static void useForTest(AppUpdateManager manager) {
        testManager = manager;
    }
}
