package app.network;

import android.content.Context;

import app.api.ApiClient;
import app.support.ConfigReader;

/** Builds a Retrofit service for the reverse geocoding host of the OSM_BASE_URL setting. */
public abstract class ServiceFactory {

    public static <T> T create(Context context, Class<T> service) {
        return ApiClient.createRetrofit(ConfigReader.readConfigProperty(context, "OSM_BASE_URL"), null).create(service);
    }
}
