/*
 * Converts objects to and from JSON with one shared Gson that writes null fields and uses a
 * millisecond date pattern.
 */
package app.support;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public abstract class JsonUtils {

    private static Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
            .serializeNulls()
            .create();

    /**
     * Any parse error with the shared Gson triggers one retry with a second Gson whose date
     * pattern gives the month as text, then day, year and time; an error on the retry propagates
     * to the caller.
     */
    public static <T> T fromJson2(String json, Class<T> objectClass) {
        try {
            return getGson().fromJson(json, objectClass);
        } catch (Exception e) {
        }
        Gson gson = new GsonBuilder()
                .setDateFormat("MMM d, yyyy HH:mm:ss")
                .serializeNulls()
                .create();
        return gson.fromJson(json, objectClass);
    }

    public static <T> T fromJson(String json, Class<T> objectClass) {
        return fromJson2(json, objectClass);
    }

    /**
     * Dates are always written with the shared millisecond pattern, so the output reads back on
     * fromJson2's first attempt.
     */
    public static String toJson2(Object object) {
        return getGson().toJson(object);
    }

    public static String toJson(Object object) {
        return toJson2(object);
    }

    /**
     * Returns null instead of throwing when parsing fails, and parses only with the shared date
     * pattern.
     */
    public static <T> List<T> fromJsonList(String json, Class<T> instanceClass) {
        List<T> list = null;
        try {
            Type type = TypeToken.getParameterized(List.class, instanceClass).getType();
            list = gson.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    private static Gson getGson() {
        return gson;
    }
}
