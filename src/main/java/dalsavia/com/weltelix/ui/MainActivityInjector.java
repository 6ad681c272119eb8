/*
 * Assigns the given ApiClient to MainActivity.apiClient. MainActivityComponentImpl calls this
 * method while injecting the activity.
 */
package dalsavia.com.weltelix.ui;

import app.api.ApiClient;

public abstract class MainActivityInjector {

    public static void injectMainActivity(MainActivity instance, ApiClient dataStore) {
        instance.apiClient = dataStore;
    }
}
