// dagger.internal.Provider under its shortened name.
package y7;

import dagger.internal.Provider;

public interface d_2<T> extends Provider<T> {
}
