/*
 * Reads and writes single values in one private SharedPreferences file. Each method picks the
 * typed getter or setter from the runtime type of the default or stored value. Doubles are held as
 * floats, so they lose precision and come back as Float rather than Double.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PrefsUtils {

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("battleGym", Context.MODE_PRIVATE);
    }

    /**
     * A null default or an unsupported type returns the default without reading anything. A stored
     * value of a different type makes the typed getter throw ClassCastException.
     */
    public static Object getValue(Context context, String key, Object defaultValue) {
        SharedPreferences prefs = getPrefs(context);
        if (defaultValue instanceof String) {
            return prefs.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return prefs.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return prefs.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Double) {
            return prefs.getFloat(key, ((Double) defaultValue).floatValue());
        } else if (defaultValue instanceof Boolean) {
            return prefs.getBoolean(key, (Boolean) defaultValue);
        }
        return defaultValue;
    }

    public static String getStringOrEmpty(Context context, String key) {
        return getPrefs(context).getString(key, "");
    }

    /**
     * A null context or any exception, such as a stored value of another type, yields an empty
     * string rather than the default.
     */
    public static String getStringOrDefault(Context context, String key, String defaultValue) {
        if (context == null) {
            return "";
        }
        try {
            return getPrefs(context).getString(key, defaultValue);
        } catch (Exception e) {
            return "";
        }
    }

    public static void remove(Context context, String key) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * Unsupported types, including null, are ignored and nothing changes. apply updates memory at
     * once and writes to disk in the background.
     */
    public static void putValue(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        if (object instanceof String) {
            editor.putString(key, (String)object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer)object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Double) {
            editor.putFloat(key, ((Double) object).floatValue());
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean)object);
        }
        editor.apply();
    }
}
