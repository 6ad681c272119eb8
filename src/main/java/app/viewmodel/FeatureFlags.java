/*
 * Flag helper whose isEnabled always returns true and reads no state.
 */
package app.viewmodel;

public abstract class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
