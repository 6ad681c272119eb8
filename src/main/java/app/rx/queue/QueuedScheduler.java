package app.rx.queue;

import io.reactivex.rxjava3.disposables.Disposable;

import errors.ExceptionUtil;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Scheduler;

import processor.Subject;
import processor.SubjectFactory;

import signal.Mapper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Wraps an existing {@link Scheduler}. The task streams of the created workers
 * are queued and handed to the provided {@link Mapper}, whose resulting
 * {@link Completable} drives their execution on the wrapped {@link Scheduler}.
 */
public class QueuedScheduler extends Scheduler implements Disposable {


    /** State of a task that has not been scheduled yet. */
    static final Disposable EMPTY_DISPOSABLE = new EmptyDisposable();

    /** State of a task that has been disposed. */
    static final Disposable DISPOSED = Disposable.disposed();

    /** The delegate scheduler. */
    private final Scheduler delegate;

    /** The task queue. */
    private final Subject queue;

    /** The active subscription to the queue. */
    private Disposable connection;

    public QueuedScheduler(final Mapper task, final Scheduler delegate) {
        this.delegate = delegate;
        // Concurrent createWorker calls all push into this serialized view of the queue.
        queue = SubjectFactory.create().serialized();

        try {
            // The mapper receives the stream of per-worker task streams and must return a
            // Completable, or the cast throws. Subscribing here starts execution, and any failure
            // is rethrown unchecked through ExceptionUtil.wrap.
            connection = ((Completable)task.apply(queue)).subscribe();
        } catch (Throwable ex) {
            throw ExceptionUtil.wrap(ex);
        }
    }

    @Override
    public Scheduler.Worker createWorker() {
        Scheduler.Worker w = delegate.createWorker();
        Subject pl = SubjectFactory.create().serialized();

        // Each task this worker receives becomes a Completable bound to the delegate worker w. The
        // mapper decides when each one is subscribed and run.
        Flowable serializedTasks = pl.map(new TaskMapper(w));
        QueuedWorker qw = new QueuedWorker(pl, w);
        queue.onNext(serializedTasks);

        return qw;
    }

    @Override
    public void dispose() {
        // Only the queue subscription is cancelled here. Workers already created stay open until
        // they are disposed themselves.
        connection.dispose();
    }

    @Override
    public boolean isDisposed() {
        return connection.isDisposed();
    }

    /**
     * Placeholder state of a task that has not been scheduled yet.
     */
    static final class EmptyDisposable implements Disposable {
        @Override
        public void dispose() {
        }

        @Override
        public boolean isDisposed() {
            return false;
        }

    }

    /**
     * Maps a SchedulingTask into a Completable that subscribes to
     * the scheduling task and has the scheduling task scheduled on the
     * wrapped Worker.
     */
    static final class TaskMapper implements Mapper {

        final Scheduler.Worker worker;

        TaskMapper(Scheduler.Worker worker) {
            this.worker = worker;
        }

        public Completable toCompletable(SchedulingTask t) {
            return new ScheduledCompletable(t);
        }

        @Override
        public Object apply(Object t) {
            return toCompletable((SchedulingTask)t);
        }

        final class ScheduledCompletable extends Completable {
            final SchedulingTask task;

            ScheduledCompletable(SchedulingTask t) {
                this.task = t;
            }

            @Override
            protected void subscribeActual(CompletableObserver o) {
                // The task is handed over as the subscription before it is scheduled. Disposing
                // the Completable then disposes the task, whether or not it has been scheduled
                // yet.
                o.onSubscribe(task);
                task.scheduleTask(worker, o);
            }

        }
    }

    /**
     * Wraps a Runnable and its associated CompletableObserver.
     */
    static class CompletingRunnable implements Runnable {

        final Runnable action;

        final CompletableObserver observer;

        CompletingRunnable(Runnable action, CompletableObserver observer) {
            this.action = action;
            this.observer = observer;
        }

        @Override
        public void run() {
            try {
                action.run();
            } finally {
                // The observer completes in finally, so a throwing action still completes its
                // Completable. The exception still propagates to the delegate worker.
                observer.onComplete();
            }
        }

    }

    /**
     * Superclass implementing common aspects of deferred tasks.
     */
    abstract static class SchedulingTask extends AtomicReference implements Disposable {

        SchedulingTask() {
            // EMPTY_DISPOSABLE marks a task that has not been scheduled yet, and its isDisposed is
            // false.
            super(EMPTY_DISPOSABLE);
        }

        /**
         * A task is scheduled at most once, and only from the EMPTY state. A task disposed before
         * this point never runs, and its observer is not completed.
         */
        void scheduleTask(Scheduler.Worker worker, CompletableObserver observer) {
            Disposable d = (Disposable)get();
            if (d == DISPOSED) {
                return;
            }
            if (d != EMPTY_DISPOSABLE) {
                return;
            }


            Disposable m = scheduleOn(worker, observer);

            // The CAS fails only if dispose swapped in DISPOSED after the check above. In that
            // case the work just scheduled is cancelled.
            if (!compareAndSet(EMPTY_DISPOSABLE, m)) {
                // the task was disposed in the meantime
                m.dispose();
            }
        }

        protected abstract Disposable scheduleOn(Scheduler.Worker worker, CompletableObserver observer);

        @Override
        public void dispose() {
            ((Disposable)getAndSet(DISPOSED)).dispose();
        }

        @Override
        public boolean isDisposed() {
            // Once scheduled, this reports the delegate's disposable. After dispose it reports
            // DISPOSED.
            return ((Disposable)get()).isDisposed();
        }

    }

    /**
     * Executes a Runnable without delay on the wrapped Worker.
     */
    static class ImmediateTask extends SchedulingTask {

        private final Runnable action;

        ImmediateTask(Runnable action) {
            this.action = action;
        }

        @Override
        protected Disposable scheduleOn(Scheduler.Worker worker, CompletableObserver observer) {
            return worker.schedule(new CompletingRunnable(action, observer));
        }
    }

    /**
     * Executes a Runnable delayed on the wrapped Worker.
     */
    static class DelayedTask extends SchedulingTask {

        private final Runnable action;

        private final long delay;

        private final TimeUnit unit;

        DelayedTask(Runnable action, long delay, TimeUnit unit) {
            this.action = action;
            this.delay = delay;
            this.unit = unit;
        }

        @Override
        protected Disposable scheduleOn(Scheduler.Worker worker, CompletableObserver observer) {
            return worker.schedule(new CompletingRunnable(action, observer), delay, unit);
        }
    }


    /**
     * The Worker wrapper that queues its tasks on its own queue and
     * completes that queue when disposed.
     */
    static final class QueuedWorker extends Scheduler.Worker {

        private final Subject queue;

        private final Scheduler.Worker worker;

        private final AtomicBoolean disposed;

        QueuedWorker(Subject queue, Scheduler.Worker worker) {
            this.queue = queue;
            this.worker = worker;
            this.disposed = new AtomicBoolean();
        }

        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            // The task is only queued here. The returned handle cancels it both before and after
            // it reaches the delegate worker.
            DelayedTask t = new DelayedTask(run, delay, unit);

            queue.onNext(t);

            return t;
        }

        @Override
        public Disposable schedule(Runnable run) {
            // The task is queued, not run. The returned handle stays valid before and after
            // scheduling.
            ImmediateTask t = new ImmediateTask(run);

            queue.onNext(t);

            return t;
        }

        @Override
        public void dispose() {
            // The CAS makes completion and delegate disposal happen once. Completing the queue
            // ends this worker's task stream in the scheduler's queue.
            if (disposed.compareAndSet(false, true)) {
                queue.onComplete();
                worker.dispose();
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed.get();
        }

    }
}
