// com.google.common.collect.ImmutableMap under its shortened name: g() and i() hand on to of().
package r5;

import com.google.common.collect.ImmutableMap;

public final class l_2 {
    private l_2() {
    }

    public static <K, V> ImmutableMap<K, V> g() {
        return ImmutableMap.of();
    }

    public static <K, V> ImmutableMap<K, V> i(K k1, V v1, K k2, V v2) {
        return ImmutableMap.of(k1, v1, k2, v2);
    }
}
