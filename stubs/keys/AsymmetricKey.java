// keys.AsymmetricKey: Bouncy Castle's AsymmetricKeyParameter (a key that is private or public).
package keys;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

public class AsymmetricKey extends AsymmetricKeyParameter {
    public AsymmetricKey(boolean isPrivate) {
        super(isPrivate);
    }
}
