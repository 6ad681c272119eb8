/*
 * Provides one shared empty collection holder through INSTANCE; the protected constructor still
 * allows subclasses.
 */
package app.iterators;

public class EmptyCollectionValue extends app.iterators.EmptyValueHolder implements app.collections.CollectionHolder, app.collections.ResettableIterator {

    public static final app.collections.CollectionHolder INSTANCE = new app.iterators.EmptyCollectionValue();

    protected EmptyCollectionValue() { super(); }

}
