// keyutil.PublicKeyEncoder: app.crypto.factory.PublicKeyInfoEncoder (Bouncy Castle's) under the generic keys' name.
package keyutil;

import app.crypto.factory.PublicKeyInfoEncoder;

import java.io.IOException;

import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

public class PublicKeyEncoder {
    public static SubjectPublicKeyInfo createKeyInfo(AsymmetricKeyParameter key) throws IOException {
        return PublicKeyInfoEncoder.encode(key);
    }
}
