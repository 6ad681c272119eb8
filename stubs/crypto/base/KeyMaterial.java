// crypto.base.KeyMaterial: Bouncy Castle's AsymmetricKeyParameter, as keys.AsymmetricKey.
package crypto.base;

import keys.AsymmetricKey;

public class KeyMaterial extends AsymmetricKey {
    public KeyMaterial(boolean isPrivate) {
        super(isPrivate);
    }
}
