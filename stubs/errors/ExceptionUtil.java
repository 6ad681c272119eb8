// errors.ExceptionUtil: RxJava's ExceptionHelper.wrapOrThrow (errors rethrown unchecked).
package errors;

import io.reactivex.rxjava3.internal.util.ExceptionHelper;

public final class ExceptionUtil {
    private ExceptionUtil() {
    }

    public static RuntimeException wrap(Throwable error) {
        return ExceptionHelper.wrapOrThrow(error);
    }
}
