// platform.AppInstance: stand-in for the Firebase app (Firebase is not served here), with its application context.
package platform;

import android.content.Context;

public class AppInstance {
    private final Context applicationContext;

    public AppInstance(Context context) {
        this.applicationContext = context.getApplicationContext();
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
