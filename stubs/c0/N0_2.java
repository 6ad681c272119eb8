// Stands in for androidx.compose.ui.graphics.Outline under its shortened name: each nested class wraps the real
// Outline kind (b_2 Rectangle, a_2 Generic, c_2 Rounded) and hands its parts on.
package c0;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.Path;

import b0.k_2;

public abstract class N0_2 {
    private N0_2() {
    }

    public static final class b_2 extends N0_2 {
        private final Outline.Rectangle outline;

        public b_2(Outline.Rectangle outline) {
            this.outline = outline;
        }

        public Rect b() {
            return outline.getRect();
        }
    }

    public static final class a_2 extends N0_2 {
        private final Outline.Generic outline;

        public a_2(Outline.Generic outline) {
            this.outline = outline;
        }

        public Path b() {
            return outline.getPath();
        }
    }

    public static final class c_2 extends N0_2 {
        private final Outline.Rounded outline;

        public c_2(Outline.Rounded outline) {
            this.outline = outline;
        }

        public k_2 b() {
            return new k_2(outline.getRoundRect());
        }

        public Path c() {
            return outline.getRoundRectPath$ui_graphics_release();
        }
    }
}
