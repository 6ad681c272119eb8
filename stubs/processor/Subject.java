// processor.Subject: an RxJava FlowableProcessor that hands every signal on to the library processor it wraps.
package processor;

import io.reactivex.rxjava3.processors.FlowableProcessor;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class Subject extends FlowableProcessor<Object> {
    private final FlowableProcessor<Object> actual;

    Subject(FlowableProcessor<Object> actual) {
        this.actual = actual;
    }

    /** A view of this subject whose onNext, onError and onComplete may be called from several threads. */
    public Subject serialized() {
        return new Subject(actual.toSerialized());
    }

    @Override
    protected void subscribeActual(Subscriber<? super Object> subscriber) {
        actual.subscribe(subscriber);
    }

    @Override
    public void onSubscribe(Subscription subscription) {
        actual.onSubscribe(subscription);
    }

    @Override
    public void onNext(Object value) {
        actual.onNext(value);
    }

    @Override
    public void onError(Throwable error) {
        actual.onError(error);
    }

    @Override
    public void onComplete() {
        actual.onComplete();
    }

    @Override
    public boolean hasSubscribers() {
        return actual.hasSubscribers();
    }

    @Override
    public boolean hasThrowable() {
        return actual.hasThrowable();
    }

    @Override
    public boolean hasComplete() {
        return actual.hasComplete();
    }

    @Override
    public Throwable getThrowable() {
        return actual.getThrowable();
    }
}
