// crypto.util.ArrayUtil: the copying calls of Bouncy Castle's Arrays.
package crypto.util;

import org.bouncycastle.util.Arrays;

public abstract class ArrayUtil {
    public static byte[] copy(byte[] data) {
        return Arrays.clone(data);
    }

    public static short[] copy(short[] data) {
        return Arrays.clone(data);
    }
}
