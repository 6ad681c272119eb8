package injection;

import dagger.hilt.internal.Preconditions;

/** Hilt's Preconditions.checkState for the generated fragment bases. */
public final class Checks {
    private Checks() {
    }

    public static void checkState(boolean expression, String message) {
        Preconditions.checkState(expression, message);
    }
}
