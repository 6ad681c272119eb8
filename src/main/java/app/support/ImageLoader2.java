/*
 * Loads images into ImageViews with Glide from drawable resources, GIF resources or URLs, using
 * shared placeholder and error drawables. Every method does nothing when the context is null. The
 * methods differ in how they scale the image (crop, inside, or a fixed override size). They also
 * differ in how they treat an empty URL: loadThumbnail and loadImageWithTransform then load the
 * placeholder drawable itself.
 */
package app.support;

import app.imaging.ImageOptions;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import dalsavia.com.weltelix.R;

public abstract class ImageLoader2 {


    /**
     * Center-crops the resource to fill the view, showing the placeholder while it loads and the
     * error drawable if the load fails.
     */
    public static void loadResourceImage(Context context, int resourceId, ImageView imageView) {
        if (context == null) {
            return;
        }

        com.bumptech.glide.Glide.with(context)
                .load(resourceId)
                .placeholder(R.drawable.default_image_placeholder)
                .error(R.drawable.default_image_error)
                .centerCrop()
                .into(imageView);
    }

    public static void loadAnimatedImage(Context context, int gifResourceId, ImageView imageView) {
        if (context == null){
            return;
        }

        // The loading drawable is set and started by hand first, because a frame animation does
        // not run until start() is called; the same drawable is also Glide's placeholder.
        imageView.setImageResource(R.drawable.default_loading);
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animatable = (AnimationDrawable) drawable;
            animatable.start();
        }

        com.bumptech.glide.Glide.with(context)
                .load(gifResourceId)
                .placeholder(R.drawable.default_loading)
                .error(R.drawable.default_image_error)
                .centerCrop()
                .into(imageView);
    }

    public static void loadUrlImage(Context context, String url, ImageView imageView) {
        if (context == null) {
            return;
        }

        com.bumptech.glide.Glide.with(context)
                .load(url)
                .placeholder(R.drawable.default_image_placeholder)
                .error(R.drawable.default_image_error)
                .fitCenter()
                .centerCrop()
                .into(imageView);
    }

    /**
     * Width and height are pixel sizes passed to Glide's override, which uses them in place of the
     * view's measured size.
     */
    public static void loadUrlImageResized(Context context, String url, ImageView imageView, int width, int height) {
        if (context == null) {
            return;
        }

        com.bumptech.glide.Glide.with(context)
                .load(url)
                .placeholder(R.drawable.default_image_placeholder)
                .error(R.drawable.default_image_error)
                .override(width, height)
                .into(imageView);
    }

    public static void loadThumbnail(Context context, String url, ImageView imageView) {
        if (context == null) {
            return;
        }

        // A null or empty URL loads the placeholder drawable instead, cached as a local image. A
        // real URL is decoded as a square of the default thumbnail size and cached with the
        // remote-image strategy.
        if (url != null && !url.isEmpty()) {
            int size = context.getResources().getDimensionPixelSize(R.dimen.default_thumbnail_size);
            com.bumptech.glide.Glide.with(context)
                    .load(url)
                    .placeholder(R.drawable.default_image_placeholder)
                    .error(R.drawable.default_image_error)
                    .centerInside()
                    .override(size, size)
                    .diskCacheStrategy(ImageOptions.FOR_REMOTE_IMAGE)
                    .into(imageView);
        } else {
            com.bumptech.glide.Glide.with(context)
                    .load(R.drawable.default_image_placeholder)
                    .placeholder(R.drawable.default_image_placeholder)
                    .error(R.drawable.default_image_error)
                    .centerInside()
                    .diskCacheStrategy(ImageOptions.FOR_LOCAL_IMAGE)
                    .into(imageView);
        }
    }

    /**
     * The listener is attached only when the URL is non-empty, and it receives Glide's success or
     * failure callback for that request.
     */
    public static void loadImageWithTransform(Context context, String url, ImageView imageView,
                                              com.bumptech.glide.request.RequestListener<Drawable> transformation,
                                              boolean diskCacheStrategy) {
        if (context == null) {
            return;
        }

        if (url != null && !url.isEmpty()) {
            com.bumptech.glide.Glide.with(context)
                    .load(url)
                    .placeholder(R.drawable.default_image_placeholder)
                    .error(R.drawable.default_image_error)
                    .centerInside()
                    .listener(transformation)
                    .into(imageView);
        } else {
            com.bumptech.glide.Glide.with(context)
                    .load(R.drawable.default_image_placeholder)
                    .placeholder(R.drawable.default_image_placeholder)
                    .error(R.drawable.default_image_error)
                    .centerInside()
                    .into(imageView);
        }

    }
}
