/*
 * Wraps one item in a one-element unmodifiable list; a null item throws.
 */
package app.settings;

import java.util.List;

public abstract class ListUtils {
    public static List listOf(Object item) {
        return ImmutableLists.copyOf(new Object[]{item});
    }
}
