/*
 * Provides one shared empty resettable list iterator, exposed as INSTANCE and, as the same object,
 * as LIST_ITERATOR.
 */
package app.iterators;

import java.util.ListIterator;

public class EmptyListIterator extends app.iterators.EmptyBase implements app.collections.ResettableListIterator {

    public static final app.collections.ResettableListIterator INSTANCE = new app.iterators.EmptyListIterator();
    public static final ListIterator LIST_ITERATOR = INSTANCE;

    protected EmptyListIterator() { super(); }

}
