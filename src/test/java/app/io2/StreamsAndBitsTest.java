/*
 * Checks three small utilities with fixed inputs: IoUtils reading a whole stream, copying it and
 * filling part of an array, ByteCounter tallying the bytes written to it, and BitInterleaver
 * moving the low sixteen bits of an int to even bit positions.
 */
package app.io2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import app.bits.BitInterleaver;
import app.io.IoUtils;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import org.junit.Test;

/** IoUtils' copies, ByteCounter's count and BitInterleaver's bit spread. */
public class StreamsAndBitsTest {
    @Test
    public void ioUtilsCopiesEverythingAndReadsFullyUpToTheEnd() throws IOException {
        byte[] data = new byte[10_000];
        // Only the last byte is non-zero, so a read that dropped the end would not equal the
        // input.
        data[9_999] = 7;
        assertArrayEquals(data, IoUtils.readBytes(new ByteArrayInputStream(data)));

        ByteCounter counter = new ByteCounter();
        IoUtils.copy(new ByteArrayInputStream(data), counter, 3);
        assertEquals(10_000, counter.getCount());

        byte[] buffer = new byte[10];
        // Eight bytes are asked for at offset 2, but the stream holds 6; readFully returns 6 and
        // fills indices 2 to 7, so buffer[7] is the last byte, 6.
        assertEquals(6, IoUtils.readFully(new ByteArrayInputStream(new byte[] {1, 2, 3, 4, 5, 6}), buffer, 2, 8));
        assertEquals(6, buffer[7]);
    }

    @Test
    public void byteCounterCountsEveryWriteAndChecksBounds() {
        ByteCounter counter = new ByteCounter();
        counter.write(1);
        counter.write(new byte[4]);
        counter.write(new byte[8], 2, 5);
        // 1 + 4 + 5 = 10 bytes.
        assertEquals(10, counter.getCount());
        // Offset 6 plus length 5 ends at 11, past the 8-byte array; with Integer.MAX_VALUE the sum
        // overflows int and must still be rejected.
        assertThrows(IndexOutOfBoundsException.class, () -> counter.write(new byte[8], 6, 5));
        assertThrows(IndexOutOfBoundsException.class, () -> counter.write(new byte[8], 1, Integer.MAX_VALUE));
    }

    @Test
    public void bitInterleaverSpreadsSixteenBitsToTheEvenPositions() {
        assertEquals(0x55555555, BitInterleaver.spreadBits(0xFFFF));
        // Input bits 0, 1 and 3 move to bits 0, 2 and 6, giving 0b1000101.
        assertEquals(0b1000101, BitInterleaver.spreadBits(0b1011));
        // Bit 16 lies above the sixteen bits that are spread, so it is dropped and the result is
        // 0.
        assertEquals(0, BitInterleaver.spreadBits(0x10000));
    }
}
