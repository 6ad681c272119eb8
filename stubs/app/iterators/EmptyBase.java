// app.iterators.EmptyBase: Apache Commons Collections' empty iterator base (its AbstractEmptyIterator is package-private,
// so this extends the public EmptyIterator, which adds nothing to it).
package app.iterators;

import org.apache.commons.collections4.iterators.EmptyIterator;

public abstract class EmptyBase extends EmptyIterator {
    protected EmptyBase() {
        super();
    }
}
