/*
 * Resolves an Android color resource into a Compose color value from inside a composable call,
 * taking the context from the composition's local context.
 */
package app.support;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.core.content.ContextCompat;

public abstract class ColorUtils {

    public static final long colorResource(int resId, Composer $composer, int $changed) {
        // The start and end group calls must stay paired around the lookup.
        $composer.startReplaceableGroup(268038305);
        long color = ColorKt.Color(ContextCompat.getColor((Context) $composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()), resId));
        $composer.endReplaceableGroup();
        return color;
    }
}
