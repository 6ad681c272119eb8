/*
 * Every getInstance, from and getSession call builds a fresh instance. Instances share nothing but
 * the stored preferences. The user goes to JSON and back through JsonUtils under KEY_USER, and the
 * onboarding flag is stored beside it.
 */
package app.repository;

import android.content.Context;

import app.support.JsonUtils;
import app.support.PrefsUtils;

import dalsavia.com.weltelix.models.User;

/**
 * The signed-in user, kept as JSON in the app's preferences (PrefsUtils), so it outlives the
 * process. getUser returns null when no user is stored.
 */
public class SessionManager2 {
    private static final String KEY_USER = "SESSION_USER";
    private static final String KEY_SHOW_ONBOARDING = "SHOW_ONBOARDING";

    private final Context context;

    private SessionManager2(Context context) {
        // Holding the application context keeps the instance from holding an activity that passed
        // itself in.
        this.context = context.getApplicationContext();
    }

    public static SessionManager2 getInstance(Context context) {
        return new SessionManager2(context);
    }

    public static SessionManager2 from(Context context) {
        return getInstance(context);
    }

    public static SessionManager2 getSession(Context context) {
        return getInstance(context);
    }

    public User getUser() {
        String json = PrefsUtils.getStringOrEmpty(context, KEY_USER);
        // An empty stored string maps to null, so after clearSession isLoggedIn reads false.
        return json.isEmpty() ? null : JsonUtils.fromJson2(json, User.class);
    }

    public User getCurrentUser() {
        return getUser();
    }

    public User getSession() {
        return getUser();
    }

    public void saveUser(User user) {
        PrefsUtils.putValue(context, KEY_USER, JsonUtils.toJson2(user));
    }

    public boolean isLoggedIn() {
        return getUser() != null;
    }

    public void clearSession() {
        // Only the user entry is removed, so the onboarding flag survives a sign-out.
        PrefsUtils.remove(context, KEY_USER);
    }

    public void setShowOnboarding(boolean showOnboarding) {
        PrefsUtils.putValue(context, KEY_SHOW_ONBOARDING, showOnboarding);
    }
}
