/*
 * Thin static wrappers over Integer.numberOfLeadingZeros and int autoboxing.
 */
package crypto.util;

public abstract class IntUtils {
    public static int numberOfLeadingZeros(int i)
    {
        return Integer.numberOfLeadingZeros(i);
    }
    public static Integer box(int i)
    {
        return i;
    }
}
