/*
 * Counts the bytes written through the OutputStream API while storing none of them, and exposes
 * the running total to its package through getCount.
 */
package app.io2;

import java.io.OutputStream;

// Discards all written data and only counts the number of bytes.
final class ByteCounter extends OutputStream {
    private long count = 0;

    @Override
    public void write(byte[] buf, int offset, int amount) {
        // The last check catches int overflow: offset 1 with amount Integer.MAX_VALUE wraps to a
        // negative sum and is rejected.
        if (offset < 0 || offset > buf.length || amount < 0
                || (offset + amount) > buf.length || (offset + amount) < 0) {
            throw new IndexOutOfBoundsException();
        }
        count += amount;
    }

    @Override
    public void write(byte[] b) {
        count += b.length;
    }

    @Override
    public void write(int oneByte) {
        // Adds one byte whatever the int value is.
        count++;
    }

    long getCount() {
        return count;
    }
}
