/*
 * Plugs into Glide setup by overriding two hooks of its base class: b simply defers to the parent,
 * while a swaps in a loader built from HttpClientProvider's client for GlideUrl-to-InputStream
 * loads.
 */
package dalsavia.com.weltelix.Glide;

import com.bumptech.glide.load.model.GlideUrl;

import android.content.Context;

import b3.a_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import java.io.InputStream;

import network.HttpClientProvider;

public class MyGlideModule extends a_2 {
    @Override
    public void b(Context context, GlideBuilder glideBuilder) {
        // Adds nothing to the parent's behaviour; it only forwards the context and builder.
        super.b(context, glideBuilder);
    }

    // Routes Glide's remote loads through the app's shared OkHttp client.
    @Override
    public void a(Context context, Glide glide, Registry registry) {
        // replace, unlike append, removes loaders already registered for this model and data pair,
        // so only this factory serves GlideUrl requests.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(HttpClientProvider.getClient()));
    }
}
