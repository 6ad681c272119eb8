/*
 * Process-wide holder of UI and session state: the current screen, tab, membership level, two
 * floating action buttons, a flag, the sound setting and a string-keyed CacheData map. Callers get
 * it through getInstance and read or change the fields directly. Only setTab and setSoundEnabled
 * also write to shared preferences, so the other values live in memory only. The current screen is
 * static, so every reference sees the same value, and isGuest asks SessionManager2 rather than
 * reading stored state.
 */
package app.repository;

import constants.PreferenceKeys;

import enums.AppMode;
import enums.AppSection;
import enums.MembershipType;

import app.support.PrefsUtils;

import android.content.Context;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.HashMap;
import java.util.Map;

import dalsavia.com.weltelix.models.CacheData;
import dalsavia.com.weltelix.models.User;

public class AppState {
    private static AppState instance;
    /**
     * Static rather than per instance. getInstance sets it to HOME only when it creates the
     * instance, so later calls keep whatever setScreen stored.
     */
    private static AppSection currentScreen;
    private AppMode currentTab;
    private MembershipType currentLevel;
    private FloatingActionButton fabPrimary;
    private FloatingActionButton fabSecondary;
    private boolean isFlagged;
    private boolean soundEnabled;
    private Map cache;

    public static AppState getInstance() {
        if (instance == null) {
            instance = new AppState();
            AppState.currentScreen = AppSection.HOME;
        }
        return instance;
    }

    private AppState() {
        // The constructor reads nothing from preferences, so a new instance always starts on the
        // HOME tab, BASIC level and sound on.
        this.currentTab = AppMode.HOME;
        this.currentLevel = MembershipType.BASIC;
        this.soundEnabled = true;
        this.cache = new HashMap();
    }

    public AppSection getScreen() {
        return AppState.currentScreen;
    }

    public AppMode getTab() {
        return this.currentTab;
    }

    /**
     * Maps the tab to a position: HOME gives 0 and every other AppMode gives 1.
     */
    public int getTabIndex() {
        return this.getTab() == AppMode.HOME ? 0 : 1;
    }

    /**
     * Returns null when nothing was stored under the key, as HashMap.get does.
     */
    public CacheData getCachedData(String key) {
        return (CacheData)this.cache.get(key);
    }

    public FloatingActionButton getFabPrimary() {
        return this.fabPrimary;
    }

    public FloatingActionButton getFabSecondary() {
        return this.fabSecondary;
    }

    public MembershipType getLevel() {
        return this.currentLevel;
    }

    public boolean isFlagged() {
        return this.isFlagged;
    }

    public boolean isSoundEnabled() {
        return this.soundEnabled;
    }

    public void setScreen(AppSection screen) {
        AppState.currentScreen = screen;
    }

    public boolean isGuest(Context context) {
        SessionManager2 sessionManager = SessionManager2.getInstance(context);
        User user = sessionManager.getUser();
        // With no user in the session, the caller counts as a guest.
        return user == null ? true : user.isGuestUser();
    }

    public void setFlagged(boolean flagged) {
        this.isFlagged = flagged;
    }

    public void setTab(Context context, AppMode tab) {
        this.currentTab = tab;
        PrefsUtils.putValue(context, PreferenceKeys.TAB, tab.getText());
    }

    public void putCachedData(String key, CacheData data) {
        this.cache.put(key, data);
    }

    public void setFabPrimary(FloatingActionButton fab) {
        this.fabPrimary = fab;
    }

    public void setFabSecondary(FloatingActionButton fab) {
        this.fabSecondary = fab;
    }

    public void setSoundEnabled(Context context, boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
        PrefsUtils.putValue(context, "IS_SOUND_ENABLED", soundEnabled);
    }

    public void setLevel(MembershipType currentLevel) {
        this.currentLevel = currentLevel;
    }
}
