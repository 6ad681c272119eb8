/*
 * Reads and writes fixed-width integers in byte arrays at a given offset, in big- or little-endian
 * order. Long forms are built from two int halves. Nothing checks bounds beyond Java's own, so an
 * offset too near the end throws ArrayIndexOutOfBoundsException.
 */
package crypto.util;

public abstract class Pack {
    public static int readIntBigEndian(byte[] buf, int off)
    {
        // The first byte is not masked, because its sign extension is shifted past bit 31 and only
        // its own eight bits remain. Bytes 0x12 0x34 0x56 0x78 give 0x12345678, and a first byte
        // of 0xFF gives a negative int.
        return buf[off] << 24 | (buf[off + 1] & 0xFF) << 16 | (buf[off + 2] & 0xFF) << 8 | buf[off + 3] & 0xFF;
    }

    public static long readLongBigEndian(byte[] buf, int off)
    {
        int hi = readIntBigEndian(buf, off);
        // Both halves are masked to unsigned before they are combined. Otherwise a negative low
        // half would sign-extend and set all of the upper 32 bits.
        return (hi & 0xFFFFFFFFL) << 32 | readIntBigEndian(buf, off + 4) & 0xFFFFFFFFL;
    }

    public static void writeIntBigEndian(int value, byte[] buf, int off)
    {
        buf[off] = (byte)(value >>> 24);
        buf[off + 1] = (byte)(value >>> 16);
        buf[off + 2] = (byte)(value >>> 8);
        buf[off + 3] = (byte)value;
    }

    public static void writeIntLittleEndian(int value, byte[] buf, int off)
    {
        buf[off] = (byte)value;
        buf[off + 1] = (byte)(value >>> 8);
        buf[off + 2] = (byte)(value >>> 16);
        buf[off + 3] = (byte)(value >>> 24);
    }

    public static int readIntLittleEndian(byte[] buf, int off)
    {
        // Here the last byte is the one left unmasked, since it supplies bits 24 to 31.
        return buf[off] & 0xFF | (buf[off + 1] & 0xFF) << 8 | (buf[off + 2] & 0xFF) << 16 | buf[off + 3] << 24;
    }

    public static long readLongLittleEndian(byte[] buf, int off)
    {
        int lo = readIntLittleEndian(buf, off);
        return (readIntLittleEndian(buf, off + 4) & 0xFFFFFFFFL) << 32 | lo & 0xFFFFFFFFL;
    }

    public static short readShortLittleEndian(byte[] buf, int off)
    {
        int lo = buf[off] & 0xFF;
        // The short cast keeps bit 15 as the sign: bytes 0xFF 0x7F read as 32767, and 0x00 0x80
        // read as -32768.
        return (short)((buf[off + 1] & 0xFF) << 8 | lo);
    }

    public static void writeLongBigEndian(long value, byte[] buf, int off)
    {
        writeIntBigEndian((int)(value >>> 32), buf, off);
        writeIntBigEndian((int)(value & 0xFFFFFFFFL), buf, off + 4);
    }

    public static void writeLongLittleEndian(long value, byte[] buf, int off)
    {
        writeIntLittleEndian((int)(0xFFFFFFFFL & value), buf, off);
        writeIntLittleEndian((int)(value >>> 32), buf, off + 4);
    }

    public static void writeLongsLittleEndian(long[] values, int valOff, int count, byte[] buf, int off)
    {
        // off advances by 8 for each long written, so buf needs at least off + 8 * count bytes.
        for(int index = 0; index < count; off = off + 8)
        {
            writeLongLittleEndian(values[valOff + index], buf, off);
            index = index + 1;
        }
    }

    public static void writeShortBigEndian(short value, byte[] buf, int off)
    {
        buf[off] = (byte)(value >>> 8);
        buf[off + 1] = (byte)value;
    }

    public static void writeShortLittleEndian(short value, byte[] buf, int off)
    {
        buf[off] = (byte)value;
        buf[off + 1] = (byte)(value >>> 8);
    }
}
