package injection;

import dagger.hilt.internal.UnsafeCasts;

/** Hilt's UnsafeCasts for the generated fragment bases. */
public final class Casts {
    private Casts() {
    }

    public static <T> T unsafeCast(Object instance) {
        return UnsafeCasts.unsafeCast(instance);
    }
}
