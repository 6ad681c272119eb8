package app.collections;

/**
 * An iterator position that carries a value.
 */
public interface ValueHolder {
    Object getValue();
}
