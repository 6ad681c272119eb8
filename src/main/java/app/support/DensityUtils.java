/*
 * Provides small wrappers that set an image, or a background drawable, on a view. Both background
 * calls end in ViewUtils.applyDrawable.
 */
package app.support;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public abstract class DensityUtils {

    public static void setImage(ImageView imageView, int drawableRes) {
        imageView.setImageResource(drawableRes);
    }

    public static void setBackground(Context context, View view, int drawableRes) {
        ViewUtils.applyDrawable(context, view, drawableRes);
    }

    public static void setBackgroundResource(Context context, View view, int drawableRes) {
        setBackground(context, view, drawableRes);
    }
}
