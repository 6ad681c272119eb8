/*
 * An abstract list item that subclasses must compare for sameness, classify by an int kind and
 * describe as text.
 */
package app.model;

public abstract class Item {

    public abstract boolean isSameAs(Item other);
    public abstract int getKind();
    @Override
    public abstract String toString();
}
