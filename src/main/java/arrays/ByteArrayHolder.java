package arrays;

import crypto.util.ArrayUtil;

import holders.BaseHolder;

public class ByteArrayHolder extends BaseHolder {

    final byte[] values;

    /**
     * Construct a byte array holder with the specified values.
     *
     * @param values the byte values
     */
    public ByteArrayHolder(byte[] values) {
        super(false);

        // The array is copied through ArrayUtil rather than kept, so later caller edits to it stay
        // out of this holder.
        this.values = ArrayUtil.copy(values);
    }

    /**
     * Return a copy of the byte values in the holder.
     *
     * @return a byte array
     */
    public byte[] getValues() {
        return ArrayUtil.copy(values);
    }
}
