package app.base;

/**
 * Base of the entities a user confirms.
 */
public abstract class BaseEntity {
    private final boolean confirmed;

    protected BaseEntity(boolean isConfirmed) {
        this.confirmed = isConfirmed;
    }

    public boolean isConfirmed() {
        return confirmed;
    }
}
