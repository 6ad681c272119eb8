// keyutil.PrivateKeyEncoder: app.crypto.factory.PrivateKeyInfoEncoder (Bouncy Castle's) under the generic keys' name.
package keyutil;

import app.crypto.factory.PrivateKeyInfoEncoder;

import java.io.IOException;

import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

public class PrivateKeyEncoder {
    public static PrivateKeyInfo createKeyInfo(AsymmetricKeyParameter key, AlgorithmIdentifier algorithm) throws IOException {
        return PrivateKeyInfoEncoder.encode(key, algorithm);
    }
}
