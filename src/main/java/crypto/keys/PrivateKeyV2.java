/*
 * Private key on the PublicKeyParams side of the hierarchy: it passes true to PublicKeyBase and
 * stores five byte arrays, with no structure checked here. Each array goes through ByteUtils.copy
 * in the constructor and again in its getter, and the getters may be called in any order.
 */
package crypto.keys;

import crypto.util.ByteUtils;

public class PrivateKeyV2
        extends PublicKeyBase
{
    private final byte[] keyOne;
    private final byte[] keyTwo;
    private final byte[] keyThree;
    private final byte[] keyFour;
    private final byte[] keyFive;

    public PrivateKeyV2(PublicKeyParams params, byte[] keyOne, byte[] keyTwo, byte[] keyThree, byte[] keyFour, byte[] keyFive)
    {
        super(true, params);

        this.keyOne = ByteUtils.copy(keyOne);
        this.keyTwo = ByteUtils.copy(keyTwo);
        this.keyThree = ByteUtils.copy(keyThree);
        this.keyFour = ByteUtils.copy(keyFour);
        this.keyFive = ByteUtils.copy(keyFive);
    }

    public byte[] getKeyOne()
    {
        return ByteUtils.copy(keyOne);
    }

    public byte[] getKeyTwo()
    {
        return ByteUtils.copy(keyTwo);
    }

    public byte[] getKeyFive()
    {
        return ByteUtils.copy(keyFive);
    }

    public byte[] getKeyThree()
    {
        return ByteUtils.copy(keyThree);
    }

    public byte[] getKeyFour()
    {
        return ByteUtils.copy(keyFour);
    }
}
