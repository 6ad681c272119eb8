/*
 * Base for empty holders: getValue always throws IllegalStateException.
 */
package app.iterators;

public abstract class EmptyValueHolder extends EmptyBase {

    public Object getValue() {
        throw new IllegalStateException("Iterator contains no elements");
    }

}
