// params.PublicKeyParameters: the public half of a Bouncy Castle post-quantum key (see KeyParameters).
package params;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

public class PublicKeyParameters extends KeyParameters {
    public PublicKeyParameters(AsymmetricKeyParameter key) {
        super(key);
    }
}
