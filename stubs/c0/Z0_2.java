// Stands in for androidx.compose.ui.graphics.RenderEffect under its shortened name: holds the real effect.
package c0;

import androidx.compose.ui.graphics.RenderEffect;

public final class Z0_2 {
    public final RenderEffect effect;

    public Z0_2(RenderEffect effect) {
        this.effect = effect;
    }
}
