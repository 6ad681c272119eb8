package di;

import dagger.hilt.internal.UnsafeCasts;

/** Hilt's UnsafeCasts under the name friends.GeneratedBaseFragment calls. */
public final class ComponentCasts {
    private ComponentCasts() {
    }

    public static <T> T cast(Object instance) {
        return UnsafeCasts.unsafeCast(instance);
    }
}
