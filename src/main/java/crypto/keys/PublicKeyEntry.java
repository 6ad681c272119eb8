/*
 * Public key that splits its encoding into the first 32 bytes and the rest, then joins the two
 * parts again in getEncoded.
 */
package crypto.keys;

import crypto.util.ByteUtils;

public class PublicKeyEntry
        extends KeyBase
{
    private final byte[] head;
    private final byte[] tail;

    public PublicKeyEntry(KeyParams params, byte[] encoded)
    {
        super(false, params);

        this.head = ByteUtils.copyRange(encoded, 0, 32);
        this.tail = ByteUtils.copyRange(encoded, head.length, encoded.length);
    }

    public byte[] getEncoded()
    {
        // The params set the output length; a length below head plus tail makes arraycopy throw.
        byte[] encoded = new byte[getParams().getLength()];
        System.arraycopy(head, 0, encoded, 0, head.length);
        System.arraycopy(tail, 0, encoded, head.length, tail.length);

        return encoded;
    }
}
