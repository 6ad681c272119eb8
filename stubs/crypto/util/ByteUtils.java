// crypto.util.ByteUtils: ArrayUtil's copies plus Bouncy Castle's Arrays.copyOfRange.
package crypto.util;

import org.bouncycastle.util.Arrays;

public abstract class ByteUtils extends ArrayUtil {
    public static byte[] copyRange(byte[] data, int from, int to) {
        return Arrays.copyOfRange(data, from, to);
    }
}
