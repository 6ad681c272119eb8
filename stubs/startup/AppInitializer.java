// Stand-in for the start-up library initialiser YouApplication calls (init(Application) at process start): no other
// app code uses that library, so there is nothing for it to prepare here.
package startup;

import android.app.Application;

public final class AppInitializer {
    private AppInitializer() {
    }

    public static void init(Application application) {
    }
}
