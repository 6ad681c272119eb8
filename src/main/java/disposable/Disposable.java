/*
 * fromRunnable wraps a non-null Runnable in a RunnableDisposable; empty returns the shared
 * EmptyDisposable instance.
 */
package disposable;

import internal.EmptyDisposable;

import java.util.Objects;

public interface Disposable {
    static Disposable fromRunnable(Runnable runnable) {
        Objects.requireNonNull(runnable, "run is null");
        return new RunnableDisposable(runnable);
    }

    static Disposable empty() {
        return EmptyDisposable.INSTANCE;
    }

    void dispose();

    boolean isDisposed();
}
