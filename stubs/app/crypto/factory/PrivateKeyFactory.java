// app.crypto.factory.PrivateKeyFactory: Bouncy Castle's post-quantum PrivateKeyFactory; the key comes back wrapped
// (SPHINCS+ keys as SphincsPrivateKeyParameters).
package app.crypto.factory;

import app.crypto.params.SphincsPrivateKeyParameters;
import app.crypto.pkcs.PrivateKeyInfo;

import java.io.IOException;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.pqc.crypto.sphincsplus.SPHINCSPlusPrivateKeyParameters;

import params.PrivateKeyParameters;

public class PrivateKeyFactory {
    public static AsymmetricKeyParameter createKey(PrivateKeyInfo keyInfo) throws IOException {
        AsymmetricKeyParameter key = org.bouncycastle.pqc.crypto.util.PrivateKeyFactory.createKey(
                org.bouncycastle.asn1.pkcs.PrivateKeyInfo.getInstance(keyInfo));
        return key instanceof SPHINCSPlusPrivateKeyParameters
                ? new SphincsPrivateKeyParameters((SPHINCSPlusPrivateKeyParameters) key) : new PrivateKeyParameters(key);
    }
}
