// app.collections.MapEntryHolder: Apache Commons Collections' OrderedIterator under a shortened name.
package app.collections;

import org.apache.commons.collections4.OrderedIterator;

public interface MapEntryHolder extends OrderedIterator {
}
