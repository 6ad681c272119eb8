package app.collections;

import java.util.Iterator;

public abstract class CollectionUtils {

    /** The first item the predicate accepts, or null when none does. */
    public static <T> T find(Iterator<T> iterator, Predicate2<? super T> predicate) {
        while (iterator.hasNext()) {
            T item = iterator.next();
            if (predicate.test(item)) {
                return item;
            }
        }
        return null;
    }
}
