/*
 * Reads one value from the config.properties file in the app's assets, returning an empty string
 * when the context is null or the file cannot be opened or read.
 */
package app.support;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public abstract class ConfigReader {

    public static String readConfigProperty(Context context, String propertyName) {
        if (context == null) {
            return "";
        }

        AssetManager am = context.getAssets();
        String value = "";
        Properties properties = new Properties();

        try (InputStream in = am.open("config.properties")) {
            properties.load(in);
            // Properties.getProperty returns null for a key that is not in the file, so callers
            // can get null here as well as an empty string.
            value = properties.getProperty(propertyName);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return value;
    }
}
