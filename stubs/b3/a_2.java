// com.bumptech.glide.module.AppGlideModule under its shortened name: applyOptions() hands on to
// b(), registerComponents() to a().
package b3;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Unlike Glide's AppGlideModule, where applyOptions and registerComponents are open to overriding,
 * both are final here, so a subclass overrides b and a instead.
 */
public abstract class a_2 extends AppGlideModule {
    public void b(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);
    }

    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        b(context, builder);
    }

    public void a(Context context, Glide glide, Registry registry) {
        super.registerComponents(context, glide, registry);
    }

    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        a(context, glide, registry);
    }
}
