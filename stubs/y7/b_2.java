// dagger.internal.LazyClassKeyMap under its shortened name: b() hands on to of().
package y7;

import java.util.Map;

import dagger.internal.LazyClassKeyMap;

public final class b_2 {
    private b_2() {
    }

    public static <V> Map<Class<?>, V> b(Map<String, V> classNameKeyedMap) {
        return LazyClassKeyMap.of(classNameKeyedMap);
    }
}
