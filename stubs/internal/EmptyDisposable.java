// internal.EmptyDisposable: RxJava's internal EmptyDisposable (an enum, so not extended), for disposable.Disposable.
package internal;

import disposable.Disposable;

public enum EmptyDisposable implements Disposable {
    INSTANCE;

    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return true;
    }
}
