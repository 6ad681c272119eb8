/*
 * Provides one shared empty resettable iterator; ITERATOR and iterator() hand out that same
 * INSTANCE under the raw Iterator type.
 */
package app.iterators;

import java.util.Iterator;

public class EmptyIterator extends app.iterators.EmptyBase implements app.collections.ResettableIterator {

    public static final app.collections.ResettableIterator INSTANCE = new app.iterators.EmptyIterator();
    public static final Iterator ITERATOR = INSTANCE;

    protected EmptyIterator () { super(); }

    public static Iterator iterator() { return ITERATOR; }

}
