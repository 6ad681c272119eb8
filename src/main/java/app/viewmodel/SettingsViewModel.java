/*
 * View model that passes settings calls through to PreferenceStore. Writes take a key and a value,
 * sometimes with a max, min or default bound, and reads return the store's LiveData for one key or
 * for everything. The user id is captured from SessionManager2 at construction, and applySettings
 * then runs once for the tab index held by AppState. applySettings clears the user's cache first
 * and then calls the store's sync, refresh, load and fetch methods in a fixed order, some for the
 * user and the feature id and some for the user alone.
 */
package app.viewmodel;

import app.repository.AppState;
import app.repository.PreferenceStore;
import app.repository.SessionManager2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import dalsavia.com.weltelix.services.webservices.Models.LookupXP;

public class SettingsViewModel extends AndroidViewModel {

    private PreferenceStore preferences;
    private final String userId;

    public SettingsViewModel(@NonNull Application application) {
        super(application);

        preferences = new PreferenceStore(application.getApplicationContext());
        // The final field keeps the user from construction time, so every later call in this
        // instance uses that id.
        userId = SessionManager2.getInstance(application.getApplicationContext()).getCurrentUser().getUserID();

        // Running applySettings here means the cache is cleared and reloaded each time this view
        // model is created.
        applySettings(AppState.getInstance().getTabIndex());
    }

    public void putInt(String key, int value) {
        preferences.putInt(key, value);
    }

    public void putIntWithMax(String key, int value, int max) {
        preferences.putIntWithMax(key, value, max);
    }

    /**
     * The int value is widened to long when passed to the store's putLong.
     */
    public void putLong(String key, int value) {
        preferences.putLong(key, value);
    }

    public void putIntWithMin(String key, int value, int min) {
        preferences.putIntWithMin(key, value, min);
    }

    public void putIntWithDefault(String key, int value, int defaultValue) {
        preferences.putIntWithDefault(key, value, defaultValue);
    }

    public LiveData getPreferencesLive() {
        return preferences.getPreferencesLive();
    }

    public LiveData getIntLive(String key, int defaultValue) {
        return preferences.getIntLive(key, defaultValue);
    }

    public LiveData getStringLive(String key) {
        return preferences.getStringLive(key);
    }

    public LiveData getFlagLive(String key) {
        return preferences.getFlagLive(key);
    }

    /**
     * This one returns MutableLiveData, so callers can set values on the returned object directly.
     */
    public MutableLiveData getLiveValue(String key) {
        return preferences.getLiveValue(key);
    }

    public LiveData getLongLive(String key) {
        return preferences.getLongLive(key);
    }

    public LiveData getAllLive() {
        return preferences.getAllLive();
    }

    public LiveData<List<LookupXP>> getLiveByKey(String key) {
        return preferences.getLiveByKey(key);
    }

    public void applySettings(int featureId) {
        // The cache is cleared before any sync or load, so the calls below start from an empty
        // cache for this user.
        clearCache();

        // The order of the calls below is kept as written; moving one changes which step runs on
        // an empty cache.
        preferences.syncUser(userId);
        preferences.syncUserTab(userId, featureId);
        preferences.refreshUserTab(userId, featureId);
        preferences.loadUserTab(userId, featureId);
        preferences.refreshUser(userId);
        preferences.loadUser(userId);
        preferences.fetchUserTab(userId, featureId);
    }

    public void clearCache() {
        preferences.clearCache(userId);
    }

}
