/*
 * Holds a public, non-final static string holding a fully qualified class name.
 */
package app.viewmodel;

public abstract class ConstantsB {
    public static String name = "app.viewmodel.UserViewModel";
}
