// app.messaging.MessengerClient: stand-in for the Play services messenger that Firebase Cloud Messaging sends its
// requests to (absent here): each request is logged and answered at once with an empty result.
package app.messaging;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class MessengerClient {
    private static MessengerClient instance;

    private MessengerClient() {
    }

    public static synchronized MessengerClient getInstance(Context context) {
        if (instance == null) {
            instance = new MessengerClient();
        }
        return instance;
    }

    public Task<Bundle> sendRequest(int what, Bundle data) {
        Log.i("MessengerClient", "request " + what + ": " + data);
        return Tasks.forResult(new Bundle());
    }
}
