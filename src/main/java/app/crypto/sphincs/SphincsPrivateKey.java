/*
 * Wraps SPHINCS+ private key parameters as a java.security.PrivateKey built from a PKCS#8
 * PrivateKeyInfo. The constructor decodes the info once, and encoding, equality and hashing all
 * work from the decoded parameters. getAlgorithm returns one fixed name whatever the parameter
 * set.
 */
package app.crypto.sphincs;

import app.crypto.asn1.AlgorithmIdentifier;
import app.crypto.pkcs.PrivateKeyInfo;
import app.crypto.factory.PrivateKeyFactory;
import app.crypto.factory.PrivateKeyInfoEncoder;
import app.crypto.params.SphincsPrivateKeyParameters;

import crypto.util.ByteArrays;

import java.io.IOException;
import java.security.Key;
import java.security.PrivateKey;

public class SphincsPrivateKey implements PrivateKey, Key
{
    /**
     * Both fields are transient, so default Java serialization skips them.
     */
    private transient SphincsPrivateKeyParameters keyParams;
    private transient AlgorithmIdentifier algorithmParams;

    public SphincsPrivateKey(PrivateKeyInfo keyInfo) throws IOException
    {
        this.populate(keyInfo);
    }

    private void populate(PrivateKeyInfo keyInfo)
        throws IOException
    {
        algorithmParams = keyInfo.getAlgorithmIdentifier();

        // The factory result is cast, so info for any other key type fails here with a
        // ClassCastException.
        keyParams = (SphincsPrivateKeyParameters)PrivateKeyFactory.createKey(keyInfo);
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }

        if (o instanceof SphincsPrivateKey)
        {
            SphincsPrivateKey other = (SphincsPrivateKey)o;

            // Compares only the encoded parameter bytes; the stored algorithm identifier plays no
            // part, which keeps equals in step with hashCode.
            return ByteArrays.areEqual(keyParams.getEncoded(), other.keyParams.getEncoded());
        }

        return false;
    }

    @Override
    public final String getAlgorithm()
    {
        return "SPHINCS+";
    }

    @Override
    public byte[] getEncoded()
    {
        try
        {
            // Rebuilds the PKCS#8 structure from the parameters and the identifier kept by
            // populate; an encoding failure yields null instead of an exception.
            return PrivateKeyInfoEncoder.encode(keyParams, algorithmParams).getEncoded();
        }
        catch (IOException e)
        {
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
        return ByteArrays.computeHash(keyParams.getEncoded());
    }
}
