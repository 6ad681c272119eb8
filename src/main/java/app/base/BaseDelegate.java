package app.base;

/**
 * Base of the screen delegates.
 */
public class BaseDelegate {
}
