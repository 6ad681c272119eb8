/*
 * Checks QueuedScheduler, built with a mapper that merges every worker's stream of Completables,
 * against an RxJava TestScheduler whose virtual clock the test moves by hand. Immediate work runs
 * on triggerActions, and delayed work runs once the clock passes its delay. Work disposed before
 * its time never runs, and the worker and the scheduler both report disposal.
 */
package app.rx.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.TestScheduler;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

/** Work scheduled on a QueuedScheduler runs on the wrapped scheduler when the mapper subscribes to it. */
public class QueuedSchedulerTest {
    @SuppressWarnings("unchecked")
    private static QueuedScheduler mergeAll(Scheduler delegate) {
        return new QueuedScheduler(
                workers -> Completable.merge(((Flowable<Flowable<Completable>>) workers).map(Completable::merge)), delegate);
    }

    @Test
    public void scheduledWorkRunsOnTheWrappedSchedulerInTime() {
        TestScheduler delegate = new TestScheduler();
        QueuedScheduler scheduler = mergeAll(delegate);
        Scheduler.Worker worker = scheduler.createWorker();
        List<String> ran = new ArrayList<>();

        worker.schedule(() -> ran.add("now"));
        worker.schedule(() -> ran.add("later"), 5, TimeUnit.SECONDS);
        Disposable cancelled = worker.schedule(() -> ran.add("cancelled"), 1, TimeUnit.SECONDS);
        // Disposed while the virtual clock is still at 0, before its 1-second delay is due.
        cancelled.dispose();

        // triggerActions runs only what is due at virtual time 0, which is just "now".
        delegate.triggerActions();
        assertEquals(List.of("now"), ran);
        // Moving 5 seconds passes both the 1-second and 5-second marks. Only "later" runs, because
        // the 1-second task was disposed.
        delegate.advanceTimeBy(5, TimeUnit.SECONDS);
        assertEquals(List.of("now", "later"), ran);
        assertTrue(cancelled.isDisposed());

        worker.dispose();
        assertTrue(worker.isDisposed());
        scheduler.dispose();
        assertTrue(scheduler.isDisposed());
    }
}
