package app.imaging;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** How loaded images are kept on disk: remote ones are cached, the app's own resources are not. */
public final class ImageOptions {
    public static final DiskCacheStrategy FOR_REMOTE_IMAGE = DiskCacheStrategy.AUTOMATIC;
    public static final DiskCacheStrategy FOR_LOCAL_IMAGE = DiskCacheStrategy.NONE;

    private ImageOptions() {
    }
}
