/*
 * Wraps a public key as a java.security.PublicKey, built by PublicKeyFactory from a PairWithData.
 * The parameters are the only state, and every method derives its result from them. getEncoded
 * produces X.509 bytes through PublicKeyEncoder. equals and hashCode compare the parameters' own
 * encoding instead, so the two stay consistent.
 */
package app.crypto.keys;

import keyutil.PublicKeyEncoder;
import keyutil.PublicKeyFactory;

import crypto.util.ByteArrayUtil;
import crypto.util.Strings;

import pairs.PairWithData;

import params.PublicKeyParameters;

import java.io.IOException;
import java.security.PublicKey;

public class PublicKeyImpl
    implements PublicKey
{
    /**
     * Transient, so default Java serialization does not store the parameters.
     */
    private transient PublicKeyParameters keyParams;

    public PublicKeyImpl(
        PairWithData in)
        throws IOException
    {
        parse(in);
    }

    private void parse(PairWithData in)
        throws IOException
    {
        // The cast expects createKey to return PublicKeyParameters; any other type makes the
        // constructor throw ClassCastException.
        keyParams = (PublicKeyParameters)PublicKeyFactory.createKey(in);
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }

        if (o instanceof PublicKeyImpl)
        {
            PublicKeyImpl other = (PublicKeyImpl)o;
            // Only the parameter encodings are compared; an object of another PublicKey class is
            // never equal, even when it holds the same key.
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
     * Return the X.509 encoding of the public key.
     *
     * @return  the encoded key, or null if encoding fails.
     */
    @Override
    public byte[] getEncoded()
    {
        try
        {
            return PublicKeyEncoder.createKeyInfo(this.keyParams).getEncoded();
        }
        catch (IOException e)
        {
            // An encoding failure surfaces as null, not as an exception.
            return null;
        }
    }

    @Override
    public String getFormat()
    {
        return "X.509";
    }

    @Override
    public int hashCode()
    {
        // Uses the same bytes as equals, so equal keys hash alike.
        return ByteArrayUtil.hash(this.keyParams.getEncoded());
    }
}
