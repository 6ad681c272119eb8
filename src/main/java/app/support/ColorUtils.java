package app.support;

import android.content.Context;

import androidx.core.content.ContextCompat;

public abstract class ColorUtils {

    /**
     * Returns the color resource resId as a long color value for composable code.
     */
    public static final long colorResource(int resId, J.m_2 $composer, int $changed) {
        $composer.P(268038305);
        long color = c0.u0_2.b(ContextCompat.getColor((Context) $composer.Q(androidx.compose.ui.platform.K_2.g()), resId));
        $composer.F();
        return color;
    }
}
