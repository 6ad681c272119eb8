// holders.BaseHolder: Bouncy Castle's AsymmetricKeyParameter, as keys.AsymmetricKey.
package holders;

import keys.AsymmetricKey;

public class BaseHolder extends AsymmetricKey {
    public BaseHolder(boolean isPrivate) {
        super(isPrivate);
    }
}
