package app.collections;

/**
 * An ordered iterator whose positions carry values.
 */
public interface CollectionHolder extends ValueHolder, MapEntryHolder {
}
