package app.support;

import app.imaging.ImageOptions;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import dalsavia.com.weltelix.R;

/**
 * Glide-based helpers. Each one returns without loading when context is null.
 */
public abstract class ImageLoader2 {


    public static void loadResourceImage(Context context, int resourceId, ImageView imageView) {
        if (context == null) {
            return;
        }

        com.bumptech.glide.c_2.t(context)
                .s(resourceId)
                .X(R.drawable.default_image_placeholder)
                .j(R.drawable.default_image_error)
                .c()
                .A0(imageView);
    }

    /**
     * Starts the loading animation on the view before Glide begins. The check skips starting it
     * when that drawable is not an AnimationDrawable.
     */
    public static void loadAnimatedImage(Context context, int gifResourceId, ImageView imageView) {
        if (context == null){
            return;
        }

        imageView.setImageResource(R.drawable.default_loading);
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animatable = (AnimationDrawable) drawable;
            animatable.start();
        }

        com.bumptech.glide.c_2.t(context)
                .s(gifResourceId)
                .X(R.drawable.default_loading)
                .j(R.drawable.default_image_error)
                .c()
                .A0(imageView);
    }

    public static void loadUrlImage(Context context, String url, ImageView imageView) {
        if (context == null) {
            return;
        }

        com.bumptech.glide.c_2.t(context)
                .t(url)
                .X(R.drawable.default_image_placeholder)
                .j(R.drawable.default_image_error)
                .k()
                .c()
                .A0(imageView);
    }

    /**
     * The given width and height are passed on unchanged.
     */
    public static void loadUrlImageResized(Context context, String url, ImageView imageView, int width, int height) {
        if (context == null) {
            return;
        }

        com.bumptech.glide.c_2.t(context)
                .t(url)
                .X(R.drawable.default_image_placeholder)
                .j(R.drawable.default_image_error)
                .W(width, height)
                .A0(imageView);
    }

    /**
     * The thumbnail is square, using the pixel size of default_thumbnail_size. A null or empty url
     * loads the placeholder resource with local-image options instead.
     */
    public static void loadThumbnail(Context context, String url, ImageView imageView) {
        if (context == null) {
            return;
        }

        if (url != null && !url.isEmpty()) {
            int size = context.getResources().getDimensionPixelSize(R.dimen.default_thumbnail_size);
            com.bumptech.glide.c_2.t(context)
                    .t(url)
                    .X(R.drawable.default_image_placeholder)
                    .j(R.drawable.default_image_error)
                    .d()
                    .W(size, size)
                    .h(ImageOptions.FOR_REMOTE_IMAGE)
                    .A0(imageView);
        } else {
            com.bumptech.glide.c_2.t(context)
                    .s(R.drawable.default_image_placeholder)
                    .X(R.drawable.default_image_placeholder)
                    .j(R.drawable.default_image_error)
                    .d()
                    .h(ImageOptions.FOR_LOCAL_IMAGE)
                    .A0(imageView);
        }
    }

    /**
     * The transformation is applied only when a url is present.
     */
    public static void loadImageWithTransform(Context context, String url, ImageView imageView,
                                              app.transforms.ImageTransformation transformation,
                                              boolean diskCacheStrategy) {
        if (context == null) {
            return;
        }

        if (url != null && !url.isEmpty()) {
            com.bumptech.glide.c_2.t(context)
                    .t(url)
                    .X(R.drawable.default_image_placeholder)
                    .j(R.drawable.default_image_error)
                    .d()
                    .C0(transformation)
                    .A0(imageView);
        } else {
            // Without a url the placeholder is shown untransformed.
            com.bumptech.glide.c_2.t(context)
                    .s(R.drawable.default_image_placeholder)
                    .X(R.drawable.default_image_placeholder)
                    .j(R.drawable.default_image_error)
                    .d()
                    .A0(imageView);
        }

    }
}
