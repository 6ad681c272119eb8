/*
 * Click handler for the download button. It asks the splash activity's update manager to start the
 * update with request code 123, which SplashActivity.onActivityResult checks. If the intent cannot
 * be sent, it prints the stack trace and routes on as if there were no update.
 */
package dalsavia.com.weltelix.ui;

import android.content.IntentSender;
import android.view.View;

class UpdateClickListener implements View.OnClickListener {
    final SplashActivity splashActivity;
    final k5.a_2 updateInfo;

    UpdateClickListener(SplashActivity splashActivity, k5.a_2 updateInfo) {
        this.splashActivity = splashActivity;
        this.updateInfo = updateInfo;
    }

    @Override
    public void onClick(View v) {
        try {
            SplashActivity.getAppUpdateManager(splashActivity).b(
                    updateInfo, 1,
                    splashActivity,
                    123);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
            SplashActivity.routeNextScreenFrom(splashActivity);
        }
    }
}
