/*
 * Clears a view's focus on the activity's UI thread, so the method can be called from any thread.
 */
package app.support;

import android.app.Activity;
import android.view.View;

public abstract class FocusUtils {

    public static void clearFocusOnUi(View view, Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.clearFocus();
            }
        });
    }

}
