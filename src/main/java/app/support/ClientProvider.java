package app.support;

import android.content.Context;

import app.api.ApiClient;

public abstract class ClientProvider implements y7.d_2 {

    public static ApiClient getClient(Context context) {
        // Asks AppModule.INSTANCE on every call and casts the checked result to ApiClient.
        return (ApiClient) dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideApiClient(context));
    }
}
