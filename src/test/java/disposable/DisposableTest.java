/*
 * Checks that a runnable-backed Disposable stays undisposed until disposed and runs its runnable
 * once across repeated dispose calls.
 */
package disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

/** A disposable from a runnable runs it on the first dispose only. */
public class DisposableTest {
    @Test
    public void runnableRunsOnFirstDisposeOnly() {
        AtomicInteger runs = new AtomicInteger();
        Disposable d = Disposable.fromRunnable(runs::incrementAndGet);
        assertFalse(d.isDisposed());
        d.dispose();
        // The second call must not run the runnable again, so the counter stays at 1.
        d.dispose();
        assertTrue(d.isDisposed());
        assertEquals(1, runs.get());

        // A null runnable is refused when the Disposable is created, before any dispose call.
        assertThrows(NullPointerException.class, () -> Disposable.fromRunnable(null));
    }
}
