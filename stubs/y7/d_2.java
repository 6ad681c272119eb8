package y7;

import dagger.internal.Provider;

// dagger.internal.Provider under its shortened name.
public interface d_2<T> extends Provider<T> {
}
