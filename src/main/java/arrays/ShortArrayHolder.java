package arrays;

import crypto.util.ArrayUtil;

import holders.BaseHolder;

public class ShortArrayHolder extends BaseHolder {
    final short[] values;

    /**
     * Construct a short array holder with the specified values.
     *
     * @param values the values.
     */
    public ShortArrayHolder(short[] values) {
        super(true);

        // The array is copied through ArrayUtil rather than kept, so later caller edits to it stay
        // out of this holder.
        this.values = ArrayUtil.copy(values);
    }

    /**
     * Return a copy of the short values held by this object.
     *
     * @return a copy of the values held.
     */
    public short[] getValues() {
        return ArrayUtil.copy(values);
    }
}
