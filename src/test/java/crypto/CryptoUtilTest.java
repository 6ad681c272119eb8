/*
 * Checks the byte packing of Pack and the string helpers of Strings, and that PublicKeyEntry and
 * PrivateKeyEntry give back each byte array they were built with.
 */
package crypto;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import crypto.keys.KeyParams;
import crypto.keys.PrivateKeyEntry;
import crypto.keys.PublicKeyEntry;
import crypto.util.Pack;
import crypto.util.Strings;
import org.junit.Test;

/** The byte packing, string and key-part helpers that the key classes rest on. */
public class CryptoUtilTest {
    @Test
    public void packWritesBothByteOrdersAndReadsThemBack() {
        byte[] buf = new byte[16];
        // Big-endian puts the most significant byte first: 0x01020304 becomes 1, 2, 3, 4.
        Pack.writeIntBigEndian(0x01020304, buf, 0);
        assertArrayEquals(new byte[] {1, 2, 3, 4}, java.util.Arrays.copyOf(buf, 4));
        assertEquals(0x01020304, Pack.readIntBigEndian(buf, 0));
        // Little-endian puts the low byte 0x01 first, at buf[4]; the sign bit set in 0x80000001
        // must survive the read.
        Pack.writeIntLittleEndian(0x80000001, buf, 4);
        assertEquals(1, buf[4]);
        assertEquals(0x80000001, Pack.readIntLittleEndian(buf, 4));

        // A long with its top bit set, so its first byte is 0x88 big-endian and 0x11
        // little-endian.
        long value = 0x8877665544332211L;
        Pack.writeLongBigEndian(value, buf, 0);
        assertEquals((byte) 0x88, buf[0]);
        assertEquals(value, Pack.readLongBigEndian(buf, 0));
        Pack.writeLongLittleEndian(value, buf, 0);
        assertEquals(0x11, buf[0]);
        assertEquals(value, Pack.readLongLittleEndian(buf, 0));

        // Writes two longs starting at index 1, so 7 is skipped and 1 and -2 land at bytes 0 and
        // 8.
        Pack.writeLongsLittleEndian(new long[] {7, 1, -2}, 1, 2, buf, 0);
        assertEquals(1, Pack.readLongLittleEndian(buf, 0));
        assertEquals(-2, Pack.readLongLittleEndian(buf, 8));

        Pack.writeShortLittleEndian((short) 0xBEEF, buf, 0);
        assertEquals((short) 0xBEEF, Pack.readShortLittleEndian(buf, 0));
        Pack.writeShortBigEndian((short) 0xBEEF, buf, 0);
        assertEquals((byte) 0xBE, buf[0]);
    }

    @Test
    public void stringsDecodeUtf8AndKeepBytesAndAsciiCase() {
        assertEquals("Grüße €", Strings.utf8ToString("Grüße €".getBytes(UTF_8)));
        // A lone 0xC3 starts a two-byte UTF-8 sequence that never ends, so it is rejected.
        assertThrows(IllegalArgumentException.class, () -> Strings.utf8ToString(new byte[] {(byte) 0xC3}));

        byte[] latin = {'A', (byte) 0xE9, 0};
        // The round trip keeps a byte above 0x7F and a zero byte unchanged.
        assertArrayEquals(latin, Strings.stringToBytes(Strings.bytesToString(latin)));
        assertEquals("SHA2-128F", Strings.toAsciiUpper("sha2-128f"));
        // Only ASCII letters change case, so Ä stays as it is.
        assertEquals("Äbc", Strings.toAsciiLower("ÄBC"));
    }

    @Test
    public void keyEntriesKeepEachPart() {
        byte[] encoded = new byte[40];
        encoded[0] = 1;
        encoded[39] = 9;
        assertArrayEquals(encoded, new PublicKeyEntry(new KeyParams(40), encoded).getEncoded());

        // The four parts are given in the order seed, public value, chain code, proof, and each is
        // read back by its own getter.
        PrivateKeyEntry key = new PrivateKeyEntry(new KeyParams(4), new byte[] {1}, new byte[] {2}, new byte[] {3}, new byte[] {4});
        assertArrayEquals(new byte[] {1}, key.getSeed());
        assertArrayEquals(new byte[] {2}, key.getPublicValue());
        assertArrayEquals(new byte[] {3}, key.getChainCode());
        assertArrayEquals(new byte[] {4}, key.getProof());
    }
}
