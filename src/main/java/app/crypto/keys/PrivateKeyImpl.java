/*
 * Wraps a private key read from an AsnInput as a java.security.PrivateKey. The constructor keeps
 * two values: the algorithm binding taken from the input, and the key parameters that
 * PrivateKeyFactory builds from that same input. Every other method derives its result from these
 * two fields. equals and hashCode both work on the parameters' own encoding, not on the PKCS#8
 * bytes from getEncoded, so the two stay consistent.
 */
package app.crypto.keys;

import encoding.IncludedRowBinding;

import crypto.util.ByteArrayUtil;
import crypto.util.Strings;

import params.PrivateKeyParameters;

import keyutil.PrivateKeyEncoder;
import keyutil.PrivateKeyFactory;

import keyinfo.AsnInput;

import java.io.IOException;
import java.security.PrivateKey;

public class PrivateKeyImpl
    implements PrivateKey
{
    /**
     * Transient, so default Java serialization stores neither this field nor algorithmId.
     */
    private transient PrivateKeyParameters keyParams;
    private transient IncludedRowBinding algorithmId;

    public PrivateKeyImpl(
        AsnInput in)
        throws IOException
    {
        parse(in);
    }

    private void parse(AsnInput in)
        throws IOException
    {
        // Kept only so that getEncoded can hand the same binding back to PrivateKeyEncoder.
        algorithmId = in.getIncludedRowBinding();
        // The cast expects createKey to return PrivateKeyParameters for this input; any other type
        // makes the constructor throw ClassCastException.
        keyParams = (PrivateKeyParameters)PrivateKeyFactory.createKey(in);
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }

        if (o instanceof PrivateKeyImpl)
        {
            PrivateKeyImpl other = (PrivateKeyImpl)o;
            // The algorithm binding takes no part in this comparison, so two keys with equal
            // parameter encodings are equal even if their bindings differ.
            return ByteArrayUtil.areEqual(this.keyParams.getEncoded(), other.keyParams.getEncoded());
        }

        return false;
    }

    @Override
    public final String getAlgorithm()
    {
        return Strings.toAsciiUpper(this.keyParams.getParameters().getName());
    }

    /**
     * Return the PKCS#8 encoding of this private key.
     * @return the encoded key, or null if encoding fails.
     */
    @Override
    public byte[] getEncoded()
    {
        try
        {
            return PrivateKeyEncoder.createKeyInfo(keyParams, algorithmId).getEncoded();
        }
        catch (IOException e)
        {
            // The IOException is not passed on; callers get null, which the Key contract allows
            // when a key cannot be encoded.
            return null;
        }
    }

    @Override
    public String getFormat()
    {
        return "PKCS#8";
    }

    @Override
    public int hashCode()
    {
        // Hashes the same bytes that equals compares, so equal keys always get equal hash codes.
        return ByteArrayUtil.hash(this.keyParams.getEncoded());
    }
}
