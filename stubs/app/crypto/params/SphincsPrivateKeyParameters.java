// app.crypto.params.SphincsPrivateKeyParameters: Bouncy Castle's SPHINCSPlusPrivateKeyParameters, wrapped.
package app.crypto.params;

import org.bouncycastle.pqc.crypto.sphincsplus.SPHINCSPlusPrivateKeyParameters;

import params.PrivateKeyParameters;

public class SphincsPrivateKeyParameters extends PrivateKeyParameters {
    public SphincsPrivateKeyParameters(SPHINCSPlusPrivateKeyParameters key) {
        super(key);
    }
}
