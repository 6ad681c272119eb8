/*
 * Accepts broadcasts but does nothing with any intent it receives.
 */
package dalsavia.com.weltelix.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class WeltelixBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
