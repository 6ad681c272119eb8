// params.PrivateKeyParameters: the private half of a Bouncy Castle post-quantum key (see KeyParameters).
package params;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

public class PrivateKeyParameters extends KeyParameters {
    public PrivateKeyParameters(AsymmetricKeyParameter key) {
        super(key);
    }
}
