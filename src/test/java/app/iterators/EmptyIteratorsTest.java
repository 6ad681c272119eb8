/*
 * Exercises the shared empty iterators and value holders through their static instances, without
 * creating any of its own. The first test runs the same checks on five objects, each cast to
 * Iterator and then to ResettableIterator. The second test covers the ListIterator methods. The
 * third covers getValue on the two value holders.
 */
package app.iterators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.ListIterator;
import java.util.NoSuchElementException;
import org.junit.Test;

/** The empty iterators keep the iterator contracts: nothing to return, nothing to remove, reset allowed. */
public class EmptyIteratorsTest {
    @Test
    public void emptyIteratorsHaveNoElements() {
        // iterator() hands out the shared INSTANCE instead of a new object.
        assertSame(EmptyIterator.INSTANCE, EmptyIterator.iterator());
        for (java.util.Iterator<?> it : new java.util.Iterator<?>[] {EmptyIterator.ITERATOR, EmptyListIterator.LIST_ITERATOR,
                (java.util.Iterator<?>) EmptyMapEntry.INSTANCE, (java.util.Iterator<?>) EmptyDefaultValue.getInstance(),
                (java.util.Iterator<?>) EmptyCollectionValue.INSTANCE}) {
            assertFalse(it.hasNext());
            assertThrows(NoSuchElementException.class, it::next);
            assertThrows(IllegalStateException.class, it::remove);
            ((app.collections.ResettableIterator) it).reset();
        }
    }

    @Test
    public void emptyListIteratorStandsBeforeTheStartAndTakesNoChanges() {
        ListIterator<?> it = EmptyListIterator.LIST_ITERATOR;
        assertFalse(it.hasPrevious());
        assertThrows(NoSuchElementException.class, it::previous);
        // An empty list iterator stands at index 0, so its previous index is 0 - 1 = -1.
        assertEquals(0, it.nextIndex());
        assertEquals(-1, it.previousIndex());
        // The two refusals differ: add is not supported at all, while set throws
        // IllegalStateException because next or previous has returned no element.
        assertThrows(UnsupportedOperationException.class, () -> EmptyListIterator.LIST_ITERATOR.add("x"));
        assertThrows(IllegalStateException.class, () -> EmptyListIterator.LIST_ITERATOR.set("x"));
        // EmptyMapEntry answers the list-iterator method hasPrevious as well.
        assertFalse(EmptyMapEntry.INSTANCE.hasPrevious());
    }

    @Test
    public void emptyValueHoldersHaveNoValue() {
        assertThrows(IllegalStateException.class, EmptyDefaultValue.INSTANCE::getValue);
        assertThrows(IllegalStateException.class, EmptyCollectionValue.INSTANCE::getValue);
    }
}
