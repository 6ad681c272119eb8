package app.support;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

public abstract class ViewUtils {

    public static int dpToPx(Context context, int dp) {
        // The result is rounded to the nearest pixel: 10 dp at density 2.625 is 26.25, which gives
        // 26.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void applyDrawable(Context context, View view, int drawableRes) {
        view.setBackground(ContextCompat.getDrawable(context, drawableRes));
    }
}
