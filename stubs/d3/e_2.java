// com.bumptech.glide.request.RequestListener under its shortened name: onLoadFailed() hands on to
// a(), onResourceReady() to b().
package d3;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide leaves both callbacks abstract; here defaults forward them, so implementors write a() and
 * b().
 */
public interface e_2<R> extends RequestListener<R> {
    boolean a(GlideException e, Object model, Target<R> target, boolean isFirstResource);

    boolean b(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource);

    @Override
    default boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        return a(e, model, target, isFirstResource);
    }

    @Override
    default boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
        return b(resource, model, target, dataSource, isFirstResource);
    }
}
