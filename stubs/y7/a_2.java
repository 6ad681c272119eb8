// dagger.internal.DoubleCheck under its shortened name: c() hands on to provider(), so the wrapped
// provider runs once and its result is kept.
package y7;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class a_2 {
    private a_2() {
    }

    public static <T> d_2<T> c(d_2<T> delegate) {
        Provider<T> once = DoubleCheck.provider(delegate);
        return once::get;
    }
}
