// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings under the name settings.ConfigSettings.
package settings;

/**
 * Unlike Firebase's builder, which throws IllegalArgumentException for it, this stub accepts a
 * negative fetch interval.
 */
public class ConfigSettings {
    public final long minimumFetchIntervalInSeconds;

    private ConfigSettings(long minimumFetchIntervalInSeconds) {
        this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
    }

    public static class Builder {
        private long minimumFetchIntervalInSeconds = 12 * 3600;

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            minimumFetchIntervalInSeconds = seconds;
            return this;
        }

        public ConfigSettings build() {
            return new ConfigSettings(minimumFetchIntervalInSeconds);
        }
    }
}
