/*
 * Reports each broadcast it receives by logging its action and intent-scheme URI and showing the
 * same text as a toast, so any intent routed here becomes visible on screen.
 */
package dalsavia.com.weltelix.receivers;

import app.support.MessageHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.logging.Logger;

public class CountdownReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String message = String.format("Action: %s\nURI: %s", intent.getAction(), intent.toUri(Intent.URI_INTENT_SCHEME).toString());
        Logger.info(message);
        MessageHelper.showToast(context, message);
    }
}
