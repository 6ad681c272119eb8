/*
 * Public key that passes false to PublicKeyBase and keeps one byte array, routed through
 * ByteUtils.copy when stored and when returned.
 */
package crypto.keys;

import crypto.util.ByteUtils;

public class PublicKeyV2
        extends PublicKeyBase
{
    private final byte[] key;

    public PublicKeyV2(PublicKeyParams params, byte[] key)
    {
        super(false, params);

        this.key = ByteUtils.copy(key);
    }

    public byte[] getEncoded()
    {
        return ByteUtils.copy(key);
    }
}
