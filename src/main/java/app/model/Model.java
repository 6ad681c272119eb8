package app.model;

/**
 * Marks the app's models.
 */
public interface Model {
}
