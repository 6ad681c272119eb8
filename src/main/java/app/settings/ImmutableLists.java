package app.settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public abstract class ImmutableLists {
    // Copies the items into an unmodifiable list, rejecting null elements
    public static List copyOf(Object[] items) {
        ArrayList list = new ArrayList<>(items.length);
        for (Object item : items) {
            // A single null element aborts the whole copy, so no partial list is returned.
            list.add(Objects.requireNonNull(item));
        }

        return Collections.unmodifiableList(list);
    }
}
