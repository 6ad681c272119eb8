package app.flags;

/**
 * Screen flags.
 */
public final class Flags {
    private Flags() {
    }

    /** The flags a screen starts with: none. */
    public static int getDefault() {
        return 0;
    }
}
