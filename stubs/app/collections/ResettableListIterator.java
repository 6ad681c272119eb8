// app.collections.ResettableListIterator: Apache Commons Collections' ResettableListIterator.
package app.collections;

public interface ResettableListIterator extends org.apache.commons.collections4.ResettableListIterator, ResettableIterator {
}
