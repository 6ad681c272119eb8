// app.crypto.factory.PrivateKeyInfoEncoder: Bouncy Castle's post-quantum PrivateKeyInfoFactory, under the algorithm
// identifier the key was read with.
package app.crypto.factory;

import java.io.IOException;

import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.pqc.crypto.util.PrivateKeyInfoFactory;

import params.KeyParameters;

public class PrivateKeyInfoEncoder {
    public static PrivateKeyInfo encode(AsymmetricKeyParameter key, AlgorithmIdentifier algorithm) throws IOException {
        PrivateKeyInfo info = PrivateKeyInfoFactory.createPrivateKeyInfo(KeyParameters.libraryKey(key));
        if (algorithm == null || algorithm.equals(info.getPrivateKeyAlgorithm())) {
            return info;
        }
        return new PrivateKeyInfo(algorithm, info.parsePrivateKey(), info.getAttributes(),
                info.hasPublicKey() ? info.getPublicKeyData().getOctets() : null);
    }
}
