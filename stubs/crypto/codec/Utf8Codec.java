// crypto.codec.Utf8Codec: hands on to Bouncy Castle's UTF8 transcoder.
package crypto.codec;

import org.bouncycastle.util.encoders.UTF8;

public abstract class Utf8Codec {
    /** Decodes UTF-8 into chars; returns the number of chars written, or -1 for malformed input. */
    public static int decode(byte[] utf8, char[] utf16) {
        return UTF8.transcodeToUTF16(utf8, utf16);
    }
}
