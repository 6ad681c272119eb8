/*
 * Provides one shared empty value holder; getInstance returns that same INSTANCE, and the
 * inherited getValue throws.
 */
package app.iterators;

public class EmptyDefaultValue extends app.iterators.EmptyValueHolder implements app.collections.ValueHolder, app.collections.ResettableIterator {

    public static final app.collections.ValueHolder INSTANCE = new app.iterators.EmptyDefaultValue();

    protected EmptyDefaultValue () { super(); }

    public static app.collections.ValueHolder getInstance() { return INSTANCE; }

}
