package app.domain;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dalsavia.com.weltelix.R;
import settings.ConfigSettings;

/**
 * Configures Remote Config defaults and fetch behavior.
 */
public abstract class RemoteConfigSetup {

    /**
     * Applies the in-app defaults from {@code R.xml.remote_config_defaults}
     * and sets a 10-second minimum fetch interval.
     */
    public static void setUp() {
        FirebaseRemoteConfig rc =
                FirebaseRemoteConfig.getInstance();
        // The defaults load asynchronously, so reads made right after this may not see them yet.
        rc.setDefaultsAsync(R.xml.remote_config_defaults);
        // The fetch settings are built with a 10-second minimum fetch interval.
        rc.x(
                new ConfigSettings.Builder()
                        .setMinimumFetchIntervalInSeconds(10L)
                        .build()
        );
    }
}
