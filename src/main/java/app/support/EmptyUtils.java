/*
 * Declares an abstract utility class with no members or behavior.
 */
package app.support;

public abstract class EmptyUtils {
}
