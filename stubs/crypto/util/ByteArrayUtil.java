// crypto.util.ByteArrayUtil: the comparing calls of Bouncy Castle's Arrays.
package crypto.util;

import org.bouncycastle.util.Arrays;

public abstract class ByteArrayUtil {
    public static boolean areEqual(byte[] a, byte[] b) {
        return Arrays.areEqual(a, b);
    }

    public static int hash(byte[] data) {
        return Arrays.hashCode(data);
    }
}
