// app.crypto.params.SphincsPublicKeyParameters: Bouncy Castle's SPHINCSPlusPublicKeyParameters, wrapped.
package app.crypto.params;

import org.bouncycastle.pqc.crypto.sphincsplus.SPHINCSPlusPublicKeyParameters;

import params.PublicKeyParameters;

public class SphincsPublicKeyParameters extends PublicKeyParameters {
    public SphincsPublicKeyParameters(SPHINCSPlusPublicKeyParameters key) {
        super(key);
    }
}
