// app.collections.ResettableIterator: Apache Commons Collections' ResettableIterator.
package app.collections;

public interface ResettableIterator extends org.apache.commons.collections4.ResettableIterator {
}
