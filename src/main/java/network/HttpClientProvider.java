package network;

import okhttp3.OkHttpClient;

/** The app's one OkHttp client for image downloads, which Glide's OkHttp loader shares. */
public final class HttpClientProvider {
    private static OkHttpClient client;

    private HttpClientProvider() {
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
