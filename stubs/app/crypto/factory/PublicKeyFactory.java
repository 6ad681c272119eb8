// app.crypto.factory.PublicKeyFactory: Bouncy Castle's post-quantum PublicKeyFactory; the key comes back wrapped
// (SPHINCS+ keys as SphincsPublicKeyParameters).
package app.crypto.factory;

import app.crypto.params.SphincsPublicKeyParameters;

import java.io.IOException;

import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.pqc.crypto.sphincsplus.SPHINCSPlusPublicKeyParameters;

import pairs.PairWithData;
import params.PublicKeyParameters;

public class PublicKeyFactory {
    public static AsymmetricKeyParameter createKey(PairWithData keyInfo) throws IOException {
        AsymmetricKeyParameter key = org.bouncycastle.pqc.crypto.util.PublicKeyFactory.createKey(
                SubjectPublicKeyInfo.getInstance(keyInfo));
        return key instanceof SPHINCSPlusPublicKeyParameters
                ? new SphincsPublicKeyParameters((SPHINCSPlusPublicKeyParameters) key) : new PublicKeyParameters(key);
    }
}
