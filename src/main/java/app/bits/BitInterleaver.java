/*
 * Spreads the low 16 bits of an int onto the even bit positions, so 0b11 becomes 0b101.
 */
package app.bits;

public abstract class BitInterleaver {
    public static int spreadBits(int v) {
        // Bits above 15 are dropped first, so 0x10003 spreads like 0x3 and gives 0x5.
        v &= 0xFFFF;
        v = (v | (v << 8)) & 0x00FF00FF;
        v = (v | (v << 4)) & 0x0F0F0F0F;
        v = (v | (v << 2)) & 0x33333333;
        v = (v | (v << 1)) & 0x55555555;
        return v;
    }
}
