// Stands in for androidx.compose.ui.geometry.Size under its shortened name: a(width, height) hands on to SizeKt.Size.
package b0;

import androidx.compose.ui.geometry.SizeKt;

public final class n_2 {
    private n_2() {
    }

    public static long a(float width, float height) {
        return SizeKt.Size(width, height);
    }
}
