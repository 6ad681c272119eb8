// processor.SubjectFactory: creates Subjects on RxJava's UnicastProcessor.
package processor;

import io.reactivex.rxjava3.processors.UnicastProcessor;

public final class SubjectFactory {
    private SubjectFactory() {
    }

    public static Subject create() {
        return new Subject(UnicastProcessor.create());
    }
}
