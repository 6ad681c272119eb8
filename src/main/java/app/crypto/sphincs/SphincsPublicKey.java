/*
 * Wraps SPHINCS+ public key parameters as a java.security.PublicKey, decoded once by
 * PublicKeyFactory in the constructor. Encoding, equality, hashing and the algorithm name all come
 * from those parameters.
 */
package app.crypto.sphincs;

import app.crypto.factory.PublicKeyFactory;
import app.crypto.factory.PublicKeyInfoEncoder;
import app.crypto.params.SphincsPublicKeyParameters;

import crypto.util.ByteArrays;
import crypto.util.Strings;

import pairs.PairWithData;

import java.io.IOException;
import java.security.Key;
import java.security.PublicKey;

public class SphincsPublicKey implements PublicKey, Key
{
    private transient SphincsPublicKeyParameters keyParams;

    public SphincsPublicKey(PairWithData keyInfo)
        throws IOException
    {
        this.populate(keyInfo);
    }

    private void populate(PairWithData keyInfo)
        throws IOException
    {
        // A result that is not SPHINCS+ public key parameters fails this cast with a
        // ClassCastException.
        keyParams = (SphincsPublicKeyParameters)PublicKeyFactory.createKey(keyInfo);
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }

        if (o instanceof SphincsPublicKey)
        {
            SphincsPublicKey other = (SphincsPublicKey)o;

            return ByteArrays.areEqual(keyParams.getEncoded(), other.keyParams.getEncoded());
        }

        return false;
    }

    @Override
    public final String getAlgorithm()
    {
        // The name includes the parameter set, upper-cased as ASCII: a set named sha2-128s gives
        // SPHINCS+-SHA2-128S.
        return "SPHINCS+-" + Strings.toAsciiUpper(keyParams.getParameters().getName());
    }

    @Override
    public byte[] getEncoded()
    {
        try
        {
            // No algorithm identifier is kept, unlike the private key, so the X.509 structure is
            // rebuilt from the parameters alone; null is returned if encoding throws.
            return PublicKeyInfoEncoder.encode(keyParams).getEncoded();
        }
        catch (IOException e)
        {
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
        return ByteArrays.computeHash(keyParams.getEncoded());
    }
}
