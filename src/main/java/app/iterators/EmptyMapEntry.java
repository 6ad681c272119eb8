/*
 * Provides one shared empty map entry holder, which is also a resettable iterator, through
 * INSTANCE.
 */
package app.iterators;

public class EmptyMapEntry extends app.iterators.EmptyBase implements app.collections.MapEntryHolder, app.collections.ResettableIterator {

    public static final app.collections.MapEntryHolder INSTANCE = new app.iterators.EmptyMapEntry();

    protected EmptyMapEntry () { super(); }

}
