/*
 * Routes a request for the activity-recognition permission to one of three outcomes: start the
 * step counter service when the permission is already usable, show the explanatory dialog when the
 * system asks for a rationale, or raise the system prompt.
 */
package app.support;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

public abstract class ActivityPermissionHelper {

    public static void requestActivityRecognition(Activity activity) {
        if (hasActivityRecognition(activity)) {
            ServiceStarter.startStepCounterService(activity.getApplicationContext());
        } else if (shouldShowPermissionRationale(activity)) {
            DialogHelper.showStepCounterDialog(activity);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                activity.requestPermissions(new String[]{Manifest.permission.ACTIVITY_RECOGNITION}, 10);
            }
        }
    }

    public static boolean hasActivityRecognition(Activity activity) {
        // Below Android 10 this permission is not a runtime permission, so this returns true there
        // and the request branch is reached only on Android 10 or later.
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) ||
                (androidx.core.content.ContextCompat.checkSelfPermission(activity, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_GRANTED);
    }

    public static boolean shouldShowPermissionRationale(Activity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACTIVITY_RECOGNITION);
    }
}
