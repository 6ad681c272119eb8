// dagger.internal.Preconditions under its shortened name: b() hands on to checkNotNull(),
// a() to checkBuilderRequirement(), d() to checkNotNullFromProvides().
package y7;

import dagger.internal.Preconditions;

public final class c_2 {
    private c_2() {
    }

    public static <T> T b(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    public static <T> void a(T requirement, Class<T> clazz) {
        Preconditions.checkBuilderRequirement(requirement, clazz);
    }

    public static <T> T d(T reference) {
        return Preconditions.checkNotNullFromProvides(reference);
    }
}
