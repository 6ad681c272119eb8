// dagger.hilt.internal.UnsafeCasts under its shortened name: a() hands on to unsafeCast().
package x7;

import dagger.hilt.internal.UnsafeCasts;

public final class d_2 {
    private d_2() {
    }

    public static <T> T a(Object instance) {
        return UnsafeCasts.unsafeCast(instance);
    }
}
