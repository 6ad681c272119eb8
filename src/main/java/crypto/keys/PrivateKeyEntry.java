/*
 * Private key holding four byte arrays (seed, public value, chain code and proof) alongside the
 * KeyParams kept by KeyBase. The constructor passes true as the private flag. Each array goes
 * through ByteUtils.copy when it is stored and again when its getter returns it.
 */
package crypto.keys;

import crypto.util.ByteUtils;

public class PrivateKeyEntry
        extends KeyBase
{
    private final byte[] seed;
    private final byte[] publicValue;
    private final byte[] chainCode;
    private final byte[] proof;

    public PrivateKeyEntry(KeyParams params, byte[] seed, byte[] publicValue, byte[] chainCode, byte[] proof)
    {
        super(true, params);

        this.seed = ByteUtils.copy(seed);
        this.publicValue = ByteUtils.copy(publicValue);
        this.chainCode = ByteUtils.copy(chainCode);
        this.proof = ByteUtils.copy(proof);
    }

    public byte[] getSeed()
    {
        return ByteUtils.copy(seed);
    }

    public byte[] getPublicValue()
    {
        return ByteUtils.copy(publicValue);
    }

    public byte[] getChainCode()
    {
        return ByteUtils.copy(chainCode);
    }

    public byte[] getProof()
    {
        return ByteUtils.copy(proof);
    }
}
