/*
 * Builds a five-item FilterableDataList and walks one instance through several ranges and the
 * unfiltered switch, checking the count and item lookups after each step. Each call replaces the
 * previous state, so the order of the steps matters.
 */
package app.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;
import org.junit.Test;

/** A FilterableDataList shows its inclusive range, or the whole list when unfiltered or the range is invalid. */
public class FilterableDataListTest {
    @Test
    public void rangeIsInclusiveAndInvalidRangesTurnFilteringOff() {
        // The empty braces declare an anonymous subclass of FilterableDataList.
        FilterableDataList list = new FilterableDataList(List.of("a", "b", "c", "d", "e")) { };
        // The range 1 to 3 is inclusive: three items, b to d; a position past them returns null.
        list.setRange(1, 3);
        assertEquals(3, list.getCount());
        assertEquals("b", list.getItem(0));
        assertEquals("d", list.getItem(2));
        assertNull(list.getItem(3));

        list.setUnfiltered(true);
        assertEquals(5, list.getCount());
        list.setUnfiltered(false);
        assertEquals(3, list.getCount());

        // End index 5 is past the last index 4, so the range is invalid and the whole list shows.
        list.setRange(3, 5);
        assertEquals(5, list.getCount());
        list.setRange(4, 4);
        assertEquals("e", list.getItem(0));
        // A start after the end is also invalid and shows all five items.
        list.setRange(3, 2);
        assertEquals(5, list.getCount());
        assertEquals(5, list.getSourceCount());
    }
}
