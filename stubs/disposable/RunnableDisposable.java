// disposable.RunnableDisposable: RxJava's Disposable.fromRunnable (the runnable runs once, on the first dispose).
package disposable;

final class RunnableDisposable implements Disposable {
    private final io.reactivex.rxjava3.disposables.Disposable library;

    RunnableDisposable(Runnable runnable) {
        library = io.reactivex.rxjava3.disposables.Disposable.fromRunnable(runnable);
    }

    @Override
    public void dispose() {
        library.dispose();
    }

    @Override
    public boolean isDisposed() {
        return library.isDisposed();
    }
}
