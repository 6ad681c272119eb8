// app.crypto.factory.PublicKeyInfoEncoder: Bouncy Castle's post-quantum SubjectPublicKeyInfoFactory.
package app.crypto.factory;

import java.io.IOException;

import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.pqc.crypto.util.SubjectPublicKeyInfoFactory;

import params.KeyParameters;

public class PublicKeyInfoEncoder {
    public static SubjectPublicKeyInfo encode(AsymmetricKeyParameter key) throws IOException {
        return SubjectPublicKeyInfoFactory.createSubjectPublicKeyInfo(KeyParameters.libraryKey(key));
    }
}
