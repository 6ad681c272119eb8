package app.collections;

/** A test on one item. */
public interface Predicate2<T> {
    boolean test(T item);
}
