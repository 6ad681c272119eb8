// Stands in for androidx.compose.ui.geometry.Offset under its shortened name: a(x, y) hands on to OffsetKt.Offset.
package b0;

import androidx.compose.ui.geometry.OffsetKt;

public final class h_2 {
    private h_2() {
    }

    public static long a(float x, float y) {
        return OffsetKt.Offset(x, y);
    }
}
