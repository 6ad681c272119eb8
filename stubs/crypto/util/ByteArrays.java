// crypto.util.ByteArrays: ByteArrayUtil under the names the SPHINCS+ keys call.
package crypto.util;

public abstract class ByteArrays extends ByteArrayUtil {
    public static int computeHash(byte[] data) {
        return hash(data);
    }
}
