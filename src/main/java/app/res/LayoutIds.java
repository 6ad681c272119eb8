/*
 * Holds a single int resource identifier constant named resId.
 */
package app.res;

public abstract class LayoutIds {
    public static final int resId = 2131230996;
}
