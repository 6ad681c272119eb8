/*
 * Opens a named asset through the context's asset manager, wraps the stream in a
 * StreamDataProvider and registers that provider with ProviderRegistry. A missing or unreadable
 * asset stops loading with an IllegalStateException that names the asset.
 */
package app.assets;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import app.provider.ProviderInitializer;
import app.provider.ProviderRegistry;
import app.provider.StreamDataProvider;

/**
 * Initializer that reads its provider data from a file in the application assets and registers it.
 */
final class AssetLoader extends ProviderInitializer {
    private final Context context;
    private final String assetName;

    AssetLoader(Context ctx, String assetName) {
        this.context = ctx;
        this.assetName = assetName;
    }

    @Override
    protected void loadFromAssets() {
        InputStream in = null;
        StreamDataProvider aIn;
        // The finally block closes the stream whether or not the provider was built, and an error
        // while closing is ignored.
        try {
            in = this.context.getAssets().open(this.assetName);
            aIn = new StreamDataProvider(in);
        } catch(IOException ex) {
            throw new IllegalStateException(this.assetName + " missing from assets", ex);
        } finally {
            if (in != null) {
                try { in.close(); } catch (IOException ignored) {}
            }
        }

        ProviderRegistry.register(aIn);
    }
}
