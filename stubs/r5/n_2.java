// com.google.common.collect.ImmutableSet under its shortened name: B() hands on to of().
package r5;

import com.google.common.collect.ImmutableSet;

public final class n_2 {
    private n_2() {
    }

    public static <E> ImmutableSet<E> B() {
        return ImmutableSet.of();
    }
}
